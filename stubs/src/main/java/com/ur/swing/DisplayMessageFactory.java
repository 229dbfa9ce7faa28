/*
 * Stand-in for the host program's DisplayMessageFactory: tells whether the text of a field fails
 * one of the validation strategies bound to it (client property ValidationStrategy.class).
 */
package com.ur.swing;

import com.ur.swing.validation.ValidationStrategy;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class DisplayMessageFactory {

    public static boolean hasError(JComponent component) {
        Object strategies = component.getClientProperty(ValidationStrategy.class);
        if (strategies instanceof ValidationStrategy[] && component instanceof JTextComponent) {
            String text = ((JTextComponent) component).getText();
            for (ValidationStrategy strategy : (ValidationStrategy[]) strategies) {
                if (strategy.validate(text) != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
