package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

/**
 * Swing action that starts an AddressImportThread for one company and batch size.
 */
public class AddressesImportAction extends AbstractAction {
	/** Database used by this action. */
	protected DatabaseConnection database;
	int batchSize = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int companyId = 0;
	
	
	public AddressesImportAction(
		DatabaseConnection database,
		int batchSize,
		HelpBroker broker,
		LicensedAction config,
		int companyId) {
		super();
		this.database = database;
		this.batchSize = batchSize;
		this.companyId = companyId;
		this.config = config;
		this.helpBroker = broker;
	}


	public void actionPerformed(ActionEvent e) {
		// A denied AddressesImport check returns before any thread is built; exceptions from
		// starting the thread are shown in an error dialog.
		if (!config.checkAccess(companyId, "AddressesImport").getCanUse())
		return;
		
		try {
			startImportThread();
		} catch (Exception e1) {
			JOptionPane.showMessageDialog(null, String.valueOf(e1), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	protected void startImportThread() {
		AddressImportThread thread = new AddressImportThread(database, batchSize, helpBroker, config, companyId);
		thread.start();
	}
}
