/*
 * Handles adding and removing group names for the shared group list. A new name is passed to
 * GroupCatalog.addGroup. Removing a group is refused with a message dialog while any assignment
 * row still refers to it; otherwise the group's id goes to the SecurityCatalog and then the name
 * is removed from the catalog.
 */
package com.qualavan.security;

import com.qualavan.component.MessageDialog;
import com.qualavan.util.LatteMatrix;

import java.awt.event.ActionEvent;

public class GroupAddPanel extends AbstractListPanel 
{
	private RowTable nameTable;
	private GroupCatalog groupCatalog;
	private PermissionTableModel moduleCatalog;
	private SecurityCatalog updater;

public GroupAddPanel(RowTable nameTable,GroupCatalog groupCatalog,PermissionTableModel moduleCatalog,SecurityCatalog updater)
{
	super(LABundle.getLAString(15), LABundle.getLAString(2));
	this.nameTable = nameTable;
	this.groupCatalog = groupCatalog;
	this.moduleCatalog = moduleCatalog;
	this.updater = updater;
	memberList.setModel(groupCatalog.getListModel());
}

public void actionPerformed(ActionEvent event)
{
	Object source = event.getSource();
	if(source == addButton)
	{
	 String name = nameField.getText();
	 // An empty name is ignored. The field is cleared only when the catalog reports that the group
	 // was added, so a rejected name stays in the field for editing.
	 if(name.equals("")) return;
	 if(groupCatalog.addGroup(name)) nameField.setText("");
	} 
			
	else if(source == removeButton)
	{
	 if(memberList.isSelectionEmpty()) return;
	  String name = memberList.getSelectedValue().toString();
	  if(name == null) return;
	  boolean found = false;

	  // check if group is active in assignments
	  LatteMatrix modules = moduleCatalog.getRows();
	  // The first assignment row whose column 3 equals the selected name blocks removal, and the
	  // dialog names the group along with that row's columns 1 and 2.
	  for(int i = 0;i < modules.size(); i++)
	  {
		String group = (String)modules.getElement(i,3); // group name in column 3
		if(group.equals(name))
		{
		 String message = LABundle.getLAString(16);
		 message += " " + group + " ";
		 message += LABundle.getLAString(17);
		 message += " " + modules.getElement(i,1) + " " + modules.getElement(i,2);
		 new MessageDialog(message,LABundle.getLAString(18),0,-1);
		 found = true;
		 break;
		}
	  }
	
	  if(!found)
	  {
		// group is not used in assignments
		int group = groupCatalog.getGroupId(name);
		updater.authenticate("" + group);
	  	// update group view in the group selection list
	  	groupCatalog.removeGroup(name);
	  }
	}
	memberList.clearSelection();
}// actionPerformed
}
