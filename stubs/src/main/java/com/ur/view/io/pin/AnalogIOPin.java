/*
 * Stand-in for the host program's AnalogIOPin: an analog input (analog_in[0-1] standard,
 * analog_in[2-3] tool) or output (analog_out[0-1]; installation index 10-11).
 */
package com.ur.view.io.pin;

import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;

import gui.installation.RobotInstallation;

public class AnalogIOPin extends AbstractPin implements ModifiablePin {

    public AnalogIOPin(int pin, boolean input, RobotInstallation installation) {
        super("analog", pin, input, IOServiceType.ANALOG, installation, 10 + pin);
    }

    /**
     * 0 = current, 1 = voltage, as stored in the installation.
     */
    public int getAnalogOutputDomain() {
        return installation.getAnalogOutputDomain(getPin());
    }
}
