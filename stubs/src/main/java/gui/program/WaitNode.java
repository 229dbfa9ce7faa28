/*
 * Stand-in for the host program's Wait program node: stores what the Wait view parts choose (the
 * kind of wait, the input, its value or comparison) and returns it, and tells the start when one
 * of them changes.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.view.io.pin.AnalogIOPin;

import gui.configuration.Configuration;
import gui.program.services.PinReference;

public class WaitNode {

    public enum Type {
        NO_WAIT, DIGITAL_SENSOR_WAIT, ANALOG_SENSOR_WAIT
    }

    private Type type = Type.NO_WAIT;
    private PinReference digitalPinReference;
    private int digitalValue;
    private PinReference analogPinReference;
    private int analogComparison;
    private double analogValue;
    private Runnable changeListener = () -> { };

    /**
     * The host's node view follows the node: the start sets what is told when a method changes
     * the node's type, its input or its value.
     */
    public void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }

    public Type getType() {
        return type;
    }

    /**
     * The host also resets the settings of its other kinds of wait (time, expression) here.
     */
    public void setTypeAndResetOthers(Type type) {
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
        type = Type.DIGITAL_SENSOR_WAIT;
        changeListener.run();
    }

    public void setDigitalInputAndType(Pin<?> input) {
        digitalPinReference = new PinReference(input);
        type = Type.DIGITAL_SENSOR_WAIT;
        changeListener.run();
    }

    public PinReference getAnalogPinReference() {
        return analogPinReference;
    }

    public Pin<?> getAnalogInput() {
        return analogPinReference == null ? null : analogPinReference.getPin();
    }

    public void setAnalogInputAndType(Pin<?> input) {
        analogPinReference = new PinReference(input);
        type = Type.ANALOG_SENSOR_WAIT;
        changeListener.run();
    }

    /**
     * The installation's range of the chosen analog input, 0 (current) when none is chosen.
     */
    public int getAnalogInputRange() {
        Pin<?> input = getAnalogInput();
        return input instanceof AnalogIOPin
            ? Configuration.getInstance().getInstallation().getAnalogInputRange(input.getPin()) : 0;
    }

    /**
     * 0 is ">", 1 is "<".
     */
    public int getAnalogComparison() {
        return analogComparison;
    }

    public void setAnalogComparisonAndType(int comparison) {
        analogComparison = comparison;
        type = Type.ANALOG_SENSOR_WAIT;
        changeListener.run();
    }

    public double getAnalogValue() {
        return analogValue;
    }

    public void setAnalogValue(double value) {
        analogValue = value;
        changeListener.run();
    }
}
