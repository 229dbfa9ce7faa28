/*
 * Stand-in for the host program's SetNodeValidationStrategyProvider: the checks of an analog
 * output value (4-20 mA, 0-10 V).
 */
package gui.program.validation;

import com.ur.swing.validation.ValidationStrategy;

public interface SetNodeValidationStrategyProvider {

    ValidationStrategy getElectricalCurrentValidator();

    ValidationStrategy getElectricalPotentialValidator();
}
