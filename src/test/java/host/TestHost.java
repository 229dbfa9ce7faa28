package host;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.util.Types;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The module as the start joins it: one injector per test class (each test class runs in a JVM of
 * its own), built from the host module and the binder the Activator registers.
 */
public class TestHost {

    public static final HostModule HOST = new HostModule();
    /**
     * Static, so all tests of a class share one injector and its state.
     */
    private static Injector injector;

    /**
     * The module is used only on the first call; later calls ignore the argument.
     */
    public static Injector injector(Module hostModule) {
        if (injector == null) {
            injector = Start.createInjector(hostModule);
            // Lets the work the start queued on the Swing thread finish before the first test uses
            // the injector.
            flushSwing();
        }
        return injector;
    }

    public static <T> T get(Class<T> type) {
        return injector(HOST).getInstance(type);
    }

    @SuppressWarnings("unchecked")
    public static <T> Set<T> setOf(Class<T> type) {
        return (Set<T>) injector(HOST).getInstance(Key.get(Types.setOf(type)));
    }

    /**
     * Every pin back to its default name, without actions and with signal option 0.
     */
    public static void defaultPins() {
        IOService ioService = get(IOService.class);
        List<Pin<?>> pins = new ArrayList<Pin<?>>(ioService.getAllInputs());
        pins.addAll(ioService.getAllOutputs());
        for (Pin<?> pin : pins) {
            pin.setName("");
            if (pin instanceof InputActionPin) {
                ((InputActionPin) pin).setIOPinAction(InputPinAction.NONE);
            }
            if (pin instanceof ModifiablePin) {
                ((ModifiablePin) pin).setOutputAction(OutputPinAction.NONE);
                ((ModifiablePin) pin).setModificationChoice(0);
            }
        }
    }

    public static Pin<?> pin(String name) {
        return get(IOService.class).getPinWithName(name);
    }

    /**
     * What the action prints on standard output: the script lines sent to the controller.
     */
    public static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    /**
     * Lets the values the host pushed reach the consumers that take them on the Swing thread.
     */
    public static void flushSwing() {
        try {
            // Waits until every event queued earlier has run; invokeAndWait throws an Error when
            // called on the Swing thread itself.
            SwingUtilities.invokeAndWait(() -> { });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField sees only the object's own class, so a field declared in a
            // superclass ends in IllegalStateException.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Component> T named(Container root, String name) {
        // Depth first in component order; the first match wins, and null means no component has
        // the name.
        for (Component child : root.getComponents()) {
            if (name.equals(child.getName())) {
                return (T) child;
            }
            if (child instanceof Container) {
                Component found = named((Container) child, name);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    public static void press(JComponent component) {
        // One press at (5, 5), dispatched at once on the calling thread.
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
    }

    /**
     * Types the text and presses Enter; as in Swing, Enter does nothing when a formatted field
     * cannot take the text.
     */
    public static void type(JTextField field, String text) {
        field.setText(text);
        // A refused commit returns before the action event, but the field keeps the refused text.
        if (field instanceof JFormattedTextField) {
            try {
                ((JFormattedTextField) field).commitEdit();
            } catch (ParseException e) {
                return;
            }
        }
        field.postActionEvent();
    }
}
