/*
 * Action that starts a YahooItemImporter, built from the stored connection, option, help broker
 * and license settings, once the user may use ImportYahooInv for procId. No license key check is
 * made before the access check.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class ImportYahooInventoryAction extends AbstractAction {
	
	protected DatabaseConnection connection = null;

	int option = 0;

	HelpBroker helpBroker = null;

	LicensedAction config = null;

	int procId = 0;

	public ImportYahooInventoryAction(DatabaseConnection connection, int option, HelpBroker helpBroker, LicensedAction config, int procId) {
		this.connection = connection;
		this.option = option;
		this.helpBroker = helpBroker;
		this.procId = procId;
		this.config = config;
	}

	/**
	 * Exceptions from runImport, including any thrown by the access check, are shown in an error
	 * dialog.
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			runImport();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	protected void runImport() {

		// When the right is refused, the method returns without creating the importer.
		if (!config.checkAccess(procId, "ImportYahooInv").getCanUse()) {
			return;
		}

		YahooItemImporter x = new YahooItemImporter(connection, option,
				helpBroker, config, procId);
		x.start();

	}
}
