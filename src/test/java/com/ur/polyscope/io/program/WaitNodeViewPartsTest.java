/*
 * Builds every injected Wait node view part, joins them in one wait button group and enters them
 * with one shared WaitNode. The tests choose digital and analog inputs and check the node and the
 * radio buttons. They push controller states through the test host to check the analog unit and
 * the input list, and they check that values outside the configured range are refused. Index 0 is
 * the digital part and index 1 the analog part, by the injected set's order.
 */
package com.ur.polyscope.io.program;

import static host.TestHost.defaultPins;
import static host.TestHost.field;
import static host.TestHost.flushSwing;
import static host.TestHost.named;
import static host.TestHost.pin;
import static host.TestHost.setOf;
import static host.TestHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.model.Masterboard;
import com.ur.monitor.model.ToolCommInfo;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.number.NumberField;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import gui.configuration.Configuration;
import gui.program.WaitNode;

import host.TestHost;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import org.junit.Before;
import org.junit.Test;

/**
 * J11, J12: the Wait node's view parts, joined in one button group and entered with one node.
 */
public class WaitNodeViewPartsTest {

    private final WaitNode node = new WaitNode();
    private final List<WaitNodeViewPart> parts = new ArrayList<WaitNodeViewPart>();

    @Before
    public void enterANewWaitNode() {
        defaultPins();
        // Puts analog input 0 into range choice 0, under which 12 is accepted and 2 is refused;
        // choice 1 also accepts 5.
        Configuration.getInstance().getInstallation().setAnalogInputRange(0, 0);
        EnumButtonGroup<WaitNode.Type> buttons = new EnumButtonGroup<WaitNode.Type>();
        for (WaitNodeViewPart part : setOf(WaitNodeViewPart.class)) {
            part.setWaitButtonGroup(buttons);
            parts.add(part);
        }
        enter();
        // Lets any state that entering queued on the Swing thread settle before a test reads the
        // widgets.
        flushSwing();
    }

    private void enter() {
        for (WaitNodeViewPart part : parts) {
            part.enter(node);
        }
    }

    private <T extends Component> T widget(int part, String name) {
        return named(parts.get(part).getPanel(), name);
    }

    /**
     * The analog value field is private to part 1 and is read by reflection on each call.
     */
    private NumberField analogValue() {
        return field(parts.get(1), "analogValue");
    }

    @Test
    public void waitsForADigitalInput() {
        JComboBox<?> inputs = widget(0, "selectDigitalInput.waitCard");
        Pin<?> input = pin("digital_in[1]");
        inputs.setSelectedItem(input);
        assertSame(input, node.getDigitalPinReference().getPin());
        assertEquals(WaitNode.Type.DIGITAL_SENSOR_WAIT, node.getType());
        assertTrue(this.<JRadioButton>widget(0, "waitOnDigitalInput.waitCard").isSelected());

        JComboBox<?> value = field(parts.get(0), "valueOfSensor");
        value.setSelectedIndex(1);
        assertEquals(1, node.getDigitalValue());

        // Selecting the first entry, which is not an input pin, clears the digital radio button.
        inputs.setSelectedIndex(0);
        assertFalse(this.<JRadioButton>widget(0, "waitOnDigitalInput.waitCard").isSelected());
    }

    @Test
    public void waitsForAnAnalogInput() {
        Pin<?> input = pin("analog_in[1]");
        this.<JComboBox<?>>widget(1, "selectAnalogInput.waitCard").setSelectedItem(input);
        assertSame(input, node.getAnalogInput());
        assertEquals(WaitNode.Type.ANALOG_SENSOR_WAIT, node.getType());
        assertTrue(this.<JRadioButton>widget(1, "waitOnAnalogInput.waitCard").isSelected());

        JComboBox<?> comparison = field(parts.get(1), "analogComparisonComboBox");
        comparison.setSelectedIndex(1);
        // The comparison index is stored on the node unchanged: selecting index 1 yields 1.
        assertEquals(1, node.getAnalogComparison());
        type(analogValue(), "8");
        assertEquals(8, node.getAnalogValue(), 0);
    }

    @Test
    public void theUnitFollowsTheRangeTheControllerReports() {
        node.setAnalogInputAndType(pin("analog_in[1]"));
        enter();
        // The unit starts as mA. After the pushed controller state reaches the Swing thread it
        // reads V.
        assertEquals("mA", field(analogValue(), "unit"));
        TestHost.HOST.getMasterboard().push(new Masterboard(new byte[]{0, 1, 0, 0}));
        flushSwing();
        assertEquals("V", field(analogValue(), "unit"));
        // A zeroed state is pushed again so that the change does not carry into later tests, which
        // share the host.
        TestHost.HOST.getMasterboard().push(new Masterboard(new byte[4]));

        pin("float_reg_in[0]").setName("level");
        node.setAnalogInputAndType(pin("level"));
        enter();
        // A float register input shows no unit.
        assertEquals("", field(analogValue(), "unit"));
    }

    @Test
    public void theValueMustFitTheInputsRange() {
        node.setAnalogInputAndType(pin("analog_in[0]"));
        enter();
        type(analogValue(), "12");
        type(analogValue(), "2");
        assertEquals(12, node.getAnalogValue(), 0);

        // A changed range only counts once the parts are entered again.
        Configuration.getInstance().getInstallation().setAnalogInputRange(0, 1);
        enter();
        type(analogValue(), "12");
        assertEquals(12, node.getAnalogValue(), 0);
        type(analogValue(), "5");
        assertEquals(5, node.getAnalogValue(), 0);
    }

    @Test
    public void theToolAnalogInputsLeaveTheListWhileToolCommunicationIsEnabled() {
        JComboBox<?> inputs = widget(1, "selectAnalogInput.waitCard");
        // Five entries while tool communication is off; enabling it removes two of them.
        assertEquals(1 + 4, inputs.getItemCount());
        toolCommunication(true);
        assertEquals(1 + 2, inputs.getItemCount());

        // A change while the node is left counts at the next enter.
        parts.get(1).exit();
        toolCommunication(false);
        parts.get(1).enter(node);
        assertEquals(1 + 4, inputs.getItemCount());
    }

    private static void toolCommunication(boolean enabled) {
        // Only the enabled flag matters to these tests; the serial settings are fixed. Flushing
        // afterwards lets the Swing-thread consumer apply the change before the item count is
        // read.
        TestHost.HOST.getToolCommInfo().push(new ToolCommInfo(enabled, BaudRate.B9600, Parity.NONE, StopBits.ONE, 1, 1));
        flushSwing();
    }
}
