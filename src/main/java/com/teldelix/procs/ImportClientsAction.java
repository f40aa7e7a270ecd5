/*
 * Swing action that creates and starts a ClientImportAction with the stored settings once the
 * station passes the ImportClients access check.
 */
package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class ImportClientsAction extends AbstractAction {
	protected com.qualavan.db.DatabaseConnection connection;
	int retryCount = 0;
	HelpBroker helpBroker = null;
	com.teldelix.config.LicensedAction config = null;	
	int stationNumber = 0;

	public ImportClientsAction(com.qualavan.db.DatabaseConnection connection, int retryCount, HelpBroker helpBroker, 
			com.teldelix.config.LicensedAction config, int stationNumber) {
		this.connection = connection;
		this.retryCount = retryCount;
		this.helpBroker = helpBroker;
		this.stationNumber = stationNumber;
		this.config = config;
	}

	public void actionPerformed(ActionEvent e) {
		// A denied check returns silently, with no message.
		if(!config.checkAccess(stationNumber, "ImportClients").getCanUse()) return;

		// Exceptions from creating or starting the import are shown in an error dialog.
		try {
			runImportClients();
		} catch(Exception x) {
			JOptionPane.showMessageDialog(null, String.valueOf(x), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * A new ClientImportAction is created and started on every call.
	 */
	protected void runImportClients() {
		new ClientImportAction(connection, retryCount, helpBroker, config, stationNumber).start();
	}	
}
