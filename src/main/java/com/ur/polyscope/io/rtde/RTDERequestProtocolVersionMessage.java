/*
 * Requests a protocol version with a 2-byte big-endian payload. For example, version 2 gives the
 * payload 00 02 and a 5-byte message.
 */
package com.ur.polyscope.io.rtde;

import java.nio.ByteBuffer;

/*
 * A RTDE message to request a specific protocol version
 */
class RTDERequestProtocolVersionMessage extends RTDEMessage {

    private short version;

    RTDERequestProtocolVersionMessage(short version) {
        super(RTDEMessageType.RTDE_REQUEST_PROTOCOL_VERSION);
        this.version = version;
    }
    @Override
    protected byte[] buildPayload() {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort(version);
        return buffer.array();
    }
}
