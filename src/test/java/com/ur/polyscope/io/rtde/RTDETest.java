/*
 * Checks the RTDE client from the socket up. It receives input bit registers from a local server
 * once the controller socket is reported up, and it ends its handshake when the connection drops.
 * It also checks message framing, reply parsing, the bit order within each register field, and how
 * the publisher slices one data package among its subscribers. Register updates reach the tests
 * through a listener that queues each notified array.
 */
package com.ur.polyscope.io.rtde;

import static host.TestHost.field;
import static host.TestHost.get;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.domain.Settings;
import com.ur.polyscope.controllerinterface.ControllerSocketListener;
import com.ur.util.event.EventNotificationService;

import gui.controllerinterface.GeneralPurposeRegisterListener;

import host.RTDEServer;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * J14: the RTDE client receives the input bit registers from the controller; and the framing,
 * replies, bit order and slicing it rests on.
 */
public class RTDETest {

    /**
     * Returns the indices of the set entries in ascending order: {true, false, true} gives [0, 2].
     */
    private static List<Integer> trueRegisters(boolean[] registers) {
        List<Integer> numbers = new ArrayList<Integer>();
        for (int i = 0; i < registers.length; i++) {
            if (registers[i]) {
                numbers.add(i);
            }
        }
        return numbers;
    }

    private static BlockingQueue<boolean[]> listenToInputBitRegisters() {
        // The notified inputs are cloned so that a queued snapshot cannot change afterwards. The
        // outputs must be empty, since only input registers are expected here.
        final BlockingQueue<boolean[]> updates = new ArrayBlockingQueue<boolean[]>(1000);
        EventNotificationService.register(updates, GeneralPurposeRegisterListener.Boolean.class,
            (inputs, outputs) -> {
                assertEquals(0, outputs.length);
                updates.offer(inputs.clone());
            });
        return updates;
    }

    @Test
    public void theClientReceivesTheInputBitRegistersOnceTheControllerSocketIsUp() throws Exception {
        get(RTDEPublisher.class);
        RTDEServer controller = new RTDEServer(5);
        controller.start();
        try {
            BlockingQueue<boolean[]> updates = listenToInputBitRegisters();
            EventNotificationService.notify(ControllerSocketListener.class, listener -> listener.socketEvent(true));
            // Waits up to ten seconds for the first update, which must hold 64 registers with only
            // 0 and 2 set.
            boolean[] registers = updates.poll(10, TimeUnit.SECONDS);
            assertEquals(64, registers.length);
            assertEquals(Arrays.asList(0, 2), trueRegisters(registers));
        } finally {
            controller.stop();
        }
    }

    @Test
    public void aConnectionLostWhileWaitingForThePauseReplyEndsTheWait() throws Exception {
        // Listens where the client connects: port 30004 at the configured controller address.
        try (ServerSocket controller = new ServerSocket(30004, 1, InetAddress.getByName(Settings.getControllerSocketIp()))) {
            final ControllerSocketListener socketUp = field(new RTDEClient(bytes -> { }), "controllerSocketListener");
            // The socket event blocks on the handshake, so it runs on a daemon thread that cannot
            // keep the JVM alive if it hangs.
            Thread connect = new Thread(() -> socketUp.socketEvent(true));
            connect.setDaemon(true);
            connect.start();
            try (Socket robot = controller.accept()) {
                DataInputStream requests = new DataInputStream(robot.getInputStream());
                requests.readFully(new byte[5]);   // the protocol version request
                // Replies with length 4, the version request's type byte and 1, which the version
                // message accepts. The client then asks to pause, and closing the socket must end
                // its wait within five seconds.
                robot.getOutputStream().write(new byte[]{0, 4, 0x56, 1});
                requests.readFully(new byte[3]);   // the pause
            }
            connect.join(5000);
            assertFalse(connect.isAlive());
        }
    }

    @Test
    public void aMessageIsItsLengthWithTheHeaderThenItsTypeThenItsPayload() {
        // The two leading bytes hold the whole length, header included. For example, start is 2
        // length bytes plus 1 type byte, which gives 3. The setup message gives 2 + 1 + 8 for the
        // double + 4 for "a,bc" = 15, with the names joined by commas.
        assertArrayEquals(new byte[]{0, 3, 0x53}, new RTDEStartMessage().buildMessage());
        assertArrayEquals(new byte[]{0, 3, 0x50}, new RTDEPauseMessage().buildMessage());
        assertArrayEquals(new byte[]{0, 5, 0x56, 0, 2}, new RTDERequestProtocolVersionMessage((short) 2).buildMessage());
        byte[] setup = new RTDESetupOutputMessage(new Vector<String>(Arrays.asList("a", "bc")), 10).buildMessage();
        assertArrayEquals(ByteBuffer.allocate(15).putShort((short) 15).put((byte) 0x4f).putDouble(10)
            .put("a,bc".getBytes()).array(), setup);
    }

    @Test
    public void repliesAreCheckedBeforeUse() {
        // Setup and version replies are accepted only when their first byte is 1.
        assertFalse(new RTDESetupOutputMessage().parseReply(new byte[]{0, 'x'}));
        assertTrue(new RTDESetupOutputMessage().parseReply(new byte[]{1}));
        assertFalse(new RTDERequestProtocolVersionMessage((short) 2).parseReply(new byte[]{0}));
        assertTrue(new RTDERequestProtocolVersionMessage((short) 2).parseReply(new byte[]{1}));

        RTDEDataMessage data = new RTDEDataMessage();
        // A data reply needs more than its first byte; getData returns the bytes after it.
        assertFalse(data.parseReply(new byte[]{1}));
        assertTrue(data.parseReply(new byte[]{1, 9, 8}));
        assertArrayEquals(new byte[]{9, 8}, data.getData());
        try {
            RTDEMessageType.getTypeFromId(0x99);
            assertTrue("an unknown type is refused", false);
        } catch (IllegalArgumentException expected) {
            // ends the receiver loop
        }
    }

    @Test
    public void theLastByteOfEachFieldHoldsItsLowestRegisters() throws InterruptedException {
        BlockingQueue<boolean[]> updates = listenToInputBitRegisters();
        // Each field is 4 bytes with its lowest registers in the last byte. In the first field, 5
        // sets registers 0 and 2 and the 1 before it sets register 8. In the second field, the
        // last byte 1 sets register 32 and 0x80 in its first byte sets register 63.
        new RTDEGeneralPurposeBooleanRegisterSubscriber().handleMessage(new byte[]{0, 0, 1, 5, (byte) 0x80, 0, 0, 1});
        assertEquals(Arrays.asList(0, 2, 8, 32, 63), trueRegisters(updates.poll(1, TimeUnit.SECONDS)));
    }

    @Test
    public void thePublisherSlicesADataPackageInSubscriberOrder() {
        final List<String> slices = new ArrayList<String>();
        // A LinkedHashSet keeps the insertion order, so the 2-byte subscriber is served before the
        // 3-byte one.
        Set<RTDESubscriber> subscribers = new LinkedHashSet<RTDESubscriber>();
        for (final int size : new int[]{2, 3}) {
            subscribers.add(new RTDESubscriber() {
                @Override
                public void handleMessage(byte[] rtdeMessage) {
                    slices.add(Arrays.toString(rtdeMessage));
                }

                @Override
                public String getRTDESetupMessage() {
                    return "field" + size;
                }

                @Override
                public int getMessageSize() {
                    return size;
                }
            });
        }
        RTDEPublisher publisher = new RTDEPublisher();
        publisher.addSubscribers(subscribers);
        // Five bytes are cut by the subscribers' sizes in order: [1, 2] first, then [3, 4, 5].
        publisher.handleMessage(new byte[]{1, 2, 3, 4, 5});
        assertEquals(Arrays.asList("[1, 2]", "[3, 4, 5]"), slices);
    }
}
