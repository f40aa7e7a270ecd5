package com.qualavan.util.chooser;

import com.qualavan.design.border.BoxBorder;
import com.qualavan.design.border.ShadowBorder;
import com.qualavan.design.model.PModel;
import com.qualavan.util.IntSpinner;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * The general style tab of a design element: its background and foreground colors, its box
 * (none or a full box of a given line width and color) and its shadow (width and color).
 * setModel loads these from a model, copyStyleTo writes them into one.
 */
public class BorderChooserPanel extends JPanel {

    protected JPaintField background = new JPaintField(JPaintField.BACKGROUND);
    protected JPaintField foreground = new JPaintField(JPaintField.FOREGROUND);
    protected JRadioButton noBox = new JRadioButton(LABundle.getLAString(10));
    protected JRadioButton fullBox = new JRadioButton(LABundle.getLAString(11));
    protected IntSpinner boxWidth = new IntSpinner(1, 20, 1, 1);
    protected JPaintField boxColor = new JPaintField(JPaintField.PEN_COLOR);
    protected IntSpinner shadowWidth = new IntSpinner(0, 20, 0, 1);
    protected JPaintField shadowColor = new JPaintField(JPaintField.PEN_COLOR);

    /** the values as loaded by setModel, in the order of values() */
    protected Object[] loaded;

    public BorderChooserPanel() {
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new GridBagLayout());
        background.setTransparentEnabled(true);
        ButtonGroup group = new ButtonGroup();
        group.add(noBox);
        group.add(fullBox);
        noBox.setSelected(true);

        JPanel colors = group(LABundle.getLAString(6));
        addRow(colors, 0, LABundle.getLAString(7), background);
        addRow(colors, 1, LABundle.getLAString(8), foreground);

        JPanel box = group(LABundle.getLAString(9));
        JPanel choice = new JPanel();
        choice.add(noBox);
        choice.add(fullBox);
        box.add(choice, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
        JPanel line = group(LABundle.getLAString(16));
        addRow(line, 0, LABundle.getLAString(17), boxWidth);
        addRow(line, 1, LABundle.getLAString(18), boxColor);
        box.add(line, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));

        JPanel shadow = group(LABundle.getLAString(12));
        addRow(shadow, 0, LABundle.getLAString(13), shadowWidth);
        addRow(shadow, 1, LABundle.getLAString(14), shadowColor);

        JPanel[] groups = {colors, box, shadow};
        for (int i = 0; i < groups.length; i++) {
            add(groups[i], new GridBagConstraints(0, i, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        }
    }

    private JPanel group(String title) {
        JPanel p = new JPanel(new GridBagLayout());
        p.setBorder(BorderFactory.createTitledBorder(title));
        return p;
    }

    private void addRow(JPanel p, int row, String label, java.awt.Component c) {
        Insets insets = new Insets(2, 5, 2, 5);
        p.add(new JLabel(label, SwingConstants.LEFT), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 0, 0));
        p.add(c, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
    }

    /** Loads the colors, box and shadow of the model. */
    public void setModel(PModel model) {
        background.setPaint(model.getBackground());
        foreground.setPaint(model.getForeground());
        BoxBorder box = model.getBox();
        if (box == null) {
            noBox.setSelected(true);
        } else {
            fullBox.setSelected(true);
            boxWidth.setValue(box.getThickness().top);
            boxColor.setPaint(box.getBorderColor(SwingConstants.TOP));
        }
        ShadowBorder shadow = model.getShadow();
        if (shadow == null) {
            shadowWidth.setValue(0);
        } else {
            shadowWidth.setValue(shadow.getThickness().bottom);
            shadowColor.setPaint(shadow.getBorderColor());
        }
        loaded = values();
    }

    protected Object[] values() {
        return new Object[] {background.getPaint(), foreground.getPaint(),
                Boolean.valueOf(fullBox.isSelected()), new Integer(boxWidth.getValue()),
                boxColor.getPaint(), new Integer(shadowWidth.getValue()), shadowColor.getPaint()};
    }

    /** True when a value differs from the ones setModel loaded. */
    public boolean isChanged() {
        if (loaded == null)
            return false;
        return !java.util.Arrays.equals(loaded, values());
    }

    /** Writes the colors, box and shadow into the model. */
    public void copyStyleTo(PModel model) {
        model.setBackground(background.getColor());
        model.setForeground(foreground.getColor());
        Color lineColor = boxColor.getColor() != null ? boxColor.getColor() : Color.black;
        model.setBox(fullBox.isSelected() ? new BoxBorder(lineColor, boxWidth.getValue()) : null);
        Color shade = shadowColor.getColor() != null ? shadowColor.getColor() : Color.gray;
        model.setShadow(shadowWidth.getValue() > 0 ? new ShadowBorder(shade, shadowWidth.getValue()) : null);
    }
}
