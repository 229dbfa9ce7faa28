/*
 * Runs the shared naming-tab tests against the G5 tab and adds G5 rules. Each run of one kind of
 * pin forms a group behind a separator, and separators can't be selected. Names must be free,
 * valid variable names, and an empty name gives back the default. The program-stop choices depend
 * on the output's kind, and tool analog inputs are hidden while tool communication is enabled.
 */
package com.ur.polyscope.io;

import static host.TestHost.flushSwing;
import static host.TestHost.get;
import static host.TestHost.pin;
import static host.TestHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.model.ToolCommInfo;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;
import com.ur.view.io.IOService;

import host.TestHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class G5IONamesTabTest extends AbstractIONamesTabTest {

    @Override
    IONamesTab newTab() {
        return get(G5IONamesTab.class);
    }

    @Test
    public void eachRunOfOneKindOfPinIsAGroupBehindASeparator() {
        List<Object> inputs = items(tab.inputNamesList);
        // The group sizes are counted between "-" entries of the full lists; inputs and outputs
        // differ only in their fourth group, 4 against 2.
        assertEquals(Arrays.asList(8, 2, 8, 4, 64, 24, 24), groupSizes(inputs));
        assertEquals(Arrays.asList(8, 2, 8, 2, 64, 24, 24), groupSizes(items(tab.outputNamesList)));

        tab.ioFilter.setSelectedItem(IOService.IOFilter.Tool);
        // The Tool filter keeps the two tool digital inputs and, behind a separator, the two
        // analog inputs analog_in[2] and analog_in[3].
        assertEquals(Arrays.asList(pin("tool_in[0]"), pin("tool_in[1]"), "-", pin("analog_in[2]"), pin("analog_in[3]")),
            items(tab.inputNamesList));

        // The tool analog inputs carry the tool communication while it is enabled.
        TestHost.HOST.getToolCommInfo().push(new ToolCommInfo(true, BaudRate.B9600, Parity.NONE, StopBits.ONE, 1, 1));
        // The pushed info reaches the tab through the Swing event queue, so the queue is flushed
        // before checking.
        flushSwing();
        assertEquals(Arrays.asList(pin("tool_in[0]"), pin("tool_in[1]")), items(tab.inputNamesList));
        // Tool communication is switched off again so later tests see the analog inputs.
        TestHost.HOST.getToolCommInfo().push(new ToolCommInfo(false, BaudRate.B9600, Parity.NONE, StopBits.ONE, 1, 1));
        flushSwing();
    }

    @Test
    public void aSeparatorCannotBeSelected() {
        // Index 8 follows the first eight inputs and is a separator. Selecting it leaves index 1
        // selected.
        tab.inputNamesList.setSelectedIndex(1);
        tab.inputNamesList.setSelectedIndex(8);
        assertTrue(IONamesTab.isSeparatorSelection(tab.inputNamesList.getModel().getElementAt(8)));
        assertEquals(1, tab.inputNamesList.getSelectedIndex());
    }

    @Test
    public void aNameMustBeAFreeVariableNameAndEmptyGivesTheDefault() {
        Pin<?> first = pin("digital_in[0]");
        Pin<?> second = pin("digital_in[1]");
        first.setName("taken");
        tab.inputNamesList.setSelectedValue(second, false);

        // The names refused here are one already in use, one with a space, one starting with a
        // digit and one with a hyphen; the pin keeps its default each time.
        for (String refused : new String[]{"taken", "has space", "1st", "a-b"}) {
            type(tab.ioCustomNameTextField, refused);
            assertEquals("digital_in[1]", second.getName());
        }
        type(tab.ioCustomNameTextField, "free_name2");
        assertEquals("free_name2", second.getName());
        // Typing the pin's own current name again is accepted, so a name is not refused as taken
        // by the pin that holds it.
        type(tab.ioCustomNameTextField, "free_name2");
        assertEquals("free_name2", second.getName());
        // An empty name gives the default name back.
        type(tab.ioCustomNameTextField, "");
        assertEquals("digital_in[1]", second.getName());
    }

    @Test
    public void theActionsAtProgramStopFitTheOutput() {
        // Digital outputs get four stop choices and analog outputs three. Boolean registers get
        // only low and high, and float registers only min and max.
        assertEquals(Arrays.asList("None", "Low when not running", "High when not running", "Program running"),
            stopChoicesOf("digital_out[0]"));
        assertTrue(tab.signalOptionsComboBox.isEnabled());
        assertEquals(Arrays.asList("None", "Min when not running", "Max when not running"), stopChoicesOf("analog_out[1]"));
        assertEquals(Arrays.asList("None", "Low when not running", "High when not running"),
            stopChoicesOf("bool_reg_out[5]"));
        // The signal option combo is enabled for a digital output and disabled for a boolean
        // register.
        assertFalse(tab.signalOptionsComboBox.isEnabled());
        assertEquals(Arrays.asList("None", "Min when not running", "Max when not running"),
            stopChoicesOf("float_reg_out[5]"));

        // An output with an action keeps its name, and shows its action.
        tab.choiceAtProgramStopComboBox.setSelectedIndex(1);
        assertFalse(tab.ioCustomNameTextField.isEnabled());
        // After choosing an action the output shows it: the selected item is choice 1 of that
        // output's list.
        assertEquals(1, stopChoicesOf("float_reg_out[5]").indexOf(tab.choiceAtProgramStopComboBox.getSelectedItem()));
    }

    /**
     * Selects the output, then reads every item of the program-stop combo.
     */
    private List<Object> stopChoicesOf(String output) {
        tab.outputNamesList.setSelectedValue(pin(output), false);
        List<Object> choices = new ArrayList<Object>();
        for (int i = 0; i < tab.choiceAtProgramStopComboBox.getItemCount(); i++) {
            choices.add(tab.choiceAtProgramStopComboBox.getItemAt(i));
        }
        return choices;
    }

    /**
     * Counts entries between "-" markers; the group after the last marker is added after the loop.
     * For example [a, b, "-", c] gives [2, 1], and an empty list gives [0].
     */
    private static List<Integer> groupSizes(List<Object> items) {
        List<Integer> sizes = new ArrayList<Integer>();
        int size = 0;
        for (Object item : items) {
            if ("-".equals(item)) {
                sizes.add(size);
                size = 0;
            } else {
                size++;
            }
        }
        sizes.add(size);
        return sizes;
    }
}
