/*
 * Maps each message kind to its wire id byte. getTypeFromId searches the values in order and
 * throws IllegalArgumentException for an id that matches none of them.
 */
package com.ur.polyscope.io.rtde;

public enum RTDEMessageType {

    RTDE_GET_URCONTROL_VERSION(0x76),
    RTDE_REQUEST_PROTOCOL_VERSION(0x56),
    RTDE_TEXT_MESSAGE(0x4d),
    RTDE_DATA_PACKAGE(0x55),
    RTDE_CONTROL_PACKAGE_SETUP_OUTPUTS(0x4f),
    RTDE_CONTROL_PACKAGE_SETUP_INPUTS(0x49),
    RTDE_CONTROL_PACKAGE_START(0x53),
    RTDE_CONTROL_PACKAGE_PAUSE(0x50);

    private int id;

    RTDEMessageType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static RTDEMessageType getTypeFromId(int id) {
        for (RTDEMessageType type: RTDEMessageType.values()) {
            if (type.id == id) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown package type: " + id);
    }
}
