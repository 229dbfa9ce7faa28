/*
 * Stand-in for the host program's CompletedListener: told when the user has finished editing a
 * text.
 */
package com.ur.swing;

public interface CompletedListener {

    void requestApply();

    class Template implements CompletedListener {

        @Override
        public void requestApply() {
        }
    }
}
