/*
 * Stand-in for the host program's ConfigurableIOPin: a configurable digital input or output
 * (config_in[0-7], config_out[0-7]; outputs at installation index 12-19). The stand-in never
 * assigns a safety function to one, so it has no function name.
 */
package com.ur.view.io.pin;

import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;

import gui.installation.RobotInstallation;

public class ConfigurableIOPin extends AbstractPin implements InputActionPin, ModifiablePin {

    public ConfigurableIOPin(int pin, boolean input, RobotInstallation installation) {
        super("config", pin, input, IOServiceType.DIGITAL, installation, 12 + pin);
    }

    public String getFunctionName() {
        return "";
    }

    public String getShortFunctionName() {
        return "";
    }
}
