/*
 * Stand-in for the host program's I/O model: 8 standard, 8 configurable and 2 tool digital inputs
 * and outputs, 4 analog inputs (2 standard, 2 tool), 2 analog outputs, and general purpose
 * boolean (64), integer (24) and float (24) input and output registers. No custom, Modbus or
 * Euromap signals.
 */
package com.ur.view.io;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.util.Predicate;
import com.ur.view.io.pin.AnalogIOPin;
import com.ur.view.io.pin.ConfigurableIOPin;
import com.ur.view.io.pin.GeneralPurposeBooleanRegister;
import com.ur.view.io.pin.GeneralPurposeFloatRegister;
import com.ur.view.io.pin.GeneralPurposeIntRegister;
import com.ur.view.io.pin.StandardIOPin;
import com.ur.view.io.pin.ToolIOPin;

import gui.installation.RobotInstallation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IOServiceImpl implements IOService {

    private final Pin<?>[] standardInputs = new Pin<?>[8];
    private final Pin<?>[] standardOutputs = new Pin<?>[8];
    private final Pin<?>[] configurableInputs = new Pin<?>[8];
    private final Pin<?>[] configurableOutputs = new Pin<?>[8];
    private final Pin<?>[] toolInputs = new Pin<?>[2];
    private final Pin<?>[] toolOutputs = new Pin<?>[2];
    private final Pin<?>[] analogInputs = new Pin<?>[4];
    private final Pin<?>[] analogOutputs = new Pin<?>[2];
    private final GeneralPurposeBooleanRegister[] booleanInputs = new GeneralPurposeBooleanRegister[64];
    private final GeneralPurposeBooleanRegister[] booleanOutputs = new GeneralPurposeBooleanRegister[64];
    private final GeneralPurposeIntRegister[] intInputs = new GeneralPurposeIntRegister[24];
    private final GeneralPurposeIntRegister[] intOutputs = new GeneralPurposeIntRegister[24];
    private final GeneralPurposeFloatRegister[] floatInputs = new GeneralPurposeFloatRegister[24];
    private final GeneralPurposeFloatRegister[] floatOutputs = new GeneralPurposeFloatRegister[24];

    public IOServiceImpl(RobotInstallation installation) {
        for (int i = 0; i < 8; i++) {
            standardInputs[i] = new StandardIOPin(i, true, installation);
            standardOutputs[i] = new StandardIOPin(i, false, installation);
            configurableInputs[i] = new ConfigurableIOPin(i, true, installation);
            configurableOutputs[i] = new ConfigurableIOPin(i, false, installation);
        }
        for (int i = 0; i < 2; i++) {
            toolInputs[i] = new ToolIOPin(i, true, installation);
            toolOutputs[i] = new ToolIOPin(i, false, installation);
            analogOutputs[i] = new AnalogIOPin(i, false, installation);
        }
        for (int i = 0; i < 4; i++) {
            analogInputs[i] = new AnalogIOPin(i, true, installation);
        }
        for (int i = 0; i < 64; i++) {
            booleanInputs[i] = new GeneralPurposeBooleanRegister(i, true);
            booleanOutputs[i] = new GeneralPurposeBooleanRegister(i, false);
        }
        for (int i = 0; i < 24; i++) {
            intInputs[i] = new GeneralPurposeIntRegister(i, true);
            intOutputs[i] = new GeneralPurposeIntRegister(i, false);
            floatInputs[i] = new GeneralPurposeFloatRegister(i, true);
            floatOutputs[i] = new GeneralPurposeFloatRegister(i, false);
        }
    }

    @Override
    public Pin<?> getPinWithName(String name) {
        for (List<Pin<?>> pins : Arrays.asList(getAllInputs(), getAllOutputs())) {
            for (Pin<?> pin : pins) {
                if (pin.getName().equals(name)) {
                    return pin;
                }
            }
        }
        return null;
    }

    @Override
    public List<Pin<?>> getAllInputs() {
        return join(standardInputs, toolInputs, configurableInputs, analogInputs, booleanInputs, intInputs,
            floatInputs);
    }

    @Override
    public List<Pin<?>> getAllOutputs() {
        return join(standardOutputs, toolOutputs, configurableOutputs, analogOutputs, booleanOutputs, intOutputs,
            floatOutputs);
    }

    private static List<Pin<?>> join(Pin<?>[]... groups) {
        List<Pin<?>> pins = new ArrayList<Pin<?>>();
        for (Pin<?>[] group : groups) {
            Collections.addAll(pins, group);
        }
        return pins;
    }

    @Override
    public Pin<?>[] getStandardDigitalInputPins() {
        return standardInputs;
    }

    @Override
    public Pin<?>[] getStandardDigitalOutputPins() {
        return standardOutputs;
    }

    @Override
    public Pin<?>[] getConfigurableDigitalInputPins() {
        return configurableInputs;
    }

    @Override
    public Pin<?>[] getConfigurableDigitalOutputPins() {
        return configurableOutputs;
    }

    @Override
    public Pin<?>[] getToolDigitalInputPins() {
        return toolInputs;
    }

    @Override
    public Pin<?>[] getToolDigitalOutputPins() {
        return toolOutputs;
    }

    @Override
    public Pin<?>[] getAllAnalogInputPins() {
        return analogInputs;
    }

    @Override
    public Pin<?>[] getStandardAnalogOutputPins() {
        return analogOutputs;
    }

    @Override
    public List<Pin<?>> getCustomDigitalInputPins() {
        return Collections.emptyList();
    }

    @Override
    public List<Pin<?>> getCustomAnalogInputPins() {
        return Collections.emptyList();
    }

    @Override
    public List<Pin<?>> getCustomIntegerInputPins() {
        return Collections.emptyList();
    }

    @Override
    public List<Pin<?>> getCustomAnalogOutputPins() {
        return Collections.emptyList();
    }

    @Override
    public GeneralPurposeBooleanRegister[] getGeneralPurposeBooleanInputRegisters() {
        return booleanInputs;
    }

    @Override
    public GeneralPurposeIntRegister[] getGeneralPurposeIntInputRegisters() {
        return intInputs;
    }

    @Override
    public GeneralPurposeFloatRegister[] getGeneralPurposeFloatInputRegisters() {
        return floatInputs;
    }

    @Override
    public GeneralPurposeFloatRegister[] getGeneralPurposeFloatOutputRegisters() {
        return floatOutputs;
    }

    @Override
    public Predicate<Pin<?>> getIOFilterPredicate(final IOFilter filter) {
        return pin -> {
            switch (filter) {
                case Analog:
                    return pin instanceof AnalogIOPin;
                case Boolean:
                    return pin instanceof GeneralPurposeBooleanRegister;
                case Configurable:
                    return pin instanceof ConfigurableIOPin;
                case Digital:
                    return pin instanceof StandardIOPin;
                case Float:
                    return pin instanceof GeneralPurposeFloatRegister;
                case Integer:
                    return pin instanceof GeneralPurposeIntRegister;
                case Tool:
                    return pin instanceof ToolIOPin || isToolAnalogInput(pin);
                default:
                    return true;
            }
        };
    }

    @Override
    public Predicate<Pin<?>> getToolCommEnabledPredicate(final boolean toolCommEnabled) {
        return pin -> !toolCommEnabled || !isToolAnalogInput(pin);
    }

    private static boolean isToolAnalogInput(Pin<?> pin) {
        return pin instanceof AnalogIOPin && pin.isInput() && pin.getPin() >= 2;
    }
}
