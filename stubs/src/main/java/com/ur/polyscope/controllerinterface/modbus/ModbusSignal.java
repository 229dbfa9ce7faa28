/*
 * Stand-in for the host program's ModbusSignal: a Modbus signal in the I/O lists. The stand-in
 * I/O model has none.
 */
package com.ur.polyscope.controllerinterface.modbus;

import com.ur.view.constants.modbus.ModbusType;

public interface ModbusSignal {

    ModbusType getModbusType();

    int getPin();
}
