/*
 * Stand-in for the host program's SetNodeViewPart: one row of the Set program node's view.
 */
package com.ur.program.nodes.infrastructure.setnode;

import com.ur.swing.EnumButtonGroup;

import gui.program.SetNode;

import javax.swing.JComponent;

public interface SetNodeViewPart {

    void enter(SetNode node);

    void exit();

    JComponent getPanel();

    void setButtonGroup(EnumButtonGroup<SetNode.Type> buttonGroup);
}
