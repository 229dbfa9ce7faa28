/*
 * Stand-in for the host program's CardPanel: a screen the host shows; it calls enter when the
 * screen is shown and exit when it is left.
 */
package com.ur.swing;

import javax.swing.JPanel;

public abstract class CardPanel extends JPanel {

    public abstract void enter(Object hint);

    public abstract Object exit();
}
