/*
 * Runs the shared run-tab tests against the G3 tab, whose widgets are separate fields read by
 * name. Two extra tests check the simulated-robot marker and the font shrinking for long pin
 * names.
 */
package com.ur.polyscope.io;

import static host.TestHost.field;
import static host.TestHost.get;
import static host.TestHost.named;
import static host.TestHost.pin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.swing.CardPanel;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;

import org.junit.Test;

public class G3RobotIOTabTest extends AbstractRobotIOTabTest {

    @Override
    CardPanel tab() {
        return get(G3RobotIOTab.class);
    }

    @Override
    JProgressBar analogProgress(int input) {
        return widget("analogProgress" + input);
    }

    @Override
    JComboBox<?> analogInCombo(int input) {
        return widget("analogInCombo" + input);
    }

    @Override
    JComboBox<?> analogOutCombo(int output) {
        return widget("analogOutCombo" + output);
    }

    @Override
    JSlider analogOutSlider(int output) {
        return widget("analogOutSlider" + output);
    }

    @Override
    JSlider toolVoltageSlider() {
        return widget("toolVoltageSlider");
    }

    @Override
    JProgressBar currentBar() {
        return widget("currentProgressBar");
    }

    /**
     * Calls the tab's handler with the event, bypassing the slider's own mouse listeners.
     */
    @Override
    void slide(JSlider slider, MouseEvent event) {
        get(G3RobotIOTab.class).analogSliderActionPerformed(slider, event);
    }

    /**
     * Reads the tab's field by name; the result type is whatever the caller expects.
     */
    private <T> T widget(String name) {
        return field(get(G3RobotIOTab.class), name);
    }

    @Test
    public void marksASimulatedRobot() {
        // While the robot is simulated the label is drawn in red. Once a real state is published
        // its text takes the background colour.
        JLabel simulated = widget("simulatedLabel1");
        assertEquals(new Color(255, 51, 51), simulated.getForeground());
        state.real = true;
        publish();
        assertEquals(simulated.getBackground(), simulated.getForeground());
    }

    @Test
    public void aLongNameGetsASmallerFontOnceItsLabelIsLaidOut() {
        Pin<?> output = pin("digital_out[2]");
        output.setName("conveyor_start_signal");
        publish();
        JPanel io = named(tab(), "dig_output_panel_2");
        JLabel label = (JLabel) io.getComponent(0);
        float size = label.getFont().getSize2D();
        // The label is given a size and painted, since the font only shrinks once the label is
        // laid out.
        label.setSize(110, 24);
        io.paint(new BufferedImage(110, 24, BufferedImage.TYPE_INT_RGB).getGraphics());
        // The name is cleared before the assertion, so a failure does not leave the long name for
        // later tests.
        output.setName("");
        assertTrue(label.getFont().getSize2D() < size);
    }
}
