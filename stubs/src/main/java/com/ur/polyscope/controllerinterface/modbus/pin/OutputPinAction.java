/*
 * Stand-in for the host program's OutputPinAction: what an output does while no program runs.
 * The id is the index in the action combo box of the I/O setup.
 */
package com.ur.polyscope.controllerinterface.modbus.pin;

public enum OutputPinAction {
    NONE(0, ""),
    LOW_WHEN_NOT_RUNNING(1, "low when stopped"),
    HIGH_WHEN_NOT_RUNNING(2, "high when stopped"),
    PROGRAM_RUNNING(3, "running");

    private final int id;
    private final String shortFunctionName;

    OutputPinAction(int id, String shortFunctionName) {
        this.id = id;
        this.shortFunctionName = shortFunctionName;
    }

    public static OutputPinAction byId(int id) {
        for (OutputPinAction action : values()) {
            if (action.id == id) {
                return action;
            }
        }
        return NONE;
    }

    public int getId() {
        return id;
    }

    public String getShortFunctionName() {
        return shortFunctionName;
    }
}
