/*
 * Lets a user assign employees to security groups and undo those assignments. The left list shows
 * the employees held by EmployeeCatalog, the right list shows group names from GroupCatalog, and
 * the table below shows current assignments through the shared PermissionTableModel. The assign
 * button reloads the employee catalog and rebuilds the table with loadAssignments. The add button
 * moves the selected employees out of the list and into the table under the chosen group, and the
 * remove button sends the selected table rows back to the employee list. Every button event ends
 * by clearing all three selections.
 */
package com.qualavan.security;

import com.qualavan.util.LatteMatrix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class AssignmentPanel extends JPanel implements ActionListener
{
	private GroupCatalog groupSource;
	private EmployeeCatalog employeeCatalog;
	private PermissionTable moduleTable;
	private PermissionTableModel moduleCatalog;
	private JButton addButton, removeButton, assignButton;
	private JList groupList,employeeList;

	public AssignmentPanel(GroupCatalog groupSource,EmployeeCatalog employeeCatalog,PermissionTableModel moduleCatalog)
	{
		this.groupSource = groupSource;
		this.employeeCatalog = employeeCatalog;
		this.moduleCatalog = moduleCatalog;

		// command buttons
		addButton = new JButton(LABundle.getLAString(8),SecurityManagerFrame.assignIcon);
		addButton.setHorizontalTextPosition(AbstractButton.LEFT);
		addButton.addActionListener(this);

		removeButton = new JButton(LABundle.getLAString(9),SecurityManagerFrame.removeIcon);
		removeButton.setHorizontalTextPosition(AbstractButton.LEFT);
		removeButton.addActionListener(this);

		assignButton = new JButton(LABundle.getLAString(10));
		assignButton.addActionListener(this);

		// user group selection list
		JLabel gg = new JLabel(LABundle.getLAString(2),SwingConstants.CENTER); gg.setBorder(new EtchedBorder((Color)null,new Color(102,102,153)));
		// Groups allow only one selection because addToGroup assigns to exactly one group. The
		// employee list below keeps JList's default multiple-interval selection, so several
		// employees can be assigned at once.
		groupList = new JList(groupSource.getListModel());
		groupList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		Dimension d = new Dimension(280, 130);
		JScrollPane gp = new JScrollPane(groupList);
		gp.setPreferredSize(d);
		gp.setMinimumSize(d);
		gp.setMaximumSize(d);

		// employee assignment list
		JLabel ee = new JLabel(LABundle.getLAString(11),SwingConstants.CENTER); ee.setBorder(new EtchedBorder((Color)null,new Color(102,102,153)));
		employeeList = new JList(employeeCatalog.getListModel());
		JScrollPane ep = new JScrollPane(employeeList);
		ep.setPreferredSize(d);
		ep.setMinimumSize(d);
		ep.setMaximumSize(d);

		// assignment table
		moduleTable = new PermissionTable(moduleCatalog);
		Dimension m = new Dimension(500, 130);
		JScrollPane mp = new JScrollPane(moduleTable);
		mp.setPreferredSize(m);
		mp.setMinimumSize(m);
		mp.setMaximumSize(m);

		// instruction and refresh button panel
		String label = LABundle.getLAString(12);
		JPanel la = new JPanel();
		la.add(new JLabel(label)); la.add(new JLabel("      ")); la.add(assignButton);

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints(); gbc.fill = gbc.BOTH; gbc.gridwidth = gbc.REMAINDER;

		// add selection assignment panels 
		add(la,gbc);
		// RELATIVE followed by REMAINDER puts the employee item in the next-to-last cell and the
		// group item at the end of the same row, giving two side-by-side columns. The next line
		// repeats this pattern for the two lists.
		gbc.gridwidth=gbc.RELATIVE; add(ee,gbc); gbc.gridwidth=gbc.REMAINDER; add(gg,gbc);
		gbc.gridwidth=gbc.RELATIVE; add(ep,gbc); gbc.gridwidth=gbc.REMAINDER; add(gp,gbc);
		add(addButton,gbc);
		add(new JLabel(" "),gbc);
		add(mp,gbc);
		add(removeButton,gbc);
		add(new JLabel(" "),gbc);
	}

	private void clearSelections() {moduleTable.clearSelection(); groupList.clearSelection(); employeeList.clearSelection();}

	//	ADDING AND REMOVING EMPLOYEE ASSIGNMENTS TO/FROM GROUPS

public void loadAssignments()
{	
	Vector groups = this.groupSource.getGroupRows();
	LatteMatrix result = employeeCatalog.insertRow(groups);
	// An empty result is passed to the table as it is, and the name lookup is skipped.
	if(result.size() == 0) {moduleCatalog.setRows(result); return;}
	// replace the group ids in column 3 with the group names
	for(int i = 0;i < result.size(); i++)
	{
	 // Column 3 arrives holding a group id as text. It is parsed into an int, which throws
	 // NumberFormatException if the text is not numeric, and is then replaced by the group name,
	 // so a row holding "4" ends up showing the name of group 4.
	 String group = result.getElement(i,3).toString();
	 int group_code = (new Integer(group)).intValue();
	 String group_name = groupSource.getGroupName(group_code);
	 result.setElement(i,3,group_name);
	}
	// show new assignments 
	moduleCatalog.setRows(result);
}

private void addToGroup()
{	// add must pass a user group selected in the groupList
	boolean empty = employeeList.isSelectionEmpty();
	boolean nothing = groupList.isSelectionEmpty();
	// Nothing happens unless at least one employee and one group are selected.
	if(empty || nothing) return;
	// getSelectedIndices returns the indices in ascending order, which the index adjustment in
	// EmployeeCatalog.removeRows requires.
	int[] selectedEmployeeRows = employeeList.getSelectedIndices();
	String group_name = groupList.getSelectedValue().toString();
	int group_code = groupSource.getGroupId(group_name);;
	// Only the employees whose password update succeeded come back, and they have already been
	// removed from the employee list.
	LatteMatrix modified = employeeCatalog.removeRows(selectedEmployeeRows,group_code);
	if(modified.size() == 0) return;
	// append the display name of the group as a new column
	Vector group_display_names = new Vector();
	for(int i = 0;i < modified.size(); i++) 	group_display_names.addElement(group_name);
	modified.addColumn(group_display_names);
	for(int i = 0;i < modified.size(); i++) 	moduleCatalog.addRow(modified.getRow(i));
}

private void removeAssignments()
{	// remove the assigned employees and update the model and security
	int[] rows = moduleTable.getSelectedRows();
	if(rows.length <= 0) return;
	// The table returns the rows it removed, and the employee catalog clears their passwords and
	// puts them back into its own list.
	LatteMatrix modified = moduleCatalog.removeRows(rows);
	employeeCatalog.deleteRows(modified);
}

public void actionPerformed(ActionEvent event)
{	// dispatch the button commands
	Object source = event.getSource();
	if(source == addButton) {addToGroup();}
	else if(source == removeButton) {removeAssignments();}
	else if(source == assignButton) {employeeCatalog.reload(); loadAssignments();} 
	// Selections are cleared after every event, even one from an unrecognised source, so stale
	// indices are not reused after rows have moved.
	clearSelections();					
}	
}
