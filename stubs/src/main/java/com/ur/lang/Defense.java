/*
 * Stand-in for the host program's Defense: argument checks.
 */
package com.ur.lang;

public class Defense {

    public static void notNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
