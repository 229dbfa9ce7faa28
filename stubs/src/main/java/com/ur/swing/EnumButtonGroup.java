/*
 * Stand-in for the host program's EnumButtonGroup: a button group whose buttons stand for enum
 * values; selecting a value without a button clears the selection.
 */
package com.ur.swing;

import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class EnumButtonGroup<E extends Enum<E>> {

    private final ButtonGroup group = new ButtonGroup();
    private final Map<E, AbstractButton> buttons = new HashMap<E, AbstractButton>();

    public void add(E value, AbstractButton button) {
        group.add(button);
        buttons.put(value, button);
    }

    public void select(E value) {
        AbstractButton button = buttons.get(value);
        if (button == null) {
            group.clearSelection();
        } else {
            button.setSelected(true);
        }
    }
}
