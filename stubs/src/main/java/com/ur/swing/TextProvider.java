/*
 * Stand-in for the host program's TextProvider: supplies a text on demand.
 */
package com.ur.swing;

public interface TextProvider {

    String getText();
}
