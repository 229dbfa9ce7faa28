/*
 * Stand-in for the host program's PrimitiveUtils: parses numbers typed by the user.
 */
package com.ur.lang;

public class PrimitiveUtils {

    public static double parseDouble(String text) {
        return Double.parseDouble(text.trim());
    }
}
