/*
 * Stand-in for the host program's PinRenderingStrategy: shows a pin by its current name and any
 * other item by its text.
 */
package gui.swing.renderers;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;

public class PinRenderingStrategy {

    public String getText(Object value) {
        return value instanceof Pin ? ((Pin<?>) value).getName() : String.valueOf(value);
    }
}
