/*
 * Stand-in for the host program's ExpressionEditorJTextField: the host opens its expression
 * editor from this field; here the expression is typed into it and stored in the Set node as it
 * is typed.
 */
package com.ur.view.gui.textfield;

import gui.program.SetNode;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ExpressionEditorJTextField extends JTextField {

    private SetNode node;

    public ExpressionEditorJTextField() {
        getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                store();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                store();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                store();
            }
        });
    }

    public void setNodeWithExpression(SetNode node) {
        this.node = node;
    }

    public void updateInputTextField() {
        setText(node.getExpression());
    }

    private void store() {
        if (node != null) {
            node.setExpression(getText());
        }
    }
}
