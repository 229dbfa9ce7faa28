/*
 * Stand-in for the host program's GeneralPurposeBooleanRegister: a general purpose bool register
 * (bool_reg_in[n], bool_reg_out[n]).
 */
package com.ur.view.io.pin;

import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;

public class GeneralPurposeBooleanRegister extends AbstractRegister {

    public GeneralPurposeBooleanRegister(int pin, boolean input) {
        super("bool_reg", pin, input, IOServiceType.BOOLEAN);
    }
}
