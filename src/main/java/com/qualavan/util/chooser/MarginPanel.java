package com.qualavan.util.chooser;

import com.qualavan.util.IntSpinner;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Edits the four margins (left, top, right, bottom) of an element, in pixels. Laid out like
 * RectangleEditor2: labels in columns 0 and 2, spinners in columns 1 and 3.
 */
public class MarginPanel extends ActivePanel {

    protected IntSpinner left = new IntSpinner(0, 1000, 0, 1);
    protected IntSpinner top = new IntSpinner(0, 1000, 0, 1);
    protected IntSpinner right = new IntSpinner(0, 1000, 0, 1);
    protected IntSpinner bottom = new IntSpinner(0, 1000, 0, 1);
    protected Insets originalMargins = new Insets(0, 0, 0, 0);

    public MarginPanel() {
        Insets insets = new Insets(5, 5, 5, 5);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new GridBagLayout());
        String[] labels = {LABundle.getLAString(33), LABundle.getLAString(34),
                LABundle.getLAString(35), LABundle.getLAString(36)};
        IntSpinner[] spinners = {left, top, right, bottom};
        for (int i = 0; i < 4; i++) {
            int gx = (i % 2) * 2, gy = i / 2;
            add(new JLabel(labels[i], SwingConstants.LEFT), new GridBagConstraints(gx, gy, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 0, 0));
            add(spinners[i], new GridBagConstraints(gx + 1, gy, 1, 1, 1.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, insets, 0, 0));
        }
    }

    public void setMargins(Insets margins) {
        if (margins == null)
            margins = new Insets(0, 0, 0, 0);
        left.setValue(margins.left);
        top.setValue(margins.top);
        right.setValue(margins.right);
        bottom.setValue(margins.bottom);
        originalMargins = getMargins();
    }

    public Insets getMargins() {
        return new Insets(top.getValue(), left.getValue(), bottom.getValue(), right.getValue());
    }

    /** True once a margin differs from the ones last set. */
    @Override
    public boolean isActive() {
        return !originalMargins.equals(getMargins());
    }
}
