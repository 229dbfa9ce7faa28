/*
 * Stand-in for the host program's RobotState: one state report of the robot controller. The
 * simulated controller keeps its current state here (getLatestRobotState); the set commands of
 * ControllerSocketSender change it, and the start publishes it to the RobotStateListeners.
 */
package com.ur.monitor;

public class RobotState {

    private static final RobotState latestRobotState = new RobotState(true);

    public byte[] digitalIn = new byte[8];
    public byte[] digitalOut = new byte[8];
    public byte[] configurableIn = new byte[8];
    public byte[] configurableOut = new byte[8];
    public byte[] toolIn = new byte[2];
    public byte[] toolOut = new byte[2];
    public byte[] analogInputRange = new byte[4];
    public byte[] analogOutputDomain = new byte[2];
    public double[] analogIn = new double[4];
    public double[] analogOut = new double[2];
    public float toolCurrent;
    public int toolOutputVoltage;
    public boolean real;

    /**
     * A state of a simulated robot when simulated is true; all values start at zero.
     */
    public RobotState(boolean simulated) {
        real = !simulated;
    }

    public static RobotState getLatestRobotState() {
        return latestRobotState;
    }
}
