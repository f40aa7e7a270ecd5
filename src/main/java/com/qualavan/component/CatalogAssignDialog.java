package com.qualavan.component;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The modal form of CatalogAssignFrame: the same two lists with assign and unassign buttons above
 * the catalog panel, shown in an option dialog. getValue gives the option chosen.
 */
public class CatalogAssignDialog extends MessageDialog implements ActionListener
{
	private com.qualavan.util.ModemControls catalogs;
	private ExpandablePanel leftList, rightList;
	private JButton assignButton, unassignButton;
	private JPanel catalogPanel;
	private boolean shown = false;

	public CatalogAssignDialog(com.qualavan.util.ModemControls catalogs, String title, int optionType)
	{
		super();
		this.catalogs = catalogs;
		this.title = title;

		JPanel content = new JPanel(new BorderLayout());
		if (!catalogs.isConnected()) {
			content.add(new JLabel("Error opening catalogs!!!"));
		} else {
			assignButton = new JButton(LABundle.getLAString(26));
			assignButton.setHorizontalTextPosition(SwingConstants.LEFT);
			assignButton.addActionListener(this);
			unassignButton = new JButton(LABundle.getLAString(27));
			unassignButton.setHorizontalTextPosition(SwingConstants.LEFT);
			unassignButton.addActionListener(this);

			leftList = new ExpandablePanel(catalogs.getSettingsPanel(), catalogs.getPhoneNumber());
			rightList = new ExpandablePanel(catalogs.getStatusPanel(), catalogs.getDisplayName());

			JPanel p = new JPanel(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.fill = GridBagConstraints.BOTH;
			c.gridwidth = GridBagConstraints.RELATIVE;
			p.add(leftList, c);
			c.gridwidth = GridBagConstraints.REMAINDER;
			p.add(rightList, c);
			c.gridwidth = GridBagConstraints.RELATIVE;
			p.add(assignButton, c);
			c.gridwidth = GridBagConstraints.REMAINDER;
			p.add(unassignButton, c);

			catalogPanel = new JPanel(new BorderLayout());
			catalogPanel.add(catalogs.getContentPanel(), BorderLayout.CENTER);

			content.add(p, BorderLayout.NORTH);
			content.add(catalogPanel, BorderLayout.CENTER);
		}
		optionPane = new JOptionPane(content, JOptionPane.PLAIN_MESSAGE, optionType);
	}

	/** Shows the dialog; it returns once the dialog is closed. */
	public void show()
	{
		shown = true;
		showDialog();
	}

	/**
	 * Shows the dialog unless it has been shown already, then releases the catalogs. The
	 * assignments made in the dialog stay in the catalogs' lists.
	 */
	public void applyChanges()
	{
		if (!shown)
			show();
		catalogs.reconnect();
	}

	private void refreshCatalogPanel() {
		catalogPanel.removeAll();
		catalogPanel.add(catalogs.getContentPanel(), BorderLayout.CENTER);
		catalogPanel.setPreferredSize(catalogPanel.getSize());
		catalogPanel.revalidate();
		if (dialog != null) {
			dialog.validate();
			dialog.pack();
		}
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == assignButton) {
			if (!leftList.getList().isSelectionEmpty()) {
				Object[] values = leftList.getList().getSelectedValues();
				for (int i = 0; i < values.length; i++) {
					String number = values[i].toString();
					if (catalogs.isValidNumber(number))
						catalogs.getStatusPanel().addItem(number);
				}
				refreshCatalogPanel();
			}
		} else if (ae.getSource() == unassignButton) {
			if (!rightList.getList().isSelectionEmpty()) {
				Object[] values = rightList.getList().getSelectedValues();
				for (int i = 0; i < values.length; i++) {
					String name = values[i].toString();
					if (catalogs.isValidName(name))
						catalogs.getStatusPanel().removeItem(name);
				}
				refreshCatalogPanel();
			}
		}
		leftList.getList().clearSelection();
		rightList.getList().clearSelection();
	}
}
