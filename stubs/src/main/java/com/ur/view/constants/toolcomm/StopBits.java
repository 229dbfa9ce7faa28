/*
 * Stand-in for the host program's StopBits: the tool communication stop bits.
 */
package com.ur.view.constants.toolcomm;

public enum StopBits {
    ONE, TWO
}
