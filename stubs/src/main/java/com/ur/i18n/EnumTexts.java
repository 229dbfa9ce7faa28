/*
 * Stand-in for the host program's enum text resource: the display text of each constant of one
 * enum.
 */
package com.ur.i18n;

public interface EnumTexts {

    String getText(Enum<?> value);
}
