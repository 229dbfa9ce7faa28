/*
 * Stand-in for the host program's WaitNodeViewPart: one row of the Wait program node's view.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import com.ur.swing.EnumButtonGroup;

import gui.program.WaitNode;

import javax.swing.JComponent;

public interface WaitNodeViewPart {

    void enter(WaitNode node);

    void exit();

    JComponent getPanel();

    void setWaitButtonGroup(EnumButtonGroup<WaitNode.Type> buttonGroup);
}
