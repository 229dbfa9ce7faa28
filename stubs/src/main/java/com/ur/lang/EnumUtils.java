/*
 * Stand-in for the host program's EnumUtils: looks up the display text of an enum constant.
 */
package com.ur.lang;

import com.ur.i18n.EnumTexts;

public class EnumUtils {

    public static String getEnumResourceValue(Enum<?> value, EnumTexts texts) {
        return texts.getText(value);
    }
}
