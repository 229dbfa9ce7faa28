/*
 * Stand-in for the host program's Settings: the address of the robot controller is the setting
 * controller.ip (a Java system property), 127.0.0.1 when it is not set.
 */
package com.ur.domain;

public class Settings {

    public static String getControllerSocketIp() {
        return System.getProperty("controller.ip", "127.0.0.1");
    }
}
