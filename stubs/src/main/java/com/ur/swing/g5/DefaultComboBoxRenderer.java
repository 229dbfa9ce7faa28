/*
 * Stand-in for the host program's DefaultComboBoxRenderer: the plain Swing list cell renderer.
 */
package com.ur.swing.g5;

import javax.swing.DefaultListCellRenderer;

public class DefaultComboBoxRenderer extends DefaultListCellRenderer {
}
