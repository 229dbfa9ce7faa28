/*
 * Shows one pin as a clickable label whose icon reflects a selected flag and whose text is the
 * pin's action name, user-defined name or pin number. initialize must supply a pin before anything
 * is drawn: until then updateView returns early, and getLabel would dereference a null pin. Every
 * paint calls updateView, which picks the icon from the selected and enabled flags and refits the
 * font only when the rendered text changes. A mouse press on the label, while enabled, flips the
 * selected flag and then notifies each registered ActionListener with a null event.
 */
package com.ur.polyscope.io;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputActionPin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.URFontFactory;
import com.ur.swing.URFontFactory.Size;
import com.ur.swing.URFontFactory.Style;
import com.ur.swing.URFontFactoryImpl;
import com.ur.util.swing.HTML;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class DigitalNamedIO extends JPanel {

    /**
     * LED icons are used when enabled is false; the two button icons below are used when it is
     * true, chosen in updateView.
     */
    private static final Icon LOCKED_OUTPUT_ON = ButtonImageResource.blueLed();
    private static final Icon LOCKED_OUTPUT_OFF = ButtonImageResource.grayLed();
    private static final Icon OUTPUT_ON = ButtonImageResource.rbs();
    private static final Icon OUTPUT_OFF = ButtonImageResource.rb();

    private final URFontFactory fontFactory;
    private Pin<?> pin;
    /**
     * Own flag set by the setEnabled override below; it picks the icon set, greys disabled output
     * text and decides whether clicks toggle.
     */
    private boolean enabled = true;
    private boolean selected = false;

    /**
     * Listeners are called in the order they were added; addActionListener skips one already
     * present by equals.
     */
    private final List<ActionListener> actionListeners = new ArrayList<ActionListener>();

    /**
     * Creates new form DigitalNamedIO
     */
    public DigitalNamedIO() {
        fontFactory = new URFontFactoryImpl();
        initComponents();
    }

    public DigitalNamedIO(URFontFactory fontFactory) {
        this.fontFactory = fontFactory;
        initComponents();
    }

    /**
     * Binds the pin and resets to unselected, which also runs the first view update.
     */
    public void initialize(Pin<?> pin) {
        this.pin = pin;
        setSelected(false);
    }

    public Pin<?> getPin() { return pin; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) {
        this.selected = selected;
        updateView();
    }

    /**
     * Sets the component name of the inner label, not its visible text.
     */
    public void setNameForLabel(String name) { label.setName(name); }

    /**
     * true right-aligns the label and puts the text left of the icon; false puts the icon first,
     * left-aligned.
     */
    public void setBulletAtTheEnd(boolean doOrDoNot) {
        label.setHorizontalAlignment(doOrDoNot ? SwingConstants.RIGHT : SwingConstants.LEFT);
        label.setHorizontalTextPosition(doOrDoNot ? SwingConstants.LEFT : SwingConstants.RIGHT);
        updateView();
    }

    private void updateView() {
        // Nothing to show until initialize supplies a pin.
        if (pin == null) {
            return;
        }

        if (selected) {
            label.setIcon(enabled ? OUTPUT_ON : LOCKED_OUTPUT_ON);
        } else {
            label.setIcon(enabled ? OUTPUT_OFF : LOCKED_OUTPUT_OFF);
        }

        // The font is refitted only when the text changes, since this runs on every paint; the
        // text waits for the first layout, so the first fit sees the label's width.
        String previousLabel = label.getText();
        String newLabel = HTML.html(getRenderedName());
        if (!previousLabel.equals(newLabel) && label.getWidth() > 0) {
            label.setText(newLabel);
            adjustLabelFontSize();
        }
    }

    private void adjustLabelFontSize() {
        int width = label.getWidth();
        if (width > 0) {
            // Text space is label width minus icon width minus 10 pixels of padding; e.g. a
            // 120-pixel label with a 24-pixel icon leaves 86 pixels.
            int maxTextWidth = width - label.getIcon().getIconWidth() - 10;
            // The fit is measured on the plain label text, not on the HTML string actually set on
            // the label.
            String userDefinedName = getLabel();
            // Candidate sizes are offered from DEFAULT down to TINY; which one comes back is
            // decided by the font factory.
            Font font = fontFactory.getBestFitFont(label, maxTextWidth, userDefinedName,
                    new URFontFactory.Size[]{URFontFactory.Size.DEFAULT,
                        URFontFactory.Size.SMALL,
                        URFontFactory.Size.VERY_SMALL,
                        URFontFactory.Size.TINY});
            label.setFont(font);
        }
    }

    public void toggle() {
        setSelected(!isSelected());
    }

    /**
     * Input pins are always black; output pins are black when enabled and grey italic when
     * disabled.
     */
    private String getRenderedName() {
        if (pin == null) {
            return "";
        }

        if (pin.isInput()) {
            return HTML.fontColor("black", getLabel());
        } else {
            if (enabled) {
                return HTML.fontColor("black", getLabel());
            } else {
                return HTML.italic(HTML.fontColor("gray", getLabel()));
            }
        }
    }

    /**
     * Priority is an input action other than NONE, then an output action other than NONE, then a
     * non-blank user name, then getPin() as text. Needs a non-null pin.
     */
    public String getLabel() {
        String userDefinedName = pin.getDefinedName();
        if ((pin instanceof InputActionPin) && ((InputActionPin) pin).getIOPinAction() != InputPinAction.NONE) {
            return ((InputActionPin) pin).getIOPinAction().getShortFunctionName();
        } else if (pin instanceof OutputActionPin && ((OutputActionPin) pin).getOutputAction() != OutputPinAction.NONE) {
            return ((OutputActionPin) pin).getOutputAction().getShortFunctionName();
        } else if (!StringUtils.isNullOrOnlyWhitespace(userDefinedName)) {
            return userDefinedName;
        } else {
            return "" + pin.getPin();
        }
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
        updateView();
    }

    public void addActionListener(ActionListener actionListener) {
        if (!actionListeners.contains(actionListener)) {
            actionListeners.add(actionListener);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        setBorder(BorderFactory.createEmptyBorder());

        label = new JLabel();

        setOpaque(false);

        label.setFont(fontFactory.getRelativeFont(Style.DEFAULT, Size.DEFAULT));
        label.setHorizontalAlignment(SwingConstants.LEFT);
        // Placeholder text; updateView replaces it once a pin is set and the label has a non-zero
        // width.
        label.setText("IO Name");
        label.setPreferredSize(UIManager.getDimension("DigitalNamedIO.dimensions"));
        label.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                labelMousePressed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void labelMousePressed(MouseEvent evt) {//GEN-FIRST:event_labelMousePressed
        // Clicks are ignored while disabled; listeners receive a null event, so they must not read
        // it.
        if (enabled) {
            toggle();
            for (ActionListener each : actionListeners) {
                each.actionPerformed(null);
            }
        }
    }//GEN-LAST:event_labelMousePressed

    @Override
    public void paint(Graphics g) {
        // Refreshing before painting keeps icon and text in step with pin changes and lets the
        // first font fit happen once layout has given the label a width.
        updateView();
        super.paint(g);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel label;
    // End of variables declaration//GEN-END:variables
}
