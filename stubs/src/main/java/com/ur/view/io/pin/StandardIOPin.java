/*
 * Stand-in for the host program's StandardIOPin: a standard digital input or output
 * (digital_in[0-7], digital_out[0-7]; outputs at installation index 0-7).
 */
package com.ur.view.io.pin;

import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;

import gui.installation.RobotInstallation;

public class StandardIOPin extends AbstractPin implements InputActionPin, ModifiablePin {

    public StandardIOPin(int pin, boolean input, RobotInstallation installation) {
        super("digital", pin, input, IOServiceType.DIGITAL, installation, pin);
    }
}
