/*
 * Frames an outgoing message as a 2-byte total size, then the type id byte, then the payload that
 * a subclass builds. The default payload is empty, giving a 3-byte message. The default parseReply
 * accepts a reply whose first byte is non-zero.
 */
package com.ur.polyscope.io.rtde;

import java.nio.ByteBuffer;

/*
 * This is the abstract base class for composing and parsing RTDE Messages
 */
abstract class RTDEMessage {

    private final int HEADER_SIZE = 3;
    private RTDEMessageType type;

    RTDEMessage(RTDEMessageType type) {
        this.type = type;
    }

    RTDEMessageType getMessageType() {
        return type;
    }

    byte[] buildMessage() {
        byte[] payload = buildPayload();
        int msgSize = HEADER_SIZE + payload.length;
        ByteBuffer msg = ByteBuffer.allocate(msgSize);
        msg.putShort((short) msgSize);
        msg.put((byte)type.getId());
        msg.put(payload);
        return msg.array();
    }

    public boolean parseReply(byte[] reply) {
        return reply != null && reply.length > 0 && reply[0] != 0;
    }

    protected byte[] buildPayload() {
        return new byte[0];
    }
}
