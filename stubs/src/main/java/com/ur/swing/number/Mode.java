/*
 * Stand-in for the host program's number field mode: any number, or no negative numbers.
 */
package com.ur.swing.number;

public enum Mode {
    Standard, PositiveNumbers
}
