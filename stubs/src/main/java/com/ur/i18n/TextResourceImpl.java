/*
 * Stand-in for the host program's English TextResource: plain English text for each text the
 * module asks for.
 */
package com.ur.i18n;

public class TextResourceImpl implements TextResource {

    @Override
    public String Action() {
        return "Action";
    }

    @Override
    public String ActionInProgram() {
        return "Action in program";
    }

    @Override
    public String Analog() {
        return "Analog";
    }

    @Override
    public String Current() {
        return "Current";
    }

    @Override
    public String Digital() {
        return "Digital";
    }

    @Override
    public String Disabled() {
        return "Disabled";
    }

    @Override
    public String Enabled() {
        return "Enabled";
    }

    @Override
    public String IOFilter() {
        return "View";
    }

    @Override
    public String IOHighWhenProgramNotRunning() {
        return "High when not running";
    }

    @Override
    public String IOLowWhenProgramNotRunning() {
        return "Low when not running";
    }

    @Override
    public String IOMaxWhenProgramNotRunning() {
        return "Max when not running";
    }

    @Override
    public String IOMinWhenProgramNotRunning() {
        return "Min when not running";
    }

    @Override
    public String IONone() {
        return "None";
    }

    @Override
    public String IOProgramRunning() {
        return "Program running";
    }

    @Override
    public String Rename() {
        return "Name";
    }

    @Override
    public String Set() {
        return "Set";
    }

    @Override
    public String Voltage() {
        return "Voltage";
    }

    @Override
    public String analogInput() {
        return "Analog input";
    }

    @Override
    public String analogOutput() {
        return "Analog output";
    }

    @Override
    public String baudRate() {
        return "Baud rate";
    }

    @Override
    public String clearName() {
        return "Clear name";
    }

    @Override
    public String configurableInput() {
        return "Configurable input";
    }

    @Override
    public String configurableOutput() {
        return "Configurable output";
    }

    @Override
    public String defaultLabel() {
        return "default";
    }

    @Override
    public String digitalInput() {
        return "Digital input";
    }

    @Override
    public String digitalOutput() {
        return "Digital output";
    }

    @Override
    public String errorAnalogOutputRangeAmps() {
        return "The value must be between 4 and 20 mA";
    }

    @Override
    public String errorAnalogOutputRangeVolts() {
        return "The value must be between 0 and 10 V";
    }

    @Override
    public String illegalValue() {
        return "Illegal value";
    }

    @Override
    public String inputNames() {
        return "Input";
    }

    @Override
    public String ioToolInput() {
        return "Tool input";
    }

    @Override
    public String ioToolOutput() {
        return "Tool output";
    }

    @Override
    public String iofilterAll() {
        return "All";
    }

    @Override
    public String iofilterAnalog() {
        return "Analog";
    }

    @Override
    public String iofilterBoolean() {
        return "Boolean registers";
    }

    @Override
    public String iofilterConfigurable() {
        return "Configurable";
    }

    @Override
    public String iofilterDigital() {
        return "Digital";
    }

    @Override
    public String iofilterFloat() {
        return "Float registers";
    }

    @Override
    public String iofilterInteger() {
        return "Integer registers";
    }

    @Override
    public String iofilterTool() {
        return "Tool";
    }

    @Override
    public String newName() {
        return "New name";
    }

    @Override
    public String operationalModeManualOnly() {
        return "Manual only";
    }

    @Override
    public String outputNames() {
        return "Output";
    }

    @Override
    public String parity() {
        return "Parity";
    }

    @Override
    public String rxIdleChars() {
        return "RX idle chars";
    }

    @Override
    public String selectIo() {
        return "Select an input or output to edit it";
    }

    @Override
    public String setAnalogOutput() {
        return "Set analog output";
    }

    @Override
    public String setDigitalOutput() {
        return "Set digital output";
    }

    @Override
    public String signalOptions() {
        return "Control from I/O tab";
    }

    @Override
    public String stopBits() {
        return "Stop bits";
    }

    @Override
    public String toUseInPrograms() {
        return "to use in programs";
    }

    @Override
    public String tokenAnalogInputAbbrev() {
        return "<AI>";
    }

    @Override
    public String tokenAnalogOutputAbbrev() {
        return "<AO>";
    }

    @Override
    public String tokenDigitalInputAbbrev() {
        return "<DI>";
    }

    @Override
    public String tokenDigitalOutputAbbrev() {
        return "<DO>";
    }

    @Override
    public String tokenOutputAbbrev() {
        return "<output>";
    }

    @Override
    public String toolCommIOInfo() {
        return "The tool analog inputs are used for tool communication";
    }

    @Override
    public String txIdleChars() {
        return "TX idle chars";
    }

    @Override
    public String waitForAnalogInput() {
        return "Wait for analog input";
    }

    @Override
    public String waitForDigitalInput() {
        return "Wait for digital input";
    }
}
