/*
 * Fans out each data package to its subscribers. The package is sliced in list order, each
 * subscriber taking the number of bytes it reports. The setup names are also generated in list
 * order, so the slices line up with the requested fields.
 */
package com.ur.polyscope.io.rtde;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class RTDEPublisher implements RTDEAsyncListener {

  private List<RTDESubscriber> subscribers = new ArrayList<RTDESubscriber>();

  private RTDEClient rtdeClient = new RTDEClient(this);

  private Vector<String> generateSetupMessages() {
    Vector<String> setupMessages = new Vector<>();
    for (RTDESubscriber subscriber : subscribers) {
      setupMessages.add(subscriber.getRTDESetupMessage());
    }
    return setupMessages;
  }

  @Override
  public void handleMessage(byte[] bytes) {
    int offset = 0;
    for (RTDESubscriber subscriber : subscribers) {
      int messageSize = subscriber.getMessageSize();
      // Example: an 8-byte subscriber gets bytes 0 to 7, and the next subscriber starts at offset
      // 8.
      byte[] message = Arrays.copyOfRange(bytes, offset, offset + messageSize);
      offset += messageSize;
      subscriber.handleMessage(message);
    }
  }

  public void addSubscribers(Set<RTDESubscriber> subscribers) {
    this.subscribers.addAll(subscribers);
    // The whole configuration is resent, covering every subscriber added so far.
    rtdeClient.configure(generateSetupMessages());
  }

}
