/*
 * Checks the installation's I/O naming tab, which both generations share. Before each test the
 * pins get their default names and no actions, and a fresh tab is entered. The test then works the
 * filter combo, the two name lists, the custom name field and the action combos. It checks pin
 * names, the script lines printed and the settings written to the installation. Each subclass
 * supplies its own tab through newTab.
 */
package com.ur.polyscope.io;

import static host.TestHost.defaultPins;
import static host.TestHost.pin;
import static host.TestHost.printed;
import static host.TestHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;

import gui.configuration.Configuration;
import gui.installation.RobotInstallation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListModel;

import org.junit.Before;
import org.junit.Test;

/**
 * J6, J7: the installation's I/O naming tabs rename pins and set their actions.
 */
public abstract class AbstractIONamesTabTest {

    /**
     * Shared by every test, so the settings the tab writes can be read back here.
     */
    static final RobotInstallation installation = Configuration.getInstance().getInstallation();

    /**
     * The host asks for a new tab each time.
     */
    abstract IONamesTab newTab();

    /**
     * Replaced before each test, so no widget state carries over from one test to the next.
     */
    IONamesTab tab;

    @Before
    public void defaultNamesAndNoActions() {
        // Pins are reset before the tab is built, so the tab's lists start from default names and
        // no actions.
        defaultPins();
        tab = newTab();
        tab.enter(null);
    }

    /**
     * Separator entries become the string "-", so lists can be compared and groups counted. Every
     * other entry stays the model's own object, so assertSame against pin(...) works.
     */
    static List<Object> items(JList<?> list) {
        ListModel<?> model = list.getModel();
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < model.getSize(); i++) {
            items.add(IONamesTab.isSeparatorSelection(model.getElementAt(i)) ? "-" : model.getElementAt(i));
        }
        return items;
    }

    @SuppressWarnings("unchecked")
    static String rowText(JList list, Object value) {
        // Renders the value through the list's own renderer as an unselected, unfocused row,
        // passing index 0 whatever the value's place. The cast assumes the renderer returns a
        // JLabel.
        return ((JLabel) list.getCellRenderer().getListCellRendererComponent(list, value, 0, false, false)).getText();
    }

    @Test
    public void filtersRenamesAndSetsActions() {
        // Under the Configurable filter the input list holds eight entries and the output list
        // starts with config_out[0].
        tab.ioFilter.setSelectedItem(IOService.IOFilter.Configurable);
        assertEquals(8, items(tab.inputNamesList).size());
        assertSame(pin("config_out[0]"), items(tab.outputNamesList).get(0));
        tab.ioFilter.setSelectedItem(IOService.IOFilter.All);

        Pin<?> input = pin("digital_in[3]");
        tab.inputNamesList.setSelectedValue(input, false);
        // Typing renames the selected pin at once, so pin() then finds the same object under the
        // new name.
        type(tab.ioCustomNameTextField, "start_button");
        assertSame(input, pin("start_button"));
        // A name starting with a digit is refused: the pin and the field both keep the previous
        // name.
        type(tab.ioCustomNameTextField, "2nd");
        assertEquals("start_button", input.getName());
        assertEquals("start_button", tab.ioCustomNameTextField.getText());

        // Choosing an action prints one set_input_action line naming the pin by its default name,
        // even though it has been renamed.
        assertEquals("set_input_action(\"digital_in[3]\",\"start_program\")\n",
            printed(() -> tab.digitalInActionComboBox.setSelectedItem(InputPinAction.START_PROGRAM)));
        assertSame(InputPinAction.START_PROGRAM, ((InputActionPin) input).getIOPinAction());
        // Once the pin has an action its name field is disabled. Selecting another input enables
        // the action combo again.
        assertFalse(tab.ioCustomNameTextField.isEnabled());
        tab.inputNamesList.setSelectedValue(pin("config_in[0]"), false);
        assertTrue(tab.digitalInActionComboBox.isEnabled());

        Pin<?> output = pin("digital_out[2]");
        tab.outputNamesList.setSelectedValue(output, false);
        type(tab.ioCustomNameTextField, "lamp");
        assertSame(output, pin("lamp"));
        // resetName gives the output back its default name.
        tab.resetName.doClick();
        assertEquals("digital_out[2]", output.getName());

        // The combo's item listener hears the old item's deselection too, so the line may come twice.
        String sent = printed(() -> tab.choiceAtProgramStopComboBox.setSelectedIndex(2));
        // Comparing the printed lines as a set accepts one copy or two.
        assertEquals(Collections.singleton("set_runstate_output(\"digital_out[2]\",2)"),
            new HashSet<String>(Arrays.asList(sent.split("\n"))));
        // Choice 2 at program stop leaves preserve-state off for output 2, and the output's row
        // gains a marker prefix in its first four characters.
        assertFalse(installation.getPreserveStateAtProgramStop(2));
        assertEquals("  \u25B2 ", rowText(tab.outputNamesList, output).substring(0, 4));
        tab.signalOptionsComboBox.setSelectedIndex(2);
        // The signal option index chosen in the combo is stored as that output's signal options.
        assertEquals(2, installation.getOutputSignalOptions(2));
    }
}
