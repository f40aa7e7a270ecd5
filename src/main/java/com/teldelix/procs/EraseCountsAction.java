/*
 * Swing action that checks the "EraseCounts" permission for the store id it was built with. It
 * then reads the current store number from the store configuration and starts an EraseCountsThread
 * for that store. Any exception, such as a non-numeric store entry, is reported in an error dialog
 * rather than propagated.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class EraseCountsAction extends AbstractAction {
	protected        DatabaseConnection connection;

	int stationNumber = 0;
	HelpBroker helpBroker = null;
	LicensedAction access = null;
	int storeId = 0;
	protected 		Integer				storeIdObj 	= null;
	protected			int						storeIdValue	= 0;
	protected 		Configuration	storeConfig 	= null;

	public EraseCountsAction(DatabaseConnection connection, int stationNumber, HelpBroker helpBroker, LicensedAction access, int storeId) {
		this.connection = connection;
		this.storeIdValue = storeIdValue;
		this.stationNumber = stationNumber;
		this.storeId = storeId;
		this.access = access;
	}
	public void actionPerformed(ActionEvent ev) {
		try {
			startEraseCounts();
		}
		
		catch(Exception x) {
			JOptionPane.showMessageDialog(null, "Counts could not be erased: the configured store could not be read.\n" + x, "Erase Counts", JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
	protected void startEraseCounts() {
 	String name = "EraseCounts";
		// Without permission the action returns silently.
		boolean access2 = access.checkAccess(storeId, name).getCanUse();

		if (!access2) {
			return;
		}
		// The configuration is read again on every click, so a store change takes effect without
		// rebuilding the action. The reference is dropped once the entry is read.
		storeConfig = new StoreConfig();
		storeConfig.load();
		Object storeObj = storeConfig.getEntry("stores.store");
		storeConfig = null;
		// A non-numeric entry throws NumberFormatException here, and actionPerformed catches it
		// and shows it.
		storeIdObj = new Integer(storeObj.toString());
		storeIdValue = storeIdObj.intValue();
		
		// The thread receives two store values: storeIdValue from the configuration, and storeId,
		// the id used for the permission check.
		new EraseCountsThread(connection, storeIdValue, stationNumber, helpBroker, access, storeId).start();

	}

}
