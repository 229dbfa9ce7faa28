/*
 * Stand-in for the host program's RobotStateListener: receives the robot states the controller
 * publishes, through EventNotificationService.
 */
package com.ur.monitor;

public interface RobotStateListener {

    void updateRobotState(RobotState robotState);
}
