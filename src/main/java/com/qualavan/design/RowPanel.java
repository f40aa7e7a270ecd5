/*
 * Vertical strip beside the canvas holding one RulerLabel per row, each followed by a separator
 * panel. Rows and separators are kept in two parallel lists with matching indexes, and insertRow,
 * removeRow and clearRows keep both lists in step with the child components. Positioning is
 * absolute: doLayout stacks each visible ruler at its own height with a fixed-size separator after
 * every row, then resizes the panel to the total height.
 */
package com.qualavan.design;

import com.qualavan.design.border.BoxBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/****************************************************************************
 * Scrollpanelcontents of a ruler and separator per row.
 */
public class RowPanel extends JPanel {
    public RowPanel(DesignCanvas view) {
        this.view = view;


        // No layout manager is set; all positions come from the overridden doLayout.
        setLayout(null);
        setPreferredSize(new Dimension(AttachedPanel.rowHeight, AttachedPanel.rowHeight));
        setSize(new Dimension(AttachedPanel.rowHeight, AttachedPanel.rowHeight));
    }

    public void insertRow(AttachedPanel panel, int index) {
        RulerLabel head = new RulerLabel(SwingConstants.VERTICAL, view.getRulerUnits());
        // The ruler starts at the attached panel's target y and height; as a ComponentListener of
        // the panel it also receives the panel's later component events.
        head.setBounds(0, panel.getTarget().getY(), head.getWidth(), panel.getTarget().getHeight());
        panel.addComponentListener(head);

        JComponent separator = new JPanel();
        separator.setBorder(new BoxBorder(
                UIManager.getDefaults().getColor("controlDkShadow"),
                Color.black,
                UIManager.getDefaults().getColor("controlLtHighlight"),
                null, 1, 0, 1, 0));
        // The same index in both lists keeps each ruler paired with its separator; index must lie
        // between 0 and the current row count.
        rows.add(index, head);
        separators.add(index, separator);
        add(head);
        add(separator);

        invalidate();
    }

    public void removeRow(Component component) {
        // If component is not a row, indexOf gives -1 and ArrayList.remove(-1) throws
        // IndexOutOfBoundsException.
        int index = rows.indexOf(component);
        rows.remove(index);
        Component separator = (Component) separators.remove(index);
        remove(component);
        remove(separator);
        invalidate();
    }

    public void removeRowAt(int index) {
        // rows.get throws for an index outside the list.
        Component component = (Component) rows.get(index);
        if (component != null) {
            removeRow(component);
        }
    }

    public void clearRows() {
        // removeAll drops every child, so rulers and separators leave the panel together with the
        // two lists.
        removeAll();
        rows.clear();
        separators.clear();
        invalidate();
    }

    /**
     * Coordinates are in this panel's space; only rulers are tested, so a point on a separator
     * gives null.
     */
    public Component componentAt(int x, int y) {
        int len = rows.size();
        for (int i = 0; i < len; i++) {
            Component component = (Component) rows.get(i);
            if (component.getBounds().contains(x, y)) {
                return component;
            }
        }
        return null;
    }

    public void setRowState(int unit) {
        int len = rows.size();
        for (int i = 0; i < len; i++) {
            Component component = (Component) rows.get(i);
            // Only RulerLabel rows receive the new unit.
            if (component instanceof RulerLabel) {
                ((RulerLabel) component).setUnit(unit);
            }
        }
    }

    public void doLayout() {
        Insets insets = getInsets();
        int x = insets.left;
        int y = insets.top;

        int len = rows.size();

        for (int i = 0; i < len; i++) {
            Component component = (Component) rows.get(i);

            // A hidden ruler takes no space, but its separator is still placed; example: with row
            // height h and visible rulers of heights 100 and 50, the second ruler starts at 100+h
            // and the panel ends at 150+2h.
            if (component.isVisible()) {
                component.setBounds(x, y, AttachedPanel.rowHeight, component.getHeight());
                y += component.getHeight();
            }

            Component separator = (Component) separators.get(i);
            separator.setBounds(x, y, AttachedPanel.rowHeight, AttachedPanel.rowHeight);
            y += AttachedPanel.rowHeight;
        }

        // The width stays the row height while the height covers every stacked row, so an
        // enclosing scroll pane sees the full length.
        Dimension sz = new Dimension(AttachedPanel.rowHeight, y);
        setSize(sz);
        setPreferredSize(sz);
    }

    protected DesignCanvas view;
	private ArrayList rows = new ArrayList();
	private ArrayList separators = new ArrayList();
}
