/*
 * Stand-in for the host program's ToolCommInfo: the tool communication settings the controller
 * reports.
 */
package com.ur.monitor.model;

import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

public class ToolCommInfo {

    private final boolean enabled;
    private final BaudRate baudRate;
    private final Parity parity;
    private final StopBits stopBits;
    private final double txIdleChars;
    private final double rxIdleChars;

    public ToolCommInfo(boolean enabled, BaudRate baudRate, Parity parity, StopBits stopBits,
                        double txIdleChars, double rxIdleChars) {
        this.enabled = enabled;
        this.baudRate = baudRate;
        this.parity = parity;
        this.stopBits = stopBits;
        this.txIdleChars = txIdleChars;
        this.rxIdleChars = rxIdleChars;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public BaudRate getBaudRate() {
        return baudRate;
    }

    public Parity getParity() {
        return parity;
    }

    public StopBits getStopBits() {
        return stopBits;
    }

    public double getTxIdleChars() {
        return txIdleChars;
    }

    public double getRxIdleChars() {
        return rxIdleChars;
    }
}
