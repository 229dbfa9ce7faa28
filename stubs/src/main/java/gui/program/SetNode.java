/*
 * Stand-in for the host program's Set program node: stores what the Set view parts choose (the
 * kind of action, the output, its value and the expression) and returns it, and tells the start
 * when any of them but the expression changes.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.view.io.pin.AnalogIOPin;

import gui.program.services.PinReference;

public class SetNode {

    public enum Type {
        NO_ACTION, DIGITAL_OUTPUT_ACTION, ANALOG_OUTPUT_ACTION, EXPRESSION_OUTPUT_ACTION
    }

    private Type type = Type.NO_ACTION;
    private PinReference digitalPinReference;
    private int digitalValue;
    private PinReference digitalExpressionPinReference;
    private String expression = "";
    private PinReference analogPinReference;
    private double analogValue;
    private Runnable changeListener = () -> { };

    /**
     * The host's node view follows the node: the start sets what is told when a method changes
     * the node's type, its output or its value.
     */
    public void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
        changeListener.run();
    }

    public PinReference getDigitalPinReference() {
        return digitalPinReference;
    }

    public int getDigitalValue() {
        return digitalValue;
    }

    public void setDigitalValueAndType(int value) {
        digitalValue = value;
        type = Type.DIGITAL_OUTPUT_ACTION;
        changeListener.run();
    }

    public void setDigitalOutputAndType(Pin<?> output, Type type) {
        digitalPinReference = new PinReference(output);
        this.type = type;
        changeListener.run();
    }

    public PinReference getDigitalExpressionPinReference() {
        return digitalExpressionPinReference;
    }

    public void setOutputExpressionAndType(Pin<?> output) {
        digitalExpressionPinReference = new PinReference(output);
        type = Type.EXPRESSION_OUTPUT_ACTION;
        changeListener.run();
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    /**
     * The host checks the new expression here; the stand-in stores it as it is typed.
     */
    public void textHasChanged() {
    }

    public PinReference getAnalogPinReference() {
        return analogPinReference;
    }

    public Pin<?> getAnalogOutput() {
        return analogPinReference == null ? null : analogPinReference.getPin();
    }

    public void setAnalogOutputAndType(Pin<?> output) {
        analogPinReference = new PinReference(output);
        type = Type.ANALOG_OUTPUT_ACTION;
        changeListener.run();
    }

    /**
     * The domain of the chosen analog output, 0 (current) when none is chosen.
     */
    public int getAnalogOutputDomain() {
        return getAnalogOutput() instanceof AnalogIOPin ? ((AnalogIOPin) getAnalogOutput()).getAnalogOutputDomain() : 0;
    }

    public double getAnalogValue() {
        return analogValue;
    }

    public void setAnalogValue(double value) {
        analogValue = value;
        changeListener.run();
    }

    public void setAnalogValueAndType(double value) {
        analogValue = value;
        type = Type.ANALOG_OUTPUT_ACTION;
        changeListener.run();
    }
}
