/*
 * Stand-in for the host program's Log: prints to standard error.
 */
package com.ur.util.logging;

public class Log {

    public static void debug(String message) {
        System.err.println("DEBUG " + message);
    }

    public static void warning(String message) {
        System.err.println("WARNING " + message);
    }

    public static void error(String message) {
        System.err.println("ERROR " + message);
    }

    public static void error(String message, Throwable cause) {
        System.err.println("ERROR " + message + ": " + cause);
    }
}
