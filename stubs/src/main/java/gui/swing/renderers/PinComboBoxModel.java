/*
 * Stand-in for the host program's PinComboBoxModel: a combo box model of pins behind a text
 * placeholder, which selects the pin of a program node's pin reference.
 */
package gui.swing.renderers;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;

import gui.program.services.PinReference;

import java.util.Arrays;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

public class PinComboBoxModel extends DefaultComboBoxModel<Object> {

    public void addAllElements(Collection<? extends Pin<?>> pins) {
        for (Pin<?> pin : pins) {
            addElement(pin);
        }
    }

    public void addAllElements(Pin<?>[] pins) {
        addAllElements(Arrays.asList(pins));
    }

    public void selectPinReference(PinReference reference) {
        setSelectedItem(reference.getPin());
    }
}
