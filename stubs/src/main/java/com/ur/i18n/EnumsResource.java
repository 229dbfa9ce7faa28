/*
 * Stand-in for the host program's enum resources: plain English texts for the tool communication
 * settings.
 */
package com.ur.i18n;

import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.StopBits;

public class EnumsResource {

    public EnumTexts toolcommBaudrate() {
        return value -> String.valueOf(((BaudRate) value).getId());
    }

    public EnumTexts toolcommParity() {
        return value -> value.name().charAt(0) + value.name().substring(1).toLowerCase();
    }

    public EnumTexts toolcommStopbits() {
        return value -> value == StopBits.ONE ? "1" : "2";
    }
}
