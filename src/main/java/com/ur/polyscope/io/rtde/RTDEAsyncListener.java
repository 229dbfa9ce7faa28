package com.ur.polyscope.io.rtde;

/*
 * Receives the data of RTDE data packages sent by the controller.
 */
public interface RTDEAsyncListener {

  /**
   * Receives the data bytes of one data package, with its id byte already removed.
   */
  public void handleMessage(byte[] bytes);



}
