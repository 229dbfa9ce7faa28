/*
 * Stand-in for the host program's StringUtils: small string helpers.
 */
package com.ur.lang;

public class StringUtils {

    public static boolean isNullOrOnlyWhitespace(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static String padRightWith(String text, String pad, int length) {
        StringBuilder padded = new StringBuilder(text);
        while (padded.length() < length) {
            padded.append(pad);
        }
        return padded.toString();
    }

    public static String ensureEmptyString(String text) {
        return text == null ? "" : text;
    }
}
