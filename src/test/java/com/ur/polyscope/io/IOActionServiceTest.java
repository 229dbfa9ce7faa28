/*
 * Checks that a dashboard "setio" on a standard input performs the input's action once, through
 * IOActionService. It also checks that the service sends the action's script only on a 0 to 1
 * change of an input with an action. The service is the injector's singleton, so its remembered
 * levels carry over between calls and tests.
 */
package com.ur.polyscope.io;

import static host.TestHost.get;
import static host.TestHost.pin;
import static host.TestHost.printed;
import static host.TestHost.setOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.monitor.RobotState;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;

import org.junit.Test;

/**
 * J13: the dashboard command setio pulses a standard input, and IOActionService performs the
 * input's action on the rising edge.
 */
public class IOActionServiceTest {

    /**
     * The one line expected each time the action fires.
     */
    private static final String START_SCRIPT = "set_input_action(\"digital_in[3]\",\"start_program\")\n";

    /**
     * Hands the line to the first dashboard action that accepts it. It returns that action's
     * reply, or null when none accepts it, as with "getio".
     */
    private static String dashboard(String line) {
        for (DashBoardAction action : setOf(DashBoardAction.class)) {
            if (action.canHandleMessage(line)) {
                return action.execute(line);
            }
        }
        return null;
    }

    @Test
    public void setioPerformsTheInputsActionOnce() {
        ((InputActionPin) pin("digital_in[3]")).setIOPinAction(InputPinAction.START_PROGRAM);
        final String[] reply = new String[1];
        // The pulse prints the start script once, and the reply reports the pin set high and low.
        assertEquals(START_SCRIPT, printed(() -> reply[0] = dashboard("setio digital_in[3]")));
        assertEquals("set digital_in[3]to hi and low.", reply[0]);

        // digital_in[4] has no action, so its pulse prints nothing.
        assertEquals("", printed(() -> dashboard("setio digital_in[4]")));
        assertEquals("unrecognized pin nosuchpin", dashboard("setio nosuchpin"));
        // Tool inputs are refused like unknown names.
        assertEquals("unrecognized pin tool_in[0]", dashboard("setio tool_in[0]"));
        assertEquals(null, dashboard("getio digital_in[3]"));
    }

    @Test
    public void onlyARisingEdgePerformsTheAction() {
        ((InputActionPin) pin("digital_in[3]")).setIOPinAction(InputPinAction.START_PROGRAM);
        final IOActionService service = get(IOActionService.class);
        final RobotState low = new RobotState(true);
        final RobotState high = new RobotState(true);
        high.digitalIn[3] = 1;

        // This call sits outside printed, so whether it fires depends on levels left by earlier
        // calls; afterwards the previous level of input 3 is high.
        service.updateRobotState(high);
        // High to high and high to low are not rising edges, so nothing is sent.
        assertEquals("", printed(() -> {
            service.updateRobotState(high);
            service.updateRobotState(low);
            service.updateRobotState(low);
        }));
        // Low to high sends the script once; the repeated high adds nothing.
        assertEquals(START_SCRIPT, printed(() -> {
            service.updateRobotState(high);
            service.updateRobotState(high);
        }));

        RobotState otherInputHigh = new RobotState(true);
        otherInputHigh.digitalIn[5] = 1;
        service.updateRobotState(low);
        assertFalse(printed(() -> service.updateRobotState(high)).isEmpty());
        // Input 3 stays low here, and input 5's rise has no action, so nothing is sent.
        assertEquals("", printed(() -> {
            service.updateRobotState(low);
            service.updateRobotState(otherInputHigh);
        }));
    }
}
