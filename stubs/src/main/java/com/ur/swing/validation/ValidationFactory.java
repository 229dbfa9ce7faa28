/*
 * Stand-in for the host program's ValidationFactory: number checks.
 */
package com.ur.swing.validation;

public class ValidationFactory {

    public static ValidationStrategy getNumberValidator() {
        return getRangeValidator(-Double.MAX_VALUE, Double.MAX_VALUE);
    }

    /**
     * A number from min to max.
     */
    public static ValidationStrategy getRangeValidator(final double min, final double max) {
        return text -> {
            try {
                double value = Double.parseDouble(text.trim());
                return value >= min && value <= max ? null : "The value must be between " + min + " and " + max;
            } catch (NumberFormatException e) {
                return "'" + text + "' is not a number";
            }
        };
    }
}
