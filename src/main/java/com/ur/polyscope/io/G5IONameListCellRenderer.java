/*
 * Renders each entry of an IO name list as one text row. Separator entries are returned as their
 * own component. Any other value becomes this label, with text built from its modification choice
 * and program-stop markers, then its default or Modbus name and a colon, then the name of its
 * assigned function or action, or else its user-defined name. The same label instance is
 * reconfigured on every call, so each call sets text, font style, icon and opacity afresh. Names
 * taken from an assigned function or action are drawn in italics.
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
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class G5IONameListCellRenderer extends JLabel implements ListCellRenderer {

    /**
     * These glyphs fill the program-stop column built by getProgramStopState, each followed by a
     * space so the column stays two characters wide, like the blank case.
     */
    final static char HIGH_VALUE_SIGNAL = '\u25B2'; // black upward pointing triangle 
    final static char LOW_VALUE_SIGNAL = '\u25BC'; //black downward pointing triangle
    final static char HIGH_VALUE_THEN_LOW_SIGNAL = '\u2195'; // up down arrow

    private static final Font IO_LIST_ITEM_FONT = new Font("DejaVu", Font.PLAIN, 12);

    public G5IONameListCellRenderer() {

        setFont(IO_LIST_ITEM_FONT);
        // Fixes the row height at 24; getListCellRendererComponent reads this height back as the
        // icon size.
        setPreferredSize(new Dimension(-1, 24));
    }
    
    @Override
    public Component getListCellRendererComponent(JList list, Object value, 
            int index,boolean isSelected, 
            boolean cellHasFocus) 
    {
        
        if (IONamesTab.isSeparatorSelection(value)) {
            //separator entries render themselves
            return (Component) value;
        }

        final String userNameOrAction;

        // The first three branches use the same predicates as isNameAutoAssigned, with
        // mustHaveValue true in both places, so exactly the names picked here are later drawn in
        // italics.
        if (IONamesTab.isAssignedConfigurableIOPin(value)) {
            //is a controlled Euromap Pin
            //figure out the short name for that pin ID and show it in the list
            userNameOrAction = ((ConfigurableIOPin) value).getFunctionName();

        } else if (IONamesTab.isInputActionPin(value, true /* mustHaveValue */)) {
            //is a controlled input Action Pin
            //figure out the short name for that pin ID and show it in the list
            final PinAction action = ((InputActionPin) value).getIOPinAction();
            // Input actions show their localized name, while output actions below show their short
            // function name.
            userNameOrAction = action.getLocalizedName();
        } else if (IONamesTab.isOutputActionPin(value)) {
            //is a controlled Output Action Pin
            //figure out the short name for that pin ID and show it in the list
            final OutputPinAction action = ((OutputActionPin) value).getOutputAction();
            userNameOrAction = action.getShortFunctionName();

        } else {
            //not a controlled pin but a user defined one 
            userNameOrAction = getUserDefinedName(value);
        }

        setText(getIONameText(value, userNameOrAction));

        // Deriving from the current font with an explicit style clears any italic left by the
        // previous row, since this one label is reused for every cell.
        setFont(getFont().deriveFont(isNameAutoAssigned(value) ? Font.ITALIC : Font.PLAIN));
        setIcon(getIONameIcon(value, getPreferredSize().height, getPreferredSize().height));

        // Only the selected row paints its background, in the list's selection color; unselected
        // rows stay transparent and show the list behind them.
        setOpaque(isSelected);
        setBackground(list.getSelectionBackground());

        return this;
    }

    /**
     * For example, a ModifiablePin with modification choice 2 that does not preserve its state and
     * stops high yields " %", then the up triangle and a space, then its padded default name, ":
     * " and the user name or action.
     */
    private String getIONameText(Object value, String userNameOrAction) {
        final StringBuilder textBuilder = new StringBuilder();

        textBuilder.append(getEnablement(value));
        textBuilder.append(getProgramStopState(value));
        textBuilder.append(concatNameWithUserNameOrActionName(value, userNameOrAction));

        return textBuilder.toString();
    }

    private Icon getIONameIcon(Object value, int width, int height) {
        return null;
    }

    private String getEnablement(Object value) {
        int modificationChoice = 0; //0 is Read Only, 1 is Server Driven, 2 is User Defined
        // Values that are not a ModifiablePin keep choice 0 and get the blank marker.
        if (value instanceof ModifiablePin)
        {
            ModifiablePin modifiablePin = (ModifiablePin) value;
            modificationChoice = modifiablePin.getModificationChoice();
           
        }

        switch (modificationChoice) {
            case 0:
                return "  "; //readOnly    
            case 1:
                return " -"; //Server Driven    
            case 2:
                return " %"; //User Driven
            default:
                return "  "; // same width as the enablement element so the rows stay aligned
        }
    }

    private String getProgramStopState(Object value) {
        // Values that are not a ModifiablePin keep these defaults, which take the preserve branch
        // with programStateMode false and so give two blanks.
        boolean preserveStateAtProgramStop = true;
        boolean valueAtProgramStop = false;
        boolean programStateMode = false;
        if (value instanceof ModifiablePin)
        {
            ModifiablePin modifiablePin = (ModifiablePin) value;
            preserveStateAtProgramStop = modifiablePin.getPreserveStateAtProgramStop();
            valueAtProgramStop = modifiablePin.getValueForProgramStop();
            programStateMode = modifiablePin.getProgramStateMode();
           
        }


        if (preserveStateAtProgramStop) {
            //Preserve Output Values
            return programStateMode ? HIGH_VALUE_THEN_LOW_SIGNAL + " " : "  ";
        } else {
            // A true (high) stop value shows the upward triangle and false (low) the downward one.
            return (valueAtProgramStop ? HIGH_VALUE_SIGNAL : LOW_VALUE_SIGNAL) + " ";
        }
    }

    /**
     * Uses the localized default label in angle brackets when the defined name is null or
     * whitespace; non-Pin values give an empty string, which concatNameWithUserNameOrActionName
     * also replaces with that label.
     */
    private static String getUserDefinedName(Object value) {

        if (value instanceof Pin) {
            final Pin<?> pin = (Pin<?>) value;
            return StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName())
                   ? "<" + LanguagePack.getTextResource().defaultLabel() + ">"
                   : pin.getDefinedName();
        }
        else
        {
            return "";
        }
    }

    private static String concatNameWithUserNameOrActionName(Object value, String userNameOrAction) {
        String result = getSimpleName(value);
                
        // Padding the simple name to 15 before the colon puts the separators of short and long
        // names in one column.
        result = StringUtils.padRightWith(result, " ", 15);  
        result = result + ":  ";
        result = result + (StringUtils.isNullOrOnlyWhitespace(userNameOrAction)
                           ? "<" + LanguagePack.getTextResource().defaultLabel() + ">"
                           : userNameOrAction);
        
        return result;
    }

    private static String getSimpleName(Object value) {
        // Any value other than null, a ModbusSignal or a EuromapSignal is cast to Pin, so only Pin
        // values may reach the last branch.
        if (value == null) {
            return "";
        } else if (value instanceof ModbusSignal) {
            final ModbusSignal modbusSignal = (ModbusSignal) value;
            return createModbusNameFromTypeAndPin(modbusSignal, modbusSignal.getModbusType());
        } else if (value instanceof EuromapSignal) {
            final Pin<?> pin = (Pin<?>) value;
            return pin.getDisplayName();
        } else {
            final Pin<?> pin = (Pin<?>) value;
            return pin.getDefaultName();
        }
    }

    /**
     * A DIGITAL_INPUT signal whose getPin() prints as 3 becomes Modbus_d[3]; both register types
     * use r, and any unlisted type leaves the letter empty, as in Modbus_[3].
     */
    private static String createModbusNameFromTypeAndPin(ModbusSignal modbusSignal, ModbusType modbusType) {
        String type = "";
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
        return "Modbus_" + type + "[" + modbusSignal.getPin() + "]";
    }

    private static boolean isNameAutoAssigned(Object value) {
        return IONamesTab.isAssignedConfigurableIOPin(value)
                || IONamesTab.isInputActionPin(value, true /* mustHaveValue */)
                || IONamesTab.isOutputActionPin(value);
    }
          
}
