/*
 * Stand-in for the host program's Masterboard data: the analog input ranges the controller
 * reports (0 = current, 1 = voltage).
 */
package com.ur.monitor.model;

public class Masterboard {

    private final byte[] analogInputRange;

    public Masterboard(byte[] analogInputRange) {
        this.analogInputRange = analogInputRange;
    }

    public byte[] getAnalogInputRange() {
        return analogInputRange;
    }
}
