package com.ur.polyscope.io.rtde;

import com.ur.util.logging.Log;

import java.util.Vector;

/*
 * A RTDE message containing a vector of configuration elements. The names of the elements are
 * based on the type of the message (input or output)
 */
abstract class RTDESetupMessage extends RTDEMessage {

    protected Vector<String> names;

    RTDESetupMessage(RTDEMessageType type, Vector<String> names) {
        super(type);
        this.names = names;
    }

    RTDESetupMessage(RTDEMessageType type) {
        super(type);
    }

    String vectorToCommaSeparatedString(Vector<String> vec) {

        StringBuilder sb = new StringBuilder();
        for (String n: vec){
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(n);
        }
        return sb.toString();
    }

    @Override
    public boolean parseReply(byte[] reply) {
        boolean okReply = true;
        // A recipe id of 0 means the controller rejected the setup, and the text after it names
        // the failing variables.
        int recipeId = reply[0];

        String list = new String(reply, 1, reply.length - 1);

        if (recipeId == 0) {
            okReply = false;
            Log.error("RTDE Setup recipe failed: " + list);
        }

        return okReply;
    }
}
