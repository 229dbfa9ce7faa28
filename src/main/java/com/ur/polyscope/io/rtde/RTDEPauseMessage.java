package com.ur.polyscope.io.rtde;

/*
 * A RTDE message to pause the controller sending RTDE messages
 */
class RTDEPauseMessage extends RTDEMessage {

    /**
     * Message with no payload.
     */
    RTDEPauseMessage() {
        super(RTDEMessageType.RTDE_CONTROL_PACKAGE_PAUSE);
    }
}
