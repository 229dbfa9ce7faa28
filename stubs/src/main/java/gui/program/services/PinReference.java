/*
 * Stand-in for the host program's PinReference: a program node's reference to a pin.
 */
package gui.program.services;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;

public class PinReference {

    private final Pin<?> pin;

    public PinReference(Pin<?> pin) {
        this.pin = pin;
    }

    public Pin<?> getPin() {
        return pin;
    }
}
