/*
 * Stand-in for the host program's Register: a general purpose register among the pins.
 */
package com.ur.view.io;

import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;

public interface Register {

    IOServiceType getValueType();
}
