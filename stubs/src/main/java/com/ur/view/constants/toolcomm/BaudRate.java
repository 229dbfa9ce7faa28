/*
 * Stand-in for the host program's BaudRate: the tool communication baud rates.
 */
package com.ur.view.constants.toolcomm;

public enum BaudRate {
    B9600(9600), B19200(19200), B38400(38400), B57600(57600), B115200(115200), B1000000(1000000);

    private final int id;

    BaudRate(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
