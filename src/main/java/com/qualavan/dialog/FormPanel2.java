/*
 * Lays out a titled panel as a sequence of component pairs, each a label or horizontal glue
 * followed by its field, and reads the fields back by pair index. Every method that walks the
 * fields assumes each add put exactly two components, so the pair count is half the component
 * count.
 */
package com.qualavan.dialog;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * A form is a panel with two columns.
 *
 */
public class FormPanel2 extends JPanel {

    protected String title;
    protected ButtonGroup buttonGroup;

    public FormPanel2(String title) {
        super();

        setTitle(title);
        setLayout(new com.qualavan.util.layout.GridPairLayout(5, 2));
        setBorder(new EmptyBorder(4, 8, 4, 8));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void addLabeledField(String label, Component c) {
        JLabel l = new JLabel(label);
        l.setForeground(Color.black);
        add(l);
        add(c);
    }

    public void addField(Component c) {
        add(Box.createHorizontalGlue());
        add(c);
    }

    /**
     * All buttons added to one panel share a single ButtonGroup, created on first use, so
     * selecting one deselects the others.
     */
    public void addButton(AbstractButton b) {
        addField(b);
        if (buttonGroup == null) {
            buttonGroup = new ButtonGroup();
        }
        buttonGroup.add(b);
    }

    /**
     * Pair i normally has its field at component 2i+1, and if that slot is neither a Field2 nor a
     * scroll pane, slot 2i is tried. For example, i = 2 checks component 5 and then 4. A scroll
     * pane is unwrapped to its viewport view, and a result that is not a Field2 makes the cast
     * throw ClassCastException.
     */
    public Field2 getField(int i) {
        Component c = getComponent(i * 2 + 1);
        if (!(c instanceof Field2) && !(c instanceof JScrollPane)) {
            c = getComponent(i * 2);
        }
        if (c instanceof JScrollPane) {
            c = ((JScrollPane) c).getViewport().getView();
        }
        return (Field2) c;
    }

    public String[] getToolTips() {
        // Integer division drops an unpaired trailing component: 7 components give 3 entries.
        String[] toolTips = new String[getComponentCount() / 2];
        for (int i = 0; i < toolTips.length; i++) {
            toolTips[i] = getField(i).getToolTip();
        }
        return toolTips;
    }

    public Object[] getValues() {
        Object[] values = new Object[getComponentCount() / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = getField(i).getValue();
        }
        return values;
    }

    public Field2[] getFields() {
        Field2[] values = new Field2[getComponentCount() / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = getField(i);
        }
        return values;
    }
}
