/*
 * Stand-in for the host program's ValidationStrategy: says whether a text is valid and why not.
 */
package com.ur.swing.validation;

public interface ValidationStrategy {

    /**
     * Null when the text is valid, else why it is not.
     */
    String validate(String text);
}
