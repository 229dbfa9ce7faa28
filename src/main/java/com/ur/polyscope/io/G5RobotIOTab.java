/*
 * Builds and drives a Swing I/O screen that shows a robot's digital, analog and tool signals and
 * lets the user change outputs. The constructor lays out the widgets, binds each digital widget to
 * a pin from IOService, and follows ToolCommInfo to swap the tool input area between analog
 * readings and serial settings. enter() sets which outputs are editable from the installation's
 * per-slot signal options and registers for robot state; updateRobotState() then copies each state
 * into the widgets until exit() unregisters. User actions store settings in the installation and
 * send them through ControllerSocketSender, and buttonWaitTimer stamps each change so that
 * robot-state updates arriving within 150 ms leave that widget alone.
 */
package com.ur.polyscope.io;

import com.ur.i18n.TextResource;
import com.ur.lang.EnumUtils;
import com.ur.lang.StringUtils;
import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.Source;
import com.ur.monitor.model.ToolCommInfo;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.swing.CardPanel;
import com.ur.swing.URFontFactory;
import com.ur.swing.g5.CardBorder;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.StopBits;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.ConfigurableIOPin;
import com.ur.view.io.pin.StandardIOPin;
import com.ur.view.io.pin.ToolIOPin;

import gui.configuration.Configuration;
import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.ProgramModeHolder;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.AffineTransform;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Singleton
public class G5RobotIOTab extends CardPanel implements RobotStateListener {
    /**
     * Keys are a prefix plus the simple class name, e.g. "configurableInputs.G5RobotIOTab";
     * CONFIGURABLE_INPUTS and CONFIGURABLE_OUTPUTS are set as the component names of the two
     * configurable panels.
     */
    public static final Object SHOW_ROBOT_IO_TAB = "showRobotIOTab." + G5RobotIOTab.class.getSimpleName();
    public static final String CONFIGURABLE_INPUTS = "configurableInputs." + G5RobotIOTab.class.getSimpleName();
    public static final String CONFIGURABLE_OUTPUTS = "configurableOutputs." + G5RobotIOTab.class.getSimpleName();

    /**
     * Card names for the CardLayout of toolInputCenterPanel: the IO card holds the tool analog
     * inputs and the COMM card the serial settings; the ToolCommInfo consumer in the constructor
     * picks one.
     */
    private static final String TOOL_INPUT_IO_CARD = "IO";
    private static final String TOOL_INPUT_COMM_CARD = "COMM";

    /**
     * Name prefixes handed to initializeDisplayedPins; widget i of a group gets component name
     * prefix_panel_i and label name prefix_i, e.g. conf_output_panel_3 and conf_output_3.
     */
    private static final String TOOL_OUTPUT_NAME = "tool_output";
    private static final String DIGITAL_OUTPUT_NAME = "dig_output";
    public static final String CONFIGURABLE_OUTPUT_NAME = "conf_output";
    private static final String TOOL_INPUT_NAME = "tool_input";
    private static final String DIGITAL_INPUT_NAME = "dig_input";
    public static final String CONFIGURABLE_INPUT_NAME = "conf_input";

    private static final String IO_PANEL_SUFFIX = "panel";

    /**
     * Backgrounds: green for the analog cards, yellow for the configurable panels, gray for the
     * standard digital panels.
     */
    private static final Color GREEN_PANEL_COLOR = new Color(204, 225, 215);
    private static final Color YELLOW_PANEL_COLOR = new Color(254, 254, 111);
    private static final Color GRAY_PANEL_COLOR = new Color(242, 242, 242);

    /**
     * Tool serial idle-character counts are shown with two decimals, e.g. 1.5 is shown as 1.50.
     */
    private final String IDLE_CHARS_FORMAT = "%.2f";

    /**
     * The positive subpattern has a leading space so positive and negative readings line up: 2.5
     * formats as " 2.50" and -0.1 as "-0.10". The same pattern serves both volts and milliamps.
     */
    private final DecimalFormat voltageFormat = new DecimalFormat(" 0.00;-0.00");
    private final DecimalFormat milliampFormat = new DecimalFormat(" 0.00;-0.00");
    /**
     * Pads the tool current in mA to at least three digits: 0.05 A is 50 mA and formats as "050",
     * while 1.2 A formats as "1200".
     */
    private final DecimalFormat milliampIntFormat = new DecimalFormat("#000");

    /**
     * Analog domain codes as the robot state and installation hold them; they equal the combo
     * indexes because createCurrentVoltageComboBoxModel adds Current first (index 0) and Voltage
     * second (index 1).
     */
    static final int _4_TO_20_mA = 0;
    static final int _0_TO_10_VOLT = 1;

    /**
     * Compared with installation.getOutputSignalOptions(slot) in the enablement code; any option
     * value matched by none of the branches falls through to enabled.
     */
    private static final int OPERATOR_DISABLED = 1;
    private static final int DISABLED = 2;

    /**
     * Created in initComponents and also reachable through digitalToolInputPanel and
     * digitalToolOutputPanel, which point at the same objects.
     */
    private OverwriteablePanel toolInputOverwriteablePanel;
    private OverwriteablePanel toolOutputOverwriteablePanel;

    /**
     * True only while updateRobotState runs; analogOutComboActionPerformed reads it so that
     * selection changes made from a robot state are stored in the installation but not sent back
     * to the controller.
     */
    private boolean robotStateUpdate = false;

    /**
     * Maps a pin to System.currentTimeMillis() of the last user change to it. updateOnClick reads
     * it so robot-state updates skip that pin's widget for 150 ms after a change, which keeps a
     * state taken before the controller applied the change from flipping the widget back.
     */
    private final Map<Pin, Long> buttonWaitTimer = new HashMap<>();
    /**
     * Indexed by analog output 0 or 1: the time of the last slider send and of the last domain
     * change; each time is also stored in buttonWaitTimer under that output's pin.
     */
    private final long setAnalogOutTime[] = new long[2];
    private final long setAnalogOutputDomainTime[] = new long[2];
    /**
     * Time of the last accepted tool-voltage change; updateRobotState does not move
     * toolVoltageSlider until more than 150 ms after it.
     */
    private long setToolVoltageTime;

    /**
     * Widget arrays are filled in initComponents; their lengths fix how many pins
     * initializeDisplayedPins binds, so IOService must return at least that many pins for each
     * group.
     */
    private final G5DigitalNamedIO[] configurableInputs = new G5DigitalNamedIO[8];
    private final G5DigitalNamedIO[] standardInputs = new G5DigitalNamedIO[8];
    private final G5DigitalNamedIO[] toolInputs = new G5DigitalNamedIO[2];
    private final G5DigitalNamedIO[] configurableOutputs = new G5DigitalNamedIO[8];
    private final G5DigitalNamedIO[] standardOutputs = new G5DigitalNamedIO[8];
    private final G5DigitalNamedIO[] toolOutputs = new G5DigitalNamedIO[2];
    private final IOService ioNameService;
    private final RobotInstallationLookupService installationLookupService;
    private final URFontFactory fontFactory;
    private final ViewContext viewContext;
    private final ProgramModeHolder programModeService;
    JLabel analogHighRangeLabel0;
    private JLabel analogHighRangeLabel1;

    /**
     * Creates new form G5RobotIOTab
     */
    @Inject
    public G5RobotIOTab(RobotInstallationLookupService installationLookupService,
                        IOService ioNameService,
                        ViewContext viewContext,
                        ProgramModeHolder programModeService,
                        @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe) {
        // Dependencies are stored before initComponents, which reads viewContext, fontFactory and
        // installationLookupService while building the widgets.
        this.installationLookupService = installationLookupService;
        this.ioNameService = ioNameService;
        fontFactory = viewContext.getFontFactory();
        this.viewContext = viewContext;
        this.programModeService = programModeService;


        // The widgets must exist before initIOs binds pins to them and before initHelpIds and the
        // ToolCommInfo consumer touch them.
        initComponents();

        // Binds pins, names and action listeners to the digital widgets and sets the first
        // enablement of the configurable outputs.
        initIOs();


        initHelpIds();

        // For each ToolCommInfo the recipe delivers, shows the COMM card when tool communication
        // is enabled and the IO card otherwise, then fills the serial labels; enum values become
        // display text through EnumUtils with the matching enum resource.
        toolCommInfoRecipe.executeOnUIThread().forEach(new Consumer<ToolCommInfo>() {
            @Override
            public void accept(ToolCommInfo toolCommInfo) {
                CardLayout cardLayout = (CardLayout) toolInputCenterPanel.getLayout();
                cardLayout.show(toolInputCenterPanel, toolCommInfo.isEnabled() ? TOOL_INPUT_COMM_CARD : TOOL_INPUT_IO_CARD);
                baudRateValueLabel.setText(EnumUtils.getEnumResourceValue(toolCommInfo.getBaudRate(),
                        viewContext.getEnumsResource().toolcommBaudrate()));
                parityValueLabel.setText(EnumUtils.getEnumResourceValue(toolCommInfo.getParity(),
                        viewContext.getEnumsResource().toolcommParity()));
                stopBitValueLabel.setText(EnumUtils.getEnumResourceValue(toolCommInfo.getStopBits(),
                        viewContext.getEnumsResource().toolcommStopbits()));
                // Idle counts are formatted with IDLE_CHARS_FORMAT, so 3.0 shows as 3.00.
                txIdleCharsValueLabel.setText(String.format(IDLE_CHARS_FORMAT, toolCommInfo.getTxIdleChars()));
                rxIdleCharsValueLabel.setText(String.format(IDLE_CHARS_FORMAT, toolCommInfo.getRxIdleChars()));
            }
        });
    }

    /**
     * Binds each widget array to the matching pin array from IOService, position by position.
     */
    private void initIOs() {
        initializeDisplayedPins(configurableInputs, ioNameService.getConfigurableDigitalInputPins(), CONFIGURABLE_INPUT_NAME);
        initializeDisplayedPins(configurableOutputs, ioNameService.getConfigurableDigitalOutputPins(), CONFIGURABLE_OUTPUT_NAME);
        // Runs right after the configurable outputs are bound, because it reads getPin() from each
        // of them and needs the pins set by the line above.
        updateEnablementOfConfigurableOutputs();
        initializeDisplayedPins(standardInputs, ioNameService.getStandardDigitalInputPins(), DIGITAL_INPUT_NAME);
        initializeDisplayedPins(standardOutputs, ioNameService.getStandardDigitalOutputPins(), DIGITAL_OUTPUT_NAME);
        initializeDisplayedPins(toolInputs, ioNameService.getToolDigitalInputPins(), TOOL_INPUT_NAME);
        initializeDisplayedPins(toolOutputs, ioNameService.getToolDigitalOutputPins(), TOOL_OUTPUT_NAME);
    }

    /**
     * A configurable output is enabled only when its pin is unassigned and its option slot (index
     * + 12) allows writing in the current mode. Example: output 3 unassigned, slot 15 holding
     * option 1, ReadOnly mode gives disabled. updateRobotState calls this after every state, so it
     * replaces what enter() set for these widgets.
     */
    private void updateEnablementOfConfigurableOutputs() {
        for (int i = 0; i < configurableOutputs.length; i++) {
            boolean used = !configurableOutputs[i].getPin().isUnassigned();
            configurableOutputs[i].setEnabled(!used && isIoWritableInProgramModeReadOnly(i, 12));
        }
    }

    /**
     * Standard outputs use option slots 0 to 7. Option 0, or option 1 in Editable mode, enables
     * the output unless isPinUsedByAction reports the slot busy; option 1 in ReadOnly mode and
     * option 2 disable it; every other case enables it. updateView is called on each widget after
     * its setEnabled.
     */
    private void updateEnablementOfStandardOutputs() {
        final RobotInstallation installation = installationLookupService.getInstallation();
        for (int i = 0; i < standardOutputs.length; i++) {

            final int options = installation.getOutputSignalOptions(i);
            // Example: slot 4 holds option 1 and the mode is Editable, so output 4 is enabled only
            // if the installation neither drops its state at program stop nor marks its
            // program-state mode.
            if ((0 == options) || ((ProgramModeHolder.ProgramMode.Editable == programModeService.getMode()) && (OPERATOR_DISABLED == options))) {
                final boolean enabled = !isPinUsedByAction(i);
                standardOutputs[i].setEnabled(enabled);
            } else if ((ProgramModeHolder.ProgramMode.ReadOnly == programModeService.getMode()) && (OPERATOR_DISABLED == options)) {
                standardOutputs[i].setEnabled(false);
            } else if (DISABLED == options) {
                standardOutputs[i].setEnabled(false);
            } else {
                standardOutputs[i].setEnabled(true);
            }
            standardOutputs[i].updateView();
        }
    }

    /**
     * Returns false for option 2, or for option 1 while the mode is ReadOnly; otherwise true,
     * without the busy check that isPinUsedByAction adds elsewhere. offset maps a widget index to
     * its option slot, e.g. configurable output 2 with offset 12 reads slot 14.
     */
    private boolean isIoWritableInProgramModeReadOnly(int ioIndex, int offset) {
        final int options = installationLookupService.getInstallation().getOutputSignalOptions(ioIndex + offset);
        if ((ProgramModeHolder.ProgramMode.ReadOnly == programModeService.getMode()) && (OPERATOR_DISABLED == options)) {
            return false;
        } else if (DISABLED == options) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Pairs widget i with ioPins[i]: initializes it with the pin, attaches an
     * ActionListenerImplementation that sends its state, and names it. ioPins must have at least
     * as many entries as the widget array, or indexing throws ArrayIndexOutOfBoundsException.
     */
    private void initializeDisplayedPins(G5DigitalNamedIO[] digitalNamedPins,
                                         Pin[] ioPins,
                                         String name) {
        for (int i = 0; i < digitalNamedPins.length; ++i) {
            digitalNamedPins[i].initialize(ioPins[i]);
            digitalNamedPins[i].addActionListener(new ActionListenerImplementation(digitalNamedPins[i], ioPins[i]));
            digitalNamedPins[i].setName(name + "_" + IO_PANEL_SUFFIX + "_" + i);
            digitalNamedPins[i].setNameForLabel(name + "_" + i);
        }
    }

    /**
     * Configurable and standard inputs share one help topic and the matching outputs another; all
     * six analog domain combos share a third.
     */
    private void initHelpIds() {
        HelpLoader.assignHelpId(standardInputPanel, "gui:io_digital_inputs");
        HelpLoader.assignHelpId(standardOutputPanel, "gui:io_digital_outputs");
        HelpLoader.assignHelpId(configurableInputPanel, "gui:io_digital_inputs");
        HelpLoader.assignHelpId(configurableOutputPanel, "gui:io_digital_outputs");
        HelpLoader.assignHelpId(toolOutputPanel, "gui:io_tool_digital_output");
        HelpLoader.assignHelpId(toolInputPanel, "gui:io_tool_digital_inputs");
        HelpLoader.assignHelpId(analogInputPanel, "gui:io_analog_input");
        HelpLoader.assignHelpId(analogOutputPanel, "gui:io_analog_output");
        HelpLoader.assignHelpId(analogInCombo[0], "gui:iotab_analog_domain_settings");
        HelpLoader.assignHelpId(analogInCombo[1], "gui:iotab_analog_domain_settings");
        HelpLoader.assignHelpId(analogInCombo[2], "gui:iotab_analog_domain_settings");
        HelpLoader.assignHelpId(analogInCombo[3], "gui:iotab_analog_domain_settings");
        HelpLoader.assignHelpId(analogOutCombo[0], "gui:iotab_analog_domain_settings");
        HelpLoader.assignHelpId(analogOutCombo[1], "gui:iotab_analog_domain_settings");
    }

    @Override
    public String toString() {
        return "I/O";
    }

    /**
     * Recomputes the enablement of every writable widget from the installation and program mode,
     * refreshes the analog labels from the pin display names, and then registers the tab as a
     * RobotStateListener; exit() undoes the registration.
     */
    public void enter(Object onEnterData) {
        RobotInstallation installation = installationLookupService.getInstallation();

        updateEnablementOfStandardOutputs();

        // Tool outputs use option slots 8 and 9, with the same rules and busy check as the
        // standard outputs.
        for (int i = 0; i < toolOutputs.length; ++i) {
            final int options = installation.getOutputSignalOptions(i + 8);
            if ((0 == options) || ((ProgramModeHolder.ProgramMode.Editable == programModeService.getMode()) && (OPERATOR_DISABLED == options))) {
                final boolean enabled = !isPinUsedByAction(i + 8);
                toolOutputs[i].setEnabled(enabled);
            } else if ((ProgramModeHolder.ProgramMode.ReadOnly == programModeService.getMode()) && (OPERATOR_DISABLED == options)) {
                toolOutputs[i].setEnabled(false);
            } else if (DISABLED == options) {
                toolOutputs[i].setEnabled(false);
            } else {
                toolOutputs[i].setEnabled(true);
            }
            toolOutputs[i].updateView();
        }

        // Configurable outputs use slots 12 to 19 here with the busy check; the next
        // updateRobotState applies updateEnablementOfConfigurableOutputs instead, whose rule also
        // requires an unassigned pin.
        for (int i = 0; i < configurableOutputs.length; ++i) {
            final int options = installation.getOutputSignalOptions(i + 12);
            if ((0 == options) || ((ProgramModeHolder.ProgramMode.Editable == programModeService.getMode()) && (OPERATOR_DISABLED == options))) {
                final boolean enabled = !isPinUsedByAction(i + 12);
                configurableOutputs[i].setEnabled(enabled);
            } else if ((ProgramModeHolder.ProgramMode.ReadOnly == programModeService.getMode()) && (OPERATOR_DISABLED == options)) {
                configurableOutputs[i].setEnabled(false);
            } else if (DISABLED == options) {
                configurableOutputs[i].setEnabled(false);
            } else {
                configurableOutputs[i].setEnabled(true);
            }
            configurableOutputs[i].updateView();
        }

        // The analog outputs use option slots 10 and 11. Option 0 is always editable, option 1
        // only in the Editable program mode, and option 2 never. The slider and the combo of an
        // output are enabled or disabled together.
        boolean analog0CanBeModified = installation.getOutputSignalOptions(10) < OPERATOR_DISABLED  // 0 is editable
                || (installation.getOutputSignalOptions(10) < DISABLED && ProgramModeHolder.ProgramMode.Editable == programModeService.getMode());
        // Example: slot 10 holds option 1 and the mode is ReadOnly; 1 < 1 fails and the Editable
        // test fails, so slider 0 and combo 0 are disabled.
        analogOutSlider[0].setEnabled(analog0CanBeModified);
        analogOutCombo[0].setEnabled(analog0CanBeModified);
        boolean analog1CanBeModified = installation.getOutputSignalOptions(11) < OPERATOR_DISABLED  // 0 is editable
                || (installation.getOutputSignalOptions(11) < DISABLED && ProgramModeHolder.ProgramMode.Editable == programModeService.getMode());
        analogOutSlider[1].setEnabled(analog1CanBeModified);
        analogOutCombo[1].setEnabled(analog1CanBeModified);

        // Labels follow the order of getAllAnalogInputPins: entries 0 and 1 are the standard
        // inputs and 2 and 3 the tool inputs, matching the indexes of analogProgress and
        // analogInCombo.
        for (int i = 0; i < analogInputLabel.length; ++i) {
            analogInputLabel[i].setText(ioNameService.getAllAnalogInputPins()[i].getDisplayName());
        }

        for (int i = 0; i < analogOutputLabel.length; ++i) {
            analogOutputLabel[i].setText(ioNameService.getStandardAnalogOutputPins()[i].getDisplayName());
        }

        EventNotificationService.register(this,
                RobotStateListener.class,
                this);
    }

    /**
     * Treats slot i as busy when the installation does not preserve its state at program stop or
     * when its program-state mode is set; either condition alone is enough, and callers then
     * disable the widget.
     */
    private boolean isPinUsedByAction(final int i) {
        RobotInstallation installation = installationLookupService.getInstallation();
        boolean used = false;
        if (!installation.getPreserveStateAtProgramStop(i)) {
            used = true;
        }
        if (installation.getProgramStateMode(i)) {
            used = true;
        }
        return used;
    }

    /**
     * Unregisters so robot states stop reaching the tab; returns null as its exit data.
     */
    public Object exit() {
        EventNotificationService.unregister(this, RobotStateListener.class);
        return null;
    }

    /**
     * Copies one robot state into every widget. A single timestamp t is taken up front so every
     * updateOnClick check in this pass compares against the same moment.
     */
    public void updateRobotState(RobotState rs) {
        // Set before any widget change: the setSelectedIndex calls below fire the combo action
        // listeners, and analogOutComboActionPerformed reads this flag to skip sending.
        robotStateUpdate = true;
        final long t = System.currentTimeMillis();

        final Pin[] analogInputPins = ioNameService.getAllAnalogInputPins();
        // The state arrays are indexed by the same position as the pin arrays; a pin the user
        // changed within the last 150 ms keeps its current combo selection.
        for (int i = 0; i < analogInputPins.length; ++i) {
            updateAnalogValueInput(rs.analogInputRange[i], rs.analogIn[i], analogProgress[i]);
            updateAnalogDomainSelection(t, rs.analogInputRange[i], analogInputPins[i], analogInCombo[i]);
        }

        // Outputs follow the state only when the user has not changed them in the last 150 ms.
        updateDigitalOut(standardOutputs, rs.digitalOut, t);
        updateDigitalOut(configurableOutputs, rs.configurableOut, t);
        updateDigitalOut(toolOutputs, rs.toolOut, t);

        final Pin[] analogOutputPins = ioNameService.getStandardAnalogOutputPins();
        for (int i = 0; i < analogOutputPins.length; ++i) {
            updateAnalogValueOutput(t, rs.analogOut[i], rs.analogOutputDomain[i], analogOutputPins[i], analogOutSlider[i], analogOutputValue[i]);
            updateAnalogDomainSelection(t, rs.analogOutputDomain[i], analogOutputPins[i], analogOutCombo[i]);
        }

        // Example: the user picks 12 at t=1000; a state at t=1100 still reports 0, but 100 is not
        // above 150, so the slider stays on 12; a state at t=1200 moves it.
        if ((t - setToolVoltageTime) > 150 && toolVoltageSlider.getValue() != rs.toolOutputVoltage) {
            toolVoltageSlider.setValue(rs.toolOutputVoltage);
        }

        // Input widgets are enabled only when rs.real is false.
        updateEnablement(standardInputs, !rs.real);
        updateEnablement(toolInputs, !rs.real);
        updateEnablement(configurableInputs, !rs.real);

        // toolCurrent is in amps; times 1000 gives mA on the 0 to 2000 bar, e.g. 0.6 gives 600 and
        // the text "600 mA".
        currentProgressBar.setValue((int) (rs.toolCurrent * 1000.0f));
        currentProgressBar.setString(milliampIntFormat.format(1000.0f * rs.toolCurrent) + " mA");

        // Unlike updateDigitalOut, updateSelection has no 150 ms guard and looks up each value by
        // pin.getPin() rather than by array position; any value above 0 selects the widget.
        updateSelection(standardInputs, rs.digitalIn);
        updateSelection(standardOutputs, rs.digitalOut);
        updateSelection(configurableInputs, rs.configurableIn);
        updateSelection(configurableOutputs, rs.configurableOut);
        updateSelection(toolInputs, rs.toolIn);
        updateSelection(toolOutputs, rs.toolOut);

        // Update configurable output enable/disable
        updateEnablementOfConfigurableOutputs();
        // Re-reads the installation and program mode on every state, so enablement follows changes
        // while the tab is shown.
        updateEnablementOfStandardOutputs();
        // Cleared last so that combo listeners fired during this pass see it as true.
        robotStateUpdate = false;
    }

    /**
     * Shows an analog output's value and moves its slider, skipped while the pin is within 150 ms
     * of a user change. The value is in amps for the 4-20 mA domain and in volts for 0-10 V, and
     * is mapped to a fraction of the slider maximum. Example: 0.012 gives " 12.00mA" and
     * (0.012-0.004)/0.016 = 0.5, so 500 on a 1000 slider; 2.5 V gives " 2.50V" and 250.
     */
    private void updateAnalogValueOutput(final long t,
                                         final double value,
                                         final byte analogOutputRange,
                                         final Pin pin,
                                         final JSlider analogOutSlider,
                                         final JLabel analogOutputLabel) {
        if (updateOnClick(pin, t)) {
            double volts = value;
            switch (analogOutputRange) {
                case _4_TO_20_mA:
                    analogOutputLabel.setText(milliampFormat.format(volts * 1000.0) + "mA");
                    volts = (volts - 0.004) / 0.016;
                    break;
                case _0_TO_10_VOLT:
                    analogOutputLabel.setText(voltageFormat.format(volts) + "V");
                    volts = volts / 10.0;
                    break;
                // For an unknown domain, the label is left as it is and the unscaled value is used
                // as the fraction.
                default:
                    Log.error("G5RobotIOTab.updateRobotState() Error: Unknown analog output range: " + analogOutputRange);
                    break;
            }
            analogOutSlider.setValue((int) (volts * analogOutSlider.getMaximum()));
        }
    }

    /**
     * Sets the combo to the state's domain when the pin was not changed in the last 150 ms, the
     * selection differs, and the code lies from -1 to size-1; -1 clears the selection and larger
     * codes are ignored. With the two-entry model, codes -1, 0 and 1 pass. Changing the selection
     * fires the combo's action listener.
     */
    private void updateAnalogDomainSelection(final long t,
                                             final byte analogInputRange,
                                             final Pin pin,
                                             final JComboBox analogInCombo) {
        if (updateOnClick(pin, t) && (analogInCombo.getSelectedIndex() != analogInputRange) && ((analogInputRange >= -1) && (analogInputRange < analogInCombo.getModel().getSize()))) {
            analogInCombo.setSelectedIndex(analogInputRange);
        }
    }

    /**
     * Maps a reading to the progress bar's maximum (100 unless changed) and writes its text.
     * Example: 0.012 A in the 4-20 mA domain gives 0.5, so 50, with " 12.00 mA"; 5 V in the 0-10 V
     * domain gives 50 with " 5.00 V". Unknown domains log a warning and leave the bar as it was.
     */
    private void updateAnalogValueInput(final byte inputRange,
                                        final double input,
                                        final JProgressBar analogProgress) {
        double volts = input;
        switch (inputRange) {
            case _4_TO_20_mA:
                analogProgress.setValue((int) ((volts - 0.004) / 0.016 * analogProgress.getMaximum()));
                analogProgress.setString(milliampFormat.format(input * 1000.0) + " mA");
                break;
            case _0_TO_10_VOLT:
                analogProgress.setValue((int) (volts / 10.0 * analogProgress.getMaximum()));
                analogProgress.setString(voltageFormat.format(input) + " V");
                break;
            default:
                Log.warning("G5RobotIOTab.updateRobotState() Error: Unknown analog[2] input range: " + inputRange);
                break;
        }
    }

    private void updateSelection(final G5DigitalNamedIO[] digitalIOs, byte[] selectionValues) {
        for (G5DigitalNamedIO each : digitalIOs) {
            each.setSelected(selectionValues[each.getPin().getPin()] > 0);
        }
    }

    private void updateEnablement(final G5DigitalNamedIO[] digitalIOs, final boolean enable) {
        for (G5DigitalNamedIO each : digitalIOs) {
            each.setEnabled(enable);
        }
    }

    /**
     * Selects output i when digitalOut[i] is 1; any other value clears it, unless the pin is
     * inside its 150 ms window.
     */
    private void updateDigitalOut(final G5DigitalNamedIO[] digitalOutputButtons, final byte[] digitalOut, final long t) {
        for (int i = 0; i < digitalOutputButtons.length; ++i) {
            if (updateOnClick(digitalOutputButtons[i].getPin(), t)) {
                digitalOutputButtons[i].setSelected(digitalOut[i] == 1);
            }
        }
    }

    /**
     * Returns true when the pin has no recorded change or its last change is more than 150 ms
     * before t. Example: a change at 1000 gives false at 1150 and true at 1151.
     */
    private boolean updateOnClick(final Pin pin, final long t) {
        final Long lastClickedTimer = buttonWaitTimer.get(pin);
        boolean result = true;
        if (null != lastClickedTimer) {
            result = (t - lastClickedTimer) > 150;
        }
        return result;
    }


    /**
     * Moves the slider thumb to the clicked x, with 8 px at each end treated as margin. Example:
     * width 216 and x 108 give (108-8)/200 = 0.5, so 500 on a 0-1000 slider or 12 on the 0-24 tool
     * slider. The fraction is clamped to 0..1 and the result to min..max.
     */
    public void analogSliderActionPerformed(JSlider slider, MouseEvent evt) {
        int w = slider.getWidth();
        int x = evt.getX();
        final int min = slider.getMinimum();
        final int max = slider.getMaximum();

        double val = ((double) (x - 8)) / (w - 16);
        if (val < 0.0)
            val = 0.0;
        else if (val > 1.0)
            val = 1.0;
        // Scales by the maximum only, so on a slider with a nonzero minimum the lower end comes
        // from the clamp below.
        int intVal = (int) (val * slider.getMaximum());
        if (intVal < min)
            intVal = min;
        if (intVal > max)
            intVal = max;
        slider.setValue(intVal);
    }

    /**
     * Each combo gets its own new model, since combos sharing a model would share one selection.
     * The element order fixes the index codes: Current is 0 and Voltage is 1.
     */
    public DefaultComboBoxModel createCurrentVoltageComboBoxModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(LanguagePack.getTextResource().Current());
        model.addElement(LanguagePack.getTextResource().Voltage());
        return model;
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        TextResource text = viewContext.getTextResource();

        // The overwriteable panels are created first so that digitalToolInputPanel and
        // digitalToolOutputPanel can point at them.
        toolInputOverwriteablePanel = new OverwriteablePanel();
        toolOutputOverwriteablePanel = new OverwriteablePanel();

        mainPanel = new JPanel();
        digitalToolInputPanel = toolInputOverwriteablePanel;
        digitalToolOutputPanel = toolOutputOverwriteablePanel;
        // The tool output widgets and tool-voltage widgets are created here, before
        // initToolOutputPanel lays them out; the other panels create their own widgets.
        toolOutputs[0] = createDigitalNamedIO();
        toolOutputs[1] = createDigitalNamedIO();
        toolVoltageSlider = new JSlider();
        currentProgressBar = new JProgressBar();
        voltageLabel = new JLabel();
        currentLabel = new JLabel();

        setLayout(new java.awt.BorderLayout());

        // The four digital panels must exist before their card borders are set below.
        initConfigurableInputPanel();

        initConfigurableOutputPanel();

        initStandardInputPanel();

        initStandardOutputPanel();


        // The top-row cards get no top margin, and the rightmost card (standard outputs) also gets
        // no right margin.
        createCardTop(text.configurableInput(), configurableInputPanel);
        createCardTop(text.configurableOutput(), configurableOutputPanel);
        // These card borders replace the titled borders that initStandardInputPanel and
        // initStandardOutputPanel set.
        createCardTop(text.digitalInput(), standardInputPanel);
        createCardRightSideTop(text.digitalOutput(), standardOutputPanel);

        initAnalogInputPanel();

        initToolInputPanel();

        createCard(text.analogInput(), analogInputPanel);
        createCardRightSide(text.ioToolInput(), toolInputPanel);

        initAnalogOutputPanel();

        initToolOutputPanel();

        createCard(LanguagePack.getTextResource().analogOutput(), analogOutputPanel);
        createCardRightSide(LanguagePack.getTextResource().ioToolOutput(), toolOutputPanel);

        // The grid has four columns: row 0 holds the four digital cards, one per column; rows 1
        // and 2 each hold two cards that span two columns with doubled weightx.
        mainPanel.setLayout(new java.awt.GridBagLayout());

        mainPanel.add(configurableInputPanel, new java.awt.GridBagConstraints() {
            {
                gridx = 0;
                gridy = 0;
                weightx = 1.0;
                weighty = 1.0;
                fill = BOTH;
            }
        });

        mainPanel.add(configurableOutputPanel, new java.awt.GridBagConstraints() {
            {
                gridx = 1;
                gridy = 0;
                weightx = 1.0;
                weighty = 1.0;
                fill = BOTH;
            }
        });

        mainPanel.add(standardInputPanel, new java.awt.GridBagConstraints() {
            {
                gridx = 2;
                gridy = 0;
                weightx = 1.0;
                weighty = 1.0;
                fill = BOTH;
            }
        });

        mainPanel.add(standardOutputPanel, new java.awt.GridBagConstraints() {
            {
                gridx = 3;
                gridy = 0;
                weightx = 1.0;
                weighty = 1.0;
                fill = BOTH;
            }
        });

        mainPanel.add(analogInputPanel, new java.awt.GridBagConstraints() {
            {
                gridx = 0;
                gridy = 1;
                gridwidth = 2;
                weighty = 1.0;
                weightx = 2.0;
                fill = BOTH;
            }
        });

        mainPanel.add(toolInputPanel, new java.awt.GridBagConstraints() {
            {
                gridx = 2;
                gridy = 1;
                weightx = 2.0;
                weighty = 1.0;
                gridwidth = 2;
                fill = BOTH;
            }
        });

        mainPanel.add(analogOutputPanel, new java.awt.GridBagConstraints() {
            {
                gridx = 0;
                gridy = 2;
                gridwidth = 2;
                weighty = 1.0;
                weightx = 2.0;
                fill = BOTH;
            }
        });

        mainPanel.add(toolOutputPanel, new java.awt.GridBagConstraints() {
            {
                gridx = 2;
                gridy = 2;
                gridwidth = 2;
                weighty = 1.0;
                weightx = 2.0;
                fill = BOTH;
            }
        });

        mainPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
        mainPanel.setBackground(UIManager.getColor("CardPanel.background"));
        setBackground(UIManager.getColor("CardPanel.background"));
        setBorder(new EmptyBorder(0, 0, 0, 0));
        add(mainPanel, java.awt.BorderLayout.CENTER);

        setBackground(UIManager.getColor("CardPanel.background"));
    }

    /**
     * A 4x2 GridLayout fills row by row, so adding 0,4,1,5,2,6,3,7 puts inputs 0 to 3 down the
     * left column and 4 to 7 down the right. Only the left-column widgets are set with
     * setBulletAtTheEnd(true).
     */
    private void initConfigurableInputPanel() {
        configurableInputs[0] = createDigitalNamedIO();
        configurableInputs[1] = createDigitalNamedIO();
        configurableInputs[2] = createDigitalNamedIO();
        configurableInputs[3] = createDigitalNamedIO();
        configurableInputs[4] = createDigitalNamedIO();
        configurableInputs[5] = createDigitalNamedIO();
        configurableInputs[6] = createDigitalNamedIO();
        configurableInputs[7] = createDigitalNamedIO();

        configurableInputs[0].setBulletAtTheEnd(true);
        configurableInputs[1].setBulletAtTheEnd(true);
        configurableInputs[2].setBulletAtTheEnd(true);
        configurableInputs[3].setBulletAtTheEnd(true);

        configurableInputPanel = new JPanel(new GridLayout(4, 2, 4, 4));
        configurableInputPanel.setBackground(YELLOW_PANEL_COLOR);
        configurableInputPanel.setName(CONFIGURABLE_INPUTS);

        configurableInputPanel.add(configurableInputs[0]);
        configurableInputPanel.add(configurableInputs[4]);

        configurableInputPanel.add(configurableInputs[1]);
        configurableInputPanel.add(configurableInputs[5]);

        configurableInputPanel.add(configurableInputs[2]);
        configurableInputPanel.add(configurableInputs[6]);

        configurableInputPanel.add(configurableInputs[3]);
        configurableInputPanel.add(configurableInputs[7]);
    }

    /**
     * Same arrangement with GridBagLayout: outputs 0 to 3 go in column 1, anchored LINE_END with 5
     * px extra width and setBulletAtTheEnd(true), and outputs 4 to 7 in column 3, anchored
     * LINE_START, on rows 1 to 4; column 2 holds nothing.
     */
    private void initConfigurableOutputPanel() {
        configurableOutputs[0] = createDigitalNamedIO();
        configurableOutputs[1] = createDigitalNamedIO();
        configurableOutputs[2] = createDigitalNamedIO();
        configurableOutputs[3] = createDigitalNamedIO();
        configurableOutputs[4] = createDigitalNamedIO();
        configurableOutputs[5] = createDigitalNamedIO();
        configurableOutputs[6] = createDigitalNamedIO();
        configurableOutputs[7] = createDigitalNamedIO();

        configurableOutputPanel = new JPanel();
        configurableOutputPanel.setBackground(YELLOW_PANEL_COLOR);
        configurableOutputPanel.setName(CONFIGURABLE_OUTPUTS);
        configurableOutputPanel.setLayout(new java.awt.GridBagLayout());

        configurableOutputs[0].setBulletAtTheEnd(true);
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        configurableOutputPanel.add(configurableOutputs[0], gridBagConstraints);

        configurableOutputs[1].setBulletAtTheEnd(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        configurableOutputPanel.add(configurableOutputs[1], gridBagConstraints);

        configurableOutputs[2].setBulletAtTheEnd(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        configurableOutputPanel.add(configurableOutputs[2], gridBagConstraints);

        configurableOutputs[3].setBulletAtTheEnd(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        configurableOutputPanel.add(configurableOutputs[3], gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        configurableOutputPanel.add(configurableOutputs[4], gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        configurableOutputPanel.add(configurableOutputs[5], gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        configurableOutputPanel.add(configurableOutputs[6], gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        configurableOutputPanel.add(configurableOutputs[7], gridBagConstraints);

    }

    /**
     * Uses the same two-column GridBag arrangement as the configurable outputs; the titled border
     * set here is later replaced by the card border set in initComponents.
     */
    private void initStandardInputPanel() {
        standardInputPanel = new JPanel();
        standardInputs[0] = createDigitalNamedIO();
        standardInputs[1] = createDigitalNamedIO();
        standardInputs[2] = createDigitalNamedIO();
        standardInputs[3] = createDigitalNamedIO();
        standardInputs[4] = createDigitalNamedIO();
        standardInputs[5] = createDigitalNamedIO();
        standardInputs[6] = createDigitalNamedIO();
        standardInputs[7] = createDigitalNamedIO();

        standardInputPanel.setBackground(GRAY_PANEL_COLOR);
        standardInputPanel.setBorder(BorderFactory.createTitledBorder(LanguagePack.getTextResource().digitalInput()));
        standardInputPanel.setLayout(new java.awt.GridBagLayout());

        standardInputs[0].setBulletAtTheEnd(true);
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardInputPanel.add(standardInputs[0], gridBagConstraints);

        standardInputs[1].setBulletAtTheEnd(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardInputPanel.add(standardInputs[1], gridBagConstraints);

        standardInputs[2].setBulletAtTheEnd(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardInputPanel.add(standardInputs[2], gridBagConstraints);

        standardInputs[3].setBulletAtTheEnd(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardInputPanel.add(standardInputs[3], gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardInputPanel.add(standardInputs[4], gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardInputPanel.add(standardInputs[5], gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardInputPanel.add(standardInputs[6], gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardInputPanel.add(standardInputs[7], gridBagConstraints);
    }

    /**
     * Same two-column arrangement as the standard inputs; the titled border is also replaced by a
     * card border in initComponents.
     */
    private void initStandardOutputPanel() {
        standardOutputPanel = new JPanel();

        standardOutputs[0] = createDigitalNamedIO();
        standardOutputs[1] = createDigitalNamedIO();
        standardOutputs[2] = createDigitalNamedIO();
        standardOutputs[3] = createDigitalNamedIO();
        standardOutputs[4] = createDigitalNamedIO();
        standardOutputs[5] = createDigitalNamedIO();
        standardOutputs[6] = createDigitalNamedIO();
        standardOutputs[7] = createDigitalNamedIO();

        standardOutputPanel.setBackground(GRAY_PANEL_COLOR);
        standardOutputPanel.setBorder(BorderFactory.createTitledBorder(LanguagePack.getTextResource().digitalOutput()));
        standardOutputPanel.setLayout(new java.awt.GridBagLayout());

        standardOutputs[0].setBulletAtTheEnd(true);
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardOutputPanel.add(standardOutputs[0], gridBagConstraints);

        standardOutputs[1].setBulletAtTheEnd(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardOutputPanel.add(standardOutputs[1], gridBagConstraints);

        standardOutputs[2].setBulletAtTheEnd(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardOutputPanel.add(standardOutputs[2], gridBagConstraints);

        standardOutputs[3].setBulletAtTheEnd(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        standardOutputPanel.add(standardOutputs[3], gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardOutputPanel.add(standardOutputs[4], gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardOutputPanel.add(standardOutputs[5], gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardOutputPanel.add(standardOutputs[6], gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        standardOutputPanel.add(standardOutputs[7], gridBagConstraints);
    }

    /**
     * Lays out the two standard analog inputs on rows 0 and 2: a name label, a progress bar
     * spanning columns 1 and 2, and the domain combo in column 3, with low and high range labels
     * under each bar on rows 1 and 3.
     */
    private void initAnalogInputPanel() {
        TextResource text = viewContext.getTextResource();

        analogInputPanel = new JPanel();
        analogProgress[0] = new JProgressBar();
        analogProgress[1] = new JProgressBar();
        analogLowRangeLabel0 = new JLabel();
        analogHighRangeLabel0 = new JLabel();
        analogInCombo[0] = new JComboBox();
        analogInCombo[1] = new JComboBox();
        analogInputLabel[0] = new JLabel();
        analogLowRangeLabel1 = new JLabel();
        analogHighRangeLabel1 = new JLabel();
        analogInputLabel[1] = new JLabel();


        analogInputPanel.setLayout(new GridBagLayout());
        analogInputPanel.setBackground(GREEN_PANEL_COLOR);
        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(15, 10, 0, 20);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInputPanel.add(analogInputLabel[0], gridBagConstraints);

        setProgressBarLayout(analogProgress[0]);

        analogProgress[0].setStringPainted(true);
        analogProgress[0].setBackground(GREEN_PANEL_COLOR);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        analogInputPanel.add(analogProgress[0], gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        analogInputPanel.add(analogLowRangeLabel0, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        analogInputPanel.add(analogHighRangeLabel0, gridBagConstraints);

        // The range labels start from the installation's stored domain; the combo starts on its
        // model's first entry until a robot state sets it.
        initAnalogIn(0, analogLowRangeLabel0, analogHighRangeLabel0);

        analogInCombo[0].setModel(createCurrentVoltageComboBoxModel());
        analogInCombo[0].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                analogInCombo0ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(15, 10, 0, 10);
        analogInputPanel.add(analogInCombo[0], gridBagConstraints);

        // This initial text is replaced by the pin display name when enter() runs.
        analogInputLabel[1].setText(text.Analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInputPanel.add(analogInputLabel[1], gridBagConstraints);

        setProgressBarLayout(analogProgress[1]);

        analogProgress[1].setStringPainted(true);
        analogProgress[1].setBackground(GREEN_PANEL_COLOR);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        analogInputPanel.add(analogProgress[1], gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInputPanel.add(analogLowRangeLabel1, gridBagConstraints);

        analogHighRangeLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        analogInputPanel.add(analogHighRangeLabel1, gridBagConstraints);

        initAnalogIn(1, analogLowRangeLabel1, analogHighRangeLabel1);

        analogInCombo[1].setModel(createCurrentVoltageComboBoxModel());
        analogInCombo[1].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                analogInCombo1ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        gridBagConstraints.anchor = GridBagConstraints.WEST;

        analogInputPanel.add(analogInCombo[1], gridBagConstraints);
    }

    /**
     * Shows a baud rate as its id written in decimal.
     */
    private String baudRateDisplayValue(BaudRate baudRate) {
        return "" + baudRate.getId();
    }

    /**
     * Maps ONE and TWO to digits; any other StopBits value shows "?".
     */
    private String stopBitsDisplayValue(StopBits stopBits) {
        switch (stopBits) {
            case ONE:
                return "1";
            case TWO:
                return "2";
            default:
                return "?";
        }
    }

    /**
     * The top row holds a Digital caption and both tool digital inputs. The center is a CardLayout
     * with the IO card (tool analog inputs 2 and 3) and the COMM card (serial settings); the
     * ToolCommInfo consumer switches between them by card name.
     */
    private void initToolInputPanel() {
        TextResource text = viewContext.getTextResource();

        toolInputPanel = new JPanel(new BorderLayout());

        analogProgress[2] = new JProgressBar();
        analogProgress[3] = new JProgressBar();
        analogInCombo[2] = new JComboBox();
        analogInCombo[3] = new JComboBox();

        toolInputs[0] = createDigitalNamedIO();
        toolInputs[1] = createDigitalNamedIO();

        analogInputLabel[2] = new JLabel();
        analogInputLabel[3] = new JLabel();

        toolInputTopPanel = new JPanel();
        toolInputTopPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        toolInputTopPanel.add(new JLabel(text.Digital()), gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        toolInputTopPanel.add(toolInputs[0], gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        toolInputTopPanel.add(toolInputs[1], gridBagConstraints);

        toolInputCenterPanel = new JPanel(new CardLayout());

        final JLabel baudRateLabel = new JLabel(text.baudRate());
        smallerFont(baudRateLabel);
        final JLabel parityLabel = new JLabel(text.parity());
        smallerFont(parityLabel);
        final JLabel stopBitsLabel = new JLabel(text.stopBits());
        smallerFont(stopBitsLabel);
        final JLabel rxIdleCharsLabel = new JLabel(text.rxIdleChars());
        smallerFont(rxIdleCharsLabel);
        final JLabel txIdleCharsLabel = new JLabel(text.txIdleChars());
        smallerFont(txIdleCharsLabel);

        baudRateValueLabel = new JLabel();
        largerBoldFont(baudRateValueLabel);
        parityValueLabel = new JLabel();
        largerBoldFont(parityValueLabel);
        stopBitValueLabel = new JLabel();
        largerBoldFont(stopBitValueLabel);
        rxIdleCharsValueLabel = new JLabel();
        largerBoldFont(rxIdleCharsValueLabel);
        txIdleCharsValueLabel = new JLabel();
        largerBoldFont(txIdleCharsValueLabel);

        final JLabel descriptionLabel = viewContext.createWidgetFactory().createLabel(text.toolCommIOInfo());
        descriptionLabel.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Size.VERY_SMALL));

        // GridLayout(5, 2) fills row by row, so each row pairs a caption with its value: baud
        // rate, RX idle, parity, TX idle, stop bits.
        final JPanel toolInputCommPanel = new JPanel(new GridLayout(5, 2));
        toolInputCommPanel.add(baudRateLabel);
        toolInputCommPanel.add(baudRateValueLabel);
        toolInputCommPanel.add(rxIdleCharsLabel);
        toolInputCommPanel.add(rxIdleCharsValueLabel);
        toolInputCommPanel.add(parityLabel);
        toolInputCommPanel.add(parityValueLabel);
        toolInputCommPanel.add(txIdleCharsLabel);
        toolInputCommPanel.add(txIdleCharsValueLabel);
        toolInputCommPanel.add(stopBitsLabel);
        toolInputCommPanel.add(stopBitValueLabel);

        final JPanel toolInputIOPanel = new JPanel(new GridBagLayout());

        analogInputLabel[2].setText(text.Analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 5);
        toolInputIOPanel.add(analogInputLabel[2], gridBagConstraints);

        setProgressBarLayout(analogProgress[2]);

        analogProgress[2].setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        toolInputIOPanel.add(analogProgress[2], gridBagConstraints);

        // Tool combos 2 and 3 reach toolAnalogInChanged as tool pins 0 and 1.
        analogInCombo[2].setModel(createCurrentVoltageComboBoxModel());
        analogInCombo[2].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                analogInCombo2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        toolInputIOPanel.add(analogInCombo[2], gridBagConstraints);

        analogInputLabel[3].setText(text.Analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(20, 10, 10, 5);
        toolInputIOPanel.add(analogInputLabel[3], gridBagConstraints);

        setProgressBarLayout(analogProgress[3]);

        analogProgress[3].setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(20, 0, 10, 5);
        toolInputIOPanel.add(analogProgress[3], gridBagConstraints);

        analogInCombo[3].setModel(createCurrentVoltageComboBoxModel());
        analogInCombo[3].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                analogInCombo3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(20, 0, 10, 10);
        toolInputIOPanel.add(analogInCombo[3], gridBagConstraints);

        // Cards are registered under the names the ToolCommInfo consumer passes to
        // CardLayout.show.
        toolInputCenterPanel.add(toolInputIOPanel, TOOL_INPUT_IO_CARD);
        toolInputCenterPanel.add(toolInputCommPanel, TOOL_INPUT_COMM_CARD);

        toolInputPanel.add(toolInputTopPanel, BorderLayout.NORTH);
        toolInputPanel.add(toolInputCenterPanel, BorderLayout.CENTER);
    }

    /**
     * Derives bold first, then the size from the original font size plus 2; e.g. 12 pt plain
     * becomes 14 pt bold. The second derive keeps bold because it starts from the already-bold
     * font.
     */
    private void largerBoldFont(JComponent component) {
        Font font = component.getFont();
        component.setFont(font.deriveFont(font.getStyle() | Font.BOLD));
        component.setFont(component.getFont().deriveFont(font.getSize() + 2f));
    }

    /**
     * One point smaller than the component's current font, e.g. 12 pt becomes 11 pt.
     */
    private void smallerFont(JComponent component) {
        Font font = component.getFont();
        component.setFont(font.deriveFont(font.getSize() - 1f));
    }

    /**
     * The sliders run 0 to 1000, so value/maximum gives the 0..1 fraction that
     * analogSliderMouseEvent sends. Presses and drags on a slider go to the same handler, so a
     * drag resends on every motion event.
     */
    private void initAnalogOutputPanel() {
        analogOutputPanel = new JPanel();

        analogOutSlider[0] = new JSlider();
        analogOutCombo[0] = new JComboBox();
        analogOutputLabel[0] = new JLabel();
        analogOutSlider[1] = new JSlider();
        analogOutCombo[1] = new JComboBox();
        analogOutputLabel[1] = new JLabel();

        TextResource text = viewContext.getTextResource();

        analogOutputPanel.setLayout(new GridBagLayout());
        analogOutputPanel.setBackground(GREEN_PANEL_COLOR);
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(13, 10, 0, 10);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogOutputPanel.add(analogOutputLabel[0], gridBagConstraints);

        analogOutSlider[0].setMaximum(1000);
        analogOutSlider[0].setBackground(GREEN_PANEL_COLOR);
        analogOutSlider[0].addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                analogOutSlider0MousePressed(evt);
            }
        });
        analogOutSlider[0].addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                analogOutSlider0MouseDragged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 3.0;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(11, 0, 0, 0);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        analogOutputPanel.add(analogOutSlider[0], gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

        // The instance initializer centers the value text under its slider.
        analogOutputValue[0] = new JLabel() {
            {
                setHorizontalAlignment(SwingConstants.CENTER);
            }
        };
        analogOutputPanel.add(analogOutputValue[0], gridBagConstraints);

        analogOutCombo[0].setModel(createCurrentVoltageComboBoxModel());
        analogOutCombo[0].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                analogOutCombo0ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(13, 5, 0, 10);
        analogOutputPanel.add(analogOutCombo[0], gridBagConstraints);

        analogOutputLabel[1].setText(text.Analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(15, 10, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogOutputPanel.add(analogOutputLabel[1], gridBagConstraints);

        analogOutSlider[1].setMaximum(1000);
        analogOutSlider[1].setBackground(GREEN_PANEL_COLOR);
        analogOutSlider[1].setPaintTicks(true);
        analogOutSlider[1].addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                analogOutSlider1MousePressed(evt);
            }
        });
        analogOutSlider[1].addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                analogOutSlider1MouseDragged(evt);
            }
        });

        analogOutSlider[1].setBackground(GREEN_PANEL_COLOR);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 3.0;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(25, 0, 0, 0);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        analogOutputPanel.add(analogOutSlider[1], gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

        analogOutputValue[1] = new JLabel() {
            {
                setHorizontalAlignment(SwingConstants.CENTER);
            }
        };
        analogOutputPanel.add(analogOutputValue[1], gridBagConstraints);

        analogOutCombo[1].setModel(createCurrentVoltageComboBoxModel());
        analogOutCombo[1].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                analogOutCombo1ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(13, 5, 0, 10);
        analogOutputPanel.add(analogOutCombo[1], gridBagConstraints);

        // Row 4 holds a blank label with a 100 px right inset, reserving space under column 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(10, 0, 0, 100);
        analogOutputPanel.add(new JLabel(" "), gridBagConstraints);
    }

    private void initToolOutputPanel() {
        TextResource text = viewContext.getTextResource();

        toolOutputPanel = new JPanel();
        toolOutputPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        toolOutputPanel.add(new JLabel(text.Digital()), gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        toolOutputPanel.add(toolOutputs[0], gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        toolOutputPanel.add(toolOutputs[1], gridBagConstraints);

        voltageLabel.setText(text.Voltage());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(20, 10, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        toolOutputPanel.add(voltageLabel, gridBagConstraints);

        // Range 0 to 24 with major ticks every 12 gives painted labels 0, 12 and 24; the slider
        // snaps to ticks, and toolVoltageSliderStateChanged acts only on those three values.
        toolVoltageSlider.setMajorTickSpacing(12);
        toolVoltageSlider.setAlignmentX(2.0F);
        toolVoltageSlider.setMaximum(24);
        toolVoltageSlider.setPaintLabels(true);
        toolVoltageSlider.setSnapToTicks(true);
        toolVoltageSlider.setValueIsAdjusting(true);
        toolVoltageSlider.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                toolVoltageSliderMousePressed(evt);
            }
        });
        toolVoltageSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                toolVoltageSliderStateChanged(evt);
            }
        });
        toolVoltageSlider.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                toolVoltageSliderMouseDragged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(15, 5, 0, 50);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        toolOutputPanel.add(toolVoltageSlider, gridBagConstraints);

        currentLabel.setText(text.Current());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(15, 10, 100, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        toolOutputPanel.add(currentLabel, gridBagConstraints);

        // A maximum of 2000 matches the mA scale used in updateRobotState, so 2 A fills the bar.
        currentProgressBar.setMaximum(2000);

        setProgressBarLayout(currentProgressBar);

        currentProgressBar.setString("0 mA");
        currentProgressBar.setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(15, 10, 100, 60);
        toolOutputPanel.add(currentProgressBar, gridBagConstraints);
    }

    /**
     * Every digital widget is built with the shared font factory.
     */
    private G5DigitalNamedIO createDigitalNamedIO() {
        return new G5DigitalNamedIO(fontFactory);
    }

    /**
     * Wraps a CardBorder in a matte border painted in the card background color; the widths (top,
     * left, bottom, right) form the gaps between cards, here 5 px above and 5 px to the right.
     */
    private void createCard(final String title, final JPanel mainSettings) {
        mainSettings.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(5, 0, 0, 5, UIManager.getColor("CardPanel.background")),
                new CardBorder(title)));
    }

    /**
     * For top-row cards: no top gap, 5 px to the right.
     */
    private void createCardTop(final String title, final JPanel mainSettings) {
        mainSettings.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(0, 0, 0, 5, UIManager.getColor("CardPanel.background")),
                new CardBorder(title)));
    }

    /**
     * For right-column cards below the top row: 5 px above, no right gap.
     */
    private void createCardRightSide(final String title, final JPanel mainSettings) {
        mainSettings.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(5, 0, 0, 0, UIManager.getColor("CardPanel.background")),
                new CardBorder(title)));
    }

    /**
     * For the top-right card: all matte widths are zero, so only the CardBorder shows.
     */
    private void createCardRightSideTop(final String title, final JPanel mainSettings) {
        mainSettings.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(0, 0, 0, 0, UIManager.getColor("CardPanel.background")),
                new CardBorder(title)));
    }

    /**
     * Fixes the bar height at 16 px with a preferred width of zero, so the width comes from the
     * horizontal fill of its GridBag cell.
     */
    private void setProgressBarLayout(final JProgressBar progressBar) {
        progressBar.setFont(fontFactory.getRelativeFont(URFontFactory.Size.TINY));
        progressBar.setMinimumSize(new Dimension(0, 16));
        progressBar.setPreferredSize(new Dimension(0, 16));
        progressBar.setMaximumSize(new Dimension(0, 16));
    }

    /**
     * Tool combo 3 is tool analog pin 1, and combo 2 below is pin 0.
     */
    private void analogInCombo3ActionPerformed(ActionEvent evt) {
        toolAnalogInChanged(1, analogInCombo[3].getSelectedIndex());
    }

    private void analogInCombo2ActionPerformed(ActionEvent evt) {
        toolAnalogInChanged(0, analogInCombo[2].getSelectedIndex());
    }

    /**
     * Stores the domain in installation slot pinId+2, sends it only when it differs from the
     * latest robot state's domain for that slot, and stamps the pin so the next 150 ms of states
     * leave the combo alone. A failed send is logged; the installation and timer are updated
     * anyway.
     */
    private void toolAnalogInChanged(final int pinId, final int index) {
        installationLookupService.getInstallation().setAnalogInputRange(pinId + 2, index);
        if (index != RobotState.getLatestRobotState().analogInputRange[pinId + 2]) {
            try {
                ControllerSocketSender.sendSetToolAnalogInputDomain(pinId, index);
            } catch (Exception e) {
                Log.error("G5RobotIOTab.analogInComboActionPerformed() Error: ", e);
            }
        }
        final Pin pin = ioNameService.getAllAnalogInputPins()[pinId + 2];
        buttonWaitTimer.put(pin, System.currentTimeMillis());
    }

    /**
     * A code of -1 (no selection) or anything other than 0 or 1 becomes the installation's current
     * domain, so a cleared combo stores the old value back. The domain is stored in every case and
     * sent only when robotStateUpdate is false, i.e. when the change did not come from
     * updateRobotState; the time stamps are set either way.
     */
    private void analogOutComboActionPerformed(int i) {
        RobotInstallation installation = installationLookupService.getInstallation();
        int idx = analogOutCombo[i].getSelectedIndex();
        switch (idx) {
            case _4_TO_20_mA:
            case _0_TO_10_VOLT:
                // nothing to do here
                break;
            default:
                // restore previous value
                idx = installation.getAnalogOutputDomain(i);
                break;
        }
        installation.setAnalogOutputDomain(i, idx);
        try {
            if (!robotStateUpdate)
                ControllerSocketSender.sendSetAnalogOutputDomain(i, idx);
        } catch (Exception ex) {
            Log.error("G5RobotIOTab.analogOutComboActionPerformed() Error: ", ex);
        }
        setAnalogOutputDomainTime[i] = System.currentTimeMillis();
        buttonWaitTimer.put(ioNameService.getStandardAnalogOutputPins()[i], setAnalogOutputDomainTime[i]);
    }

    private void analogOutCombo1ActionPerformed() {
        analogOutComboActionPerformed(1);
    }

    private void analogOutCombo0ActionPerformed() {
        analogOutComboActionPerformed(0);
    }

    private void analogInCombo1ActionPerformed() {
        analogInChanged(1, analogInCombo[1].getSelectedIndex(), analogLowRangeLabel1, analogHighRangeLabel1);
    }

    /**
     * Reads the stored domain of input index so that the range labels match the installation when
     * the panel is built.
     */
    private void initAnalogIn(int index, JLabel lowRange, JLabel highRange) {
        RobotInstallation installation = installationLookupService.getInstallation();
        final int selectedIndex = installation.getAnalogInputRange(index);
        initLowAndHighRanges(selectedIndex, lowRange, highRange);
    }

    /**
     * Updates the range labels, stores the domain, sends it only when it differs from the latest
     * robot state's value for that input, and stamps the pin's time. A failed send is logged; the
     * stored value and the stamp remain.
     */
    private void analogInChanged(int index, final int selectedIndex, JLabel lowRange, JLabel highRange) {
        initLowAndHighRanges(selectedIndex, lowRange, highRange);

        installationLookupService.getInstallation().setAnalogInputRange(index, selectedIndex);
        if (selectedIndex != RobotState.getLatestRobotState().analogInputRange[index]) {
            try {
                ControllerSocketSender.sendSetAnalogInputDomain(index, selectedIndex);
            } catch (Exception ex) {
                Log.error("G3RobotIOTab.analogInCombo1ActionPerformed() Error: ", ex);
            }
        }
        final Pin pin = ioNameService.getAllAnalogInputPins()[index];
        buttonWaitTimer.put(pin, System.currentTimeMillis());
    }

    /**
     * Index 0 gives 4mA/20mA and index 1 gives 0V/10V; any other index, including -1, leaves the
     * labels unchanged.
     */
    private void initLowAndHighRanges(int selectedIndex, JLabel lowRange, JLabel highRange) {
        switch (selectedIndex) {
            case _4_TO_20_mA:
                lowRange.setText("4mA");
                highRange.setText("20mA");
                break;
            case _0_TO_10_VOLT:
                lowRange.setText("0V");
                highRange.setText("10V");
                break;
            default:
                break;
        }
    }

    /**
     * Moves the slider to the pointer, sends value/maximum for output i (e.g. 500/1000 gives 0.5),
     * and stamps both timers so incoming states leave the slider alone for 150 ms. A failed send
     * is logged, and the timers are still set.
     */
    private void analogSliderMouseEvent(MouseEvent evt, int i) {
        // The analog output sliders are disabled by enter() when the installation locks them, so
        // clicks on a locked slider send nothing.
        if (analogOutSlider[i].isEnabled()) {
            analogSliderActionPerformed(analogOutSlider[i], evt);
            try {
                ControllerSocketSender.sendSetAnalogOut(i, (double) analogOutSlider[i].getValue() / analogOutSlider[i].getMaximum());
            } catch (Exception ex) {
                Log.error("G5RobotIOTab.analogOutSliderMousePressed() Error: ", ex);
            }
            setAnalogOutTime[i] = System.currentTimeMillis();
            buttonWaitTimer.put(ioNameService.getStandardAnalogOutputPins()[i], setAnalogOutTime[i]);
        }
    }

    /**
     * Drags reuse the press handler, so each drag event sends a new value.
     */
    private void analogOutSlider0MouseDragged(MouseEvent evt) {
        analogOutSlider0MousePressed(evt);
    }

    private void analogOutSlider0MousePressed(MouseEvent evt) {
        analogSliderMouseEvent(evt, 0);
    }

    private void analogOutSlider1MouseDragged(MouseEvent evt) {
        analogOutSlider1MousePressed(evt);
    }

    private void analogOutSlider1MousePressed(MouseEvent evt) {
        analogSliderMouseEvent(evt, 1);
    }

    /**
     * Acts only on the tick values 0, 12 and 24 when they differ from the latest robot state's
     * tool voltage: it stores the value in the installation from Configuration and stamps
     * setToolVoltageTime. Values between ticks seen during a drag do nothing. setValue calls from
     * updateRobotState also arrive here.
     */
    private void toolVoltageSliderStateChanged(ChangeEvent evt) {
        int voltage = toolVoltageSlider.getValue();
        if ((voltage == 0 || voltage == 12 || voltage == 24) && voltage != RobotState.getLatestRobotState().toolOutputVoltage) {
            Configuration.getInstance().getInstallation().setToolOutputVoltage(voltage);
            setToolVoltageTime = System.currentTimeMillis();
        }
    }

    /**
     * Jumps the tool slider to the pointer; the resulting value change reaches
     * toolVoltageSliderStateChanged.
     */
    private void toolVoltageSliderMousePressed(MouseEvent evt) {
        analogSliderActionPerformed(toolVoltageSlider, evt);
    }

    private void toolVoltageSliderMouseDragged(MouseEvent evt) {
        analogSliderActionPerformed(toolVoltageSlider, evt);
    }

    private void analogInCombo0ActionPerformed(ActionEvent evt) {
        analogInChanged(0, analogInCombo[0].getSelectedIndex(), analogLowRangeLabel0, analogHighRangeLabel0);
    }

    /**
     * Index layout: analogInputLabel, analogInCombo and analogProgress use 0 and 1 for the
     * standard inputs and 2 and 3 for the tool inputs; the analog output arrays use 0 and 1.
     */
    private JLabel[] analogInputLabel = new JLabel[4];
    private JLabel voltageLabel;
    private JLabel currentLabel;
    final JComboBox analogInCombo[] = new JComboBox[4];
    JLabel analogLowRangeLabel0;
    private JLabel analogLowRangeLabel1;
    private JComboBox[] analogOutCombo = new JComboBox[2];
    private JLabel[] analogOutputValue = new JLabel[2];
    private JSlider[] analogOutSlider = new JSlider[2];
    private JLabel[] analogOutputLabel = new JLabel[2];
    private JPanel analogOutputPanel;
    private final JProgressBar[] analogProgress = new JProgressBar[4];
    private JPanel analogInputPanel;
    private JPanel configurableInputPanel;
    private JPanel configurableOutputPanel;
    private JProgressBar currentProgressBar;
    private JPanel digitalToolInputPanel;
    private JPanel digitalToolOutputPanel;
    private JPanel mainPanel;
    private JPanel standardInputPanel;
    private JPanel standardOutputPanel;
    private JPanel toolInputPanel;
    private JPanel toolInputTopPanel;
    private JPanel toolInputCenterPanel;
    private JPanel toolOutputPanel;
    private JSlider toolVoltageSlider;

    /**
     * Filled by the ToolCommInfo consumer registered in the constructor.
     */
    private JLabel baudRateValueLabel;
    private JLabel parityValueLabel;
    private JLabel stopBitValueLabel;
    private JLabel rxIdleCharsValueLabel;
    private JLabel txIdleCharsValueLabel;


    /**
     * When its widget fires an action, sends the widget's selected state for its pin: the pin's
     * class (configurable, standard or tool) and direction pick the ControllerSocketSender call,
     * and pin.getPin() gives the number. The pin is then stamped in buttonWaitTimer. A pin of none
     * of these classes sends nothing but is still stamped; a send that throws is logged and leaves
     * the stamp unset.
     */
    private final class ActionListenerImplementation implements ActionListener {

        private final G5DigitalNamedIO digitalNamedIO;
        private final Pin pin;

        public ActionListenerImplementation(final G5DigitalNamedIO digitalNamedIO, final Pin pin) {
            this.digitalNamedIO = digitalNamedIO;
            this.pin = pin;
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            try {
                if (pin instanceof ConfigurableIOPin) {
                    if (pin.isInput()) {
                        ControllerSocketSender.sendSetConfigurableIn(pin.getPin(), digitalNamedIO.isSelected());
                    } else {
                        ControllerSocketSender.sendSetConfigurableOut(pin.getPin(), digitalNamedIO.isSelected());
                    }
                } else if (pin instanceof StandardIOPin) {
                    if (pin.isInput()) {
                        ControllerSocketSender.sendSetDigitalIn(pin.getPin(), digitalNamedIO.isSelected());
                    } else {
                        ControllerSocketSender.sendSetDigitalOut(pin.getPin(), digitalNamedIO.isSelected());
                    }
                } else if (pin instanceof ToolIOPin) {
                    if (pin.isInput()) {
                        ControllerSocketSender.sendSetToolIn(pin.getPin(), digitalNamedIO.isSelected());
                    } else {
                        ControllerSocketSender.sendSetToolOut(pin.getPin(), digitalNamedIO.isSelected());
                    }
                }
                buttonWaitTimer.put(pin, System.currentTimeMillis());
            } catch (Exception ex) {
                Log.error("G3RobotIOTab.digitalOutButtonActionPerformed() Error: ", ex);
            }
        }
    }

    /**
     * A panel that draws each pin's user-defined name rotated in place of its label. labels
     * and pins are matched by position and must have the same length.
     */
    public class OverwriteablePanel extends JPanel {

        /**
         * Matched by position: the label at index i is replaced by the defined name of the pin at
         * index i.
         */
        private final List<JLabel> labels = new ArrayList<>();
        private final List<Pin> pins = new ArrayList<>();

        /**
         * Throws IndexOutOfBoundsException for an index outside pins.
         */
        public Pin getPin(int index) {
            return pins.get(index);
        }

        /**
         * After normal painting, for each pin with a non-blank defined name the paired label is
         * hidden and the name is drawn from the label's bottom-left corner, rotated 45 degrees
         * counter-clockwise on screen. A pin without a name gets its label shown again.
         */
        @Override
        public void paint(Graphics g) {
            super.paint(g);

            Graphics2D g2d = (Graphics2D) g;
            AffineTransform saveAT = g2d.getTransform();

            for (int i = 0; i < labels.size(); i++) {
                final JLabel label = labels.get(i);
                final Pin pin = pins.get(i);

                if (!StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName())) {
                    label.setVisible(false);
                    Rectangle rectangle = label.getBounds();
                    // Resets to the saved transform before each label so that translations and
                    // rotations do not build up across iterations.
                    g2d.setTransform(saveAT);
                    g2d.setFont(label.getFont());
                    g2d.translate(rectangle.x, rectangle.y + rectangle.height);
                    // A negative angle with Java2D's downward y axis tilts the text upward to the
                    // right.
                    g2d.rotate(Math.toRadians(-45));
                    g2d.drawString(pin.getDefinedName(), 0, 0);
                } else {
                    label.setVisible(true);
                }
            }
        }

    }
}
