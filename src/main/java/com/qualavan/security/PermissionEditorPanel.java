/*
 * Lets the user pick a group from a combo box, pick one or more users from a list, and edit their
 * permissions, keeping every edit in an in-memory row matrix until the save button passes it to
 * the save handler. Choosing a group loads that group's rows from the save handler and enables the
 * user list. When the user selection changes, the panel's permissions are first written back for
 * the previous user and then the new user's are shown. Each row carries a status Integer (1 added,
 * 0 changed, 2 deleted) that applyChanges receives along with the rows.
 */
package com.qualavan.security;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.qualavan.util.LatteMatrix;

// ===========================================================================
// ===========================================================================
/**
 * The main panel for editing a group's permissions.
 */
public class PermissionEditorPanel extends JPanel implements ActionListener,
		ListSelectionListener
{
	private JButton saveButton;
	private JComboBox groupCombo;
	private JList userList;
	private PermissionsPanel permissionPanel;

	/**
	 * Supplies the names shown in the user list and maps each name to the code stored in column 2
	 * of rowData.
	 */
	private RowTable dataSource;
	private GroupCatalog groupSource;
	private SecurityCatalog saveHandler;

	/**
	 * Rows for the selected group: column 0 is "NEW ROW" for rows added here, 1 the group id, 2
	 * the object code, 3 a Permissions and 4 the status Integer. The whole matrix is replaced when
	 * a group is chosen.
	 */
	private LatteMatrix rowData = new LatteMatrix();
	
	/**
	 * Code of the user whose permissions the panel currently shows; valueChanged writes the panel
	 * back under this code before switching users.
	 */
	private String selectedUser = null;
	/**
	 * Stays -1 until a real group is chosen, and is written into column 1 of each row that
	 * setPermissions adds.
	 */
	private int selectedGroupId = -1;

// ===========================================================================

	/**
	 * Constructor.
	 */
	public PermissionEditorPanel(RowTable dataSource,
			GroupCatalog groupSource, SecurityCatalog saveHandler)
	{
		this.dataSource = dataSource;

		this.groupSource = groupSource;
		// Rebuilds the combo when groups are removed or changed; intervalAdded is empty, so
		// additions alone don't trigger a rebuild.
		this.groupSource.getListModel().addListDataListener(
				new GroupComboRefresher());

		this.saveHandler = saveHandler;

		saveButton = new JButton(LABundle.getLAString(1),
				SecurityManagerFrame.assignIcon);
		saveButton.setHorizontalTextPosition(SwingConstants.LEFT);
		saveButton.addActionListener(this);
		// Disabled until a user is selected under a real group; valueChanged enables it.
		saveButton.setEnabled(false);

		Dimension minSize = new Dimension(250, 23);
		JLabel label = new JLabel(LABundle.getLAString(2), SwingConstants.CENTER);
		label.setBorder(new EtchedBorder(null, new Color(102, 102, 153)));
		label.setMinimumSize(minSize);

		JLabel label2 = new JLabel(LABundle.getLAString(3), SwingConstants.CENTER);
		label2.setBorder(new EtchedBorder(null, new Color(102, 102, 153)));

		groupCombo = new JComboBox();
		groupCombo.addActionListener(this);
		
		minSize = new Dimension(250, 180);
		
		userList = new JList(dataSource.getNames());
		userList.addListSelectionListener(this);
		// Enabled only after actionPerformed loads a real group's rows.
		userList.setEnabled(false);
		
		JScrollPane jsp = new JScrollPane(userList);
		jsp.setMinimumSize(minSize);

		permissionPanel = new PermissionsPanel();
		permissionPanel.setBorder(BorderFactory
				.createTitledBorder(LABundle.getLAString(4)));
		permissionPanel.setEnabled(false);

		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		this.add(label, gbc);

		gbc.gridx = 1;
		this.add(new JLabel("   "), gbc);

		gbc.gridx = 2;
		this.add(label2, gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		this.add(groupCombo, gbc);

		gbc.gridx = 2;
		// The list spans grid rows 1 to 3 in column 2, beside the combo and the save button.
		gbc.gridheight = 3;
		this.add(jsp, gbc);

		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.SOUTH;
		this.add(saveButton, gbc);

		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridy = 4;
		// The permission panel spans all three columns beneath the other controls.
		gbc.gridwidth = 3;
		this.add(permissionPanel, gbc);
	}

// ===========================================================================

	/** Handles events from the save button and the group combo box. */
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		if (src == saveButton)
		{
			
			if (!userList.isSelectionEmpty())
			{
				
				// Every selected user gets the same panel permissions, so a multi-selection
				// applies one set to all of them before the rows go to applyChanges.
				Object[] selectedUsers = userList.getSelectedValues();
				for (int i = 0; i < selectedUsers.length; i++)
				{
					setPermissions(dataSource.getCodeByName(
						selectedUsers[i].toString()),
						permissionPanel.getPermissions());
				}
			}

			// Runs even with an empty selection and saves whatever edits earlier selection changes
			// already wrote to rowData.
			saveHandler.applyChanges(rowData);
		}
		else if (src == groupCombo)
		{
			// Any group change first returns the editor to its locked state, so the previous
			// group's user selection isn't carried over.
			userList.clearSelection();
			userList.setEnabled(false);
			permissionPanel.setEnabled(false);
			saveButton.setEnabled(false);

			// Index 0 is the placeholder that refreshGroups puts first and means no group, so the
			// controls stay disabled.
			if (groupCombo.getSelectedIndex() == 0)
			{
				return;
			}

			selectedGroupId = groupSource.getGroupId(
					(String) groupCombo.getSelectedItem());
			// Replaces rowData, so any unsaved edits for the previous group are dropped.
			rowData = saveHandler.getRows(selectedGroupId);
			
			userList.setEnabled(true);
		}
	}

// ===========================================================================

	/** Retrieve permissions for a specific object from the current data. */
	public Permissions getPermissions(String objCode)
	{
		// Looks the code up in column 2; when the code appears more than once, the first matching
		// row is used.
		int row = rowData.getColumn(2).indexOf(objCode);
		if (row == -1) //no permissions set
		{
			return new Permissions();
		}

		Permissions dup;
		// Returns a clone, so edits to the returned object don't alter the stored row until
		// setPermissions writes them back.
		dup = (Permissions)((Permissions) rowData.getElement(row, 3)).clone();
		return dup;
	}

// ===========================================================================

	/** Update one set of permissions in the current data. */
	public void setPermissions(String objCode, Permissions p)
	{
		int row = rowData.getColumn(2).indexOf(objCode);

		if (row != -1)
		{
			// Clearing every flag works by status: a status-1 row added since the group was loaded
			// is dropped entirely, while a status-0 or status-2 row keeps empty permissions with
			// status 2, so the deletion still reaches applyChanges.
			if (p.isEmpty())
			{
			// if the code has been added since last save (status 1), just remove
			// it. otherwise mark it as deleted (status 2).
				if (new Integer(rowData.getElement(row, 4).toString()).intValue()
						== 1)
				{
					rowData.removeRow(row);
				}
				else
				{
					rowData.setElement(row, 3, new Permissions());
					rowData.setElement(row, 4, new Integer(2));
				}
			}
			else
			{
			// duplicate then modify the permissions
				rowData.setElement(row, 3, p.clone());

			// if the code is new, leave it at new but update permissions.
			// otherwise mark it to update (status 0).
				int itemStatus = new Integer(rowData.getElement(row, 4).
						toString()).intValue();

				// For example, a status-2 row that gets non-empty permissions again goes to status
				// 0, while a status-1 row stays at 1.
				if (itemStatus != 1)
				{
					rowData.setElement(row, 4, new Integer(0));
				}
			}
		}
		else if (!p.isEmpty())
		{
		// dup then add new row with permissions
			Vector addRow = new Vector();
			// The row layout must match the columns read above: marker, group id, code, cloned
			// permissions and status 1. When p is empty and no row exists, nothing is added.
			addRow.addElement("NEW ROW");
			addRow.addElement(new Integer(selectedGroupId));
			addRow.addElement(objCode);
			addRow.addElement(p.clone());
			addRow.addElement(new Integer(1));

			rowData.addRow(addRow);
		}
	}

// ===========================================================================

	/**
	 * Called when the user list selection changes. Enables the save button,
	 * stores the edited permissions of the previously selected user if the
	 * permission panel is enabled, and shows the permissions of the newly
	 * selected user.
	 */
	public void valueChanged(ListSelectionEvent lse)
	{
		// Ignores events while no group is chosen or nothing is selected, as happens after the
		// clearSelection call in actionPerformed.
		if (groupCombo.getSelectedIndex() == 0) { return; }
		if (userList.isSelectionEmpty()) { return; }
		if (userList.getSelectedValue().toString() == null) { return; }		

			saveButton.setEnabled(true);
			
			String selectedCode = dataSource.getCodeByName(
					userList.getSelectedValue().toString());

			// On the first selection there is no previous user, so the write-back below uses the
			// new code itself.
			if (selectedUser == null) { selectedUser = selectedCode; }
			// Order matters here: the previous user's edits are saved before the panel is
			// overwritten with the new user's permissions, and reversing the two steps would lose
			// those edits.
			if (permissionPanel.isEnabled())
			{
				setPermissions(selectedUser, permissionPanel.getPermissions());
			}

			permissionPanel.setPermissions(getPermissions(selectedCode));

			// Updated last, so the next selection change knows whose edits the panel holds.
			selectedUser = selectedCode;
	}

// ===========================================================================

	public void refreshGroups()
	{
		// Rebuilt from scratch, so index 0 is always the placeholder that actionPerformed treats
		// as no group.
		groupCombo.removeAllItems();

	// add line indicating start selection
		groupCombo.addItem(LABundle.getLAString(5));

		for (int j = 0; j < groupSource.getListModel().getSize(); j++)
		{
			groupCombo.addItem(groupSource.getListModel().getElementAt(j));
		}
	}

// ===========================================================================
// ===========================================================================

	class GroupComboRefresher implements ListDataListener
	{
		public void intervalAdded(ListDataEvent e) { }
		public void intervalRemoved(ListDataEvent e) { refreshGroups(); }
		public void contentsChanged(ListDataEvent e) { refreshGroups(); }
	}

// ===========================================================================
} // end of class PermissionEditorPanel
