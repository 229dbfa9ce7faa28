/*
 * The start: does the host program's part and no more. It runs the module's Activator in an
 * embedded OSGi framework, builds the injector from the host's bindings and the binder the
 * Activator registered, shows the module's panels in one window, starts the simulated controller
 * and its RTDE side, and reads dashboard commands from standard input, one a line.
 */
package host;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.TypeLiteral;
import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.controllerinterface.ControllerSocketListener;
import com.ur.polyscope.io.Activator;
import com.ur.polyscope.io.G3IONamesTab;
import com.ur.polyscope.io.G3RobotIOTab;
import com.ur.polyscope.io.G5IONamesTab;
import com.ur.polyscope.io.G5RobotIOTab;
import com.ur.program.nodes.infrastructure.setnode.SetNodeViewPart;
import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;
import com.ur.swing.CardPanel;
import com.ur.swing.EnumButtonGroup;
import com.ur.util.event.EventNotificationService;

import gui.controllerinterface.GeneralPurposeRegisterListener;
import gui.program.SetNode;
import gui.program.WaitNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;

public class Start {

    private final List<Runnable> enters = new ArrayList<Runnable>();
    private final List<Runnable> exits = new ArrayList<Runnable>();
    private final JTabbedPane tabs = new JTabbedPane();

    public static void main(String[] args) throws Exception {
        // The host's look and feel gives these: the colour between the cards of the I/O tab, and
        // the size of a digital input or output, within which a long name gets a smaller font.
        UIManager.put("CardPanel.background", new Color(220, 220, 220));
        UIManager.put("DigitalNamedIO.dimensions", new Dimension(110, 24));
        final HostModule hostModule = new HostModule();
        final Injector[] injector = new Injector[1];
        SwingUtilities.invokeAndWait(() -> {
            injector[0] = createInjector(hostModule);
            new Start().showWindow(injector[0]);
        });

        new SimulatedController(hostModule.getMasterboard()).start();
        // The input bit registers keep the value of the property rtde.input.bits for the whole
        // run, whereas on a controller RTDE clients can write them while it runs.
        new RTDEServer(Long.parseUnsignedLong(System.getProperty("rtde.input.bits", "0"))).start();
        RegisterPrinter registerPrinter = new RegisterPrinter();
        EventNotificationService.register(registerPrinter, GeneralPurposeRegisterListener.Boolean.class, registerPrinter);
        EventNotificationService.notify(ControllerSocketListener.class, listener -> listener.socketEvent(true));

        runDashboard(injector[0].getInstance(Key.get(new TypeLiteral<Set<DashBoardAction>>() { })));
    }

    /**
     * Starts an embedded OSGi framework, runs the module's Activator in it, and builds the
     * injector from the host's bindings and the binder the Activator registered.
     */
    public static Injector createInjector(Module hostModule) {
        try {
            Map<String, Object> config = new HashMap<String, Object>();
            config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi-cache").toString());
            Felix framework = new Felix(config);
            framework.start();
            BundleContext context = framework.getBundleContext();
            new Activator().start(context);
            ServicesBinder binder = (ServicesBinder) context.getService(
                context.getServiceReference(ServicesBinder.class.getName()));
            return Guice.createInjector(hostModule, binder);
        } catch (Exception e) {
            throw new IllegalStateException("The bundle did not start", e);
        }
    }

    private void showWindow(Injector injector) {
        addCard("I/O", injector.getInstance(G5RobotIOTab.class));
        addCard("I/O Setup", injector.getInstance(G5IONamesTab.class));
        addCard("CB3 I/O", injector.getInstance(G3RobotIOTab.class));
        addCard("CB3 I/O Setup", injector.getInstance(G3IONamesTab.class));

        final SetNode setNode = new SetNode();
        final EnumButtonGroup<SetNode.Type> setButtons = new EnumButtonGroup<SetNode.Type>();
        final JPanel setPanel = column();
        final Set<SetNodeViewPart> setParts = injector.getInstance(Key.get(new TypeLiteral<Set<SetNodeViewPart>>() { }));
        for (SetNodeViewPart part : setParts) {
            part.setButtonGroup(setButtons);
            setPanel.add(part.getPanel());
        }
        final NodeView setView = new NodeView(() -> {
            setParts.forEach(part -> part.enter(setNode));
            setButtons.select(setNode.getType());
        });
        setNode.setChangeListener(setView::nodeChanged);
        addTab("Set", top(setPanel), setView, () -> setParts.forEach(SetNodeViewPart::exit));

        final WaitNode waitNode = new WaitNode();
        final EnumButtonGroup<WaitNode.Type> waitButtons = new EnumButtonGroup<WaitNode.Type>();
        final JPanel waitPanel = column();
        final Set<WaitNodeViewPart> waitParts = injector.getInstance(Key.get(new TypeLiteral<Set<WaitNodeViewPart>>() { }));
        for (WaitNodeViewPart part : waitParts) {
            part.setWaitButtonGroup(waitButtons);
            waitPanel.add(part.getPanel());
        }
        final NodeView waitView = new NodeView(() -> {
            waitParts.forEach(part -> part.enter(waitNode));
            waitButtons.select(waitNode.getType());
        });
        waitNode.setChangeListener(waitView::nodeChanged);
        addTab("Wait", top(waitPanel), waitView, () -> waitParts.forEach(WaitNodeViewPart::exit));

        final int[] selected = {0};
        enters.get(0).run();
        tabs.addChangeListener(event -> {
            exits.get(selected[0]).run();
            selected[0] = tabs.getSelectedIndex();
            enters.get(selected[0]).run();
        });

        JFrame frame = new JFrame("I/O module");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(tabs);
        frame.setSize(1024, 720);
        frame.setVisible(true);
    }

    private void addCard(String title, final CardPanel card) {
        addTab(title, card, () -> card.enter(null), card::exit);
    }

    private void addTab(String title, JPanel panel, Runnable enter, Runnable exit) {
        tabs.addTab(title, panel);
        enters.add(enter);
        exits.add(exit);
    }

    private static JPanel column() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        return panel;
    }

    /**
     * Keeps the rows of a program node's view at the top of its tab.
     */
    private static JPanel top(JPanel rows) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(rows, BorderLayout.NORTH);
        return panel;
    }

    /**
     * Plays the host's view of a program node: enters its parts and then selects the node's type
     * in their button group, and does so again, once the current event has been handled, whenever
     * the node changes. A change made while the parts are entering or the type is being selected
     * starts no further enter.
     */
    private static class NodeView implements Runnable {

        private final Runnable enterAndSelectType;
        private boolean entering;

        NodeView(Runnable enterAndSelectType) {
            this.enterAndSelectType = enterAndSelectType;
        }

        @Override
        public void run() {
            entering = true;
            try {
                enterAndSelectType.run();
            } finally {
                entering = false;
            }
        }

        void nodeChanged() {
            if (!entering) {
                entering = true;
                SwingUtilities.invokeLater(this);
            }
        }
    }

    /**
     * Plays the dashboard server: each line goes to the first action that can handle it.
     */
    private static void runDashboard(Set<DashBoardAction> actions) throws Exception {
        // Commands come from standard input and replies go to standard output; the controller's
        // dashboard server takes them over TCP port 29999 instead.
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = reader.readLine()) != null) {
            String reply = "could not understand: " + line;
            for (DashBoardAction action : actions) {
                if (action.canHandleMessage(line)) {
                    reply = action.execute(line);
                    break;
                }
            }
            System.out.println(reply);
        }
    }

    /**
     * Prints the numbers of the input bit registers that are true, whenever they change.
     */
    private static class RegisterPrinter implements GeneralPurposeRegisterListener.Boolean {

        private String last;

        @Override
        public void updateBooleanRegisters(boolean[] inputRegisters, boolean[] outputRegisters) {
            StringBuilder numbers = new StringBuilder();
            for (int i = 0; i < inputRegisters.length; i++) {
                if (inputRegisters[i]) {
                    numbers.append(' ').append(i);
                }
            }
            String text = "input bit registers true:" + (numbers.length() == 0 ? " none" : numbers);
            if (!text.equals(last)) {
                System.out.println(text);
                last = text;
            }
        }
    }
}
