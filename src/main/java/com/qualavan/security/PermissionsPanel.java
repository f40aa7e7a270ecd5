/*
 * Shows eight permission check boxes with select-all and deselect-all buttons, and converts their
 * states to and from a Permissions object. setPermissions enables the panel and copies each flag
 * into a box, and getPermissions builds a new Permissions from the boxes. A box's array position
 * fixes both its label index (30 to 37) and the flag it maps to, so the constructor and both
 * conversion methods must stay in the same order. Disabling the panel also clears every box.
 */
package com.qualavan.security;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class PermissionsPanel extends JPanel implements ActionListener {
	/**
	 * Kept apart from JPanel's own enabled state; isEnabled and setEnabled here never call the
	 * superclass, so the panel component itself stays enabled.
	 */
	boolean enabled = false;
	private JCheckBox[] checkBoxes = new JCheckBox[8];
    private JButton selectAllButton;
    private JButton deselectAllButton;
    
	
	public PermissionsPanel() {
	
		// Box i takes label index 30 + i: use, edit, add, delete, global changes, discount, see
		// costs, run reports.
		checkBoxes[0] = new JCheckBox(LABundle.getLAString(30));//get language string
		checkBoxes[1] = new JCheckBox(LABundle.getLAString(31));
		checkBoxes[2] = new JCheckBox(LABundle.getLAString(32));
		checkBoxes[3] = new JCheckBox(LABundle.getLAString(33));
		checkBoxes[4] = new JCheckBox(LABundle.getLAString(34));
		checkBoxes[5] = new JCheckBox(LABundle.getLAString(35));
		checkBoxes[6] = new JCheckBox(LABundle.getLAString(36));
		checkBoxes[7] = new JCheckBox(LABundle.getLAString(37));
        
        selectAllButton = new JButton(LABundle.getLAString(38));
        selectAllButton.addActionListener(this);
        // The buttons start disabled to match the false flag; only setEnabled or setPermissions
        // turns them on.
        selectAllButton.setEnabled(false);
        deselectAllButton = new JButton(LABundle.getLAString(39));
        deselectAllButton.addActionListener(this);
        deselectAllButton.setEnabled(false);
        // The ten components fill the grid row by row, so the eight boxes occupy four rows and the
        // two buttons share the fifth.
        this.setLayout(new GridLayout(5,2));
        
        this.add(checkBoxes[0]);
        this.add(checkBoxes[1]);
        this.add(checkBoxes[2]);
        this.add(checkBoxes[3]);
        this.add(checkBoxes[4]);
        this.add(checkBoxes[5]);
        this.add(checkBoxes[6]);
        this.add(checkBoxes[7]);
        this.add(selectAllButton);
        this.add(deselectAllButton);
	}
	public boolean isEnabled(){
		return this.enabled;
	}
    public void setEnabled(boolean enabled) {
    	this.enabled = enabled;
    	selectAllButton.setEnabled(this.enabled);
        deselectAllButton.setEnabled(this.enabled);
        
    	for (int i=0; i<checkBoxes.length; i++) {
    		checkBoxes[i].setEnabled(enabled);
    		// Clearing on disable means a later getPermissions on a disabled panel returns every
    		// flag false.
    		if (!enabled) {
    			checkBoxes[i].setSelected(enabled);
    		}
    	}
    }
	
	public void setPermissions(Permissions permission) {
		// The panel is enabled first so the loaded boxes are editable; a null permission throws at
		// the first getter below.
		this.setEnabled(true);
		
		checkBoxes[0].setSelected(permission.getCanUse());
		checkBoxes[1].setSelected(permission.getCanEdit());
		checkBoxes[2].setSelected(permission.getCanAdd());
		checkBoxes[3].setSelected(permission.getCanDelete());
		checkBoxes[4].setSelected(permission.getCanMakeGlobalChanges());
		checkBoxes[5].setSelected(permission.getCanDiscount());
		checkBoxes[6].setSelected(permission.getCanSeeCosts());
		checkBoxes[7].setSelected(permission.getCanRunReports());
	}
	public Permissions getPermissions() {
		// Each call builds a fresh object, not linked to any Permissions earlier passed to
		// setPermissions.
		Permissions permission = new Permissions();
		
		permission.setCanUse(checkBoxes[0].isSelected());
		permission.setCanEdit(checkBoxes[1].isSelected());
		permission.setCanAdd(checkBoxes[2].isSelected());
		permission.setCanDelete(checkBoxes[3].isSelected());
		permission.setCanMakeGlobalChanges(checkBoxes[4].isSelected());
		permission.setCanDiscount(checkBoxes[5].isSelected());
		permission.setCanSeeCosts(checkBoxes[6].isSelected());
		permission.setCanRunReports(checkBoxes[7].isSelected());
		
		return permission;
	}
	public void actionPerformed(ActionEvent e) {
        // Only the two buttons register this listener, so any event not from selectAllButton
        // clears every box.
        if (e.getSource() == selectAllButton) {
        	for (int i=0; i<checkBoxes.length; i++) {
        		checkBoxes[i].setSelected(true);
        	}
        } else {
	    	for (int i=0; i<checkBoxes.length; i++) {
	    		checkBoxes[i].setSelected(false);
	    	}
        }
	}
}
