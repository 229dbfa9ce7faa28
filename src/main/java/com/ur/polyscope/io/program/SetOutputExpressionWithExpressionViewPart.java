/*
 * Builds the "set output to expression" row of a set-node editor: a radio button, a combo of
 * output pins and an expression text field, laid out left to right. The constructor wires every
 * listener once, and each one reads the node field, which is null until enter stores the SetNode
 * being edited. The combo and text-field listeners also call buttonGroup, so setButtonGroup has to
 * have run before the user touches them. Picking a pin writes it to the node and selects the
 * expression type, while picking the leading placeholder selects NO_ACTION.
 */
package com.ur.polyscope.io.program;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.program.nodes.infrastructure.setnode.SetNodeViewPart;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.URFontFactory;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;
import com.ur.view.gui.ViewContext;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;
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
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class SetOutputExpressionWithExpressionViewPart extends JPanel implements SetNodeViewPart {

    private final ViewContext viewContext;
    private final IOService ioLookupService;

    private EnumButtonGroup<SetNode.Type> buttonGroup;

    private JRadioButton setExpressionOutputRadioButton;
    private JComboBox expressionOutputSelection;
    private ExpressionEditorJTextField expressionTextField;

    private SetNode node;

    @Inject
    public SetOutputExpressionWithExpressionViewPart(ViewContext viewContext, IOService ioLookupService, RobotInstallationLookupService installationLookupService,
            ExpressionEditorJTextField expEdit) {
        this.viewContext = viewContext;
        this.ioLookupService = ioLookupService;

        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        setExpressionOutputRadioButton = new JRadioButton();
        setExpressionOutputRadioButton.setName("ActionCard.outputExpression");
        setExpressionOutputRadioButton.setText(viewContext.getTextResource().Set());
        // Only the SELECTED transition writes the type. When another button in the group is
        // picked, this one is deselected and the node is left unchanged.
        setExpressionOutputRadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    node.setType(SetNode.Type.EXPRESSION_OUTPUT_ACTION);
                }
            }
        });

        expressionOutputSelection = new javax.swing.JComboBox<>();
        // With Euromap67 enabled a stepped combo replaces the plain one, so the name, size and
        // listener below go to the box that is shown.
        if (isEuromap67Enabled(installationLookupService)) {
            expressionOutputSelection = new SteppedComboBox(390);
        }
        expressionOutputSelection.setName("ActionCard.outputExpressionSelection");
        expressionOutputSelection.setPreferredSize(new Dimension(200, 28));
        expressionOutputSelection.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                selectSignal();
            }
        });

        ComboBoxRenderer.bindRenderer(expressionOutputSelection, new PinRenderingStrategy());

        Font valueFont = viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD);
        expressionTextField = expEdit;
        expressionTextField.setFont(valueFont);
        expressionTextField.setHorizontalAlignment(SwingConstants.CENTER);
        expressionTextField.setPreferredSize(new Dimension(315, 28));
        // Added once, for the node of the latest enter: calls textHasChanged and selects the
        // expression type.
        expressionTextField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                node.textHasChanged();
                buttonGroup.select(SetNode.Type.EXPRESSION_OUTPUT_ACTION);
            }
        });

        add(setExpressionOutputRadioButton);
        add(expressionOutputSelection);
        add(expressionTextField);

    }

    @Override
    public void enter(SetNode node) {
        this.node = node;

        PinComboBoxModel model = new PinComboBoxModel();
        // Index 0 holds a placeholder string rather than a Pin, so choosing it takes the else
        // branch of selectSignal.
        model.addElement(viewContext.getTextResource().tokenOutputAbbrev());

        // An output is kept when it is unassigned and either is not a Register, or is a Register
        // with a user-defined name. For example, an unassigned register without a user name is
        // left out of the list.
        Disjunction<Pin<?>> disjunctionExpression = new Disjunction<>();
        disjunctionExpression.addFilter(new Conjunction<Pin<?>>(
                new IOService.Unassigned(),
                new Predicate.Not(new Predicate.ByType(Register.class))
        ));
        disjunctionExpression.addFilter(new Conjunction<Pin<?>>(
                new IOService.Unassigned(),
                new Predicate.ByType(Register.class),
                new IOService.WithUserDefinedName()
        ));

        model.addAllElements(CollectionUtils.filter(ioLookupService.getAllOutputs(), disjunctionExpression));
        expressionOutputSelection.setModel(model);
        PinReference selectedDigitalOutput = node.getDigitalExpressionPinReference();
        // With no stored pin the placeholder is shown. A stored pin is selected only when the node
        // is of the expression type; otherwise the new model's own default selection stays.
        if (selectedDigitalOutput == null) {
            expressionOutputSelection.setSelectedIndex(0);
        } else if (node.getType() == SetNode.Type.EXPRESSION_OUTPUT_ACTION) {
            model.selectPinReference(selectedDigitalOutput);
        }
        // The shared text field is pointed at the current node before it refreshes its text, so
        // the text and later edits belong to this node.
        expressionTextField.setNodeWithExpression(node);
        expressionTextField.updateInputTextField();
        // The expression can be edited only while the node is of the expression type.
        expressionTextField.setEnabled(node.getType().equals(SetNode.Type.EXPRESSION_OUTPUT_ACTION));

    }

    /**
     * Nothing is cleared here, so node keeps referring to the last entered node.
     */
    @Override
    public void exit() {
    }

    @Override
    public JComponent getPanel() {
        return this;
    }

    @Override
    public void setButtonGroup(EnumButtonGroup<SetNode.Type> buttonGroup) {
        this.buttonGroup = buttonGroup;
        // Registering the button under EXPRESSION_OUTPUT_ACTION is what lets buttonGroup.select of
        // that type check it from the listeners.
        this.buttonGroup.add(SetNode.Type.EXPRESSION_OUTPUT_ACTION, setExpressionOutputRadioButton);
    }

    private boolean isEuromap67Enabled(RobotInstallationLookupService installationLookupService) {
        // The component is looked up twice. An absent component gives false rather than reaching
        // isEnabled.
        return installationLookupService.getComponent(Euromap67.class) != null &&
                installationLookupService.getComponent(Euromap67.class).isEnabled();
    }

    /**
     * The selected item is either a Pin or the placeholder string. Only a Pin is written to the
     * node.
     */
    private void selectSignal() {
        Object signal = expressionOutputSelection.getSelectedItem();
        if (signal instanceof Pin) {
            Pin<?> selectedOutput = (Pin<?>) signal;
            node.setOutputExpressionAndType(selectedOutput);
            buttonGroup.select(SetNode.Type.EXPRESSION_OUTPUT_ACTION);
        } else {
            buttonGroup.select(SetNode.Type.NO_ACTION);
        }
    }

}
