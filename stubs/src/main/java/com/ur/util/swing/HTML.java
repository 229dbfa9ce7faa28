/*
 * Stand-in for the host program's HTML: wraps label text in HTML tags.
 */
package com.ur.util.swing;

public class HTML {

    public static String html(String text) {
        return "<html>" + text + "</html>";
    }

    public static String fontColor(String color, String text) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    public static String italic(String text) {
        return "<i>" + text + "</i>";
    }
}
