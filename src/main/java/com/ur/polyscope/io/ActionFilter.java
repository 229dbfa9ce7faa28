package com.ur.polyscope.io;

import com.ur.view.io.pin.PinAction;

/**
 * Filters can be used to prevent set of actions from showing into action combo box.
 */
public interface ActionFilter {
    /**
     * Called once per action; the result decides whether that action is kept out of the action
     * combo box.
     */
    public boolean filter(PinAction action);
}
