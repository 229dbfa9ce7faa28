/*
 * Stand-in for the host program's AbstractActionDefinition: a Swing action whose "Name" is its
 * text and "InternalName" its component name.
 */
package com.ur.swing;

import javax.swing.AbstractAction;

public abstract class AbstractActionDefinition extends AbstractAction {
}
