/*
 * Builds every injected Set node view part, joins them in one button group and enters them all
 * with one shared SetNode. Each test then drives the parts' Swing widgets and checks the node, or
 * the node and then the widgets. The tests rely on the injected set iterating in the order
 * digital, analog, expression, which makes those parts indices 0, 1 and 2. Calling enter again
 * makes the parts reread pins and installation settings that a test has just changed.
 */
package com.ur.polyscope.io.program;

import static host.TestHost.defaultPins;
import static host.TestHost.field;
import static host.TestHost.get;
import static host.TestHost.named;
import static host.TestHost.pin;
import static host.TestHost.setOf;
import static host.TestHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.program.nodes.infrastructure.setnode.SetNodeViewPart;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.number.NumberField;
import com.ur.view.gui.ViewContext;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;
import com.ur.view.io.IOService;

import gui.configuration.Configuration;
import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.program.SetNode;
import gui.program.euromap67.Euromap67;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

import org.junit.Before;
import org.junit.Test;

/**
 * J8-J10: the Set node's view parts, joined in one button group and entered with one node, as
 * the host shows them.
 */
public class SetNodeViewPartsTest {

    /**
     * JUnit builds a new test instance for each test, so every test starts with a fresh node and
     * part list.
     */
    private final SetNode node = new SetNode();
    private final List<SetNodeViewPart> parts = new ArrayList<SetNodeViewPart>();

    @Before
    public void enterANewSetNode() {
        // The injector and its pins live for the whole test class, so names and actions set by an
        // earlier test are cleared here.
        defaultPins();
        // Puts analog output 0 into domain choice 0. Under that choice 12 is accepted while 25 and
        // 3 are refused; choice 1 accepts 7.5.
        Configuration.getInstance().getInstallation().setAnalogOutputDomain(0, 0);
        EnumButtonGroup<SetNode.Type> buttons = new EnumButtonGroup<SetNode.Type>();
        // A single group means that selecting one part's radio button deselects the radio buttons
        // of the others.
        for (SetNodeViewPart part : setOf(SetNodeViewPart.class)) {
            part.setButtonGroup(buttons);
            parts.add(part);
        }
        enter();
    }

    private void enter() {
        for (SetNodeViewPart part : parts) {
            part.enter(node);
        }
    }

    /**
     * Searches the part's panel recursively by component name. It gives null when no component has
     * that name, and the caller's type argument decides the cast.
     */
    private <T extends Component> T widget(int part, String name) {
        return named(parts.get(part).getPanel(), name);
    }

    @Test
    public void setsADigitalOutput() {
        JComboBox<?> outputs = widget(0, "ActionCard.digitalOutputSelection");
        Pin<?> output = pin("digital_out[2]");
        outputs.setSelectedItem(output);
        assertSame(output, node.getDigitalPinReference().getPin());
        assertEquals(SetNode.Type.DIGITAL_OUTPUT_ACTION, node.getType());
        assertTrue(this.<JRadioButton>widget(0, "ActionCard.digitalOutput").isSelected());

        // The value box is a private field, so it is read by reflection.
        JComboBox<?> value = field(parts.get(0), "digitalValue");
        value.setSelectedIndex(1);
        assertEquals(1, node.getDigitalValue());

        // Selecting the first list entry, which is not an output pin, clears the part's radio
        // button.
        outputs.setSelectedIndex(0);
        assertFalse(this.<JRadioButton>widget(0, "ActionCard.digitalOutput").isSelected());
    }

    @Test
    public void digitalOutputsAreTheUnassignedOnesAndTheNamedBooleanRegisters() {
        JComboBox<?> outputs = widget(0, "ActionCard.digitalOutputSelection");
        // A freshly entered part lists these nineteen entries. Naming one boolean output register
        // adds exactly one, but only after the parts are entered again.
        assertEquals(1 + 8 + 2 + 8, outputs.getItemCount());
        pin("bool_reg_out[3]").setName("flag");
        enter();
        assertEquals(1 + 8 + 2 + 8 + 1, outputs.getItemCount());
    }

    @Test
    public void setsAnAnalogOutput() {
        Pin<?> output = pin("analog_out[0]");
        this.<JComboBox<?>>widget(1, "ActionCard.analogOutputSelection").setSelectedItem(output);
        assertSame(output, node.getAnalogOutput());
        assertEquals(SetNode.Type.ANALOG_OUTPUT_ACTION, node.getType());

        // Typing sets the text and posts Enter, which is what commits the value to the node.
        type(field(parts.get(1), "analogValue"), "12");
        assertEquals(12, node.getAnalogValue(), 0);
    }

    @Test
    public void anAnalogValueMustFitTheOutputsDomain() {
        NumberField value = field(parts.get(1), "analogValue");
        node.setAnalogOutputAndType(pin("analog_out[0]"));
        enter();
        // With choice 0, 12 is taken; 25 and 3 are then refused, so the node keeps 12.
        type(value, "12");
        type(value, "25");
        assertEquals(12, node.getAnalogValue(), 0);
        type(value, "3");
        assertEquals(12, node.getAnalogValue(), 0);

        // After switching to choice 1 the parts must be entered again to pick up the new domain;
        // 7.5 then passes.
        Configuration.getInstance().getInstallation().setAnalogOutputDomain(0, 1);
        enter();
        type(value, "12");
        assertEquals(12, node.getAnalogValue(), 0);
        type(value, "7.5");
        assertEquals(7.5, node.getAnalogValue(), 0);

        // A register takes any number.
        pin("float_reg_out[2]").setName("level");
        // The register is now found under its new name "level".
        node.setAnalogOutputAndType(pin("level"));
        enter();
        type(value, "-30");
        assertEquals(-30, node.getAnalogValue(), 0);
    }

    @Test
    public void anExpressionActionKeepsItsTypeBesideAStoredAnalogOutput() {
        // Setting an expression output after an analog output leaves the stored analog output in
        // place. Entering must not let the analog part claim the node's type.
        node.setAnalogOutputAndType(pin("analog_out[0]"));
        node.setOutputExpressionAndType(pin("digital_out[5]"));
        enter();
        assertEquals(SetNode.Type.EXPRESSION_OUTPUT_ACTION, node.getType());
    }

    @Test
    public void setsAnOutputFromAnExpression() {
        JComboBox<?> outputs = widget(2, "ActionCard.outputExpressionSelection");
        // The expression part lists two more entries than the digital part's nineteen.
        assertEquals(1 + 8 + 2 + 8 + 2, outputs.getItemCount());
        Pin<?> output = pin("digital_out[5]");
        outputs.setSelectedItem(output);
        assertSame(output, node.getDigitalExpressionPinReference().getPin());
        assertEquals(SetNode.Type.EXPRESSION_OUTPUT_ACTION, node.getType());

        JTextField expression = field(parts.get(2), "expressionTextField");
        enter();
        // Selecting the digital radio button by hand and then typing an expression must select the
        // expression radio button again and keep the expression type.
        this.<JRadioButton>widget(0, "ActionCard.digitalOutput").setSelected(true);
        type(expression, "digital_in[1] and True");
        assertEquals("digital_in[1] and True", node.getExpression());
        assertTrue(this.<JRadioButton>widget(2, "ActionCard.outputExpression").isSelected());
        assertEquals(SetNode.Type.EXPRESSION_OUTPUT_ACTION, node.getType());
    }

    @Test
    public void theExpressionFieldTellsTheEnteredNodeOnce() {
        // An array cell lets the anonymous subclass count calls from inside its method.
        final int[] told = {0};
        SetNode counting = new SetNode() {
            @Override
            public void textHasChanged() {
                told[0]++;
            }
        };
        // Entering twice must not attach the field's listener twice; one Enter then reaches the
        // node exactly once.
        parts.get(2).enter(counting);
        parts.get(2).enter(counting);
        JTextField expression = field(parts.get(2), "expressionTextField");
        expression.postActionEvent();
        assertEquals(1, told[0]);
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void withEuromap67TheShownOutputBoxesRenderPinsAndSetTheNode() {
        // The lookup returns the installation from the configuration. It casts a Euromap67 that
        // reports itself enabled to whatever type is asked for, so any request for a type other
        // than Euromap67 throws ClassCastException.
        RobotInstallationLookupService euromap67Enabled = new RobotInstallationLookupService() {
            @Override
            public RobotInstallation getInstallation() {
                return Configuration.getInstance().getInstallation();
            }

            @Override
            public <T> T getComponent(Class<T> type) {
                return type.cast(new Euromap67() {
                    @Override
                    public boolean isEnabled() {
                        return true;
                    }
                });
            }
        };
        // The parts are built directly rather than taken from the injector, so that they see the
        // enabled lookup.
        SetDigitalOutputViewPart digital = new SetDigitalOutputViewPart(get(ViewContext.class), get(IOService.class),
            euromap67Enabled);
        SetOutputExpressionWithExpressionViewPart expression = new SetOutputExpressionWithExpressionViewPart(
            get(ViewContext.class), get(IOService.class), euromap67Enabled, get(ExpressionEditorJTextField.class));
        EnumButtonGroup<SetNode.Type> buttons = new EnumButtonGroup<SetNode.Type>();
        digital.setButtonGroup(buttons);
        expression.setButtonGroup(buttons);
        digital.enter(node);
        expression.enter(node);

        JComboBox<?> digitalOutputs = named(digital, "ActionCard.digitalOutputSelection");
        JComboBox<?> expressionOutputs = named(expression, "ActionCard.outputExpressionSelection");
        Pin<?> output = pin("digital_out[5]");
        ListCellRenderer renderer = digitalOutputs.getRenderer();
        // The renderer is called for row 1, unselected and without focus, and must label the pin
        // with its name.
        assertEquals("digital_out[5]",
            ((JLabel) renderer.getListCellRendererComponent(new JList(), output, 1, false, false)).getText());
        // The expression box also sets the node while Euromap67 is enabled.
        expressionOutputs.setSelectedItem(output);
        assertSame(output, node.getDigitalExpressionPinReference().getPin());
    }
}
