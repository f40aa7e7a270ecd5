package com.qualavan.component;

import com.qualavan.util.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * A panel with label and toggle button and
 * a scrollable sortable list.  The list has a
 * sortable list model automatically.
 *
 */

public class ListPanel extends JPanel
                       implements ActionListener {
    protected ImageIcon upIcon;
    protected ImageIcon downIcon;
    protected JButton toggleButton;
    protected JList list;
    protected SortableListModel model;

    public ListPanel(String label) {
        model = new SortableListModel();
        buildUi(label);
    }

    public ListPanel(String label, Vector values) {
        model = new SortableListModel(values);
        buildUi(label);
    }

    /**
     * The given model is used as is rather than being built from a vector of values.
     */
    public ListPanel(SortableListModel m, String label) {
        model = m;
        buildUi(label);
    }

    protected void buildUi(String label) {
        // create the toggle button
        upIcon = SwingUtil.loadIconFrom("images/up.gif", getClass());
        downIcon = SwingUtil.loadIconFrom("images/down.gif", getClass());
        toggleButton = new JButton(label);
        // Starts on downIcon, which actionPerformed treats as ascending order.
        toggleButton.setIcon(downIcon);
        toggleButton.setFocusPainted(false);
        toggleButton.addActionListener(this);
        toggleButton.setMargin(new Insets(0, 0, 0, 0));
        // The label text sits to the left of the arrow icon.
        toggleButton.setHorizontalTextPosition(SwingConstants.LEFT);
        // create the list
        list = new JList(model);
        // layout the components
        setLayout(new BorderLayout());
        add(toggleButton, BorderLayout.NORTH);
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    public SortableListModel getModel() {
        return model;
    }

    public JList getList() {
        return list;
    }

    /**
     * Toggles the sort order of the model
     * and deselects all items in the list as well.
     */
    public void actionPerformed(ActionEvent ae) {
        // Selection is cleared before reordering, so selected indexes do not end up pointing at
        // different items.
        list.clearSelection();
        // The icon itself holds the sort state: up means descending and down means ascending. Each
        // click flips both together.
        if (toggleButton.getIcon().equals(upIcon)) {
            toggleButton.setIcon(downIcon);
            model.setDescending(false);
        } else {
            toggleButton.setIcon(upIcon);
            model.setDescending(true);
        }
    }
}
