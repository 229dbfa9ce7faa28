/*
 * Stand-in for the host program's IOService: the I/O model the module reads and renames pins in,
 * with the filters the module uses. IOServiceImpl holds the pins.
 */
package com.ur.view.io;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.util.Predicate;
import com.ur.view.io.pin.AbstractPin;
import com.ur.view.io.pin.GeneralPurposeBooleanRegister;
import com.ur.view.io.pin.GeneralPurposeFloatRegister;
import com.ur.view.io.pin.GeneralPurposeIntRegister;

import java.util.List;

public interface IOService {

    enum IOFilter {
        All, Analog, Boolean, Configurable, Digital, Float, Integer, Tool
    }

    class OfType implements Predicate<Pin<?>> {

        private final IOServiceType type;

        public OfType(IOServiceType type) {
            this.type = type;
        }

        @Override
        public boolean test(Pin<?> pin) {
            return pin instanceof AbstractPin && ((AbstractPin) pin).getValueType() == type;
        }
    }

    class UnassignedOfType extends OfType {

        public UnassignedOfType(IOServiceType type) {
            super(type);
        }

        @Override
        public boolean test(Pin<?> pin) {
            return pin.isUnassigned() && super.test(pin);
        }
    }

    class Unassigned implements Predicate<Pin<?>> {

        @Override
        public boolean test(Pin<?> pin) {
            return pin.isUnassigned();
        }
    }

    class WithUserDefinedName implements Predicate<Pin<?>> {

        @Override
        public boolean test(Pin<?> pin) {
            return !StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName());
        }
    }

    /**
     * The pin whose current name (user-defined or default) is the given name, or null.
     */
    Pin<?> getPinWithName(String name);

    List<Pin<?>> getAllInputs();

    List<Pin<?>> getAllOutputs();

    Pin<?>[] getStandardDigitalInputPins();

    Pin<?>[] getStandardDigitalOutputPins();

    Pin<?>[] getConfigurableDigitalInputPins();

    Pin<?>[] getConfigurableDigitalOutputPins();

    Pin<?>[] getToolDigitalInputPins();

    Pin<?>[] getToolDigitalOutputPins();

    /**
     * Standard analog inputs at 0-1, tool analog inputs at 2-3.
     */
    Pin<?>[] getAllAnalogInputPins();

    Pin<?>[] getStandardAnalogOutputPins();

    List<Pin<?>> getCustomDigitalInputPins();

    List<Pin<?>> getCustomAnalogInputPins();

    List<Pin<?>> getCustomIntegerInputPins();

    List<Pin<?>> getCustomAnalogOutputPins();

    GeneralPurposeBooleanRegister[] getGeneralPurposeBooleanInputRegisters();

    GeneralPurposeIntRegister[] getGeneralPurposeIntInputRegisters();

    GeneralPurposeFloatRegister[] getGeneralPurposeFloatInputRegisters();

    GeneralPurposeFloatRegister[] getGeneralPurposeFloatOutputRegisters();

    Predicate<Pin<?>> getIOFilterPredicate(IOFilter filter);

    /**
     * While tool communication is enabled, the tool analog inputs carry it and are left out.
     */
    Predicate<Pin<?>> getToolCommEnabledPredicate(boolean toolCommEnabled);
}
