/*
 * Stand-in for the host program's URFontFactory: fonts by style and relative size.
 */
package com.ur.swing;

import java.awt.Font;

import javax.swing.JLabel;

public interface URFontFactory {

    enum Size {
        DEFAULT, SMALL, VERY_SMALL, TINY
    }

    enum Style {
        DEFAULT, BOLD
    }

    Font getDefaultFont();

    Font getRelativeFont(Style style);

    Font getRelativeFont(Size size);

    Font getRelativeFont(Style style, Size size);

    /**
     * The first of the sizes, largest first, at which the text fits in maxTextWidth; the last one
     * if none fits.
     */
    Font getBestFitFont(JLabel label, int maxTextWidth, String text, Size... sizes);
}
