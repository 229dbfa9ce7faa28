/*
 * Renders each entry of the IO name lists as one label line made of an enablement marker, a
 * program-stop marker, the entry's simple name padded to 15 characters and then the user name or
 * action name. Separator entries are returned unchanged as their own component. The name part
 * comes from, in order, an input action, an assigned configurable pin's function name, an output
 * action, or the pin's defined name; the first three are shown in italics. The same JLabel is
 * reused for every cell, so each call resets text, font, icon, opacity and background.
 */
package com.ur.polyscope.io;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputActionPin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.io.pin.ConfigurableIOPin;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.PinAction;

import gui.installation.EuromapSignal;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class G3IONameListCellRenderer extends JLabel implements ListCellRenderer {

    /**
     * Markers prefixed to modifiable pins by getProgramStopState.
     */
    public static final char HIGH_VALUE_SIGNAL = '\u25B2';
    public static final char LOW_VALUE_SIGNAL = '\u25BC';
    public static final char HIGH_VALUE_THEN_LOW_SIGNAL = '\u2195';
    private static final Font IO_LIST_ITEM_FONT = new Font("SansSerif", Font.PLAIN, 12);

    public G3IONameListCellRenderer() {
        setFont(IO_LIST_ITEM_FONT);
        // Width -1 leaves the width to the list; the height of 24 is also passed as the icon size
        // request.
        setPreferredSize(new Dimension(-1, 24));
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        // Separators are components themselves, so they are drawn as they are with none of the
        // text styling below.
        if (IONamesTab.isSeparatorSelection(value)) {
            return (Component) value;
        }

        String userNameOrAction;

        // If this is an action associated input or output, user friendly name of the action is returned
        if (IONamesTab.isInputActionPin(value, true /* mustHaveValue */)) {
            PinAction action = ((InputActionPin) value).getIOPinAction();
            userNameOrAction = action.getLocalizedName();
        } else if (IONamesTab.isAssignedConfigurableIOPin(value)) {
            userNameOrAction = ((ConfigurableIOPin) value).getFunctionName();
        } else if (IONamesTab.isOutputActionPin(value)) {
            OutputPinAction action = ((OutputActionPin) value).getOutputAction();
            userNameOrAction = action.getShortFunctionName();
        } else {
            userNameOrAction = getUserDefinedName(value);
        }

        setText(getIONameText(value, userNameOrAction));
        // deriveFont keeps the current family and size and only switches style, so italic set for
        // one cell does not carry over to the next plain cell.
        setFont(getFont().deriveFont(isNameAutoAssigned(value) ? Font.ITALIC : Font.PLAIN));
        setIcon(getIONameIcon(value, getPreferredSize().height, getPreferredSize().height));

        // The selection colour is always set, but a non-opaque label paints no background, so it
        // only shows on selected cells.
        setOpaque(isSelected);
        setBackground(list.getSelectionBackground());

        return this;
    }

    /**
     * Text is a 2-character enablement marker, a 2-character program-stop marker, then the name
     * part; e.g. modification choice 1 with program stop preserved and mode false gives " -" + two
     * spaces + name.
     */
    private String getIONameText(Object value, String userNameOrAction) {

        StringBuilder textBuilder = new StringBuilder();

        textBuilder.append(getEnablement(value));
        textBuilder.append(getProgramStopState(value));
        textBuilder.append(concatNameWithUserNameOrActionName(value, userNameOrAction));

        return textBuilder.toString();
    }

    private Icon getIONameIcon(Object value, int width, int height) {
        // No icon is drawn for list entries
        return null;
    }

    private String getEnablement(Object value) {
        // Non-modifiable values keep choice 0, which renders as two spaces.
        int modificationChoice = 0;

        if (value instanceof ModifiablePin) {
            ModifiablePin pin = (ModifiablePin) value;
            modificationChoice = pin.getModificationChoice();
        }

        // 0 gives two spaces, 1 gives " -", 2 gives " %", and any other value also falls back to
        // two spaces, keeping the column 2 characters wide.
        switch (modificationChoice) {
            case 0:
                return "  ";
            case 1:
                return " -";
            case 2:
                return " %";
        }

        return "  ";
    }

    private String getProgramStopState(Object value) {
        // These defaults make non-modifiable values render as two spaces.
        boolean enableProgramStop = true;
        boolean programStopValue = false;
        boolean programStopMode = false;

        if (value instanceof ModifiablePin) {
            ModifiablePin pin = (ModifiablePin) value;
            enableProgramStop = pin.getPreserveStateAtProgramStop();
            programStopValue = pin.getValueForProgramStop();
            programStopMode = pin.getProgramStateMode();
        }

        // When state is preserved at stop only the mode adds a marker; otherwise the marker shows
        // the fixed stop value, high for true and low for false. Every branch yields two
        // characters.
        if (enableProgramStop) {
            return programStopMode ? HIGH_VALUE_THEN_LOW_SIGNAL + " " : "  ";
        } else {
            return ((programStopValue) ? HIGH_VALUE_SIGNAL : LOW_VALUE_SIGNAL) + " ";
        }
    }

    private static String getUserDefinedName(Object value) {
        if (value instanceof Pin<?>) {
            Pin<?> pin = (Pin<?>) value;
            // A null or blank defined name shows as "<default>"; non-pin values give an empty
            // string, which concatNameWithUserNameOrActionName also turns into "<default>".
            return StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName()) ? "<default>" : pin.getDefinedName();
        } else {
            return "";
        }
    }

    private static String concatNameWithUserNameOrActionName(Object value, String userNameOrAction) {

        String result = "";

        // Assigned configurable pins show only their function name; every other entry is prefixed
        // with its simple name padded by padRightWith to 15 and then ":  ".
        if (!IONamesTab.isAssignedConfigurableIOPin(value)) {
            result = getSimpleName(value);
            result = StringUtils.padRightWith(result, " ", 15);
            result += ":  ";
        }

        result += StringUtils.isNullOrOnlyWhitespace(userNameOrAction) ? "<default>" : userNameOrAction;

        return result;
    }

    /**
     * Modbus signals get a built name, Euromap signals their display name, and any other non-null
     * value is cast to Pin for its default name, so such values must be Pin instances.
     */
    private static String getSimpleName(Object value) {
        if (value == null) {
            return "";
        } else if (value instanceof ModbusSignal) {
            ModbusSignal signal = (ModbusSignal) value;
            return createModbusNameFromTypeAndPin(signal, signal.getModbusType());
        } else if (value instanceof EuromapSignal) {
            Pin<?> pin = (Pin<?>) value;
            return pin.getDisplayName();
        } else {
            Pin<?> pin = (Pin<?>) value;
            return pin.getDefaultName();
        }
    }

    private static String createModbusNameFromTypeAndPin(ModbusSignal signal, ModbusType modbusType) {
        String type = "";
        // Inputs and outputs share a letter: digital types give "d", register types "r", any other
        // type leaves it empty. E.g. a digital input whose getPin() is 3 gives "Modbus_d[3]".
        switch (modbusType) {
            case DIGITAL_INPUT:
                type = "d";
                break;
            case DIGITAL_OUTPUT:
                type = "d";
                break;
            case REGISTER_INPUT:
                type = "r";
                break;
            case REGISTER_OUTPUT:
                type = "r";
                break;
        }
        return "Modbus_" + type + "[" + signal.getPin() + "]";
    }

    /**
     * True exactly for the three cases whose name comes from an action or function rather than the
     * user; these render in italics.
     */
    private static boolean isNameAutoAssigned(Object value) {
        return (IONamesTab.isAssignedConfigurableIOPin(value) || IONamesTab.isInputActionPin(value, true) || IONamesTab.isOutputActionPin(value));
    }
}
