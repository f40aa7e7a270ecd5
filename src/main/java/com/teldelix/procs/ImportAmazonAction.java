/*
 * Swing action that, once the station passes the ImportAmazon access check, creates and starts an
 * AmazonOrderImporter with the stored connection, help and licence settings.
 */
package com.teldelix.procs;

import com.qualavan.util.LatteOut;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class ImportAmazonAction extends AbstractAction {
	protected com.qualavan.db.DatabaseConnection connection;
	int retryCount = 0;
	HelpBroker helpBroker = null;
	com.teldelix.config.LicensedAction config = null;	
	int stationNumber = 0;

	public ImportAmazonAction(com.qualavan.db.DatabaseConnection connection, int retryCount, HelpBroker helpBroker, 
			com.teldelix.config.LicensedAction config, int stationNumber) {
		this.connection = connection;
		this.retryCount = retryCount;
		this.helpBroker = helpBroker;
		this.stationNumber = stationNumber;
		this.config = config;
	}

	public void actionPerformed(ActionEvent e) {
		// A denied check returns silently, with no message.
		if(!config.checkAccess(stationNumber, "ImportAmazon").getCanUse()) return;

		// Anything thrown while creating or starting the importer is shown in an error dialog.
		try {
			runImportAmazon();
		} catch(Exception x) {
			JOptionPane.showMessageDialog(null, String.valueOf(x), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Logs before creating the importer and again with the created object, then starts it; a new
	 * importer is made on every call.
	 */
	protected void runImportAmazon() {
LatteOut.println("doImportAmazonAction()");
		AmazonOrderImporter importAmazonOrdersThread = new AmazonOrderImporter(connection, retryCount, helpBroker, config, stationNumber);
LatteOut.println("ImportAmazonOrdersThread = " + importAmazonOrdersThread);
		importAmazonOrdersThread.start();
	}
}
