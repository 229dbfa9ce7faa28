/*
 * Stand-in for the host program's AbstractRegister: the base of the general purpose registers.
 */
package com.ur.view.io.pin;

import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.view.io.Register;

public abstract class AbstractRegister extends AbstractPin implements Register, ModifiablePin {

    protected AbstractRegister(String kind, int pin, boolean input, IOServiceType valueType) {
        super(kind, pin, input, valueType, null, -1);
    }
}
