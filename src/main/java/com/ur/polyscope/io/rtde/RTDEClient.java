/*
 * Keeps one RTDE TCP connection to the controller and sends incoming data packages to a single
 * RTDEAsyncListener. When the controller socket comes up, makeConnection opens the socket,
 * negotiates the protocol version and starts a daemon receiver thread. It then resends the cached
 * output configuration. The receiver thread reads framed messages, sets the shared paused flag
 * from start and pause replies, and forwards data payloads until a read fails. The failure clears
 * isConnected and marks the client for a delayed reconnect. configure sends pause, setup and start
 * in that order, and the pause and start calls block until the receiver thread reports the
 * matching state.
 */
package com.ur.polyscope.io.rtde;

import com.ur.domain.Settings;
import com.ur.polyscope.controllerinterface.ControllerSocketListener;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

/*
 * This class contains the RTDE client thread that listens for RTDE messages.
 */

public class RTDEClient {

    // RTDE constants
    private final short RTDE_PROTOCOL_VERSION = 2;
    /**
     * Incoming header: a 2-byte length that includes the header itself, then a 1-byte message
     * type.
     */
    private final int IN_HEADER_SIZE = 3;

    // class fields
    private volatile boolean isConnected = false;
    private DataOutputStream dataOutputStream;
    private DataInputStream dataInputStream;
    private RTDEAsyncListener rtdeAsyncListener;
    /**
     * Cached so that a later connection can resend the last configuration given to configure.
     */
    private Vector<String> configuration = new Vector<String>();
    /**
     * Written by the receiver thread and polled by pauseStartStop on the caller's thread, hence
     * volatile.
     */
    private volatile boolean paused = false;

    // listener to establish the connection when the controller socket comes up
    private final ControllerSocketListener controllerSocketListener = new ControllerSocketListener() {
        @Override
        public void socketEvent(boolean isConnected) {
            // Only a connect event starts a connection attempt; disconnects are detected by the
            // receiver thread.
            if (isConnected) {
                makeConnection();
            }
        }
    };

    /**
     * Set by the receiver thread after a read failure, so the next connection attempt waits one
     * second before opening the socket.
     */
    private boolean wasDisconnected = false;

    public RTDEClient(RTDEAsyncListener rtdeAsyncListener) {

        this.rtdeAsyncListener = rtdeAsyncListener;
        EventNotificationService.register(this, ControllerSocketListener.class, controllerSocketListener);
    }

    private void makeConnection() {

        if (! isConnected) {

            if (wasDisconnected) {
                wasDisconnected = false;
                try { Thread.sleep(1000); } catch (InterruptedException ignore) {}
            }

            Socket socket = null;
            try {
                // port numbers for RTDE are above 30000
                socket = new Socket(Settings.getControllerSocketIp(), 30004);
                socket.setTcpNoDelay(true);
                dataOutputStream = new DataOutputStream(socket.getOutputStream());
                dataInputStream = new DataInputStream(socket.getInputStream());
                // send writes only while isConnected is true, so it must be set before the version
                // request. The negotiated result then replaces it.
                isConnected = true;
                isConnected = requestProtocolVersion(RTDE_PROTOCOL_VERSION);

                if (isConnected) {
                    // The receiver has to be running before configure, because configure's pause
                    // and start calls wait for the receiver to update paused.
                    Thread t = new Thread(getReceiver(), "RTDE receiver");
                    t.setDaemon(true);
                    t.start();

                    // push the cached configuration over the connection
                    configure(configuration);
                }
            } catch (Exception ignore) {
                isConnected = false;
            }

            if (! isConnected) {
                Log.error("Controller RTDE connection not established");
                try {
                    if (socket != null) socket.close();
                } catch (IOException ignore) { }
            }
        }
    }

    /*
     * Configure the RTDE messages that will be sent - always sent over the RTDE output interface
     *
     * pauses the output while the setup is sent
     */
    public void configure(Vector<String> names) {

        // Stored even when disconnected, so makeConnection can send it once a connection comes up.
        this.configuration = names;

        if (isConnected) {
            // Written as the leading double of the setup payload.
            double frequency = 10;
            RTDESetupMessage msg = new RTDESetupOutputMessage(names, frequency);
            sendPause();
            send(msg);

            sendStart();
        }
    }

    /**
     * Blocks until the receiver thread sees the matching reply or the connection closes. It waits
     * forever if the connection stays up and no reply comes, and it must never run on the
     * receiver thread itself.
     */
    private void pauseStartStop(RTDEMessage msg, boolean newPauseState) {
        // If nothing could be sent, because there is no connection or the write failed, the method
        // returns at once without waiting.
        if (send(msg)) {
            // Also stops when the connection drops, because the receiver resets paused and
            // isConnected on exit.
            while (paused != newPauseState && isConnected) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void sendStart() {
        pauseStartStop(new RTDEStartMessage(), false);
    }

    public void sendPause() {
        pauseStartStop(new RTDEPauseMessage(), true);
    }

    private Runnable getReceiver() {
        return new Runnable() {
            @Override
            public void run() {
                boolean running = true;
                while (running) {
                    try {
                        ReceivedMessage msg = receive();
                        if (msg.getMessageType() != null) {
                            switch (msg.getMessageType()) {
                                case RTDE_CONTROL_PACKAGE_START:
                                    paused = false;
                                    break;
                                case RTDE_CONTROL_PACKAGE_PAUSE:
                                    paused = true;
                                    break;
                                case RTDE_CONTROL_PACKAGE_SETUP_OUTPUTS:
                                    // The setup reply is parsed only so that a failed recipe gets
                                    // logged; the result does not change any state.
                                    RTDESetupOutputMessage rtdeSetupOutputMessage = new RTDESetupOutputMessage();
                                    rtdeSetupOutputMessage.parseReply(msg.getPayload());
                                    break;
                                case RTDE_DATA_PACKAGE:
                                    RTDEDataMessage rtdeDataMessage = new RTDEDataMessage();
                                    // Replies of other types, such as text messages, are read and
                                    // dropped.
                                    if (rtdeDataMessage.parseReply(msg.getPayload())) {  // the listener is responsible for interpreting the data
                                        rtdeAsyncListener.handleMessage(rtdeDataMessage.getData());
                                    }
                                    break;
                            }
                        } else {
                            break;
                        }

                    } catch (Exception e) {
                        // Any failure ends the loop, including an unknown type id, which
                        // getTypeFromId reports with an IllegalArgumentException.
                        Log.error("RTDE reception failed", e);
                        wasDisconnected = true;
                        running = false;
                    }
                }
                Log.error("RTDE connection closed.");
                try {
                    dataInputStream.close();
                    dataOutputStream.close();
                } catch (IOException ignore) { }

                // Clearing both flags releases a caller waiting in pauseStartStop and lets the
                // next connect event open a new socket.
                isConnected = false;
                paused = false;
            }
        };
    }


    private class ReceivedMessage {
        private RTDEMessageType type;
        private byte[] payload;

        ReceivedMessage(RTDEMessageType type, byte[] payload) {
            this.type = type;
            this.payload = payload;
        }

        public byte[] getPayload() {
            return payload;
        }

        RTDEMessageType getMessageType() {
            return type;
        }
    }

    private ReceivedMessage receive() throws IOException {

        RTDEMessageType type = null;
        byte[] payload = null;

        try {
            // Example: a length of 5 leaves 5 - 3 = 2 payload bytes to read after the type byte.
            int packageLength = dataInputStream.readShort();
            type = RTDEMessageType.getTypeFromId(dataInputStream.read());
            int payloadLength = packageLength - IN_HEADER_SIZE;
            payload = new byte[payloadLength];
            dataInputStream.readFully(payload, 0, payloadLength);
        } catch (IOException e) {
            Log.error("Problem with message type: " + (type == null ? "Unknown" : type.name()), e);
            throw e;
        }

        return new ReceivedMessage(type, payload);
    }

    private boolean requestProtocolVersion(short protocolVersion) throws IOException {

        RTDERequestProtocolVersionMessage msg = new RTDERequestProtocolVersionMessage(protocolVersion);
        send(msg);
        ReceivedMessage reply;
        // Replies of other types that arrive before the version reply are discarded.
        do {
            reply = receive();
        } while (reply.getMessageType() != RTDEMessageType.RTDE_REQUEST_PROTOCOL_VERSION &&
                 reply.getMessageType() != null);
        // Succeeds when the first payload byte of the reply is non-zero.
        return msg.parseReply(reply.getPayload());
    }

    private boolean send(RTDEMessage msg) {
        boolean messageSent = false;

        // Returns true only when the whole message was written and flushed.
        if (isConnected) {
            try {
                dataOutputStream.write(msg.buildMessage());
                dataOutputStream.flush();
                messageSent = true;
            } catch (Exception e) {
                Log.error("Failed to send message " + msg.getMessageType() + " to controller.", e);
            }
        }
        return messageSent;
    }
}
