/*
 * Stand-in for the host program's tool communication parity.
 */
package com.ur.view.constants.toolcomm;

public enum Parity {
    NONE, ODD, EVEN
}
