/*
 * Stand-in for the host program's URDialogCreator: shows an error in a message dialog, or logs it
 * where there is no display.
 */
package gui.tools;

import com.ur.util.logging.Log;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public class URDialogCreator {

    public static void showErrorDialog(String message) {
        if (GraphicsEnvironment.isHeadless()) {
            Log.error(message);
        } else {
            JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
