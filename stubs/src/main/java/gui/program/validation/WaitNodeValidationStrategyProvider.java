/*
 * Stand-in for the host program's WaitNodeValidationStrategyProvider: the checks of the value an
 * analog input is compared with (4-20 mA, 0-10 V, any number for registers).
 */
package gui.program.validation;

import com.ur.swing.validation.ValidationStrategy;

public interface WaitNodeValidationStrategyProvider {

    ValidationStrategy getElectricalCurrentValidator();

    ValidationStrategy getElectricalPotentialValidator();

    ValidationStrategy getNumberValidator();
}
