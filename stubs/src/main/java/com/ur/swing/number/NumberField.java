/*
 * Stand-in for the host program's NumberField: a text field holding a number (a Double, written
 * with its format; negative numbers refused in PositiveNumbers mode) with its unit shown at the
 * right. A text that fails its error validation strategies is not committed either.
 */
package com.ur.swing.number;

import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Graphics;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class NumberField extends JFormattedTextField {

    private DecimalFormat format = new DecimalFormat("0.0##");
    private Mode mode = Mode.Standard;
    private String unit = "";
    private int unitWidth = 30;

    public NumberField() {
        updateFormatter();
    }

    public void setFormat(DecimalFormat format) {
        this.format = format;
        updateFormatter();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        updateFormatter();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        revalidate();
        repaint();
    }

    public void setUnitWidth(int width) {
        unitWidth = width;
        revalidate();
        repaint();
    }

    public void setErrorValidationStrategy(ValidationStrategy... strategies) {
        putClientProperty(ValidationStrategy.class, strategies);
    }

    /**
     * A text that fails an error validation strategy is not committed, like one that is not a
     * number.
     */
    private void updateFormatter() {
        NumberFormatter formatter = new NumberFormatter(format) {
            @Override
            public Object stringToValue(String text) throws ParseException {
                Object value = super.stringToValue(text);
                if (DisplayMessageFactory.hasError(NumberField.this)) {
                    throw new ParseException(text, 0);
                }
                return value;
            }
        };
        formatter.setValueClass(Double.class);
        formatter.setMinimum(mode == Mode.PositiveNumbers ? 0.0 : null);
        setFormatterFactory(new DefaultFormatterFactory(formatter));
    }

    /**
     * Leaves room for the unit at the right of the number.
     */
    @Override
    public Insets getInsets() {
        Insets insets = super.getInsets();
        return new Insets(insets.top, insets.left, insets.bottom, insets.right + (unit.isEmpty() ? 0 : unitWidth));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (!unit.isEmpty()) {
            Insets insets = super.getInsets();
            int baseline = (getHeight() + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2;
            g.setColor(getForeground());
            g.drawString(unit, getWidth() - insets.right - unitWidth + 4, baseline);
        }
    }
}
