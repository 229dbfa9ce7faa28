/*
 * Stand-in for the host program's ModbusType: the kinds of Modbus signal. The stand-in I/O model
 * has no Modbus signals.
 */
package com.ur.view.constants.modbus;

public enum ModbusType {
    DIGITAL_INPUT, DIGITAL_OUTPUT, REGISTER_INPUT, REGISTER_OUTPUT, UNDEFINED
}
