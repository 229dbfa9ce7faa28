/*
 * Stand-in for the host program's CardBorder: the titled frame of a card on the I/O tab.
 */
package com.ur.swing.g5;

import javax.swing.border.TitledBorder;

public class CardBorder extends TitledBorder {

    public CardBorder(String title) {
        super(title);
    }
}
