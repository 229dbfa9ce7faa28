/*
 * Stand-in for the host program's ControllerSocketListener: told when the socket to the robot
 * controller comes up or goes down.
 */
package com.ur.polyscope.controllerinterface;

public interface ControllerSocketListener {

    void socketEvent(boolean isConnected);
}
