/*
 * Stand-in for the host program's TextResource: the user interface texts, one method per text.
 * TextResourceImpl gives them in plain English.
 */
package com.ur.i18n;

public interface TextResource {

    String Action();

    String ActionInProgram();

    String Analog();

    String Current();

    String Digital();

    String Disabled();

    String Enabled();

    String IOFilter();

    String IOHighWhenProgramNotRunning();

    String IOLowWhenProgramNotRunning();

    String IOMaxWhenProgramNotRunning();

    String IOMinWhenProgramNotRunning();

    String IONone();

    String IOProgramRunning();

    String Rename();

    String Set();

    String Voltage();

    String analogInput();

    String analogOutput();

    String baudRate();

    String clearName();

    String configurableInput();

    String configurableOutput();

    String defaultLabel();

    String digitalInput();

    String digitalOutput();

    String errorAnalogOutputRangeAmps();

    String errorAnalogOutputRangeVolts();

    String illegalValue();

    String inputNames();

    String ioToolInput();

    String ioToolOutput();

    String iofilterAll();

    String iofilterAnalog();

    String iofilterBoolean();

    String iofilterConfigurable();

    String iofilterDigital();

    String iofilterFloat();

    String iofilterInteger();

    String iofilterTool();

    String newName();

    String operationalModeManualOnly();

    String outputNames();

    String parity();

    String rxIdleChars();

    String selectIo();

    String setAnalogOutput();

    String setDigitalOutput();

    String signalOptions();

    String stopBits();

    String toUseInPrograms();

    String tokenAnalogInputAbbrev();

    String tokenAnalogOutputAbbrev();

    String tokenDigitalInputAbbrev();

    String tokenDigitalOutputAbbrev();

    String tokenOutputAbbrev();

    String toolCommIOInfo();

    String txIdleChars();

    String waitForAnalogInput();

    String waitForDigitalInput();
}
