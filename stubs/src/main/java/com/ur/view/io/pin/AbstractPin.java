/*
 * Stand-in for the host program's pins: the common part of every pin of the stand-in I/O model.
 * Outputs with a place in the installation (outputIndex 0-19) keep their signal option and action
 * at program stop there; other pins keep them here.
 */
package com.ur.view.io.pin;

import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;

import gui.installation.RobotInstallation;

public abstract class AbstractPin implements Pin<Object> {

    private final String defaultName;
    private final int pin;
    private final boolean input;
    private final IOServiceType valueType;
    protected final RobotInstallation installation;
    private final int outputIndex;

    private String definedName = "";
    private InputPinAction inputAction = InputPinAction.NONE;
    private int modificationChoice;
    private OutputPinAction outputAction = OutputPinAction.NONE;

    protected AbstractPin(String kind, int pin, boolean input, IOServiceType valueType,
                          RobotInstallation installation, int outputIndex) {
        this.defaultName = kind + (input ? "_in[" : "_out[") + pin + "]";
        this.pin = pin;
        this.input = input;
        this.valueType = valueType;
        this.installation = installation;
        this.outputIndex = input ? -1 : outputIndex;
    }

    public IOServiceType getValueType() {
        return valueType;
    }

    @Override
    public int getPin() {
        return pin;
    }

    @Override
    public boolean isInput() {
        return input;
    }

    @Override
    public boolean isUnassigned() {
        return true;
    }

    @Override
    public String getName() {
        return definedName.isEmpty() ? defaultName : definedName;
    }

    @Override
    public void setName(String name) {
        definedName = name == null ? "" : name;
    }

    @Override
    public String getDefinedName() {
        return definedName;
    }

    @Override
    public String getDefaultName() {
        return defaultName;
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    public PinAction getIOPinAction() {
        return inputAction;
    }

    public void setIOPinAction(InputPinAction action) {
        inputAction = action;
    }

    public String generateInputActionScriptCode() {
        return "set_input_action(\"" + defaultName + "\",\"" + inputAction.name().toLowerCase() + "\")";
    }

    public int getModificationChoice() {
        return outputIndex < 0 ? modificationChoice : installation.getOutputSignalOptions(outputIndex);
    }

    public void setModificationChoice(int choice) {
        if (outputIndex < 0) {
            modificationChoice = choice;
        } else {
            installation.setOutputSignalOptions(outputIndex, choice);
        }
    }

    public OutputPinAction getOutputAction() {
        return outputIndex < 0 ? outputAction : installation.getOutputAction(outputIndex);
    }

    public void setOutputAction(OutputPinAction action) {
        if (outputIndex < 0) {
            outputAction = action;
        } else {
            installation.setOutputAction(outputIndex, action);
        }
    }

    public boolean getPreserveStateAtProgramStop() {
        return RobotInstallation.preservesState(getOutputAction());
    }

    public boolean getValueForProgramStop() {
        return getOutputAction() == OutputPinAction.HIGH_WHEN_NOT_RUNNING;
    }

    public boolean getProgramStateMode() {
        return getOutputAction() == OutputPinAction.PROGRAM_RUNNING;
    }

    public boolean isProgramStateModeSupported() {
        return valueType == IOServiceType.DIGITAL;
    }

    public String generateRunstateDependentChoice() {
        return "set_runstate_output(\"" + defaultName + "\"," + getOutputAction().getId() + ")";
    }
}
