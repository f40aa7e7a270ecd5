/*
 * Builds a Swing panel for assigning members to groups. The user picks one entry in the first list
 * and one or more in the second, and the assign button hands both to a GroupController. A table
 * shows current assignments, and the remove button passes its selected rows back. setModels must
 * run before the remove or new buttons are pressed, because it sets the controller those actions
 * call without a null check. Each button action clears all three selections before it calls the
 * controller.
 */
package com.teldelix.groups;

import com.qualavan.component.ResultTableModel;
import com.qualavan.component.SortableTable;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class GroupAssignPanel extends JPanel implements ActionListener {
    protected SortableTable table;
    /**
     * Created at field initialization, which runs before the constructor body, so the constructor
     * only configures it; the icon path resolves relative to this class.
     */
    protected JButton assignButton = new JButton(LABundle.getLAString(1), SwingUtil.loadIconFrom("images/assign.gif", getClass()));
    protected JButton removeButton;
    protected JButton newButton;
    protected JList firstList;
    protected JList secondList;
    /**
     * Null until setModels runs.
     */
    protected GroupController source;

    public GroupAssignPanel(String firstTitle,
                            String firstListTitle,
                            String secondListTitle) {

        //<JButton>
        assignButton.setHorizontalTextPosition(AbstractButton.LEFT);
        assignButton.setMargin(new Insets(0, 0, 0, 0));
        assignButton.addActionListener(this);

        removeButton = new JButton(LABundle.getLAString(2), SwingUtil.loadIconFrom("images/remove.gif", getClass()));
        removeButton.setHorizontalTextPosition(AbstractButton.LEFT);
        removeButton.setMargin(new Insets(0, 0, 0, 0));
        removeButton.addActionListener(this);

        newButton = new JButton(LABundle.getLAString(3));
        newButton.addActionListener(this);
        //</JButton>

        EtchedBorder eb = new EtchedBorder(null, new Color(0x66, 0x66, 0x99));

        //<JLabel>
        JLabel firstLabel = new JLabel(firstListTitle, SwingConstants.CENTER);
        firstLabel.setBorder(eb);

        JLabel secondLabel = new JLabel(secondListTitle, SwingConstants.CENTER);
        secondLabel.setBorder(eb);
        //</JLabel>

        //<JList>
        secondList = new JList();
        firstList = new JList();
        // Single selection means assign gets at most one group, while the second list keeps
        // JList's default multiple-interval mode so several members can go at once.
        firstList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        //</JList>

        //<JTable>
        table = new SortableTable(new ResultTableModel( new String[]{"",""}, new LatteMatrix()));
        JScrollPane jsp = new JScrollPane(table);
        jsp.setPreferredSize(new Dimension(500, 130));
        //</JTable>

        //<JPanel>
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // RELATIVE gives the title every cell but the last, and REMAINDER then ends the row with
        // the new button. Weight and the west/east anchors push them to opposite edges, and the
        // reused constraints give both the bottom inset of 10.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets.bottom = 10;
        gbc.weightx = 1;
        topPanel.add(new JLabel(firstTitle), gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.EAST;
        topPanel.add(newButton, gbc);

        JPanel lists1 = new JPanel();
        lists1.setLayout(new BorderLayout());
        lists1.add(firstLabel, BorderLayout.NORTH);
        lists1.add(new JScrollPane(firstList), BorderLayout.CENTER);

        JPanel lists2 = new JPanel();
        lists2.setLayout(new BorderLayout());
        lists2.add(secondLabel, BorderLayout.NORTH);
        lists2.add(new JScrollPane(secondList), BorderLayout.CENTER);

        JPanel topCenter = new JPanel();
        topCenter.setLayout(new GridLayout(1, 2));
        topCenter.add(lists1);
        topCenter.add(lists2);

        JPanel right = new JPanel();
        right.setLayout(new GridBagLayout());
        // Fresh constraints keep the top row's anchors out; REMAINDER on each add stacks lists,
        // button and table in one column.
        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        right.add(topCenter, gbc);
        // Set after the lists are added, so only the assign button gets the 15 pixel gap below it.
        gbc.insets.bottom = 15;
        right.add(assignButton, gbc);
        // Only the table has vertical weight, so it takes all extra height.
        gbc.weighty = 1;
        gbc.insets.bottom = 0;
        right.add(jsp, gbc);

        setLayout(new BorderLayout());
        add(topPanel, BorderLayout.NORTH);
        add(right, BorderLayout.CENTER);
        add(removeButton, BorderLayout.SOUTH);
        //</JPanel>
    }

    public void setModels(GroupController controller) {
		source = controller;

        firstList.setModel(controller.getGroupModel());
        secondList.setModel(controller.getGroupTable());
        table.setModel(controller.getMemberTable());
    }

    protected void clearSelections() {
        firstList.clearSelection();
        secondList.clearSelection();
        table.clearSelection();
    }

    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();

        if(o == assignButton) {
            // Read before clearSelections, which would otherwise empty them.
            Object g = firstList.getSelectedValue();
            Object[] m = secondList.getSelectedValues();
            clearSelections();
            // Nothing is sent when no group or no member is selected.
            if(g != null && m.length > 0) {
                source.assignMembers(g, m);
            }

        } else if(o == removeButton) {
            int[] rows = table.getSelectedRows();
            clearSelections();
            // Called even with no row selected, in which case rows is an empty array.
            source.unassignMembers(rows);

        } else if(o == newButton) {
			clearSelections();
            source.refreshTables();

        }
    }
}
