/*
 * Stand-in for the host program's URFontFactoryImpl: the Swing default label font, made 1, 2 or 3
 * points smaller for the smaller sizes.
 */
package com.ur.swing;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class URFontFactoryImpl implements URFontFactory {

    private final Font defaultFont = UIManager.getFont("Label.font");

    @Override
    public Font getDefaultFont() {
        return defaultFont;
    }

    @Override
    public Font getRelativeFont(Style style) {
        return getRelativeFont(style, Size.DEFAULT);
    }

    @Override
    public Font getRelativeFont(Size size) {
        return getRelativeFont(Style.DEFAULT, size);
    }

    @Override
    public Font getRelativeFont(Style style, Size size) {
        return defaultFont.deriveFont(style == Style.BOLD ? Font.BOLD : Font.PLAIN,
            defaultFont.getSize2D() - size.ordinal());
    }

    @Override
    public Font getBestFitFont(JLabel label, int maxTextWidth, String text, Size... sizes) {
        Font font = defaultFont;
        for (Size size : sizes) {
            font = getRelativeFont(size);
            if (label.getFontMetrics(font).stringWidth(text) <= maxTextWidth) {
                break;
            }
        }
        return font;
    }
}
