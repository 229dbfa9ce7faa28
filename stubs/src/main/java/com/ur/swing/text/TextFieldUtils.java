/*
 * Stand-in for the host program's TextFieldUtils: the host opens an on-screen keyboard for the
 * field; here the field is typed into directly, so the holder is not needed. The validation is
 * bound to the field for DisplayMessageFactory.hasError, and leaving the field completes the edit.
 */
package com.ur.swing.text;

import com.ur.swing.CompletedListener;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public class TextFieldUtils {

    public static void bindTextPicker(JTextField field, TextHolder holder, final CompletedListener listener,
                                      ValidationStrategy validation) {
        field.putClientProperty(ValidationStrategy.class, new ValidationStrategy[]{validation});
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {
                listener.requestApply();
            }
        });
    }
}
