/*
 * One consumer of a fixed-size slice of each data package.
 */
package com.ur.polyscope.io.rtde;

public interface RTDESubscriber {

  public void handleMessage( final byte[] rtdeMessage);

  public String getRTDESetupMessage();

  public int getMessageSize();
}
