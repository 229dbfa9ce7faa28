/*
 * Stand-in for the host program's CardLayoutUtil: shows a card of a CardLayout panel.
 */
package gui.tools.dialogs;

import java.awt.CardLayout;
import java.awt.Container;

public class CardLayoutUtil {

    public static void flipToCard(Container panel, String cardName) {
        ((CardLayout) panel.getLayout()).show(panel, cardName);
    }
}
