/*
 * Stand-in for the host program's OutputActionPin: an output with an action at program stop.
 */
package com.ur.polyscope.controllerinterface.modbus.pin;

public interface OutputActionPin {

    OutputPinAction getOutputAction();
}
