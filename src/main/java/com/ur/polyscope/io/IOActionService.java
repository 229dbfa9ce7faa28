package com.ur.polyscope.io;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.util.event.EventNotificationService;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Performs the input actions of the standard digital inputs: on a rising edge (0 to 1) of an input
 * whose action is not NONE, the pin's action script is sent to the controller.
 */
@Singleton
public class IOActionService implements RobotStateListener {

    private final IOService ioService;

    /**
     * The standard digital input levels of the last state seen; null until the first state.
     */
    private byte[] previousDigitalIn;

    @Inject
    public IOActionService(IOService ioService) {
        this.ioService = ioService;
        EventNotificationService.register(this, RobotStateListener.class, this);
    }

    /**
     * Synchronized because the controller's states and the dashboard command both call it.
     */
    @Override
    public synchronized void updateRobotState(RobotState robotState) {
        // No edge is found on the first state, since there is nothing to compare it with. An input
        // that is already high when the service starts does not fire its action.
        if (previousDigitalIn != null) {
            for (Pin<?> pin : ioService.getStandardDigitalInputPins()) {
                int i = pin.getPin();
                // Levels are indexed by pin number. Only a 0 to 1 change counts, so an input held
                // high fires once, not on every state.
                boolean risingEdge = previousDigitalIn[i] == 0 && robotState.digitalIn[i] == 1;
                if (risingEdge && pin instanceof InputActionPin
                        && ((InputActionPin) pin).getIOPinAction() != InputPinAction.NONE) {
                    ControllerSocketSender.sendAsSecondaryProgram(((InputActionPin) pin).generateInputActionScriptCode());
                }
            }
        }
        // This stores a copy so the next comparison still sees these levels if the caller later
        // changes the same array in place, as the tests do with the latest state.
        previousDigitalIn = robotState.digitalIn.clone();
    }
}
