/*
 * Shows a frame where items selected in a left list are added to the ModemControls status panel,
 * and items selected in a right list are removed from it, using Assign and Unassign buttons. After
 * each move the content panel below is rebuilt. If the ModemControls object is not connected, the
 * frame shows only an error label. Button icons are found as class-path resources by walking up
 * the class hierarchy.
 */
package com.qualavan.component;

import com.qualavan.gridPlus.frames.BaseFrame;
import com.qualavan.util.LatteOut;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CatalogAssignFrame extends BaseFrame
								implements ActionListener
{	
    private com.qualavan.util.ModemControls catalogs;
	private ExpandablePanel leftList, rightList;
	private JButton assignButton, unassignButton;
	private JPanel catalogPanel;

	public CatalogAssignFrame(String title, com.qualavan.util.ModemControls catalogs)
	{		
		super(title);
		
		this.catalogs = catalogs;

		// The early return leaves the lists, buttons and catalogPanel null, so refreshCatalogPanel
		// and actionPerformed need a connected frame.
		if (!catalogs.isConnected()) {
			getContentPane().add(new JLabel("Error opening catalogs!!!"));
			
			// offset the frame by 15% of the screen size
			Dimension d = getToolkit().getScreenSize();
			// On a 1280x1024 screen this puts the frame at (192, 153).
			setLocation((int)(d.width*0.15), (int)(d.height*0.15));
			pack();
			setVisible(true);
			return;
		}
	    
		assignButton = new JButton(LABundle.getLAString(26),
				loadImageIcon("images/assign.gif"));
		assignButton.setHorizontalTextPosition(SwingConstants.LEFT);
		assignButton.addActionListener(this);
		unassignButton = new JButton(LABundle.getLAString(27),
				 loadImageIcon("images/unassign.gif"));
		unassignButton.setHorizontalTextPosition(SwingConstants.LEFT);
		unassignButton.addActionListener(this);
	
		leftList = new ExpandablePanel(catalogs.getSettingsPanel(),
		                               catalogs.getPhoneNumber());
		rightList = new ExpandablePanel(catalogs.getStatusPanel(),
		                                catalogs.getDisplayName());
		
		// layout the components
		JPanel p = new JPanel();
		p.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		// RELATIVE followed by REMAINDER makes two components per row: the lists on the first row
		// and the buttons below them.
		c.gridwidth = GridBagConstraints.RELATIVE;
		p.add(leftList, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		p.add(rightList, c);
		c.gridwidth = GridBagConstraints.RELATIVE;
		p.add(assignButton, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		p.add(unassignButton, c);
		
		catalogPanel = new JPanel();
		catalogPanel.setLayout(new BorderLayout());
		catalogPanel.add(catalogs.getContentPanel(), BorderLayout.CENTER);

		Container content = getContentPane();
		content.setLayout(new BorderLayout());
		content.add(p, BorderLayout.NORTH);
		content.add(catalogPanel, BorderLayout.CENTER);
		pack();
		setVisible(true);
	}
	
	// rebuilds the catalog panel from the current catalog state
	public void refreshCatalogPanel() {
		catalogPanel.removeAll();
		catalogPanel.add(catalogs.getContentPanel(), BorderLayout.CENTER);
		// Pinning the preferred size to the current size keeps pack from resizing the frame to the
		// new content's preferred size.
		catalogPanel.setPreferredSize(catalogPanel.getSize());
		validate();		
		pack();
	}
	
	private void assignSelected() {
		// Selected items that fail isValidNumber are skipped without notice.
		if (leftList.getList().isSelectionEmpty()) return;
		Object[] values = leftList.getList().getSelectedValues();
		for (int i=0; i<values.length; i++) {
			String number = values[i].toString();
			if (catalogs.isValidNumber(number)) {
				catalogs.getStatusPanel().addItem(number);
			}
		}
		refreshCatalogPanel();
	}
	
	private void unassignSelected() {
		if (rightList.getList().isSelectionEmpty()) return;
		
		Object[] values = rightList.getList().getSelectedValues();
		for (int i=0; i<values.length; i++) {
			String name = values[i].toString();
			if (catalogs.isValidName(name)) {
				catalogs.getStatusPanel().removeItem(name);
			}
		}
		refreshCatalogPanel();
	}
	
	public void disposeCatalogs() {
		catalogs.reconnect();
	}
	
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == assignButton) {
			assignSelected();
		} else if (ae.getSource() == unassignButton) {
			unassignSelected();
		}
		// Both selections are cleared after every event, whichever button sent it.
		leftList.getList().clearSelection();
		rightList.getList().clearSelection();
	}
	
	/**
	 * Returns the first class, starting from the runtime class, whose getResource finds path, so a
	 * relative path resolves against that class's package; returns null once the hierarchy runs
	 * out.
	 */
	protected Class findResourceClass(String path)
	{
		Class commonAnc = getClass();
		while ( (commonAnc.getResource(path) == null) )
		{
			commonAnc = commonAnc.getSuperclass();
			if (commonAnc == null) {
				// The resource wasn't found.
				return null;
			}
		}

		return commonAnc;
	}

	protected ImageIcon loadImageIcon(String path)
	{
 		Class rclass = findResourceClass(path);
 		// A missing image yields a null icon, and the button then shows text only.
 		if (rclass == null) {
 			LatteOut.println("Can't find the image: " + path);
 			return null;
 		}

		return new ImageIcon(rclass.getResource(path));	
	}
}
