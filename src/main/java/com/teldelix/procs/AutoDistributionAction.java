/*
 * Swing action that starts a StockAutoTransfer thread, passing on the connection, station number,
 * help broker, access control and store id it was built with. It starts the thread only when a
 * license key is attached and the store is granted the "AutoDistribution" feature.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class AutoDistributionAction extends AbstractAction {

	protected DatabaseConnection connection;
	int stationNumber = 0;
	HelpBroker helpBroker = null;
	LicensedAction access = null;
	int storeId = 0;
	public AutoDistributionAction(DatabaseConnection connection, int stationNumber, HelpBroker helpBroker, LicensedAction access, int storeId) {
		this.connection = connection;
		this.stationNumber = stationNumber;
		this.helpBroker = helpBroker;
		this.storeId = storeId;
		this.access = access;
	}
	public void actionPerformed(ActionEvent ev) {
		// With no key attached the click is ignored silently: no dialog and no permission check.
		if (!access.isKeyAttached()) {
			return;
		}
		// Any exception from the check or from starting the thread is shown in an error dialog.
		try {
			startAutoDistribution();
		}
		
		catch(Exception x) {
			JOptionPane.showMessageDialog(null, String.valueOf(x), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	protected void startAutoDistribution() {
 	String name = "AutoDistribution";
		// The permission is looked up for the store id given at construction, not for the store in
		// the store configuration.
		boolean access2 = access.checkAccess(storeId, name).getCanUse();

		if (!access2) {
			return;
		}
		
		// start() runs the thread concurrently, so this method returns while the work is still
		// going on.
		new StockAutoTransfer(connection, stationNumber, helpBroker, access, storeId).start();

	}

}
