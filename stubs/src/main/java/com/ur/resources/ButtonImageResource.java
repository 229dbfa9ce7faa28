/*
 * Stand-in for the host program's ButtonImageResource: placeholder icons of one size in place of
 * the host's images: a filled dot for an input or output that is on and a ring for one that is
 * off; black (older tab) or green (newer tab) when it can be clicked, blue or gray when locked.
 */
package com.ur.resources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class ButtonImageResource {

    private static final int SIZE = 16;
    private static final Color BLUE = new Color(0, 90, 200);
    private static final Color GREEN = new Color(40, 160, 80);

    public static Icon blueLed() {
        return dot(BLUE, true);
    }

    public static Icon grayLed() {
        return dot(Color.GRAY, false);
    }

    public static Icon rb() {
        return dot(Color.BLACK, false);
    }

    public static Icon rbs() {
        return dot(Color.BLACK, true);
    }

    public static Icon selectedIO() {
        return dot(GREEN, true);
    }

    public static Icon unselectedIO() {
        return dot(GREEN, false);
    }

    public static Icon selectedGreyIO() {
        return dot(Color.GRAY, true);
    }

    public static Icon unselectedGreyIO() {
        return dot(Color.GRAY, false);
    }

    private static Icon dot(final Color color, final boolean on) {
        return new Icon() {
            @Override
            public void paintIcon(Component component, Graphics g, int x, int y) {
                g.setColor(color);
                if (on) {
                    g.fillOval(x + 2, y + 2, SIZE - 4, SIZE - 4);
                } else {
                    g.drawOval(x + 2, y + 2, SIZE - 5, SIZE - 5);
                }
            }

            @Override
            public int getIconWidth() {
                return SIZE;
            }

            @Override
            public int getIconHeight() {
                return SIZE;
            }
        };
    }
}
