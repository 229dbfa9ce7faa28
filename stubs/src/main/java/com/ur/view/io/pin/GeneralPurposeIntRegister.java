/*
 * Stand-in for the host program's GeneralPurposeIntRegister: a general purpose int register
 * (int_reg_in[n], int_reg_out[n]).
 */
package com.ur.view.io.pin;

import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;

public class GeneralPurposeIntRegister extends AbstractRegister {

    public GeneralPurposeIntRegister(int pin, boolean input) {
        super("int_reg", pin, input, IOServiceType.INTEGER);
    }
}
