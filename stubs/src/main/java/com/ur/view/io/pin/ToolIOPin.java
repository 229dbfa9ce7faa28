/*
 * Stand-in for the host program's ToolIOPin: a digital input or output of the tool
 * (tool_in[0-1], tool_out[0-1]; outputs at installation index 8-9).
 */
package com.ur.view.io.pin;

import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;

import gui.installation.RobotInstallation;

public class ToolIOPin extends AbstractPin implements InputActionPin, ModifiablePin {

    public ToolIOPin(int pin, boolean input, RobotInstallation installation) {
        super("tool", pin, input, IOServiceType.DIGITAL, installation, 8 + pin);
    }
}
