/*
 * Shows a report's groups in a Swing list and, when built editable, adds buttons to add, edit,
 * delete and reorder them. Groups are held in reverse report order: setReport and setGroups
 * reverse them on the way in, and getReversedGroups reverses them on the way out. Add and edit run
 * the shared GroupEditPanel in an OK/Cancel dialog, and add, delete and moves also call the
 * ReportDesigner. Button enabling follows the list selection.
 */
package com.qualavan.report;

import com.qualavan.report.model.Group;
import com.qualavan.report.model.Report;
import com.qualavan.util.VectorListModel;
import com.qualavan.util.layout.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GroupListPanel extends JPanel implements ListSelectionListener, ActionListener {
	/**
	 * Created only in editable mode, like the five buttons; they stay null otherwise, which is why
	 * updateButtons and setReport check editable first.
	 */
	protected GroupEditPanel groupEditor;
	protected VectorListModel groups = new VectorListModel(false);
	protected JList groupList = new JList((ListModel) groups);
	protected JButton editButton;
	protected JButton addButton;
	protected JButton deleteButton;
	protected JButton moveUpButton;
	protected JButton moveDownButton;
	protected boolean editable = true;
	protected ReportDesigner listener;

	public GroupListPanel(ReportDesigner listener) {
		this(listener, true);
	}

	/**
	 * Labels come from LABundle by index; the glue under the button panel keeps the buttons at the
	 * top of the east edge.
	 */
	public GroupListPanel(ReportDesigner listener, boolean editable) {
		this.listener = listener;
		this.editable = editable;
		setLayout(new BorderLayout());
		if (editable) {
		groupEditor = new GroupEditPanel(listener);
		editButton = new JButton(LABundle.getLAString(55));
		addButton = new JButton(LABundle.getLAString(56));
		deleteButton = new JButton(LABundle.getLAString(58));
		moveUpButton = new JButton(LABundle.getLAString(67));
		moveDownButton = new JButton(LABundle.getLAString(68));
		editButton.addActionListener(this);
		addButton.addActionListener(this);
		deleteButton.addActionListener(this);
		moveUpButton.addActionListener(this);
		moveDownButton.addActionListener(this);
		JPanel buttonPanel = new JPanel(new VerticalLayout(0));
		buttonPanel.add(addButton);
		buttonPanel.add(editButton);
		buttonPanel.add(deleteButton);
		buttonPanel.add(moveUpButton);
		buttonPanel.add(moveDownButton);
		Box box = new Box(BoxLayout.Y_AXIS);
		box.add(buttonPanel);
		box.add(Box.createGlue());
		add(box, BorderLayout.EAST);
		}
		groupList.addListSelectionListener(this);
		groupList.setCellRenderer(new ObjectCellRenderer());
		add(new JScrollPane(groupList), BorderLayout.CENTER);
		updateButtons();
	}

	public void valueChanged(ListSelectionEvent event) {
		updateButtons();
	}

	/**
	 * Edit and delete need a selection; up needs one not at the top, and down needs one not at the
	 * bottom. With three groups and index 2 selected, up is enabled and down is not, since 2 < 3 -
	 * 1 fails.
	 */
	public void updateButtons() {
		if (editable) {
		int index = groupList.getSelectedIndex();
		boolean selected = (index != -1);
		editButton.setEnabled(selected);
		deleteButton.setEnabled(selected);
		moveUpButton.setEnabled(index > 0);
		moveDownButton.setEnabled(selected && index < groups.size() - 1);
		}
	}

	/**
	 * The edit, delete and move branches take the selected index as given; updateButtons enables
	 * those buttons only while a row is selected.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source == editButton) {
			int index = groupList.getSelectedIndex();
			Group group = (Group)groups.get(index);
			groupEditor.setGroup(group);
			int result = JOptionPane.showConfirmDialog(this, groupEditor, LABundle.getLAString(69), JOptionPane.OK_CANCEL_OPTION,-1);
			if (result == JOptionPane.OK_OPTION) {
				group = groupEditor.getGroup();
				groups.set(index, group);
			}
		} else if (source == addButton) {
			// The editor is reset with null; on OK its group is appended, selected, scrolled into
			// view and passed to the designer.
			groupEditor.setGroup((Group)null);
			int result = JOptionPane.showConfirmDialog(this, groupEditor, LABundle.getLAString(70), JOptionPane.OK_CANCEL_OPTION,-1);
			if (result == JOptionPane.OK_OPTION) {
				Group group = groupEditor.getGroup();
				groups.add(group);
				groupList.setSelectedValue(group, true);
				listener.addGroup(group);
			}
		} else if (source == deleteButton) {
			int result = JOptionPane.showConfirmDialog(this, LABundle.getLAString(71), LABundle.getLAString(72), JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			if (result == JOptionPane.OK_OPTION) {
				int index = groupList.getSelectedIndex();
				Group group = (Group)groups.get(index);
				listener.removeGroup(group);
				groups.remove(index);
			}
		} else if (source == moveUpButton) {
			int index = groupList.getSelectedIndex();
			Group group = (Group)groups.get(index);
			if (index > 0) {
				// The value set returns is written back into the old slot, swapping the pair: [A,
				// B, C] with B selected becomes [B, A, C], the selection follows B to 0, and the
				// designer swaps B and A.
				Object removedGroup = groups.set(index - 1, group);
				groups.set(index, removedGroup);
				groupList.setSelectedIndex(index - 1);
				listener.swapGroupSections(group, (Group)removedGroup);
			}
		} else if (source == moveDownButton) {
			int index = groupList.getSelectedIndex();
			Group group = (Group)groups.get(index);
			if (index < groups.size() - 1) {
				Object nextGroup = groups.set(index + 1, group);
				groups.set(index, nextGroup);
				groupList.setSelectedIndex(index + 1);
				listener.swapGroupSections(group, (Group)nextGroup);
			}
		}
		updateButtons();
	}

	public void setGroups(VectorListModel list) {
		// Selection is cleared before the model is emptied so no stale selected index remains.
		groupList.clearSelection();
		groups.clear();
		// A report list [A, B, C] is displayed as [C, B, A].
		groups.addAll(reverse(list));
		updateButtons();
	}

	private VectorListModel reverse(VectorListModel list) {
		int n = list.size();
		VectorListModel result = new VectorListModel();
		for (int i = n - 1; i > -1; --i) result.add(list.get(i));
		return result;
	}

	/**
	 * Returns a new model in report order, e.g. displayed [C, B, A] comes back as [A, B, C]; the
	 * panel's own model is left as it is.
	 */
	public VectorListModel getReversedGroups() {
		return reverse(groups);
	}

	public Object getSelectedGroup() {
		return groupList.getSelectedValue();
	}

	public void addListMouseListener(MouseListener listener) {
		groupList.addMouseListener(listener);
	}

	public void setReport(Report report) {
		setGroups(report.getGroups());
		// Only the editable panel has an editor to receive the query's tables.
		if (editable) groupEditor.setFields(report.getQuery().getNormalizedTables());
	}
}
