/*
 * Stand-in for the host program's InputPinAction: what the controller does on a rising edge of a
 * digital input.
 */
package com.ur.view.io.pin;

public enum InputPinAction implements PinAction {
    NONE("None", ""),
    START_PROGRAM("Start program", "start"),
    STOP_PROGRAM("Stop program", "stop"),
    PAUSE_PROGRAM("Pause program", "pause");

    private final String localizedName;
    private final String shortFunctionName;

    InputPinAction(String localizedName, String shortFunctionName) {
        this.localizedName = localizedName;
        this.shortFunctionName = shortFunctionName;
    }

    @Override
    public String getLocalizedName() {
        return localizedName;
    }

    @Override
    public String getShortFunctionName() {
        return shortFunctionName;
    }

    @Override
    public String toString() {
        return localizedName;
    }
}
