/*
 * Turns its 8-byte slice of each data package into 64 booleans and sends them to the
 * GeneralPurposeRegisterListener.Boolean listeners. The setup string asks for two 32-bit register
 * fields. Their four-byte groups are decoded in order into the two half arrays and then copied
 * into the combined array. The same arrays are reused for every message, and the listeners receive
 * them through the notification handler.
 */
package com.ur.polyscope.io.rtde;

import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import gui.controllerinterface.GeneralPurposeRegisterListener;

import java.util.Arrays;

public class RTDEGeneralPurposeBooleanRegisterSubscriber implements RTDESubscriber {

  public static final int MESSAGE_SIZE_BYTES = 8; // Remember to update the setup message if the range changes

  private final boolean[] booleans0To31 = new boolean[32];
  private final boolean[] booleans32To63 = new boolean[32];
  private final boolean[] booleans = new boolean[64];
  /**
   * An empty array is always passed as the output registers.
   */
  private final boolean[] outputRegisters = new boolean[0]; // Need to be all false for the callback, can't be null
  private NotificationStrategy<GeneralPurposeRegisterListener.Boolean> notificationHandler = new NotificationStrategy<GeneralPurposeRegisterListener.Boolean>() {
    @Override
    public void notify(GeneralPurposeRegisterListener.Boolean listener) {
      listener.updateBooleanRegisters(booleans, outputRegisters);
    }
  };

  @Override
  public void handleMessage(byte[] payload) {
    toBooleans(booleans0To31, Arrays.copyOfRange(payload, 0, 4));
    toBooleans(booleans32To63, Arrays.copyOfRange(payload, 4, 8));
    mergeArrays(booleans, booleans0To31, booleans32To63);

    EventNotificationService.notify(
        GeneralPurposeRegisterListener.Boolean.class,
        notificationHandler
    );
  }

  private void mergeArrays(boolean[] dest, boolean[] b1, boolean[] b2) {
    System.arraycopy(b1, 0, dest, 0, b1.length);
    System.arraycopy(b2, 0, dest, b1.length, b2.length);
  }

  /**
   * Reads the bytes from last to first, so bit n of the big-endian value becomes dest[n]. For
   * example, the bytes {0,0,0,0x05} set dest[0] and dest[2].
   */
  private void toBooleans(boolean[] dest, byte[] bytes) {
    for (int i = 0; i < bytes.length; i++) {
      dest[i * 8] = (bytes[bytes.length - i - 1] & 0x1) != 0;
      dest[i * 8 + 1] = (bytes[bytes.length - i - 1] & 0x02) != 0;
      dest[i * 8 + 2] = (bytes[bytes.length - i - 1] & 0x04) != 0;
      dest[i * 8 + 3] = (bytes[bytes.length - i - 1] & 0x08) != 0;
      dest[i * 8 + 4] = (bytes[bytes.length - i - 1] & 0x10) != 0;
      dest[i * 8 + 5] = (bytes[bytes.length - i - 1] & 0x20) != 0;
      dest[i * 8 + 6] = (bytes[bytes.length - i - 1] & 0x40) != 0;
      dest[i * 8 + 7] = (bytes[bytes.length - i - 1] & 0x80) != 0;
    }
  }

  @Override
  public String getRTDESetupMessage() {
    return "input_bit_registers0_to_31,input_bit_registers32_to_63";
  }

  @Override
  public int getMessageSize() {
    return MESSAGE_SIZE_BYTES;
  }
}
