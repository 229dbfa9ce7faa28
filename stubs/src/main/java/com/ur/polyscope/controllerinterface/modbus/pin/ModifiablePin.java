/*
 * Stand-in for the host program's ModifiablePin: an output whose signal option (0 enabled, 1
 * manual only, 2 disabled on the I/O tab) and action at program stop can be set.
 */
package com.ur.polyscope.controllerinterface.modbus.pin;

public interface ModifiablePin extends OutputActionPin {

    int getModificationChoice();

    void setModificationChoice(int choice);

    boolean getPreserveStateAtProgramStop();

    boolean getValueForProgramStop();

    boolean getProgramStateMode();

    boolean isProgramStateModeSupported();

    void setOutputAction(OutputPinAction action);

    String generateRunstateDependentChoice();
}
