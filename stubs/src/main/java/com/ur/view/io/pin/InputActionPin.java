/*
 * Stand-in for the host program's InputActionPin: a digital input with an action.
 */
package com.ur.view.io.pin;

public interface InputActionPin {

    PinAction getIOPinAction();

    void setIOPinAction(InputPinAction action);

    /**
     * One script line that sets the pin's action on the controller.
     */
    String generateInputActionScriptCode();
}
