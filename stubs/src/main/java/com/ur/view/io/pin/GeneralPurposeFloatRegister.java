/*
 * Stand-in for the host program's GeneralPurposeFloatRegister: a general purpose float register
 * (float_reg_in[n], float_reg_out[n]).
 */
package com.ur.view.io.pin;

import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;

public class GeneralPurposeFloatRegister extends AbstractRegister {

    public GeneralPurposeFloatRegister(int pin, boolean input) {
        super("float_reg", pin, input, IOServiceType.FLOAT);
    }
}
