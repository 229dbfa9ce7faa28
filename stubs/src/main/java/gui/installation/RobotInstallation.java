/*
 * Stand-in for the host program's RobotInstallation: stores the I/O settings of the installation,
 * by output index 0-7 standard, 8-9 tool, 10-11 analog, 12-19 configurable outputs. Signal options
 * (0 enabled, 1 manual only, 2 disabled) start at 0 and actions at program stop at NONE; an output
 * preserves its state at program stop unless its action sets it low or high, and is in program
 * state mode when its action is PROGRAM_RUNNING. Analog ranges and domains start at 0 (current).
 * A new tool output voltage is pushed to the controller.
 */
package gui.installation;

import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;

import java.util.Arrays;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class RobotInstallation {

    private final int[] outputSignalOptions = new int[20];
    private final OutputPinAction[] outputActions = new OutputPinAction[20];
    private final int[] analogInputRange = new int[4];
    private final int[] analogOutputDomain = new int[2];

    public RobotInstallation() {
        Arrays.fill(outputActions, OutputPinAction.NONE);
    }

    /**
     * A new model each time, index 0 low and 1 high.
     */
    public ComboBoxModel<Object> getDigitalLoHiModel() {
        return new DefaultComboBoxModel<Object>(new Object[]{"Low", "High"});
    }

    public int getOutputSignalOptions(int outputIndex) {
        return outputSignalOptions[outputIndex];
    }

    public void setOutputSignalOptions(int outputIndex, int options) {
        outputSignalOptions[outputIndex] = options;
    }

    public OutputPinAction getOutputAction(int outputIndex) {
        return outputActions[outputIndex];
    }

    public void setOutputAction(int outputIndex, OutputPinAction action) {
        outputActions[outputIndex] = action;
    }

    public boolean getPreserveStateAtProgramStop(int outputIndex) {
        return preservesState(outputActions[outputIndex]);
    }

    public static boolean preservesState(OutputPinAction action) {
        return action != OutputPinAction.LOW_WHEN_NOT_RUNNING && action != OutputPinAction.HIGH_WHEN_NOT_RUNNING;
    }

    public boolean getProgramStateMode(int outputIndex) {
        return outputActions[outputIndex] == OutputPinAction.PROGRAM_RUNNING;
    }

    public int getAnalogInputRange(int inputIndex) {
        return analogInputRange[inputIndex];
    }

    public void setAnalogInputRange(int inputIndex, int range) {
        analogInputRange[inputIndex] = range;
    }

    public int getAnalogOutputDomain(int outputIndex) {
        return analogOutputDomain[outputIndex];
    }

    public void setAnalogOutputDomain(int outputIndex, int domain) {
        analogOutputDomain[outputIndex] = domain;
    }

    public void setToolOutputVoltage(int volts) {
        ControllerSocketSender.sendSetToolVoltage(volts);
    }
}
