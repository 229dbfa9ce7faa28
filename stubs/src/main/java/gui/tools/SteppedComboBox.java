/*
 * Stand-in for the host program's SteppedComboBox: a combo box whose list opens at least
 * popupWidth pixels wide.
 */
package gui.tools;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class SteppedComboBox extends JComboBox<Object> {

    public SteppedComboBox(final int popupWidth) {
        addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                Object popup = getAccessibleContext().getAccessibleChild(0);
                if (popup instanceof JPopupMenu) {
                    JPopupMenu menu = (JPopupMenu) popup;
                    menu.setPreferredSize(new Dimension(Math.max(popupWidth, getWidth()),
                        menu.getPreferredSize().height));
                }
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }
}
