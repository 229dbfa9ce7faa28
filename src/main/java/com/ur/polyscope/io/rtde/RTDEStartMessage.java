package com.ur.polyscope.io.rtde;

/*
 * A RTDE message to start the controller sending RTDE messages
 */
class RTDEStartMessage extends RTDEMessage {

    /**
     * Message with no payload.
     */
    RTDEStartMessage() {
        super(RTDEMessageType.RTDE_CONTROL_PACKAGE_START);
    }
}
