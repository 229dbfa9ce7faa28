/*
 * Stand-in for the host program's HelpLoader: keeps a component's help id as its client property
 * "helpId".
 */
package com.ur.view.help;

import javax.swing.JComponent;

public class HelpLoader {

    public static void assignHelpId(JComponent component, String helpId) {
        component.putClientProperty("helpId", helpId);
    }
}
