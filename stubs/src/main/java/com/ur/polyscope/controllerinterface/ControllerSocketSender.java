/*
 * Stand-in for the host program's ControllerSocketSender, the sending side of the simulated
 * controller: each method prints the one script line it would send to the controller on standard
 * output, and the set commands change the simulated state (RobotState.getLatestRobotState()).
 */
package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;

public class ControllerSocketSender {

    public static void sendAsSecondaryProgram(String script) {
        System.out.println(script);
    }

    public static void sendSetDigitalIn(int pin, boolean value) {
        set("set_standard_digital_in", state().digitalIn, pin, value);
    }

    public static void sendSetDigitalOut(int pin, boolean value) {
        set("set_standard_digital_out", state().digitalOut, pin, value);
    }

    public static void sendSetConfigurableIn(int pin, boolean value) {
        set("set_configurable_digital_in", state().configurableIn, pin, value);
    }

    public static void sendSetConfigurableOut(int pin, boolean value) {
        set("set_configurable_digital_out", state().configurableOut, pin, value);
    }

    public static void sendSetToolIn(int pin, boolean value) {
        set("set_tool_digital_in", state().toolIn, pin, value);
    }

    public static void sendSetToolOut(int pin, boolean value) {
        set("set_tool_digital_out", state().toolOut, pin, value);
    }

    /**
     * The fraction of full scale becomes 4-20 mA (in amperes) or 0-10 V by the output's domain.
     */
    public static void sendSetAnalogOut(int output, double fraction) {
        System.out.println("set_standard_analog_out(" + output + "," + fraction + ")");
        RobotState state = state();
        state.analogOut[output] = state.analogOutputDomain[output] == 0 ? 0.004 + 0.016 * fraction : 10 * fraction;
    }

    public static void sendSetAnalogInputDomain(int input, int domain) {
        System.out.println("set_standard_analog_input_domain(" + input + "," + domain + ")");
        state().analogInputRange[input] = (byte) domain;
    }

    public static void sendSetToolAnalogInputDomain(int toolInput, int domain) {
        System.out.println("set_tool_analog_input_domain(" + toolInput + "," + domain + ")");
        state().analogInputRange[toolInput + 2] = (byte) domain;
    }

    public static void sendSetAnalogOutputDomain(int output, int domain) {
        System.out.println("set_analog_outputdomain(" + output + "," + domain + ")");
        state().analogOutputDomain[output] = (byte) domain;
    }

    /**
     * Sent by the installation when its tool output voltage changes.
     */
    public static void sendSetToolVoltage(int volts) {
        System.out.println("set_tool_voltage(" + volts + ")");
        state().toolOutputVoltage = volts;
    }

    private static void set(String function, byte[] levels, int pin, boolean value) {
        System.out.println(function + "(" + pin + "," + (value ? "True" : "False") + ")");
        levels[pin] = (byte) (value ? 1 : 0);
    }

    private static RobotState state() {
        return RobotState.getLatestRobotState();
    }
}
