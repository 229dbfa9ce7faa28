/*
 * Stand-in for the host program's PinAction: an action tied to a pin.
 */
package com.ur.view.io.pin;

public interface PinAction {

    String getLocalizedName();

    String getShortFunctionName();
}
