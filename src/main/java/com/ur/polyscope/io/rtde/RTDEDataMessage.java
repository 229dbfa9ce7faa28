package com.ur.polyscope.io.rtde;

import java.nio.ByteBuffer;

/*
 * A RTDE message containing variable/parameter values returned from the controller.
 */
class RTDEDataMessage extends RTDEMessage {

    private byte[] data;

    RTDEDataMessage() {
        super(RTDEMessageType.RTDE_DATA_PACKAGE);
    }

    @Override
    public boolean parseReply(byte[] payload) {
        // Requires the recipe id byte plus at least one data byte.
        boolean ok = payload.length > 1;
        if (ok) {
            ByteBuffer buffer = ByteBuffer.wrap(payload);
            buffer.get();  // skip the id byte
            data = new byte[payload.length - 1];
            buffer.get(data);
        }
        return ok;
    }

    public byte[] getData() {
        return data;
    }
}
