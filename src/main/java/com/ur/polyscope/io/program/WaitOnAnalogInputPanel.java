/*
 * Builds the "wait for analog input" row of a wait-node editor: a radio button, an input picker, a
 * > or < comparison and a numeric threshold. Two streams, both delivered on the UI thread, feed
 * shared fields. The tool-communication flag decides which tool pins enter lists, and the
 * masterboard's analog input range bytes decide the unit label. enter binds a WaitNode and
 * rebuilds the picker, and exit clears waitNode so later stream updates stop touching the
 * threshold field. The user-driven listeners read waitNode, and the sensor listener also reads
 * waitButtonGroup, so enter and setWaitButtonGroup must both run before any user edit.
 */
package com.ur.polyscope.io.program;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Function;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Masterboard;
import com.ur.monitor.model.ToolCommInfo;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.URFontFactory;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.view.gui.ViewContext;
import com.ur.view.io.IOService;
import com.ur.view.io.Register;
import com.ur.view.io.pin.AnalogIOPin;

import gui.program.WaitNode;
import gui.program.services.PinReference;
import gui.program.validation.WaitNodeValidationStrategyProvider;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class WaitOnAnalogInputPanel extends JPanel implements WaitNodeViewPart {

    private final IOService ioService;
    private final ViewContext viewContext;
    private final WaitNodeValidationStrategyProvider validationProvider;

    private EnumButtonGroup<WaitNode.Type> waitButtonGroup;
    private WaitNode waitNode;

    private JRadioButton selection;

    private JComboBox analogComparisonComboBox;
    private JComboBox analogSensorSelection;
    private NumberField analogValue;
    /**
     * Holds one byte per analog pin, indexed by AnalogIOPin.getPin(). getUnitLabel reads 0 as
     * current (mA) and any other value as voltage. The array is replaced by each new masterboard
     * value.
     */
    private byte[] analogRange = {0, 0, 0, 0};
    /**
     * Last seen tool-communication state. enter passes it to getToolCommEnabledPredicate, and it
     * stays false until the first ToolCommInfo arrives.
     */
    private boolean toolCommEnabled = false;

    @Inject
    public WaitOnAnalogInputPanel(final IOService ioService,
                                      ViewContext viewContext,
                                      WaitNodeValidationStrategyProvider validationProvider,
                                      @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe,
                                      @Source(Masterboard.class) Recipe<Masterboard> masterboardRecipe) {
        this.ioService = ioService;
        this.viewContext = viewContext;
        this.validationProvider = validationProvider;

        WidgetFactory widgetFactory = viewContext.createWidgetFactory();

        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        selection = widgetFactory.createRadioButton(new SelectionActionDefinition(viewContext));

        analogSensorSelection = widgetFactory.createComboBox(new PinRenderingStrategy());
        analogSensorSelection.setPreferredSize(new Dimension(200, 28));
        analogSensorSelection.setName("selectAnalogInput.waitCard");
        analogSensorSelection.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                analogSensorSelectionActionPerformed();
            }
        });

        analogComparisonComboBox = widgetFactory.createComboBox();
        Font valueFont = viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD);
        analogComparisonComboBox.setFont(valueFont);
        // The selected index is what gets stored as the node's comparison: 0 is ">" and 1 is "<".
        // Reordering these entries would change the meaning of stored values.
        analogComparisonComboBox.setModel(new DefaultComboBoxModel<>(new String[]{">", "<"}));
        analogComparisonComboBox.setPreferredSize(new Dimension(70, 28));
        analogComparisonComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                analogComparisonComboBoxActionPerformed();
            }
        });

        analogValue = viewContext.createWidgetFactory().createNumberField(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The field's value is read as a Double, matching the 0.0 and node values it is
                // given.
                waitNode.setAnalogValue((Double) analogValue.getValue());
            }
        });
        // Shows at least one and at most eight decimals, so 4 is shown as 4.0 and 0.125 as 0.125.
        analogValue.setFormat(new DecimalFormat("0.0#######"));
        analogValue.setHorizontalAlignment(SwingConstants.TRAILING);
        analogValue.setValue(0.0);
        analogValue.setPreferredSize(new Dimension(120, 28));
        analogValue.setUnitWidth(80);

        toolCommInfoRecipe.executeOnUIThread().forEach(new Consumer<ToolCommInfo>() {
            @Override
            public void accept(ToolCommInfo toolCommInfo) {
                // The flag is always kept, so the next enter filters with it. The model is rebuilt
                // at once only while a node is being edited, the panel is visible, and the
                // enabled flag has actually changed. Calling enter again refilters the tool pins
                // with the new flag.
                if (toolCommInfo.isEnabled() != toolCommEnabled) {
                    toolCommEnabled = toolCommInfo.isEnabled();
                    if (waitNode != null && WaitOnAnalogInputPanel.this.isVisible()) {
                        enter(waitNode);
                    }
                }
            }
        });

        // Reduces each masterboard update to its analog input range bytes before they reach the
        // consumer below.
        masterboardRecipe.executeOnUIThread().map(new Function<Masterboard, byte[]>() {
            @Override
            public byte[] call(Masterboard masterboard) {
                return masterboard.getAnalogInputRange();
            }
        }).distinctUntilChanged().forEach(new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bytes) {
                analogRange = bytes;
                // With no node bound, only analogRange is stored, and the next enter picks it up
                // through getUnitLabel.
                if (waitNode != null) {
                    analogValue.setUnit(getUnitLabel());
                    analogValue.setErrorValidationStrategy(getValueValidationStrategy(waitNode.getAnalogInput()));
                }
            }
        });

        add(selection);
        add(analogSensorSelection);
        add(analogComparisonComboBox);
        add(analogValue);
    }

    public void enter(WaitNode waitNode) {
        this.waitNode = waitNode;

        PinComboBoxModel analogInputModel = new PinComboBoxModel();
        analogInputModel.addElement(viewContext.getTextResource().tokenAnalogInputAbbrev());
        // The model order is: the placeholder at index 0, the built-in analog inputs filtered by
        // the tool-communication flag, the custom analog inputs, and then the float registers that
        // have a user-defined name.
        analogInputModel.addAllElements(CollectionUtils.filter(ioService.getAllAnalogInputPins(), ioService.getToolCommEnabledPredicate(this.toolCommEnabled)));
        analogInputModel.addAllElements(ioService.getCustomAnalogInputPins());
        analogInputModel.addAllElements(CollectionUtils.filter(ioService.getGeneralPurposeFloatInputRegisters(), new IOService.WithUserDefinedName()));
        analogSensorSelection.setModel(analogInputModel);

        initPinReferenceSelection(waitNode.getAnalogPinReference(), analogInputModel);
        // The comparison combo is set after the node is stored. Its listener then sees an
        // unchanged index and writes nothing back.
        analogComparisonComboBox.setSelectedIndex(waitNode.getAnalogComparison());

        Object pin = analogSensorSelection.getSelectedItem();
        analogValue.setErrorValidationStrategy(getValueValidationStrategy(pin));
        // Registers accept any number, including negatives. Electrical inputs and the placeholder
        // accept only positive numbers.
        analogValue.setMode(pin instanceof Register ? Mode.Standard : Mode.PositiveNumbers);
        analogValue.setValue(waitNode.getAnalogValue());
        // The threshold stays disabled until the node has an input chosen.
        analogValue.setEnabled(waitNode.getAnalogPinReference() != null);

        analogValue.setUnit(getUnitLabel());

    }

    public void exit() {
        // Clearing the node stops the masterboard consumer from updating the threshold field and
        // stops the tool-communication consumer from calling enter.
        waitNode = null;
    }

    public JComponent getPanel() {
        return this;
    }

    public void setWaitButtonGroup(EnumButtonGroup<WaitNode.Type> waitButtonGroup) {
        this.waitButtonGroup = waitButtonGroup;
        this.waitButtonGroup.add(WaitNode.Type.ANALOG_SENSOR_WAIT, selection);
    }

    /**
     * Registers get no unit. An AnalogIOPin gets mA when its range byte is 0 and volts otherwise;
     * for example, pin 1 with analogRange {0, 1, 0, 0} gives volts. Anything else, including no
     * input, falls back to mA.
     */
    private String getUnitLabel() {
        if (waitNode.getAnalogInput() instanceof Register) {
            return "";
        } else if (waitNode.getAnalogInput() instanceof AnalogIOPin) {
            AnalogIOPin analogIOPin = (AnalogIOPin) waitNode.getAnalogInput();
            if (analogRange[analogIOPin.getPin()] == 0) {
                return Units.getText().unitMa();
            } else {
                return Units.getText().unitVolts();
            }
        }
        return Units.getText().unitMa();
    }

    private class SelectionActionDefinition extends AbstractActionDefinition {

        public SelectionActionDefinition(ViewContext viewContext) {
            putValue("Name", viewContext.getTextResource().waitForAnalogInput());
            putValue("InternalName", "waitOnAnalogInput.waitCard");
        }

        /**
         * Selecting the button switches the node to the analog wait and resets its other settings.
         * On deselection, the comparison and threshold are reloaded from the node instead.
         */
        @Override
        public void actionPerformed(ActionEvent evt) {
            if (selection.isSelected()) {
                waitNode.setTypeAndResetOthers(WaitNode.Type.ANALOG_SENSOR_WAIT);
            } else {
                analogComparisonComboBox.setSelectedIndex(waitNode.getAnalogComparison());
                analogValue.setValue(waitNode.getAnalogValue());
                analogValue.setEnabled(waitNode.getAnalogPinReference() != null);
            }
        }
    }

    private void analogComparisonComboBoxActionPerformed() {
        int analogComparison = analogComparisonComboBox.getSelectedIndex();
        // Writing only on a real change keeps programmatic selections of the stored index, as in
        // enter, from re-setting the node's type.
        if (analogComparison != waitNode.getAnalogComparison()) {
            waitNode.setAnalogComparisonAndType(analogComparison);
        }
    }

    private void analogSensorSelectionActionPerformed() {
        Object selectedAnalogSensor = analogSensorSelection.getSelectedItem();
        // Only a Pin is written to the node. The placeholder string at index 0 switches the wait
        // type to NO_WAIT.
        if (selectedAnalogSensor instanceof Pin) {
            waitNode.setAnalogInputAndType((Pin<?>) selectedAnalogSensor);
            waitButtonGroup.select(WaitNode.Type.ANALOG_SENSOR_WAIT);
        } else {
            waitButtonGroup.select(WaitNode.Type.NO_WAIT);
        }
    }

    private ValidationStrategy getValueValidationStrategy(Object selectedAnalogSensor) {
        if (selectedAnalogSensor instanceof AnalogIOPin) {
            // The choice uses the node's own analog input range, not the analogRange bytes: 0
            // gives the current validator, and any other value gives the potential validator.
            // Registers and the placeholder get the plain number validator.
            return waitNode.getAnalogInputRange() == 0 ? validationProvider.getElectricalCurrentValidator() : validationProvider.getElectricalPotentialValidator();
        }

        return validationProvider.getNumberValidator();
    }

    private static void initPinReferenceSelection(PinReference pinReference, PinComboBoxModel comboBoxModel) {
        // A node without an input shows the placeholder at index 0. Otherwise the model looks the
        // reference up among its pins.
        if (pinReference == null) {
            comboBoxModel.setSelectedItem(comboBoxModel.getElementAt(0));
        } else {
            comboBoxModel.selectPinReference(pinReference);
        }
    }
}
