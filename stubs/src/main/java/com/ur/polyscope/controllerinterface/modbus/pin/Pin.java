/*
 * Stand-in for the host program's Pin: one input or output of the I/O model, with its number,
 * direction, default name and user-defined name.
 */
package com.ur.polyscope.controllerinterface.modbus.pin;

public interface Pin<T> {

    int getPin();

    boolean isInput();

    boolean isUnassigned();

    /**
     * The user-defined name, or the default name when none is defined.
     */
    String getName();

    /**
     * An empty name resets the pin to its default name.
     */
    void setName(String name);

    String getDefinedName();

    String getDefaultName();

    String getDisplayName();
}
