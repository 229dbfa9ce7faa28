/*
 * Shows and drives the robot's digital, configurable, tool and analog I/O in one Swing tab. The
 * constructor builds the widgets and binds each digital widget to a pin from the I/O service.
 * enter() sets enablement from the installation's output signal options and the program mode, then
 * subscribes to robot state; exit() unsubscribes. Each updateRobotState call copies measured
 * values into bars, sliders, combos and buttons. User actions send commands through
 * ControllerSocketSender or write the installation, and stamp buttonWaitTimer so robot updates for
 * that pin are ignored for 150 ms, keeping the widget from snapping back before the controller
 * reports the new value.
 */
package com.ur.polyscope.io;

import com.ur.lang.Defense;
import com.ur.lang.StringUtils;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.swing.CardPanel;
import com.ur.swing.GuiUtilities;
import com.ur.swing.URFontFactory;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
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
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Registered as a singleton, so one instance, together with its hold-off timestamps, serves every
 * enter/exit cycle of the tab within an injector.
 */
@Singleton
public class G3RobotIOTab extends CardPanel implements RobotStateListener {

	public static final Object SHOW_ROBOT_IO_TAB = "showRobotIOTab.RobotIOTab";

	/**
	 * Prefixes for Swing component names. initializeDisplayedPins appends "_panel_i" for the
	 * widget and "_i" for its label, so "tool_output" with index 1 gives "tool_output_panel_1" and
	 * "tool_output_1".
	 */
	private static final String TOOL_OUTPUT_NAME = "tool_output";
	private static final String DIGITAL_OUTPUT_NAME = "dig_output";
	private static final String CONFIGURABLE_OUTPUT_NAME = "conf_output";
	private static final String TOOL_INPUT_NAME = "tool_input";
	private static final String DIGITAL_INPUT_NAME = "dig_input";
	private static final String CONFIGURABLE_INPUT_NAME = "conf_input";
	private static final String IO_PANEL_SUFFIX = "panel";

	/**
	 * Same RGB as the initial foreground of the two "Simulated" labels; updateRobotState switches
	 * between this colour and the label background to show or hide the text.
	 */
	private static final Color SIMULATED_FONT_COLOR = new Color(0xFF, 0x33, 0x33);

	/**
	 * Range codes double as combo-box indexes. createCurrentVoltageComboBoxModel adds Current
	 * first and Voltage second, so index 0 means 4-20 mA and index 1 means 0-10 V, and the same
	 * codes are compared against the range bytes in RobotState.
	 */
	private static final int _0_TO_10_VOLT = 1;
	private static final int _4_TO_20_mA = 0;
	/**
	 * Values returned by getOutputSignalOptions. A value of 1 blocks writing only in read-only
	 * program mode, 2 blocks it in every mode, and 0 leaves the pin subject only to the action
	 * checks made in enter().
	 */
	private static final int OPERATOR_DISABLED = 1;
	private static final int DISABLED = 2;

	/**
	 * Positive values get a leading space where negatives get a minus sign, so readings of either
	 * sign have the same width: 5.0 becomes " 5.00" and -0.2 becomes "-0.20".
	 */
	private final DecimalFormat voltageFormat = new DecimalFormat(" 0.00;-0.00");
	private final DecimalFormat currentFormat = new DecimalFormat(" 0.00;-0.00");
	/**
	 * Zero-pads the tool current in milliamps to at least three digits; 0.05 A times 1000 prints
	 * "050".
	 */
	private final DecimalFormat milliampFormat = new DecimalFormat("#000");

	/**
	 * Typed references to the two OverwriteablePanel instances that initComponents installs as
	 * digitalToolInputPanel and digitalToolOutputPanel.
	 */
	private final OverwriteablePanel toolInputOverwriteablePanel;
	private final OverwriteablePanel toolOutputOverwriteablePanel;

	/**
	 * True while updateRobotState is pushing values into widgets. The analog output combo handlers
	 * check it, so a selection set by code, which fires the combo's action listener synchronously,
	 * is not sent back to the controller. It is set after the first two analog input bars are
	 * drawn and cleared at the end of the update.
	 */
	private boolean robotStateUpdate = false;

	/**
	 * Time in milliseconds of the last user action on each pin (digital button, analog slider or
	 * domain combo). updateOnClick lets robot state overwrite that pin's widget only once more
	 * than 150 ms have passed.
	 */
	private final Map<Pin, Long> buttonWaitTimer = new HashMap<Pin, Long>();
	private final long setAnalogOutTime[] = new long[2];
	private final long setAnalogOutputDomainTime[] = new long[2];
	/**
	 * Time the tool voltage slider last stored a new voltage in the installation; updateRobotState
	 * leaves the slider alone for 150 ms afterwards.
	 */
	private long setToolVoltageTime;
	/**
	 * Widget arrays in pin order, filled by setupConfigurableIOs, which pairs index i with the
	 * i-th pin from the I/O service. Their sizes fix how many pins of each group are shown: eight
	 * configurable, eight standard and two tool pins per direction.
	 */
	private final DigitalNamedIO[] configurableInputs = new DigitalNamedIO[8];
	private final DigitalNamedIO[] standardInputs = new DigitalNamedIO[8];
	private final DigitalNamedIO[] toolInputs = new DigitalNamedIO[2];
	private final DigitalNamedIO[] configurableOutputs = new DigitalNamedIO[8];
	private final DigitalNamedIO[] standardOutputs = new DigitalNamedIO[8];
	private final DigitalNamedIO[] toolOutputs = new DigitalNamedIO[2];

	/**
	 * ioNameService supplies pin objects and display names, installationLookupService supplies
	 * signal options, ranges and domains, and programModeService supplies the Editable or ReadOnly
	 * mode used by the enablement rules.
	 */
	private final IOService ioNameService;
	private final RobotInstallationLookupService installationLookupService;
	private final URFontFactory fontFactory;
	private final ProgramModeHolder programModeService;

	/**
	 * The order of steps matters. The two overwriteable panels must exist before initComponents,
	 * which installs them as the digital tool panels. initComponents must run before
	 * setupConfigurableIOs, which copies the widgets it created into the arrays. At design time no
	 * pins are bound and no click listeners attached, so the array elements stay null.
	 */
	@Inject
	public G3RobotIOTab(RobotInstallationLookupService installationLookupService, IOService ioNameService,
			URFontFactory fontFactory, ProgramModeHolder programModeService) {
		this.installationLookupService = installationLookupService;
		this.ioNameService = ioNameService;
		this.fontFactory = fontFactory;
		this.programModeService = programModeService;

		toolInputOverwriteablePanel = new OverwriteablePanel();
		toolOutputOverwriteablePanel = new OverwriteablePanel();

		initComponents();

		if (!Beans.isDesignTime()) {
			setupConfigurableIOs();
		}

		initHelpIds();
	}

	/**
	 * Gathers the per-pin widget fields into arrays, binds each widget to its pin and click
	 * listener, then sets configurable output enablement. Each pin array from the I/O service must
	 * hold at least as many pins as its widget array, since initializeDisplayedPins indexes it by
	 * widget position.
	 */
	private void setupConfigurableIOs() {
		// inputs
		configurableInputs[0] = configurableInput0;
		configurableInputs[1] = configurableInput1;
		configurableInputs[2] = configurableInput2;
		configurableInputs[3] = configurableInput3;
		configurableInputs[4] = configurableInput4;
		configurableInputs[5] = configurableInput5;
		configurableInputs[6] = configurableInput6;
		configurableInputs[7] = configurableInput7;
		initializeDisplayedPins(configurableInputs, ioNameService.getConfigurableDigitalInputPins(),
				CONFIGURABLE_INPUT_NAME);

		standardInputs[0] = standardInput0;
		standardInputs[1] = standardInput1;
		standardInputs[2] = standardInput2;
		standardInputs[3] = standardInput3;
		standardInputs[4] = standardInput4;
		standardInputs[5] = standardInput5;
		standardInputs[6] = standardInput6;
		standardInputs[7] = standardInput7;

		toolInputs[0] = toolInput0;
		toolInputs[1] = toolInput1;

		initializeDisplayedPins(standardInputs, ioNameService.getStandardDigitalInputPins(), DIGITAL_INPUT_NAME);
		initializeDisplayedPins(toolInputs, ioNameService.getToolDigitalInputPins(), TOOL_INPUT_NAME);

		// outputs
		configurableOutputs[0] = configurableOutput0;
		configurableOutputs[1] = configurableOutput1;
		configurableOutputs[2] = configurableOutput2;
		configurableOutputs[3] = configurableOutput3;
		configurableOutputs[4] = configurableOutput4;
		configurableOutputs[5] = configurableOutput5;
		configurableOutputs[6] = configurableOutput6;
		configurableOutputs[7] = configurableOutput7;
		initializeDisplayedPins(configurableOutputs, ioNameService.getConfigurableDigitalOutputPins(),
				CONFIGURABLE_OUTPUT_NAME);

		standardOutputs[0] = standardOutput0;
		standardOutputs[1] = standardOutput1;
		standardOutputs[2] = standardOutput2;
		standardOutputs[3] = standardOutput3;
		standardOutputs[4] = standardOutput4;
		standardOutputs[5] = standardOutput5;
		standardOutputs[6] = standardOutput6;
		standardOutputs[7] = standardOutput7;

		toolOutputs[0] = toolOutput0;
		toolOutputs[1] = toolOutput1;

		initializeDisplayedPins(standardOutputs, ioNameService.getStandardDigitalOutputPins(), DIGITAL_OUTPUT_NAME);
		initializeDisplayedPins(toolOutputs, ioNameService.getToolDigitalOutputPins(), TOOL_OUTPUT_NAME);

		// Runs here so configurable outputs reflect pin assignment and signal options before the
		// first robot update; updateRobotState repeats it on every cycle.
		updateEnablementOfConfigurableOutputs();
	}

	/**
	 * Enables configurable output i only when its pin is unassigned and its signal options allow
	 * writing. Options are read at index i + 12, matching the offsets used in enter(): 0-7
	 * standard outputs, 8-9 tool outputs, 10-11 analog outputs, 12 and up configurable outputs.
	 * Because this runs on every robot state update, it replaces whatever enter() set for these
	 * widgets.
	 */
	private void updateEnablementOfConfigurableOutputs() {
		for (int i = 0; i < configurableOutputs.length; i++) {
			// if pin is used by an action => not enable
			boolean used = !configurableOutputs[i].getPin().isUnassigned();

			boolean configOutAllowed = !used;
			boolean domainAllowed = isIoWritableInProgramModeReadOnly(i, 12);

			configurableOutputs[i].setEnabled(configOutAllowed && domainAllowed);
		}
	}

	/**
	 * Returns false when options is 2, or when options is 1 and the program is read-only;
	 * otherwise returns true. Examples: options 1 in Editable mode gives true, options 1 in
	 * ReadOnly mode gives false, and options 2 gives false in any mode.
	 */
	private boolean isIoWritableInProgramModeReadOnly(int ioIndex, int offset) {
		boolean retval = true;

		int options = installationLookupService.getInstallation().getOutputSignalOptions(ioIndex + offset);
		if (programModeService.getMode() == ProgramModeHolder.ProgramMode.ReadOnly && options == OPERATOR_DISABLED) {
			retval = false;
		}

		if (options == DISABLED) {
			retval = false;
		}

		return retval;
	}

	/**
	 * For each index i, binds widget i to ioPins[i] and attaches a listener that sends that pin's
	 * new state when clicked. It also names the widget and its label from the prefix: "dig_input"
	 * with i = 3 gives "dig_input_panel_3" and "dig_input_3". An ioPins array shorter than the
	 * widget array throws ArrayIndexOutOfBoundsException.
	 */
	private void initializeDisplayedPins(DigitalNamedIO[] digitalNamedPins, Pin[] ioPins, String name) {
		for (int i = 0; i < digitalNamedPins.length; i++) {
			digitalNamedPins[i].initialize(ioPins[i]);
			digitalNamedPins[i].addActionListener(new ActionListenerImplementation(digitalNamedPins[i], ioPins[i]));
			digitalNamedPins[i].setName(name + "_" + IO_PANEL_SUFFIX + "_" + i);
			digitalNamedPins[i].setNameForLabel(name + "_" + i);
		}
	}

	/**
	 * Sets the range captions of an analog input from the range stored in the installation, not
	 * from live robot state. An unknown range code leaves the captions unchanged and logs the
	 * pin's display name.
	 */
	private void initAnalogInLabel(int pinId, JLabel lowRangeLabel, JLabel highRangeLabel) {
		int selectedIndex = installationLookupService.getInstallation().getAnalogInputRange(pinId);
		switch (selectedIndex) {
		case _4_TO_20_mA:

			lowRangeLabel.setText("4mA");
			highRangeLabel.setText("20mA");

			break;
		case _0_TO_10_VOLT:

			lowRangeLabel.setText("0V");
			highRangeLabel.setText("10V");

			break;

		default:
			Log.error("Could not set label for: " + ioNameService.getAllAnalogInputPins()[pinId].getDisplayName());
			break;
		}
	}

	/**
	 * Links panels, bars, combos and sliders to help topics. The four analog input bars share one
	 * topic, and so do all six domain combos.
	 */
	private void initHelpIds() {
		HelpLoader.assignHelpId(standardInputPanel, "gui:io_digital_inputs");
		HelpLoader.assignHelpId(standardOutputPanel, "gui:io_digital_outputs");
		HelpLoader.assignHelpId(configurableInputPanel, "gui:io_digital_inputs");
		HelpLoader.assignHelpId(configurableOutputPanel, "gui:io_digital_outputs");
		HelpLoader.assignHelpId(digitalToolOutputPanel, "gui:io_tool_digital_output");
		HelpLoader.assignHelpId(digitalToolInputPanel, "gui:io_tool_digital_inputs");
		HelpLoader.assignHelpId(analogProgress0, "gui:io_analog_input");
		HelpLoader.assignHelpId(analogProgress1, "gui:io_analog_input");
		HelpLoader.assignHelpId(analogProgress2, "gui:io_analog_input");
		HelpLoader.assignHelpId(analogProgress3, "gui:io_analog_input");
		HelpLoader.assignHelpId(analogInCombo0, "gui:iotab_analog_domain_settings");
		HelpLoader.assignHelpId(analogInCombo1, "gui:iotab_analog_domain_settings");
		HelpLoader.assignHelpId(analogInCombo2, "gui:iotab_analog_domain_settings");
		HelpLoader.assignHelpId(analogInCombo3, "gui:iotab_analog_domain_settings");
		HelpLoader.assignHelpId(analogOutSlider0, "gui:io_analog_output");
		HelpLoader.assignHelpId(analogOutSlider1, "gui:io_analog_output");
		HelpLoader.assignHelpId(analogOutCombo0, "gui:iotab_analog_domain_settings");
		HelpLoader.assignHelpId(analogOutCombo1, "gui:iotab_analog_domain_settings");
	}

	@Override
	public String toString() {
		return "I/O";
	}

	/**
	 * Called when the tab is shown. Computes the enablement of every output widget, refreshes
	 * analog display names and input range captions, then registers for robot state so
	 * updateRobotState starts running.
	 */
	public void enter(Object object) {

		// setup digital Outputs - if pin is used by an action => not enabled
		for (int i = 0; i < standardOutputs.length; i++) {
			int options = installationLookupService.getInstallation().getOutputSignalOptions(i);

			if (options == 0
					|| (programModeService.getMode() == ProgramModeHolder.ProgramMode.Editable && options == OPERATOR_DISABLED)) {
				boolean enabled = !isPinUsedByAction(i);
				standardOutputs[i].setEnabled(enabled);
			} else {
				if (programModeService.getMode() == ProgramModeHolder.ProgramMode.ReadOnly && options == OPERATOR_DISABLED) {
					standardOutputs[i].setEnabled(false);
				} else if (options == DISABLED) {
					standardOutputs[i].setEnabled(false);
				} else {
					standardOutputs[i].setEnabled(true);
				}
			}
		}
		// setup digital Outputs
		for (int i = 0; i < toolOutputs.length; i++) {
			int options = installationLookupService.getInstallation().getOutputSignalOptions(i + 8);

			if (options == 0
					|| (programModeService.getMode() == ProgramModeHolder.ProgramMode.Editable && options == OPERATOR_DISABLED)) {
				boolean enabled = !isPinUsedByAction(i + 8);
				toolOutputs[i].setEnabled(enabled);
			} else {
				if (programModeService.getMode() == ProgramModeHolder.ProgramMode.ReadOnly && options == OPERATOR_DISABLED) {
					toolOutputs[i].setEnabled(false);
				} else if (options == DISABLED) {
					toolOutputs[i].setEnabled(false);
				} else {
					toolOutputs[i].setEnabled(true);
				}
			}
		}
		// setup digital Outputs
		for (int i = 0; i < configurableOutputs.length; i++) {
			int options = installationLookupService.getInstallation().getOutputSignalOptions(i + 12);

			if (options == 0
					|| (programModeService.getMode() == ProgramModeHolder.ProgramMode.Editable && options == OPERATOR_DISABLED)) {
				boolean enabled = !isPinUsedByAction(i + 12);
				configurableOutputs[i].setEnabled(enabled);
			} else {
				if (programModeService.getMode() == ProgramModeHolder.ProgramMode.ReadOnly && options == OPERATOR_DISABLED) {
					configurableOutputs[i].setEnabled(false);
				} else if (options == DISABLED) {
					configurableOutputs[i].setEnabled(false);
				} else {
					configurableOutputs[i].setEnabled(true);
				}
			}
		}

		// setup analog Output 1
		boolean analog0CanBeModified = installationLookupService.getInstallation().getOutputSignalOptions(10) < OPERATOR_DISABLED
				|| ((installationLookupService.getInstallation().getOutputSignalOptions(10) < DISABLED)
						&& programModeService.getMode() == ProgramModeHolder.ProgramMode.Editable);
		GuiUtilities.setContainerEnabledRecursive(analogOutput1Panel, analog0CanBeModified);
		// setup analog Output 2
		boolean analog1CanBeModified = installationLookupService.getInstallation().getOutputSignalOptions(11) < OPERATOR_DISABLED
				|| ((installationLookupService.getInstallation().getOutputSignalOptions(11) < DISABLED)
						&& programModeService.getMode() == ProgramModeHolder.ProgramMode.Editable);
		GuiUtilities.setContainerEnabledRecursive(analogOutput2Panel, analog1CanBeModified);

		// Display names are fetched from the I/O service on every entry, not once at construction.
		analogInput0Label.setText(ioNameService.getAllAnalogInputPins()[0].getDisplayName());
		analogInput1Label.setText(ioNameService.getAllAnalogInputPins()[1].getDisplayName());
		analogIn2Label.setText(ioNameService.getAllAnalogInputPins()[2].getDisplayName());
		analogIn3Label.setText(ioNameService.getAllAnalogInputPins()[3].getDisplayName());

		analogOutput0Label.setText(ioNameService.getStandardAnalogOutputPins()[0].getDisplayName());
		analogOutput1Label.setText(ioNameService.getStandardAnalogOutputPins()[1].getDisplayName());

		// Only inputs 0 and 1 get range captions here; the tool analog inputs 2 and 3 have no
		// caption labels.
		initAnalogInLabel(0, analogLowRangeLabel0, analogHighRangeLabel0);
		initAnalogInLabel(1, analogLowRangeLabel1, analogHighRangeLabel1);

		// Registration comes last, so updates start only after enablement and labels are set.
		// exit() must unregister to stop updates while the tab is hidden.
		EventNotificationService.register(this, RobotStateListener.class, this);
	}

	/**
	 * Treats output signal i as used by an action when the installation does not preserve its
	 * state at program stop, or when it does but its program-state mode is set. Only preserve true
	 * with program-state mode false returns false. A true result disables the widget in enter().
	 */
	private boolean isPinUsedByAction(int i) {
		RobotInstallation installation = installationLookupService.getInstallation();

		if (!installation.getPreserveStateAtProgramStop(i)) {
			return true;
		} else {
			if (installation.getProgramStateMode(i)) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Stops robot state delivery and returns null as the tab's exit value.
	 */
	public Object exit() {
		EventNotificationService.unregister(this, RobotStateListener.class);
		return null;
	}

	/**
	 * Applies one robot state snapshot to all widgets. A single "now" is read first, so every
	 * hold-off check in this pass compares against the same time. updateDigitalOut, the analog
	 * output sliders and the domain combos skip a pin while updateOnClick reports a recent user
	 * action. Analog input bars, tool current and the simulated markers are refreshed on every
	 * call.
	 */
	public void updateRobotState(RobotState robotState) {
		long now = System.currentTimeMillis();

		// Update analog inputs
		updateAnalogValueInput(robotState.analogInputRange[0], robotState.analogIn[0], analogProgress0);
		updateAnalogValueInput(robotState.analogInputRange[1], robotState.analogIn[1], analogProgress1);

		// While this flag is set, combo selections changed by updateAnalogDomainSelection do not
		// make the analog output combo handlers send a new domain.
		robotStateUpdate = true;

		updateAnalogValueInput(robotState.analogInputRange[2], robotState.analogIn[2], analogProgress2);
		updateAnalogValueInput(robotState.analogInputRange[3], robotState.analogIn[3], analogProgress3);

		// Input combos follow the robot's reported range unless the user changed that pin within
		// 150 ms. Setting the index fires the combo's handler, which stores the range and compares
		// it with the latest robot state before sending anything.
		Pin[] analogInputPins = ioNameService.getAllAnalogInputPins();
		updateAnalogDomainSelection(now, robotState.analogInputRange[0], analogInputPins[0], analogInCombo0);
		updateAnalogDomainSelection(now, robotState.analogInputRange[1], analogInputPins[1], analogInCombo1);
		updateAnalogDomainSelection(now, robotState.analogInputRange[2], analogInputPins[2], analogInCombo2);
		updateAnalogDomainSelection(now, robotState.analogInputRange[3], analogInputPins[3], analogInCombo3);

		// Update out
		updateDigitalOut(standardOutputs, robotState.digitalOut, now);
		updateDigitalOut(configurableOutputs, robotState.configurableOut, now);
		updateDigitalOut(toolOutputs, robotState.toolOut, now);

		// The slider and combo of an analog output share that pin's hold-off, so a recent slider
		// drag or combo change on output 0 holds back both its value and its domain updates.
		Pin[] analogOutputPins = ioNameService.getStandardAnalogOutputPins();
		updateAnalogValueOutput(now, robotState.analogOut[0], robotState.analogOutputDomain[0], analogOutputPins[0],
				analogOutSlider0);
		updateAnalogValueOutput(now, robotState.analogOut[1], robotState.analogOutputDomain[1], analogOutputPins[1],
				analogOutSlider1);
		updateAnalogDomainSelection(now, robotState.analogOutputDomain[0], analogOutputPins[0], analogOutCombo0);
		updateAnalogDomainSelection(now, robotState.analogOutputDomain[1], analogOutputPins[1], analogOutCombo1);

		// The slider follows the robot's tool voltage unless the slider itself stored a voltage
		// within the last 150 ms.
		if (now - setToolVoltageTime > 150) {
			if (toolVoltageSlider.getValue() != robotState.toolOutputVoltage) {
				toolVoltageSlider.setValue(robotState.toolOutputVoltage);
			}
		}

		// On a real robot the text colour equals the label background, which hides the "Simulated"
		// text; in simulation the text is painted red. Both labels take simulatedLabel1's
		// background.
		simulatedLabel1.setForeground(robotState.real ? simulatedLabel1.getBackground() : SIMULATED_FONT_COLOR);
		simulatedLabel2.setForeground(robotState.real ? simulatedLabel1.getBackground() : SIMULATED_FONT_COLOR);

		// Digital, configurable and tool input buttons are enabled only in simulation, where
		// clicking them sends a set-input command.
		updateEnablement(standardInputs, !robotState.real);
		updateEnablement(toolInputs, !robotState.real);
		updateEnablement(configurableInputs, !robotState.real);

		// The current is multiplied by 1000 and the bar's maximum is 600, so the bar spans 0-600
		// mA. For example, 0.25 sets 250 and the text "250 mA".
		currentProgressBar.setValue((int) (robotState.toolCurrent * 1000.0f));
		currentProgressBar.setString(milliampFormat.format(robotState.toolCurrent * 1000.0f) + " mA");

		// Update button selection
		updateSelection(standardInputs, robotState.digitalIn);
		updateSelection(standardOutputs, robotState.digitalOut);
		updateSelection(configurableInputs, robotState.configurableIn);
		updateSelection(configurableOutputs, robotState.configurableOut);
		updateSelection(toolInputs, robotState.toolIn);
		updateSelection(toolOutputs, robotState.toolOut);

		// Re-evaluated on each cycle, so configurable output enablement follows assignment and
		// signal option changes made while the tab is open.
		updateEnablementOfConfigurableOutputs();

		robotStateUpdate = false;
	}

	/**
	 * Converts the controller's output value to a 0-1 fraction by range, then scales it to the
	 * slider's maximum of 1000. In 4-20 mA, 0.012 becomes (0.012 - 0.004) / 0.016 = 0.5, giving
	 * 500; in 0-10 V, 2.5 becomes 0.25, giving 250. An unknown range code is logged and the value
	 * is scaled unconverted. Nothing happens while the pin is in its hold-off.
	 */
	private void updateAnalogValueOutput(long t, double value, byte analogOutputRange, Pin pin,
			JSlider analogOutSlider) {
		if (updateOnClick(pin, t)) {
			switch (analogOutputRange) {
			case _4_TO_20_mA:
				value = (value - 0.004) / 0.016;
				break;
			case _0_TO_10_VOLT:
				value /= 10.0;
				break;
			default:
				Log.error("RobotIOTab.updateRobotState() Error: Unknown analog output range: " + analogOutputRange);
				break;
			}
			analogOutSlider.setValue((int) (value * analogOutSlider.getMaximum()));
		}

	}

	/**
	 * Selects the combo index equal to the range code, but only outside the pin's hold-off and
	 * only when it differs from the current selection. Skipping an equal index matters because
	 * JComboBox fires its action listeners even when the same item is selected again, which would
	 * run the handler on every update.
	 */
	private void updateAnalogDomainSelection(long t, byte analogInputRange, Pin pin, JComboBox analogInCombo) {
		if (updateOnClick(pin, t) && analogInCombo.getSelectedIndex() != analogInputRange) {
			analogInCombo.setSelectedIndex(analogInputRange);
		}
	}

	/**
	 * Scales a reading to the bar's default maximum of 100 and labels it. In 4-20 mA, 0.012 A
	 * fills (0.012 - 0.004) / 0.016 = 50% and shows " 12.00 mA"; in 0-10 V, 5.0 V gives 50 and "
	 * 5.00 V". Readings below 4 mA give a negative value, which the bar's range model clamps to
	 * its minimum. An unknown range code is logged and the bar left unchanged.
	 */
	private void updateAnalogValueInput(byte inputRange, double inputValue, JProgressBar analogProgress) {
		switch (inputRange) {
		case _4_TO_20_mA:
			analogProgress
					.setValue((int) (((inputValue - 0.004) / 0.016) * analogProgress.getMaximum()));
			analogProgress.setString(currentFormat.format(inputValue * 1000.0) + " mA");
			break;
		case _0_TO_10_VOLT:
			analogProgress.setValue((int) ((inputValue / 10.0)
					* analogProgress.getMaximum()));
			analogProgress.setString(voltageFormat.format(inputValue) + " V");
			break;
		default:
			Log.error("RobotIOTab.updateRobotState() Error: Unknown analog[2] input range: " + inputRange);
			break;
		}
	}

	/**
	 * The value index is the pin's own number from getPin().getPin(), so values must be long
	 * enough for the highest pin number in the group.
	 */
	private void updateSelection(DigitalNamedIO[] ios, byte[] values) {

		for (DigitalNamedIO io : ios) {
			io.setSelected(values[io.getPin().getPin()] > 0);
		}
	}

	/**
	 * Applies the same enablement to every widget in the group.
	 */
	private void updateEnablement(DigitalNamedIO[] ios, boolean enabled) {
		for (DigitalNamedIO each : ios) {
			each.setEnabled(enabled);
		}
	}

	/**
	 * Unlike updateSelection, indexes values by array position, selects only on a value of exactly
	 * 1, and skips pins still in their hold-off.
	 */
	private void updateDigitalOut(DigitalNamedIO[] ios, byte[] values, long t) {
		for (int i = 0; i < ios.length; i++) {
			if (updateOnClick(ios[i].getPin(), t)) {
				ios[i].setSelected(values[i] == 1);
			}
		}
	}

	/**
	 * Returns true when no action was recorded for the pin, or when the last one is more than 150
	 * ms older than t. A click stamped at 1000 blocks updates at 1100 and 1150 but allows one at
	 * 1151.
	 */
	private boolean updateOnClick(Pin pin, long t) {
		Long lastClick = buttonWaitTimer.get(pin);
		if (lastClick != null) {
			return t - lastClick > 150;
		} else {
			return true;
		}
	}

	/**
	 * Jumps the slider to the pointer instead of stepping it, treating 8 pixels at each end as
	 * track margin. Example: width 150 and x = 79 give (79 - 8) / (150 - 16) = 0.53, which sets
	 * 529 on a slider with maximum 1000 and 12 on the tool voltage slider with maximum 24. The
	 * fraction is clamped to 0-1 and the result to the slider's minimum and maximum.
	 */
	public void analogSliderActionPerformed(JSlider jSlider, MouseEvent evt) {
		// Calculate value from mouse position
		int width = jSlider.getWidth();
		int x = evt.getX();

		int min = jSlider.getMinimum();
		int max = jSlider.getMaximum();

		double val = (x - 8.0) / (width - 8.0 - 8.0);
		if (val < 0.0) {
			val = 0.0;
		} else if (val > 1.0) {
			val = 1.0;
		}
		int intVal = (int) (val * jSlider.getMaximum());

		if (intVal < min) {
			intVal = min;
		}

		if (intVal > max) {
			intVal = max;
		}
		jSlider.setValue(intVal);
	}

	/**
	 * Sends the input state directly; unlike the output handler it records no hold-off time.
	 */
	public void digitalInButtonActionPerformed(int portNo, boolean selected) {
		try {
			ControllerSocketSender.sendSetDigitalIn(portNo, selected);
		} catch (Exception e) {
			Log.error("RobotIOTab.digitalInButtonActionPerformed() Error: ", e);
		}
	}

	/**
	 * Maps a standard output index to its pin and sends that pin's number. The hold-off time is
	 * recorded only when the send did not throw.
	 */
	public void digitalOutButtonActionPerformed(int portNo, boolean selected) {

		Pin pin = ioNameService.getStandardDigitalOutputPins()[portNo];
		try {
			ControllerSocketSender.sendSetDigitalOut(pin.getPin(), selected);
			buttonWaitTimer.put(pin, System.currentTimeMillis());
		} catch (Exception e) {
			Log.error("RobotIOTab.digitalOutButtonActionPerformed() Error: ", e);
		}
	}

	/**
	 * Element order fixes the range codes: Current at index 0 matches _4_TO_20_mA and Voltage at
	 * index 1 matches _0_TO_10_VOLT. Each call returns a new model, so the six combos do not share
	 * a selection.
	 */
	public DefaultComboBoxModel createCurrentVoltageComboBoxModel() {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		model.addElement(LanguagePack.getTextResource().Current());
		model.addElement(LanguagePack.getTextResource().Voltage());
		return model;
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
	private void initComponents() {

		// Builds the widget tree. The root's centre holds inputs above outputs in a two-row grid,
		// and its east side holds the tool input and tool output panels in another two-row grid.
		jPanel22 = new javax.swing.JPanel();
		jPanel11 = new javax.swing.JPanel();
		inputPanel = new javax.swing.JPanel();
		jPanel9 = new javax.swing.JPanel();
		jPanel1 = new javax.swing.JPanel();
		analogInput1Panel = new javax.swing.JPanel();
		analogProgress0 = new javax.swing.JProgressBar();
		analogLowRangeLabel0 = new javax.swing.JLabel();
		analogHighRangeLabel0 = new javax.swing.JLabel();
		analogInCombo0 = new javax.swing.JComboBox<String>();
		analogInput0Label = new javax.swing.JLabel();
		analogInput2Panel = new javax.swing.JPanel();
		analogProgress1 = new javax.swing.JProgressBar();
		analogLowRangeLabel1 = new javax.swing.JLabel();
		analogHighRangeLabel1 = new javax.swing.JLabel();
		analogInCombo1 = new javax.swing.JComboBox<String>();
		analogInput1Label = new javax.swing.JLabel();
		simulatedLabel1 = new javax.swing.JLabel();
		jPanel23 = new javax.swing.JPanel();
		configurableInputPanel = new javax.swing.JPanel();
		configurableInput0 = new DigitalNamedIO(fontFactory);
		configurableInput1 = new DigitalNamedIO(fontFactory);
		configurableInput2 = new DigitalNamedIO(fontFactory);
		configurableInput3 = new DigitalNamedIO(fontFactory);
		configurableInput4 = new DigitalNamedIO(fontFactory);
		configurableInput5 = new DigitalNamedIO(fontFactory);
		configurableInput6 = new DigitalNamedIO(fontFactory);
		configurableInput7 = new DigitalNamedIO(fontFactory);
		jSeparator4 = new javax.swing.JSeparator();
		standardInputPanel = new javax.swing.JPanel();
		standardInput0 = new DigitalNamedIO(fontFactory);
		standardInput1 = new DigitalNamedIO(fontFactory);
		standardInput2 = new DigitalNamedIO(fontFactory);
		standardInput3 = new DigitalNamedIO(fontFactory);
		standardInput4 = new DigitalNamedIO(fontFactory);
		standardInput5 = new DigitalNamedIO(fontFactory);
		standardInput6 = new DigitalNamedIO(fontFactory);
		standardInput7 = new DigitalNamedIO(fontFactory);
		jSeparator6 = new javax.swing.JSeparator();
		outputPanel = new javax.swing.JPanel();
		jPanel15 = new javax.swing.JPanel();
		configurableOutputPanel = new javax.swing.JPanel();
		configurableOutput0 = new DigitalNamedIO(fontFactory);
		configurableOutput1 = new DigitalNamedIO(fontFactory);
		configurableOutput2 = new DigitalNamedIO(fontFactory);
		configurableOutput3 = new DigitalNamedIO(fontFactory);
		configurableOutput4 = new DigitalNamedIO(fontFactory);
		configurableOutput5 = new DigitalNamedIO(fontFactory);
		configurableOutput6 = new DigitalNamedIO(fontFactory);
		configurableOutput7 = new DigitalNamedIO(fontFactory);
		jSeparator1 = new javax.swing.JSeparator();
		standardOutputPanel = new javax.swing.JPanel();
		standardOutput0 = new DigitalNamedIO(fontFactory);
		standardOutput1 = new DigitalNamedIO(fontFactory);
		standardOutput2 = new DigitalNamedIO(fontFactory);
		standardOutput3 = new DigitalNamedIO(fontFactory);
		standardOutput4 = new DigitalNamedIO(fontFactory);
		standardOutput5 = new DigitalNamedIO(fontFactory);
		standardOutput6 = new DigitalNamedIO(fontFactory);
		standardOutput7 = new DigitalNamedIO(fontFactory);
		jSeparator5 = new javax.swing.JSeparator();
		analogOutputPanel = new javax.swing.JPanel();
		jPanel5 = new javax.swing.JPanel();
		analogOutput1Panel = new javax.swing.JPanel();
		analogOutSlider0 = new javax.swing.JSlider();
		analogOutLowRangeLabel0 = new javax.swing.JLabel();
		analogOutHighRangeLabel0 = new javax.swing.JLabel();
		analogOutCombo0 = new javax.swing.JComboBox<String>();
		analogOutput0Label = new javax.swing.JLabel();
		simulatedLabel2 = new javax.swing.JLabel();
		analogOutput2Panel = new javax.swing.JPanel();
		analogOutSlider1 = new javax.swing.JSlider();
		analogOutLowRangeLabel1 = new javax.swing.JLabel();
		analogOutHighRangeLabel1 = new javax.swing.JLabel();
		analogOutCombo1 = new javax.swing.JComboBox<String>();
		analogOutput1Label = new javax.swing.JLabel();
		jPanel12 = new javax.swing.JPanel();
		toolInputPanel = new javax.swing.JPanel();
		inputPanel3 = new javax.swing.JPanel();
		// The digital tool input panel is the OverwriteablePanel created in the constructor, so
		// labels registered on it with addPinAndLabel are painted as rotated pin names.
		digitalToolInputPanel = toolInputOverwriteablePanel;
		digitalInputPanel3 = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		toolInput0 = new DigitalNamedIO(fontFactory);
		toolInput1 = new DigitalNamedIO(fontFactory);
		jPanel33 = new javax.swing.JPanel();
		analogToolInputPanel = new javax.swing.JPanel();
		analogProgress2 = new javax.swing.JProgressBar();
		analogProgress3 = new javax.swing.JProgressBar();
		analogIn2Label = new javax.swing.JLabel();
		analogInCombo2 = new javax.swing.JComboBox<String>();
		analogInCombo3 = new javax.swing.JComboBox<String>();
		analogIn3Label = new javax.swing.JLabel();
		toolOutputPanel = new javax.swing.JPanel();
		digitalToolOutputPanel = toolOutputOverwriteablePanel;
		digitalOutputPanel3 = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		toolOutput0 = new DigitalNamedIO(fontFactory);
		toolOutput1 = new DigitalNamedIO(fontFactory);
		jPanel6 = new javax.swing.JPanel();
		jPanel13 = new javax.swing.JPanel();
		toolVoltageSlider = new javax.swing.JSlider();
		jPanel2 = new javax.swing.JPanel();
		currentProgressBar = new javax.swing.JProgressBar();

		setLayout(new BorderLayout());

		jPanel22.setLayout(new BorderLayout());

		jPanel11.setLayout(new GridLayout(2, 0));

		inputPanel.setBorder(null);
		inputPanel.setLayout(new BorderLayout());

		jPanel9.setLayout(new BorderLayout());

		jPanel1.setBorder(BorderFactory.createTitledBorder(LanguagePack.getTextResource().analogInput()));
		jPanel1.setMaximumSize(new Dimension(590, 32767));
		jPanel1.setMinimumSize(new Dimension(590, 169));
		jPanel1.setPreferredSize(new Dimension(590, 219));
		jPanel1.setLayout(new GridBagLayout());

		analogInput1Panel.setMaximumSize(new Dimension(295, 61));
		analogInput1Panel.setMinimumSize(new Dimension(295, 68));
		analogInput1Panel.setPreferredSize(new Dimension(295, 68));
		analogInput1Panel.setLayout(new GridBagLayout());

		analogProgress0.setMaximumSize(new Dimension(32767, 22));
		analogProgress0.setMinimumSize(new Dimension(150, 22));
		analogProgress0.setPreferredSize(new Dimension(150, 22));
		analogProgress0.setString("replaceme");
		analogProgress0.setStringPainted(true);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		analogInput1Panel.add(analogProgress0, gridBagConstraints);

		analogLowRangeLabel0.setText("0V");
		analogLowRangeLabel0.setPreferredSize(new Dimension(65, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		analogInput1Panel.add(analogLowRangeLabel0, gridBagConstraints);

		analogHighRangeLabel0.setHorizontalAlignment(SwingConstants.RIGHT);
		analogHighRangeLabel0.setText("10V");
		analogHighRangeLabel0.setMinimumSize(new Dimension(38, 17));
		analogHighRangeLabel0.setPreferredSize(new Dimension(65, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		analogInput1Panel.add(analogHighRangeLabel0, gridBagConstraints);

		// The model is set before the listener is added, so filling the combo here does not call
		// the range handler.
		analogInCombo0.setModel(createCurrentVoltageComboBoxModel());
		analogInCombo0.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				analogInCombo0ActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 9, 0, 0);
		analogInput1Panel.add(analogInCombo0, gridBagConstraints);

		analogInput0Label.setText(LanguagePack.getText("Analog"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		analogInput1Panel.add(analogInput0Label, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jPanel1.add(analogInput1Panel, gridBagConstraints);

		analogInput2Panel.setMaximumSize(new Dimension(295, Integer.MAX_VALUE));
		analogInput2Panel.setMinimumSize(new Dimension(295, 68));
		analogInput2Panel.setPreferredSize(new Dimension(295, 68));
		analogInput2Panel.setLayout(new GridBagLayout());

		analogProgress1.setMinimumSize(new Dimension(150, 22));
		analogProgress1.setPreferredSize(new Dimension(150, 22));
		analogProgress1.setString("replaceme");
		analogProgress1.setStringPainted(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		analogInput2Panel.add(analogProgress1, gridBagConstraints);

		analogLowRangeLabel1.setText("0V");
		analogLowRangeLabel1.setPreferredSize(new Dimension(65, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		analogInput2Panel.add(analogLowRangeLabel1, gridBagConstraints);

		analogHighRangeLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		analogHighRangeLabel1.setText("10V");
		analogHighRangeLabel1.setPreferredSize(new Dimension(65, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		analogInput2Panel.add(analogHighRangeLabel1, gridBagConstraints);

		analogInCombo1.setModel(createCurrentVoltageComboBoxModel());
		analogInCombo1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				analogInCombo1ActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		analogInput2Panel.add(analogInCombo1, gridBagConstraints);

		analogInput1Label.setText(LanguagePack.getText("Analog"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		analogInput2Panel.add(analogInput1Label, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		jPanel1.add(analogInput2Panel, gridBagConstraints);

		// Starts red; updateRobotState hides the text on a real robot by matching the foreground
		// to the background.
		simulatedLabel1.setFont(new Font("Dialog", 1, 18));
		simulatedLabel1.setForeground(new Color(255, 51, 51));
		simulatedLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		simulatedLabel1.setText(LanguagePack.getText("Simulated"));
		simulatedLabel1.setMinimumSize(new Dimension(590, 22));
		simulatedLabel1.setPreferredSize(new Dimension(590, 22));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		jPanel1.add(simulatedLabel1, gridBagConstraints);

		jPanel9.add(jPanel1, BorderLayout.CENTER);

		inputPanel.add(jPanel9, BorderLayout.CENTER);

		jPanel23.setMinimumSize(new Dimension(590, 0));
		jPanel23.setPreferredSize(new Dimension(590, 131));

		configurableInputPanel.setBackground(new Color(254, 254, 111));
		configurableInputPanel
				.setBorder(BorderFactory.createTitledBorder(LanguagePack.getTextResource().configurableInput()));
		configurableInputPanel.setLayout(new GridBagLayout());

		// Bullet placement is set only on widgets 0-3 of each group; widgets 4-7 keep the default.
		configurableInput0.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		configurableInputPanel.add(configurableInput0, gridBagConstraints);

		configurableInput1.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		configurableInputPanel.add(configurableInput1, gridBagConstraints);

		configurableInput2.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		configurableInputPanel.add(configurableInput2, gridBagConstraints);

		configurableInput3.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		configurableInputPanel.add(configurableInput3, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipady = 5;
		configurableInputPanel.add(configurableInput4, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipady = 5;
		configurableInputPanel.add(configurableInput5, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.ipady = 5;
		configurableInputPanel.add(configurableInput6, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.ipady = 5;
		configurableInputPanel.add(configurableInput7, gridBagConstraints);

		jSeparator4.setOrientation(SwingConstants.VERTICAL);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 7;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.ipadx = 5;
		configurableInputPanel.add(jSeparator4, gridBagConstraints);

		standardInputPanel.setBackground(new Color(225, 225, 225));
		standardInputPanel.setBorder(BorderFactory.createTitledBorder(LanguagePack.getTextResource().digitalInput()));
		standardInputPanel.setLayout(new GridBagLayout());

		standardInput0.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		standardInputPanel.add(standardInput0, gridBagConstraints);

		standardInput1.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		standardInputPanel.add(standardInput1, gridBagConstraints);

		standardInput2.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		standardInputPanel.add(standardInput2, gridBagConstraints);

		standardInput3.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		standardInputPanel.add(standardInput3, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		standardInputPanel.add(standardInput4, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		standardInputPanel.add(standardInput5, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		standardInputPanel.add(standardInput6, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		standardInputPanel.add(standardInput7, gridBagConstraints);

		jSeparator6.setBackground(new Color(250, 250, 235));
		jSeparator6.setForeground(new Color(134, 134, 134));
		jSeparator6.setOrientation(SwingConstants.VERTICAL);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 4;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.ipadx = 5;
		standardInputPanel.add(jSeparator6, gridBagConstraints);

		// Places the configurable and standard input panels side by side at a fixed 296 px width
		// each, both stretching vertically.
		GroupLayout jPanel23Layout = new GroupLayout(jPanel23);
		jPanel23.setLayout(jPanel23Layout);
		jPanel23Layout.setHorizontalGroup(jPanel23Layout.createParallelGroup(GroupLayout.LEADING).add(
				jPanel23Layout.createSequentialGroup()
						.add(configurableInputPanel, GroupLayout.PREFERRED_SIZE, 296,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(standardInputPanel, GroupLayout.PREFERRED_SIZE, 296,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		jPanel23Layout.setVerticalGroup(jPanel23Layout.createParallelGroup(GroupLayout.LEADING)
				.add(configurableInputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.add(standardInputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		inputPanel.add(jPanel23, BorderLayout.NORTH);

		jPanel11.add(inputPanel);

		outputPanel.setBorder(null);
		outputPanel.setLayout(new BorderLayout());

		jPanel15.setMaximumSize(new Dimension(590, 32767));
		jPanel15.setPreferredSize(new Dimension(590, 131));

		configurableOutputPanel.setBackground(new Color(255, 255, 111));
		configurableOutputPanel
				.setBorder(BorderFactory.createTitledBorder(LanguagePack.getTextResource().configurableOutput()));
		configurableOutputPanel.setLayout(new GridBagLayout());

		configurableOutput0.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		configurableOutputPanel.add(configurableOutput0, gridBagConstraints);

		configurableOutput1.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		configurableOutputPanel.add(configurableOutput1, gridBagConstraints);

		configurableOutput2.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		configurableOutputPanel.add(configurableOutput2, gridBagConstraints);

		configurableOutput3.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		configurableOutputPanel.add(configurableOutput3, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		configurableOutputPanel.add(configurableOutput4, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		configurableOutputPanel.add(configurableOutput5, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		configurableOutputPanel.add(configurableOutput6, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		configurableOutputPanel.add(configurableOutput7, gridBagConstraints);

		jSeparator1.setBackground(new Color(250, 250, 235));
		jSeparator1.setForeground(new Color(134, 134, 134));
		jSeparator1.setOrientation(SwingConstants.VERTICAL);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 4;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.ipadx = 5;
		configurableOutputPanel.add(jSeparator1, gridBagConstraints);

		standardOutputPanel.setBackground(new Color(225, 225, 225));
		standardOutputPanel.setBorder(BorderFactory.createTitledBorder(LanguagePack.getTextResource().digitalOutput()));
		standardOutputPanel.setLayout(new GridBagLayout());

		standardOutput0.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		standardOutputPanel.add(standardOutput0, gridBagConstraints);

		standardOutput1.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		standardOutputPanel.add(standardOutput1, gridBagConstraints);

		standardOutput2.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		standardOutputPanel.add(standardOutput2, gridBagConstraints);

		standardOutput3.setBulletAtTheEnd(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		standardOutputPanel.add(standardOutput3, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		standardOutputPanel.add(standardOutput4, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		standardOutputPanel.add(standardOutput5, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		standardOutputPanel.add(standardOutput6, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		standardOutputPanel.add(standardOutput7, gridBagConstraints);

		jSeparator5.setBackground(new Color(250, 250, 235));
		jSeparator5.setForeground(new Color(134, 134, 134));
		jSeparator5.setOrientation(SwingConstants.VERTICAL);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 4;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.ipadx = 5;
		standardOutputPanel.add(jSeparator5, gridBagConstraints);

		GroupLayout jPanel15Layout = new GroupLayout(jPanel15);
		jPanel15.setLayout(jPanel15Layout);
		jPanel15Layout.setHorizontalGroup(jPanel15Layout.createParallelGroup(GroupLayout.LEADING).add(
				jPanel15Layout.createSequentialGroup()
						.add(configurableOutputPanel, GroupLayout.PREFERRED_SIZE, 296,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(standardOutputPanel, GroupLayout.PREFERRED_SIZE, 296,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		jPanel15Layout.setVerticalGroup(jPanel15Layout.createParallelGroup(GroupLayout.LEADING).add(
				jPanel15Layout.createSequentialGroup()
						.add(configurableOutputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.add(0, 0, Short.MAX_VALUE))
				.add(standardOutputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		outputPanel.add(jPanel15, BorderLayout.NORTH);

		analogOutputPanel.setLayout(new BorderLayout());

		jPanel5.setBorder(BorderFactory.createTitledBorder(LanguagePack.getTextResource().analogOutput()));
		jPanel5.setMinimumSize(new Dimension(590, 120));
		jPanel5.setPreferredSize(new Dimension(590, 183));
		jPanel5.setLayout(new GridBagLayout());

		analogOutput1Panel.setMinimumSize(new Dimension(295, 71));
		analogOutput1Panel.setPreferredSize(new Dimension(295, 68));
		analogOutput1Panel.setLayout(new GridBagLayout());

		// A maximum of 1000 gives steps of one thousandth. updateAnalogValueOutput and the press
		// handler both convert between this maximum and the 0-1 fraction used with the controller.
		analogOutSlider0.setMaximum(1000);
		analogOutSlider0.setPaintTicks(true);
		analogOutSlider0.setMinimumSize(new Dimension(150, 28));
		analogOutSlider0.setPreferredSize(new Dimension(150, 28));
		analogOutSlider0.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				analogOutSlider0MousePressed(evt);
			}
		});
		analogOutSlider0.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
			public void mouseDragged(java.awt.event.MouseEvent evt) {
				analogOutSlider0MouseDragged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		analogOutput1Panel.add(analogOutSlider0, gridBagConstraints);

		// Captions start at 4-20 mA; analogOutCombo0ActionPerformed rewrites them when the domain
		// selection changes.
		analogOutLowRangeLabel0.setText("4mA");
		analogOutLowRangeLabel0.setPreferredSize(new Dimension(65, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		analogOutput1Panel.add(analogOutLowRangeLabel0, gridBagConstraints);

		analogOutHighRangeLabel0.setHorizontalAlignment(SwingConstants.RIGHT);
		analogOutHighRangeLabel0.setText("20mA");
		analogOutHighRangeLabel0.setPreferredSize(new Dimension(65, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 15);
		analogOutput1Panel.add(analogOutHighRangeLabel0, gridBagConstraints);

		analogOutCombo0.setModel(createCurrentVoltageComboBoxModel());
		analogOutCombo0.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				analogOutCombo0ActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0);
		analogOutput1Panel.add(analogOutCombo0, gridBagConstraints);

		analogOutput0Label.setText(LanguagePack.getText("Analog"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		analogOutput1Panel.add(analogOutput0Label, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel5.add(analogOutput1Panel, gridBagConstraints);

		simulatedLabel2.setFont(new Font("Dialog", 1, 18));
		simulatedLabel2.setForeground(new Color(255, 51, 51));
		simulatedLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		simulatedLabel2.setText(LanguagePack.getText("Simulated"));
		simulatedLabel2.setMinimumSize(new Dimension(590, 18));
		simulatedLabel2.setPreferredSize(new Dimension(590, 18));
		simulatedLabel2.setMaximumSize(new Dimension(590, 18));
		simulatedLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		jPanel5.add(simulatedLabel2, gridBagConstraints);

		analogOutput2Panel.setMinimumSize(new Dimension(295, 71));
		analogOutput2Panel.setPreferredSize(new Dimension(295, 68));
		analogOutput2Panel.setLayout(new GridBagLayout());

		analogOutSlider1.setMaximum(1000);
		analogOutSlider1.setPaintTicks(true);
		analogOutSlider1.setMinimumSize(new Dimension(150, 28));
		analogOutSlider1.setPreferredSize(new Dimension(150, 28));
		analogOutSlider1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				analogOutSlider1MousePressed(evt);
			}
		});
		analogOutSlider1.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
			public void mouseDragged(java.awt.event.MouseEvent evt) {
				analogOutSlider1MouseDragged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		analogOutput2Panel.add(analogOutSlider1, gridBagConstraints);

		analogOutLowRangeLabel1.setText("4mA");
		analogOutLowRangeLabel1.setPreferredSize(new Dimension(65, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		analogOutput2Panel.add(analogOutLowRangeLabel1, gridBagConstraints);

		analogOutHighRangeLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		analogOutHighRangeLabel1.setText("20mA");
		analogOutHighRangeLabel1.setPreferredSize(new Dimension(65, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 15);
		analogOutput2Panel.add(analogOutHighRangeLabel1, gridBagConstraints);

		analogOutCombo1.setModel(createCurrentVoltageComboBoxModel());
		analogOutCombo1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				analogOutCombo1ActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0);
		analogOutput2Panel.add(analogOutCombo1, gridBagConstraints);

		analogOutput1Label.setText(LanguagePack.getText("Analog"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		analogOutput2Panel.add(analogOutput1Label, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel5.add(analogOutput2Panel, gridBagConstraints);

		analogOutputPanel.add(jPanel5, BorderLayout.CENTER);

		outputPanel.add(analogOutputPanel, BorderLayout.CENTER);

		jPanel11.add(outputPanel);

		jPanel22.add(jPanel11, BorderLayout.CENTER);

		jPanel12.setLayout(new GridLayout(2, 0));

		toolInputPanel.setLayout(new BoxLayout(toolInputPanel, BoxLayout.LINE_AXIS));

		inputPanel3.setBorder(BorderFactory.createTitledBorder(LanguagePack.getText("IO_Tool_Input")));
		inputPanel3.setLayout(new GridLayout(2, 1));

		digitalToolInputPanel.setLayout(new BorderLayout());

		digitalInputPanel3.setLayout(new GridBagLayout());

		jLabel2.setFont(fontFactory.getDefaultFont());
		jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel2.setText(LanguagePack.getTextResource().Digital());
		jLabel2.setPreferredSize(new Dimension(120, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipady = 8;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		digitalInputPanel3.add(jLabel2, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.insets = new Insets(0, 8, 0, 0);
		digitalInputPanel3.add(toolInput0, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.insets = new Insets(0, 8, 0, 0);
		digitalInputPanel3.add(toolInput1, gridBagConstraints);

		digitalToolInputPanel.add(digitalInputPanel3, BorderLayout.WEST);

		inputPanel3.add(digitalToolInputPanel);

		jPanel33.setLayout(new BorderLayout());

		analogToolInputPanel.setLayout(new GridBagLayout());

		analogProgress2.setMaximumSize(new Dimension(32767, 22));
		analogProgress2.setMinimumSize(new Dimension(150, 22));
		analogProgress2.setPreferredSize(new Dimension(100, 22));
		analogProgress2.setString("replaceme");
		analogProgress2.setStringPainted(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		analogToolInputPanel.add(analogProgress2, gridBagConstraints);

		analogProgress3.setMinimumSize(new Dimension(150, 22));
		analogProgress3.setPreferredSize(new Dimension(100, 22));
		analogProgress3.setString("replaceme");
		analogProgress3.setStringPainted(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		analogToolInputPanel.add(analogProgress3, gridBagConstraints);

		analogIn2Label.setText(LanguagePack.getText("Analog"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		analogToolInputPanel.add(analogIn2Label, gridBagConstraints);

		analogInCombo2.setModel(createCurrentVoltageComboBoxModel());
		analogInCombo2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				analogInCombo2ActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		analogToolInputPanel.add(analogInCombo2, gridBagConstraints);

		analogInCombo3.setModel(createCurrentVoltageComboBoxModel());
		analogInCombo3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				analogInCombo3ActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		analogToolInputPanel.add(analogInCombo3, gridBagConstraints);

		analogIn3Label.setText(LanguagePack.getText("Analog"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		analogToolInputPanel.add(analogIn3Label, gridBagConstraints);

		jPanel33.add(analogToolInputPanel, BorderLayout.CENTER);

		inputPanel3.add(jPanel33);

		toolInputPanel.add(inputPanel3);

		jPanel12.add(toolInputPanel);

		toolOutputPanel.setBorder(BorderFactory.createTitledBorder(LanguagePack.getText("IO_Tool_Output")));
		toolOutputPanel.setLayout(new GridLayout(2, 0));

		digitalToolOutputPanel.setLayout(new BorderLayout());

		digitalOutputPanel3.setLayout(new GridBagLayout());

		jLabel1.setFont(fontFactory.getDefaultFont());
		jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel1.setText(LanguagePack.getTextResource().Digital());
		jLabel1.setPreferredSize(new Dimension(120, 17));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipady = 8;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		digitalOutputPanel3.add(jLabel1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.insets = new Insets(0, 8, 0, 0);
		digitalOutputPanel3.add(toolOutput0, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.insets = new Insets(0, 8, 0, 0);
		digitalOutputPanel3.add(toolOutput1, gridBagConstraints);

		digitalToolOutputPanel.add(digitalOutputPanel3, BorderLayout.WEST);

		toolOutputPanel.add(digitalToolOutputPanel);

		jPanel6.setLayout(new GridLayout(1, 2));

		jPanel13.setBorder(BorderFactory.createTitledBorder(LanguagePack.getText("Voltage")));
		jPanel13.setLayout(new GridBagLayout());

		// A range of 0-24 with major ticks every 12 shows exactly the three voltages, 0, 12 and
		// 24, that toolVoltageSliderStateChanged accepts.
		toolVoltageSlider.setMajorTickSpacing(12);
		toolVoltageSlider.setMaximum(24);
		toolVoltageSlider.setPaintLabels(true);
		toolVoltageSlider.setPaintTicks(true);
		toolVoltageSlider.setSnapToTicks(true);
		toolVoltageSlider.setPreferredSize(new Dimension(80, 42));
		toolVoltageSlider.setValueIsAdjusting(true);
		toolVoltageSlider.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				toolVoltageSliderMousePressed(evt);
			}
		});
		// Every value change, whether from the mouse handlers or from updateRobotState, passes
		// through toolVoltageSliderStateChanged.
		toolVoltageSlider.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				toolVoltageSliderStateChanged(evt);
			}
		});
		toolVoltageSlider.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
			public void mouseDragged(java.awt.event.MouseEvent evt) {
				toolVoltageSliderMouseDragged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipady = 5;
		jPanel13.add(toolVoltageSlider, gridBagConstraints);

		jPanel6.add(jPanel13);

		jPanel2.setBorder(BorderFactory.createTitledBorder(LanguagePack.getText("Current")));
		jPanel2.setLayout(new GridBagLayout());

		// A maximum of 600 makes the bar's full scale 600 mA, given the milliamp value set in
		// updateRobotState.
		currentProgressBar.setMaximum(600);
		currentProgressBar.setPreferredSize(new Dimension(70, 24));
		currentProgressBar.setString("0 mA");
		currentProgressBar.setStringPainted(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jPanel2.add(currentProgressBar, gridBagConstraints);

		jPanel6.add(jPanel2);

		toolOutputPanel.add(jPanel6);

		jPanel12.add(toolOutputPanel);

		jPanel22.add(jPanel12, BorderLayout.EAST);

		add(jPanel22, BorderLayout.CENTER);

	}// </editor-fold>

	/**
	 * Tool analog inputs are numbered 0 and 1 for the controller but 2 and 3 in the installation,
	 * the robot state and the pin list, hence the pinId + 2 in toolAnalogInChanged.
	 */
	private void analogInCombo3ActionPerformed(java.awt.event.ActionEvent evt) {
		toolAnalogInChanged(1, analogInCombo3.getSelectedIndex());
	}

	private void analogInCombo2ActionPerformed(java.awt.event.ActionEvent evt) {
		toolAnalogInChanged(0, analogInCombo2.getSelectedIndex());
	}

	/**
	 * Stores the new range in the installation and sends it only if it differs from the latest
	 * robot state's range for that input. The hold-off starts either way, whether a send happened,
	 * was skipped or failed. Example: the robot reports 1 and the user picks Current (0) on the
	 * second tool input, so 0 is stored at index 3 and sent with pinId 1.
	 */
	private void toolAnalogInChanged(int pinId, int index) {
		installationLookupService.getInstallation().setAnalogInputRange(pinId + 2, index);
		if (index != RobotState.getLatestRobotState().analogInputRange[pinId + 2]) {
			try {
				ControllerSocketSender.sendSetToolAnalogInputDomain(pinId, index);
			} catch (Exception e) {
				Log.error("RobotIOTab.analogInCombo3ActionPerformed() Error: ", e);
			}
		}
		Pin pin = ioNameService.getAllAnalogInputPins()[pinId + 2];
		buttonWaitTimer.put(pin, System.currentTimeMillis());
	}

	/**
	 * Updates the range captions, stores the domain in the installation, and sends it unless robot
	 * state is being applied. Any index other than 0 or 1, such as -1 when nothing is selected,
	 * falls back to the stored domain. The domain time and the pin's hold-off are stamped even
	 * when nothing was sent, so robot updates for this output are held back for 150 ms in both
	 * cases.
	 */
	private void analogOutCombo1ActionPerformed(java.awt.event.ActionEvent evt) {
		int idx = analogOutCombo1.getSelectedIndex();
		switch (idx) {
		case _4_TO_20_mA:
			analogOutLowRangeLabel1.setText("4mA");
			analogOutHighRangeLabel1.setText("20mA");
			break;
		case _0_TO_10_VOLT:
			analogOutLowRangeLabel1.setText("0V");
			analogOutHighRangeLabel1.setText("10V");
			break;
		default:
			idx = installationLookupService.getInstallation().getAnalogOutputDomain(1);
			break;
		}
		installationLookupService.getInstallation().setAnalogOutputDomain(1, idx);
		try {
			if (!robotStateUpdate) {
				ControllerSocketSender.sendSetAnalogOutputDomain(1, idx);
			}
		} catch (Exception e) {
			Log.error("RobotIOTab.analogOutCombo1ActionPerformed() Error: ", e);
		}
		setAnalogOutputDomainTime[1] = System.currentTimeMillis();
		buttonWaitTimer.put(ioNameService.getStandardAnalogOutputPins()[1], setAnalogOutputDomainTime[1]);
	}

	/**
	 * Same steps as the output 1 handler, but it reads and writes the installation through
	 * Configuration.getInstance() rather than the lookup service.
	 */
	private void analogOutCombo0ActionPerformed(java.awt.event.ActionEvent evt) {
		int idx = analogOutCombo0.getSelectedIndex();
		switch (idx) {
		case _4_TO_20_mA:
			analogOutLowRangeLabel0.setText("4mA");
			analogOutHighRangeLabel0.setText("20mA");
			break;
		case _0_TO_10_VOLT:
			analogOutLowRangeLabel0.setText("0V");
			analogOutHighRangeLabel0.setText("10V");
			break;
		default:
			idx = Configuration.getInstance().getInstallation().getAnalogOutputDomain(0);
			break;
		}
		Configuration.getInstance().getInstallation().setAnalogOutputDomain(0, idx);
		try {
			if (!robotStateUpdate) {
				ControllerSocketSender.sendSetAnalogOutputDomain(0, idx);
			}
		} catch (Exception e) {
			Log.error("RobotIOTab.analogOutCombo0ActionPerformed() Error: ", e);
		}
		setAnalogOutputDomainTime[0] = System.currentTimeMillis();
		buttonWaitTimer.put(ioNameService.getStandardAnalogOutputPins()[0], setAnalogOutputDomainTime[0]);
	}

	/**
	 * The two standard input combos differ only in index and caption labels; all their logic is in
	 * analogInChanged.
	 */
	private void analogInCombo1ActionPerformed(java.awt.event.ActionEvent evt) {
		analogInChanged(1, analogInCombo1.getSelectedIndex(), analogLowRangeLabel1, analogHighRangeLabel1);
	}

	/**
	 * Updates the captions for the chosen range, stores it in the installation, and sends it only
	 * when it differs from the latest robot state. Selections made by updateAnalogDomainSelection
	 * to match the robot are therefore not echoed back. Any index other than 0 or 1 falls back to
	 * the stored range. The hold-off is stamped on every call, including calls from code, so
	 * robot-driven changes to this combo wait 150 ms afterwards.
	 */
	private void analogInChanged(int index, int selectedIndex, JLabel analogLowRangeLabel,
			JLabel analogHighRangeLabel) {
		switch (selectedIndex) {
		case _4_TO_20_mA:
			analogLowRangeLabel.setText("4mA");
			analogHighRangeLabel.setText("20mA");

			break;
		case _0_TO_10_VOLT:
			analogLowRangeLabel.setText("0V");
			analogHighRangeLabel.setText("10V");

			break;
		default:
			selectedIndex = installationLookupService.getInstallation().getAnalogInputRange(index);
			break;
		}
		installationLookupService.getInstallation().setAnalogInputRange(index, selectedIndex);
		if (selectedIndex != (RobotState.getLatestRobotState().analogInputRange[index])) {
			try {
				ControllerSocketSender.sendSetAnalogInputDomain(index, selectedIndex);
			} catch (Exception e) {
				Log.error("RobotIOTab.analogInCombo1ActionPerformed() Error: ", e);
			}
		}
		Pin pin = ioNameService.getAllAnalogInputPins()[index];
		buttonWaitTimer.put(pin, System.currentTimeMillis());
	}

	/**
	 * Dragging repeats the press handling, so each drag event sends a new value to the controller.
	 */
	private void analogOutSlider0MouseDragged(java.awt.event.MouseEvent evt) {
		analogOutSlider0MousePressed(evt);
	}

	/**
	 * Does nothing while the slider is disabled. Otherwise moves the slider to the pointer and
	 * sends value / maximum as a 0-1 fraction; 529 becomes 0.529. The pin's hold-off is stamped
	 * even if the send throws, so the next 150 ms of robot updates do not pull the slider back to
	 * the old value.
	 */
	private void analogOutSlider0MousePressed(java.awt.event.MouseEvent evt) {
		if (analogOutSlider0.isEnabled()) {
			analogSliderActionPerformed(analogOutSlider0, evt);
			try {
				ControllerSocketSender.sendSetAnalogOut(0,
						(double) analogOutSlider0.getValue() / analogOutSlider0.getMaximum());
			} catch (Exception e) {
				Log.error("RobotIOTab.analogOutSlider0MousePressed() Error: ", e);
			}
			setAnalogOutTime[0] = System.currentTimeMillis();
			buttonWaitTimer.put(ioNameService.getStandardAnalogOutputPins()[0], setAnalogOutTime[0]);
		}
	}

	/**
	 * Same handling as output 0, for the second analog output.
	 */
	private void analogOutSlider1MouseDragged(java.awt.event.MouseEvent evt) {
		analogOutSlider1MousePressed(evt);
	}

	private void analogOutSlider1MousePressed(java.awt.event.MouseEvent evt) {
		if (analogOutSlider1.isEnabled()) {
			analogSliderActionPerformed(analogOutSlider1, evt);
			try {
				ControllerSocketSender.sendSetAnalogOut(1,
						(double) analogOutSlider1.getValue() / analogOutSlider1.getMaximum());
			} catch (Exception e) {
				Log.error("RobotIOTab.analogOutSlider1MousePressed() Error: ", e);
			}
			setAnalogOutTime[1] = System.currentTimeMillis();
			buttonWaitTimer.put(ioNameService.getStandardAnalogOutputPins()[1], setAnalogOutTime[1]);
		}
	}

	/**
	 * Accepts only 0, 12 or 24, and only a value that differs from the latest robot state's tool
	 * voltage. It writes that value to the installation and starts the 150 ms slider hold-off.
	 * Intermediate values during a drag, such as 13, change nothing.
	 */
	private void toolVoltageSliderStateChanged(javax.swing.event.ChangeEvent evt) {
		int voltage = toolVoltageSlider.getValue();
		if ((voltage == 0 || voltage == 12 || voltage == 24)
				&& (voltage != RobotState.getLatestRobotState().toolOutputVoltage)) {
			Configuration.getInstance().getInstallation().setToolOutputVoltage(voltage);
			setToolVoltageTime = System.currentTimeMillis();
		}
	}

	/**
	 * Unlike the analog output sliders, press and drag here only move the slider; the change
	 * listener decides whether a voltage is stored.
	 */
	private void toolVoltageSliderMousePressed(java.awt.event.MouseEvent evt) {
		analogSliderActionPerformed(toolVoltageSlider, evt);
	}

	private void toolVoltageSliderMouseDragged(java.awt.event.MouseEvent evt) {
		analogSliderActionPerformed(toolVoltageSlider, evt);
	}

	private void analogInCombo0ActionPerformed(java.awt.event.ActionEvent evt) {
		analogInChanged(0, analogInCombo0.getSelectedIndex(), analogLowRangeLabel0, analogHighRangeLabel0);
	}

	/**
	 * Click listener bound to one widget and one pin. It sends the widget's new selection using
	 * the command for the pin's class and direction, then stamps the pin's hold-off so
	 * updateDigitalOut skips it for 150 ms. A pin of none of the three classes sends nothing but
	 * is still stamped; if a send throws, the error is logged and no stamp is set.
	 */
	private final class ActionListenerImplementation implements ActionListener {
		private final DigitalNamedIO digitalNamedIO;
		private final Pin pin;

		public ActionListenerImplementation(DigitalNamedIO digitalNamedIO, Pin pin) {
			this.digitalNamedIO = digitalNamedIO;
			this.pin = pin;
		}

		@Override
		public void actionPerformed(ActionEvent event) {
			try {
				// Class is checked before direction because each pin class has its own pair of
				// input and output commands.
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
			} catch (Exception e) {
				Log.error("RobotIOTab.digitalOutButtonActionPerformed() Error: ", e);
			}
		}
	}

	/**
	 * For each registered label and pin whose pin has a defined name, hides the label and paints
	 * that name rotated 45 degrees upward from the label's bottom-left corner. labels and pins are
	 * parallel lists, entry i of one belonging to entry i of the other, and addPinAndLabel is the
	 * only place that appends to them.
	 */
	public class OverwriteablePanel extends JPanel {

		private final List<JLabel> labels = new ArrayList<JLabel>();
		private final List<Pin> pins = new ArrayList<Pin>();

		/**
		 * The label is made non-opaque, and the pair is appended at the same index in both lists.
		 */
		public void addPinAndLabel(JLabel label, Pin pin) {
			Defense.notNull(label, "Label cannot be null");
			Defense.notNull(pin, "Pin cannot be null");

			label.setOpaque(false);
			labels.add(label);
			pins.add(pin);
		}

		/**
		 * Returns the pin registered at that index, counted in addPinAndLabel order.
		 */
		public Pin getPin(int index) {
			return pins.get(index);
		}

		/**
		 * Only repaints; paint decides for each label whether to show it or draw the defined name
		 * in its place.
		 */
		public void setLabelsWithEmptyStringAndRedraw() {
			repaint();
		}

		@Override
		public void paint(Graphics g) {
			// Children are painted first, so the rotated names are drawn on top of them.
			super.paint(g);

			Graphics2D g2d = (Graphics2D) g;

			// Save original transform matrix
			AffineTransform saveAT = g2d.getTransform();

			for (int i = 0; i < labels.size(); i++) {
				JLabel label = labels.get(i);
				Pin pin = pins.get(i);

				// When isNullOrOnlyWhitespace reports the defined name as blank, the ordinary
				// label is shown instead of a painted name.
				if (!StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName())) {
					label.setVisible(false);
					// Example: label bounds (10, 20, 60, 17) put the text origin at (10, 37), the
					// label's bottom-left corner, from which the name runs up and to the right
					// after the -45 degree rotation.
					Rectangle rectangle = label.getBounds();

					// set original transform matrix
					g2d.setTransform(saveAT);

					// Set the correct font
					g2d.setFont(label.getFont());

					// Set the location of the painting surface
					g2d.translate(rectangle.x, rectangle.y + rectangle.height);

					// Rotate the painting surface
					g2d.rotate(Math.toRadians(-45.0));

					// Paint text
					g2d.drawString(pin.getDefinedName(), 0, 0);
				} else {
					label.setVisible(true);
				}
			}
		}
	}
	/**
	 * Widget fields created in initComponents. The DigitalNamedIO fields are also reached through
	 * the six pin-ordered arrays, while the analog panels, sliders, bars and combos are used
	 * directly by enter and updateRobotState.
	 */
	private javax.swing.JLabel analogHighRangeLabel0;
	private javax.swing.JLabel analogHighRangeLabel1;
	private javax.swing.JLabel analogIn2Label;
	private javax.swing.JLabel analogIn3Label;
	private javax.swing.JComboBox analogInCombo0;
	private javax.swing.JComboBox analogInCombo1;
	private javax.swing.JComboBox analogInCombo2;
	private javax.swing.JComboBox analogInCombo3;
	private javax.swing.JLabel analogInput0Label;
	private javax.swing.JLabel analogInput1Label;
	private javax.swing.JPanel analogInput1Panel;
	private javax.swing.JPanel analogInput2Panel;
	private javax.swing.JLabel analogLowRangeLabel0;
	private javax.swing.JLabel analogLowRangeLabel1;
	private javax.swing.JComboBox analogOutCombo0;
	private javax.swing.JComboBox analogOutCombo1;
	private javax.swing.JLabel analogOutHighRangeLabel0;
	private javax.swing.JLabel analogOutHighRangeLabel1;
	private javax.swing.JLabel analogOutLowRangeLabel0;
	private javax.swing.JLabel analogOutLowRangeLabel1;
	private javax.swing.JSlider analogOutSlider0;
	private javax.swing.JSlider analogOutSlider1;
	private javax.swing.JLabel analogOutput0Label;
	private javax.swing.JLabel analogOutput1Label;
	private javax.swing.JPanel analogOutput1Panel;
	private javax.swing.JPanel analogOutput2Panel;
	private javax.swing.JPanel analogOutputPanel;
	private javax.swing.JProgressBar analogProgress0;
	private javax.swing.JProgressBar analogProgress1;
	private javax.swing.JProgressBar analogProgress2;
	private javax.swing.JProgressBar analogProgress3;
	private javax.swing.JPanel analogToolInputPanel;
	private DigitalNamedIO configurableInput0;
	private DigitalNamedIO configurableInput1;
	private DigitalNamedIO configurableInput2;
	private DigitalNamedIO configurableInput3;
	private DigitalNamedIO configurableInput4;
	private DigitalNamedIO configurableInput5;
	private DigitalNamedIO configurableInput6;
	private DigitalNamedIO configurableInput7;
	private javax.swing.JPanel configurableInputPanel;
	private DigitalNamedIO configurableOutput0;
	private DigitalNamedIO configurableOutput1;
	private DigitalNamedIO configurableOutput2;
	private DigitalNamedIO configurableOutput3;
	private DigitalNamedIO configurableOutput4;
	private DigitalNamedIO configurableOutput5;
	private DigitalNamedIO configurableOutput6;
	private DigitalNamedIO configurableOutput7;
	private javax.swing.JPanel configurableOutputPanel;
	private javax.swing.JProgressBar currentProgressBar;
	private javax.swing.JPanel digitalInputPanel3;
	private javax.swing.JPanel digitalOutputPanel3;
	/**
	 * Holds toolInputOverwriteablePanel, assigned in initComponents; digitalToolOutputPanel
	 * likewise holds toolOutputOverwriteablePanel.
	 */
	private javax.swing.JPanel digitalToolInputPanel;
	private javax.swing.JPanel digitalToolOutputPanel;
	private javax.swing.JPanel inputPanel;
	private javax.swing.JPanel inputPanel3;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel11;
	private javax.swing.JPanel jPanel12;
	private javax.swing.JPanel jPanel13;
	private javax.swing.JPanel jPanel15;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel22;
	private javax.swing.JPanel jPanel23;
	private javax.swing.JPanel jPanel33;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JPanel jPanel9;
	private javax.swing.JSeparator jSeparator1;
	private javax.swing.JSeparator jSeparator4;
	private javax.swing.JSeparator jSeparator5;
	private javax.swing.JSeparator jSeparator6;
	private javax.swing.JPanel outputPanel;
	private javax.swing.JLabel simulatedLabel1;
	private javax.swing.JLabel simulatedLabel2;
	private DigitalNamedIO standardInput0;
	private DigitalNamedIO standardInput1;
	private DigitalNamedIO standardInput2;
	private DigitalNamedIO standardInput3;
	private DigitalNamedIO standardInput4;
	private DigitalNamedIO standardInput5;
	private DigitalNamedIO standardInput6;
	private DigitalNamedIO standardInput7;
	private javax.swing.JPanel standardInputPanel;
	private DigitalNamedIO standardOutput0;
	private DigitalNamedIO standardOutput1;
	private DigitalNamedIO standardOutput2;
	private DigitalNamedIO standardOutput3;
	private DigitalNamedIO standardOutput4;
	private DigitalNamedIO standardOutput5;
	private DigitalNamedIO standardOutput6;
	private DigitalNamedIO standardOutput7;
	private javax.swing.JPanel standardOutputPanel;
	private DigitalNamedIO toolInput0;
	private DigitalNamedIO toolInput1;
	private javax.swing.JPanel toolInputPanel;
	private DigitalNamedIO toolOutput0;
	private DigitalNamedIO toolOutput1;
	private javax.swing.JPanel toolOutputPanel;
	/**
	 * Written by updateRobotState outside its hold-off and read by its own change handler, which
	 * stores accepted voltages in the installation.
	 */
	private javax.swing.JSlider toolVoltageSlider;
}
