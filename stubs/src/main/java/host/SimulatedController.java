/*
 * A plain stand-in for the robot controller. Its state is RobotState.getLatestRobotState() (a
 * simulated robot), which the commands of ControllerSocketSender change; ten times a second it
 * publishes that state to the RobotStateListeners and its analog input ranges as masterboard
 * data, on the Swing thread. Its RTDE side is RTDEServer.
 */
package host;

import com.ur.lang.react.RecipeImpl;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.model.Masterboard;
import com.ur.util.event.EventNotificationService;

import javax.swing.Timer;

public class SimulatedController {

    private final Timer timer;

    public SimulatedController(final RecipeImpl<Masterboard> masterboard) {
        timer = new Timer(100, event -> {
            final RobotState state = RobotState.getLatestRobotState();
            EventNotificationService.notify(RobotStateListener.class, listener -> listener.updateRobotState(state));
            masterboard.push(new Masterboard(state.analogInputRange.clone()));
        });
    }

    public void start() {
        timer.start();
    }
}
