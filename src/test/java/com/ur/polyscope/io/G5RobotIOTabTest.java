/*
 * Runs the shared run-tab tests against the G5 tab. That tab keeps its analog widgets in arrays
 * indexed by channel, except analogInCombo, which is read directly. An added test pushes tool
 * communication info and checks that its settings card replaces the tool analog card while it is
 * enabled.
 */
package com.ur.polyscope.io;

import static host.TestHost.field;
import static host.TestHost.flushSwing;
import static host.TestHost.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.model.ToolCommInfo;
import com.ur.swing.CardPanel;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import host.TestHost;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;

import org.junit.Test;

public class G5RobotIOTabTest extends AbstractRobotIOTabTest {

    @Override
    CardPanel tab() {
        return get(G5RobotIOTab.class);
    }

    @Override
    JProgressBar analogProgress(int input) {
        // The array field is read by name and indexed by channel.
        return this.<JProgressBar[]>widget("analogProgress")[input];
    }

    @Override
    JComboBox<?> analogInCombo(int input) {
        return get(G5RobotIOTab.class).analogInCombo[input];
    }

    @Override
    JComboBox<?> analogOutCombo(int output) {
        return this.<JComboBox<?>[]>widget("analogOutCombo")[output];
    }

    @Override
    JSlider analogOutSlider(int output) {
        return this.<JSlider[]>widget("analogOutSlider")[output];
    }

    @Override
    JSlider toolVoltageSlider() {
        return widget("toolVoltageSlider");
    }

    @Override
    JProgressBar currentBar() {
        return widget("currentProgressBar");
    }

    @Override
    void slide(JSlider slider, MouseEvent event) {
        get(G5RobotIOTab.class).analogSliderActionPerformed(slider, event);
    }

    private <T> T widget(String name) {
        return field(get(G5RobotIOTab.class), name);
    }

    @Test
    public void showsTheToolCommunicationSettingsWhileItIsEnabled() {
        // Pushed enabled, so the tab shows these settings instead of the tool analog inputs.
        TestHost.HOST.getToolCommInfo().push(new ToolCommInfo(true, BaudRate.B19200, Parity.EVEN, StopBits.TWO, 2.5, 1));
        flushSwing();
        assertEquals("19200", this.<JLabel>widget("baudRateValueLabel").getText());
        assertEquals("Even", this.<JLabel>widget("parityValueLabel").getText());
        assertEquals("2", this.<JLabel>widget("stopBitValueLabel").getText());
        // The idle character counts are shown with two decimals: 2.5 becomes "2.50" and 1 becomes
        // "1.00".
        assertEquals("2.50", this.<JLabel>widget("txIdleCharsValueLabel").getText());
        assertEquals("1.00", this.<JLabel>widget("rxIdleCharsValueLabel").getText());
        assertTrue(visibleCard().isAncestorOf(this.<JLabel>widget("baudRateValueLabel")));

        TestHost.HOST.getToolCommInfo().push(new ToolCommInfo(false, BaudRate.B19200, Parity.EVEN, StopBits.TWO, 2.5, 1));
        flushSwing();
        // Disabled again, the visible card is the one holding analog input 2's bar.
        assertTrue(visibleCard().isAncestorOf(analogProgress(2)));
    }

    /**
     * Returns the first visible child of the centre panel as the shown card, or null when none is
     * visible.
     */
    private JPanel visibleCard() {
        for (Component card : this.<JPanel>widget("toolInputCenterPanel").getComponents()) {
            if (card.isVisible()) {
                return (JPanel) card;
            }
        }
        return null;
    }
}
