/*
 * Stand-in for the host program's WidgetFactory: creates the widgets of the host's look.
 */
package com.ur.swing;

import com.ur.swing.number.NumberField;

import gui.swing.renderers.PinRenderingStrategy;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public interface WidgetFactory {

    /**
     * The listener hears each value the user commits with Enter.
     */
    NumberField createNumberField(ActionListener listener);

    JRadioButton createRadioButton(AbstractActionDefinition action);

    JComboBox<Object> createComboBox();

    JComboBox<Object> createComboBox(PinRenderingStrategy strategy);

    JLabel createLabel(String text);
}
