/*
 * Checks the run-screen I/O tab against the shared robot state for both generations. Before each
 * test every level, analog value and tool reading is set to zero, and output settings and actions
 * are cleared. The tab is then entered and the state published. Tests change the state fields in
 * place and call publish to hand them to every robot state listener, the tab included. User
 * actions are checked through the script lines printed.
 */
package com.ur.polyscope.io;

import static host.TestHost.injector;
import static host.TestHost.named;
import static host.TestHost.press;
import static host.TestHost.printed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.util.Modules;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.swing.CardPanel;
import com.ur.util.event.EventNotificationService;

import gui.configuration.Configuration;
import gui.installation.RobotInstallation;
import gui.polyscope.ProgramModeHolder;

import host.TestHost;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.JSlider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J2-J5: the run-screen I/O tabs show the published robot state and send the user's commands. The
 * same rules hold for both generations; each subclass gives its tab's widgets.
 */
public abstract class AbstractRobotIOTabTest {

    /**
     * Static so the ProgramModeHolder lambda bound in the injector reads the current value; a test
     * switches it and re-enters the tab.
     */
    static ProgramModeHolder.ProgramMode mode = ProgramModeHolder.ProgramMode.Editable;
    static final RobotInstallation installation = Configuration.getInstance().getInstallation();
    /**
     * One shared object, changed in place and republished, so the tab and the checks see the same
     * fields.
     */
    static final RobotState state = RobotState.getLatestRobotState();

    /**
     * Subclasses map these accessors onto their tab's widgets; slide calls the tab's slider
     * handler directly.
     */
    abstract CardPanel tab();

    abstract JProgressBar analogProgress(int input);

    abstract JComboBox<?> analogInCombo(int input);

    abstract JComboBox<?> analogOutCombo(int output);

    abstract JSlider analogOutSlider(int output);

    abstract JSlider toolVoltageSlider();

    abstract JProgressBar currentBar();

    abstract void slide(JSlider slider, MouseEvent event);

    @BeforeClass
    public static void buildWithAProgramModeToChange() {
        // The host modules with ProgramModeHolder replaced by a lambda, so each test decides the
        // program mode the tabs see.
        injector(Modules.override(TestHost.HOST).with(
            binder -> binder.bind(ProgramModeHolder.class).toInstance(() -> mode)));
    }

    /**
     * Back to a robot at rest and a fresh installation; the wait lets the 150 ms holds that a
     * state update leaves on the analog input combos run out.
     */
    @Before
    public void resetRobotAndInstallation() throws InterruptedException {
        // Every byte array of levels and domains is zeroed in place, so the state object keeps its
        // identity.
        for (byte[] levels : Arrays.asList(state.digitalIn, state.digitalOut, state.configurableIn,
            state.configurableOut, state.toolIn, state.toolOut, state.analogInputRange, state.analogOutputDomain)) {
            Arrays.fill(levels, (byte) 0);
        }
        Arrays.fill(state.analogIn, 0);
        Arrays.fill(state.analogOut, 0);
        state.toolCurrent = 0;
        state.toolOutputVoltage = 0;
        state.real = false;
        // Indices 0 to 19 cover every output index the tests give options or actions to.
        for (int i = 0; i < 20; i++) {
            installation.setOutputSignalOptions(i, 0);
            installation.setOutputAction(i, OutputPinAction.NONE);
        }
        mode = ProgramModeHolder.ProgramMode.Editable;
        // The tab is entered before the first publish, so that state reaches an entered tab.
        tab().enter(null);
        publish();
        // 160 ms is longer than the 150 ms hold, so the next test's first publish is not held
        // back.
        Thread.sleep(160);
    }

    /**
     * As the controller does: the latest state to every robot state listener.
     */
    static void publish() {
        // Each registered RobotStateListener receives the same shared state, including
        // IOActionService.
        EventNotificationService.notify(RobotStateListener.class, listener -> listener.updateRobotState(state));
    }

    /**
     * Returns the script the press printed; an empty string means the control sent nothing, as a
     * locked one does.
     */
    String click(String name) {
        return printed(() -> press(named(tab(), name)));
    }

    boolean selected(String name) {
        // The panel's name comes from splitting at the last underscore: "dig_output_3" becomes
        // "dig_output" + "_panel" + "_3", that is "dig_output_panel_3".
        int number = name.lastIndexOf('_');
        JComponent io = named(tab(), name.substring(0, number) + "_panel" + name.substring(number));
        // G5 panels and G3 panels are different classes, so the cast follows the panel's actual
        // type.
        return io instanceof G5DigitalNamedIO ? ((G5DigitalNamedIO) io).isSelected() : ((DigitalNamedIO) io).isSelected();
    }

    String pressSlider(final JSlider slider, final int x) {
        // A fixed 216-pixel width makes a press at a given x land at a known fraction of the
        // slider.
        slider.setSize(216, 20);
        return printed(() -> slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0, 0, x, 10, 1, false)));
    }

    @Test
    public void showsThePublishedState() {
        state.digitalOut[3] = 1;
        state.configurableIn[5] = 1;
        state.toolIn[1] = 1;
        state.analogIn[0] = 0.012;
        state.analogInputRange[1] = 1;
        state.analogIn[1] = 7.5;
        state.analogOut[0] = 0.012;
        state.analogOutputDomain[1] = 1;
        state.analogOut[1] = 2.5;
        state.toolCurrent = 0.5f;
        publish();

        assertTrue(selected("dig_output_3"));
        assertFalse(selected("dig_output_2"));
        assertTrue(selected("conf_input_5"));
        assertTrue(selected("tool_input_1"));
        // Input 0 with range 0 shows 0.012 as " 12.00 mA" at half the bar. Input 1 with range 1
        // shows 7.5 as " 7.50 V" at three quarters.
        assertEquals(" 12.00 mA", analogProgress(0).getString());
        assertEquals(analogProgress(0).getMaximum() / 2, analogProgress(0).getValue());
        assertEquals(" 7.50 V", analogProgress(1).getString());
        assertEquals(analogProgress(1).getMaximum() * 3 / 4, analogProgress(1).getValue());
        assertEquals(1, analogInCombo(1).getSelectedIndex());
        // Output values 0.012 and 2.5 set the sliders to 500 and 250. Tool current 0.5 is shown as
        // "500 mA".
        assertEquals(500, analogOutSlider(0).getValue());
        assertEquals(250, analogOutSlider(1).getValue());
        assertEquals(1, analogOutCombo(1).getSelectedIndex());
        assertEquals("500 mA", currentBar().getString());
    }

    @Test
    public void sendsTheUsersCommands() {
        // Each press prints exactly one script line. A second press on dig_output_3 sends False,
        // turning the output off again.
        assertEquals("set_standard_digital_out(3,True)\n", click("dig_output_3"));
        assertEquals("set_configurable_digital_out(1,True)\n", click("conf_output_1"));
        assertEquals("set_tool_digital_out(0,True)\n", click("tool_output_0"));
        assertEquals("set_standard_digital_in(2,True)\n", click("dig_input_2"));
        assertEquals("set_configurable_digital_in(6,True)\n", click("conf_input_6"));
        assertEquals("set_tool_digital_in(1,True)\n", click("tool_input_1"));
        assertEquals("set_standard_digital_out(3,False)\n", click("dig_output_3"));
        assertEquals("set_standard_analog_input_domain(1,1)\n", printed(() -> analogInCombo(1).setSelectedIndex(1)));
        assertEquals("set_tool_analog_input_domain(1,1)\n", printed(() -> analogInCombo(3).setSelectedIndex(1)));
        assertEquals("set_analog_outputdomain(0,1)\n", printed(() -> analogOutCombo(0).setSelectedIndex(1)));
        // x 108 is the middle of the 216-pixel slider, so the value sent is 0.5.
        assertEquals("set_standard_analog_out(1,0.5)\n", pressSlider(analogOutSlider(1), 108));
        assertEquals("set_tool_voltage(24)\n", printed(() -> toolVoltageSlider().setValue(24)));

        // The controller's state follows, so the next state keeps what the user chose.
        publish();
        assertEquals(1, state.digitalIn[2]);
        assertTrue(selected("conf_output_1"));
        assertEquals(1, analogInCombo(3).getSelectedIndex());
        // The state value is a double, so it is compared within a tolerance.
        assertEquals(0.012, state.analogOut[1], 1e-9);
        assertEquals(24, state.toolOutputVoltage);
    }

    @Test
    public void lockedOutputsStayDisabled() {
        // Signal option 2 and the two output actions lock their outputs in every mode. Signal
        // option 1 locks only in read-only mode, as the end of the test shows.
        installation.setOutputSignalOptions(1, 1);
        installation.setOutputSignalOptions(2, 2);
        installation.setOutputAction(3, OutputPinAction.LOW_WHEN_NOT_RUNNING);
        installation.setOutputAction(4, OutputPinAction.PROGRAM_RUNNING);
        installation.setOutputSignalOptions(9, 2);
        installation.setOutputSignalOptions(11, 2);
        installation.setOutputSignalOptions(12 + 5, 2);
        // Re-entering the tab makes it read the changed installation.
        tab().enter(null);

        assertFalse(click("dig_output_0").isEmpty());
        assertFalse(click("dig_output_1").isEmpty());
        assertEquals("", click("dig_output_2"));
        assertEquals("", click("dig_output_3"));
        assertEquals("", click("dig_output_4"));
        assertFalse(click("tool_output_0").isEmpty());
        assertEquals("", click("tool_output_1"));
        assertFalse(click("conf_output_4").isEmpty());
        assertEquals("", click("conf_output_5"));
        // With these settings the first analog slider still sends and the second sends nothing.
        assertFalse(pressSlider(analogOutSlider(0), 50).isEmpty());
        assertEquals("", pressSlider(analogOutSlider(1), 50));

        // Manual only: locked while the program is read-only.
        mode = ProgramModeHolder.ProgramMode.ReadOnly;
        tab().enter(null);
        assertEquals("", click("dig_output_1"));
        assertFalse(click("dig_output_0").isEmpty());
    }

    @Test
    public void inputsCanBeSetOnlyOnASimulatedRobot() {
        // On a real robot no input kind can be toggled from the tab.
        state.real = true;
        publish();
        assertEquals("", click("dig_input_0"));
        assertEquals("", click("conf_input_0"));
        assertEquals("", click("tool_input_0"));
    }

    @Test
    public void aStateArrivingWithin150msOfAUserChoiceLeavesIt() throws InterruptedException {
        // The user's choice starts the 150 ms hold on that combo.
        printed(() -> analogInCombo(0).setSelectedIndex(1));
        state.analogInputRange[0] = 0;   // the controller has not applied it yet
        publish();
        assertEquals(1, analogInCombo(0).getSelectedIndex());

        // After 200 ms the hold is over, so the published range 0 replaces the choice.
        Thread.sleep(200);
        publish();
        assertEquals(0, analogInCombo(0).getSelectedIndex());
    }

    @Test
    public void theMouseXMapsOntoTheSliderInsideAnEightPixelMargin() {
        // The sliders are built unattached, with the same 216-pixel width, so only the tab's
        // mapping is under test.
        JSlider analog = new JSlider(0, 1000);
        analog.setSize(216, 20);
        JSlider voltage = new JSlider(0, 24);
        voltage.setSize(216, 20);

        // With an eight-pixel margin the track runs from x 8 to 208. So 108 gives (108-8)/200 =
        // 0.5, which is 500 of 1000 or 12 of 24. Presses at 3 and 215 fall outside the track and
        // clamp to the ends.
        slide(analog, at(analog, 108));
        assertEquals(500, analog.getValue());
        slide(analog, at(analog, 3));
        assertEquals(0, analog.getValue());
        slide(analog, at(analog, 215));
        assertEquals(1000, analog.getValue());
        slide(voltage, at(voltage, 108));
        assertEquals(12, voltage.getValue());
    }

    private static MouseEvent at(JSlider slider, int x) {
        return new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0, 0, x, 10, 1, false);
    }
}
