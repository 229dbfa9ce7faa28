/*
 * Builds the digital-output row of a set node's editor: a radio button, a combo of digital outputs
 * and a low/high value combo. enter binds the node, fills the output combo with filtered outputs
 * and restores the node's selection and value. Listeners write later changes back into that node.
 * The output combo's listener switches the action type through the group given to setButtonGroup,
 * which must be set before that combo fires.
 */
package com.ur.polyscope.io.program;

import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.program.nodes.infrastructure.setnode.SetNodeViewPart;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;
import com.ur.view.gui.ViewContext;
import com.ur.view.io.IOService;
import com.ur.view.io.Register;

import gui.installation.RobotInstallationLookupService;
import gui.program.SetNode;
import gui.program.euromap67.Euromap67;
import gui.program.services.PinReference;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;
import gui.tools.SteppedComboBox;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SetDigitalOutputViewPart extends JPanel implements SetNodeViewPart {
    private final ViewContext viewContext;
    private final IOService ioLookupService;
    private EnumButtonGroup<SetNode.Type> buttonGroup;
    private JRadioButton setDigitalOutputRadioButton;
    private JComboBox digitalOutputSelection;
    private JComboBox digitalValue;
    /**
     * Node being edited, set by enter and used by every listener.
     */
    private SetNode setNode;

    @Inject
    public SetDigitalOutputViewPart(ViewContext viewContext, IOService ioService,
                             RobotInstallationLookupService installationLookupService) {
        this.viewContext = viewContext;
        this.ioLookupService = ioService;
        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
        
        setDigitalOutputRadioButton = new JRadioButton();
        setDigitalOutputRadioButton.setName("ActionCard.digitalOutput"); // NOI18N
        setDigitalOutputRadioButton.setText(viewContext.getTextResource().setDigitalOutput());
        setDigitalOutputRadioButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                // Only a selection sets the type; deselection caused by another button in the
                // group is ignored.
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    setNode.setType(SetNode.Type.DIGITAL_OUTPUT_ACTION);
                }
            }
        });
        
        digitalOutputSelection = new JComboBox<Pin<?>>();
        // With Euromap67 present and enabled, a SteppedComboBox replaces the plain box before the
        // renderer, model and listener are attached, so all later setup applies to whichever box
        // is used.
        if (isEuromap67Enabled(installationLookupService)) {
            digitalOutputSelection = new SteppedComboBox(390);
        }
        PinRenderingStrategy pinRenderingStrategy = new PinRenderingStrategy();
        ComboBoxRenderer.bindRenderer(digitalOutputSelection, pinRenderingStrategy);
        digitalOutputSelection.setName("ActionCard.digitalOutputSelection"); // NOI18N
        // Placeholder contents, replaced by the pin model built in enter.
        digitalOutputSelection.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"initializationObject"})); 
        digitalOutputSelection.setPreferredSize(new Dimension(200, 28));
        digitalOutputSelection.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectSignal(digitalOutputSelection.getSelectedItem());
            }
        });

        digitalValue = new JComboBox<>();
        // The selected index of this model is the node's digital value; enter selects by that
        // value, so the order of entries must match the values.
        digitalValue.setModel(installationLookupService.getInstallation().getDigitalLoHiModel());
        digitalValue.setPreferredSize(new Dimension(100, 28));
        digitalValue.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                digitalValueActionPerformed();
            }
        });
        
        add(setDigitalOutputRadioButton);
        add(digitalOutputSelection);
        add(digitalValue);
    }

    @Override
    public void enter(SetNode setNode) {
        this.setNode = setNode;
        final PinComboBoxModel model = new PinComboBoxModel();
        model.addElement(viewContext.getTextResource().tokenDigitalOutputAbbrev());
        // An output passes if it matches UnassignedOfType(DIGITAL), or if it matches
        // UnassignedOfType(BOOLEAN), is a Register and has a user-defined name.
        Disjunction<Pin<?>> digitalOut = new Disjunction<Pin<?>>();
        digitalOut.addFilter(new IOService.UnassignedOfType(IOServiceType.DIGITAL));
        digitalOut.addFilter(new Conjunction<Pin<?>>(new IOService.UnassignedOfType(IOServiceType.BOOLEAN),
                new Predicate.ByType(Register.class), new IOService.WithUserDefinedName()));
        model.addAllElements(CollectionUtils.filter(ioLookupService.getAllOutputs(), digitalOut));
        digitalOutputSelection.setModel(model);

        PinReference selectedDigitalOutput = setNode.getDigitalPinReference();
        // Without a stored reference the leading abbreviation token is selected.
        if (selectedDigitalOutput == null) {
            model.setSelectedItem(model.getElementAt(0));
        } else {
            // A stored reference is only restored when digital output is the active action.
            if (setNode.getType() == SetNode.Type.DIGITAL_OUTPUT_ACTION)
                model.selectPinReference(selectedDigitalOutput);
        }

        digitalValue.setSelectedIndex(setNode.getDigitalValue());
        // The value combo is only editable while the node's action is digital output.
        digitalValue.setEnabled(setNode.getType().equals(SetNode.Type.DIGITAL_OUTPUT_ACTION));
    }

    @Override
    public void exit() {
        // Nothing to do
    }

    @Override
    public JComponent getPanel() {
        return this;
    }

    @Override
    public void setButtonGroup(EnumButtonGroup<SetNode.Type> buttonGroup) {
        this.buttonGroup = buttonGroup;
        buttonGroup.add(SetNode.Type.DIGITAL_OUTPUT_ACTION, setDigitalOutputRadioButton);
    }

    private void digitalValueActionPerformed() {
        // Writes only when the index differs from the node's value, so when enter restores the
        // node's own value the node is left untouched.
        if (setNode.getDigitalValue() != digitalValue.getSelectedIndex()) {
            setNode.setDigitalValueAndType(digitalValue.getSelectedIndex());
        }
    }

    private boolean isEuromap67Enabled(RobotInstallationLookupService installationLookupService) {
        // A missing component counts as disabled; the lookup is repeated instead of kept in a
        // variable.
        return installationLookupService.getComponent(Euromap67.class) != null && installationLookupService.getComponent(Euromap67.class).isEnabled();
    }

    /**
     * A pin is stored on the node together with the digital-output type, and the group's button
     * follows. Any non-Pin item, such as the leading token, switches the group to no action.
     */
    private void selectSignal(Object signal) {
        if (signal instanceof Pin) {
            final Pin<?> selectedOutput = (Pin<?>) signal;
            setNode.setDigitalOutputAndType(selectedOutput, SetNode.Type.DIGITAL_OUTPUT_ACTION);
            buttonGroup.select(SetNode.Type.DIGITAL_OUTPUT_ACTION);
        } else {
            buttonGroup.select(SetNode.Type.NO_ACTION);
        }
    }
}
