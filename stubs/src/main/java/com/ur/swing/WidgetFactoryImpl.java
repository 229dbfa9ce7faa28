/*
 * Stand-in for the host program's WidgetFactory: plain Swing widgets.
 */
package com.ur.swing;

import com.ur.swing.number.NumberField;

import gui.swing.renderers.PinRenderingStrategy;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class WidgetFactoryImpl implements WidgetFactory {

    @Override
    public NumberField createNumberField(ActionListener listener) {
        NumberField field = new NumberField();
        field.addActionListener(listener);
        return field;
    }

    @Override
    public JRadioButton createRadioButton(AbstractActionDefinition action) {
        JRadioButton button = new JRadioButton(action);
        button.setName((String) action.getValue("InternalName"));
        return button;
    }

    @Override
    public JComboBox<Object> createComboBox() {
        return new JComboBox<Object>();
    }

    @Override
    public JComboBox<Object> createComboBox(PinRenderingStrategy strategy) {
        JComboBox<Object> comboBox = createComboBox();
        ComboBoxRenderer.bindRenderer(comboBox, strategy);
        return comboBox;
    }

    @Override
    public JLabel createLabel(String text) {
        return new JLabel(text);
    }
}
