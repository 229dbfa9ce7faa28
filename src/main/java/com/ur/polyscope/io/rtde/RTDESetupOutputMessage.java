/*
 * Builds the output setup payload as an 8-byte frequency double followed by the comma-joined
 * names. For example, the names a and b give "a,b" and an 11-byte payload. The no-argument
 * constructor only serves to parse setup replies.
 */
package com.ur.polyscope.io.rtde;

import java.nio.ByteBuffer;
import java.util.Vector;

/*
 * A RTDE message containing a vector of output configuration elements
 */
class RTDESetupOutputMessage extends RTDESetupMessage {

    private double frequency;

    RTDESetupOutputMessage() {
        super(RTDEMessageType.RTDE_CONTROL_PACKAGE_SETUP_OUTPUTS);
        frequency = 0;
    }

    RTDESetupOutputMessage(Vector<String> names, double frequency) {
        super(RTDEMessageType.RTDE_CONTROL_PACKAGE_SETUP_OUTPUTS, names);
        this.frequency = frequency;
    }

    @Override
    protected byte[]buildPayload() {

        String namesString = vectorToCommaSeparatedString(names);
        int payloadSize = 8 + namesString.length();
        byte[] payload = new byte[payloadSize];
        ByteBuffer buffer = ByteBuffer.wrap(payload);

        buffer.putDouble(frequency);
        buffer.put(namesString.getBytes());

        return payload;
    }
}
