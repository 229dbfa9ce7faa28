/*
 * Stand-in for the host program's ComboBoxRenderer: renders a combo box's items through a
 * PinRenderingStrategy.
 */
package com.ur.swing;

import gui.swing.renderers.PinRenderingStrategy;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class ComboBoxRenderer {

    public static void bindRenderer(JComboBox<?> comboBox, final PinRenderingStrategy strategy) {
        comboBox.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                          boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, strategy.getText(value), index, isSelected,
                    cellHasFocus);
            }
        });
    }
}
