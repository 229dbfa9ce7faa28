/*
 * Stand-in for the host program's GeneralPurposeRegisterListener: receives the general purpose
 * register values read from the controller.
 */
package gui.controllerinterface;

public interface GeneralPurposeRegisterListener {

    interface Boolean {

        void updateBooleanRegisters(boolean[] inputRegisters, boolean[] outputRegisters);
    }
}
