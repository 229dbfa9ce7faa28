/*
 * Stand-in for the host program's IOServiceType: the value type of a pin.
 */
package com.ur.polyscope.controllerinterface.modbus.pin;

public enum IOServiceType {
    DIGITAL, BOOLEAN, ANALOG, INTEGER, FLOAT, UNKNOWN
}
