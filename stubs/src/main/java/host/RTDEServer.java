/*
 * A plain stand-in for the controller's RTDE interface, on the controller address (the setting
 * controller.ip), port 30004. Each message is a 2-byte length that counts the 3 header bytes, a
 * 1-byte type and the payload. It accepts the protocol version request, answers the output setup
 * with recipe id 1 and start and pause with 1, and while started sends a data package ten times a
 * second: recipe id 1, then input bit registers 0-31 and 32-63 as two 32-bit big-endian numbers,
 * taken from the given bits (bit n = register n).
 */
package host;

import com.ur.domain.Settings;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class RTDEServer {

    private static final int VERSION = 0x56;
    private static final int SETUP_OUTPUTS = 0x4f;
    private static final int START = 0x53;
    private static final int PAUSE = 0x50;
    private static final int DATA = 0x55;

    private final ServerSocket serverSocket;
    private final long inputBits;

    public RTDEServer(long inputBits) throws IOException {
        this.inputBits = inputBits;
        serverSocket = new ServerSocket(30004, 5, InetAddress.getByName(Settings.getControllerSocketIp()));
    }

    public void start() {
        daemon("RTDE server", () -> {
            while (!serverSocket.isClosed()) {
                try {
                    final Socket socket = serverSocket.accept();
                    daemon("RTDE connection", () -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void serve(Socket socket) {
        try (Socket connection = socket) {
            DataInputStream in = new DataInputStream(connection.getInputStream());
            final DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            final AtomicBoolean started = new AtomicBoolean();
            daemon("RTDE data", () -> {
                try {
                    while (!connection.isClosed()) {
                        if (started.get()) {
                            send(out, DATA, ByteBuffer.allocate(9).put((byte) 1)
                                .putInt((int) inputBits).putInt((int) (inputBits >>> 32)).array());
                        }
                        // The rate is fixed at ten packages a second; the controller sends at the
                        // frequency asked for in the output setup.
                        Thread.sleep(100);
                    }
                } catch (IOException | InterruptedException e) {
                    // the connection is gone
                }
            });
            while (true) {
                int length = in.readUnsignedShort();
                int type = in.readUnsignedByte();
                in.readFully(new byte[length - 3]);
                if (type == START || type == PAUSE) {
                    started.set(type == START);
                }
                if (type == VERSION || type == SETUP_OUTPUTS || type == START || type == PAUSE) {
                    // Every request gets the single byte 1 here, whereas the controller's output
                    // setup reply lists the variable types after the recipe id.
                    send(out, type, new byte[]{1});
                }
            }
        } catch (IOException e) {
            // the client closed the connection
        }
    }

    private static void send(DataOutputStream out, int type, byte[] payload) throws IOException {
        synchronized (out) {
            out.writeShort(3 + payload.length);
            out.writeByte(type);
            out.write(payload);
            out.flush();
        }
    }

    private static void daemon(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }
}
