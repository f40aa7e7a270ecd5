/*
 * Swing action that checks whether the store may use "BreakSingleSizePP" and asks the user to
 * confirm with localized texts 378 (message) and 379 (title). On OK it starts a
 * SingleItemsCatalogThread with the state it was built with. Without permission it returns without
 * a dialog.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class BreakSingleSizeAction extends AbstractAction {
	protected        DatabaseConnection connection;

	int stationNumber = 0;
	HelpBroker helpBroker = null;
	LicensedAction access = null;
	int storeId = 0;
	
	public BreakSingleSizeAction(DatabaseConnection connection, int stationNumber, HelpBroker helpBroker, LicensedAction access, int storeId) {
		this.connection = connection;
		this.stationNumber = stationNumber;
		this.storeId = storeId;
		this.access = access;
		this.helpBroker = helpBroker;
	}
	public void actionPerformed(ActionEvent ev) {

		String name = "BreakSingleSizePP";
		boolean access2 = access.checkAccess(storeId, name).getCanUse();
 
 
		if (!access2) {
				return;
		}
		
		// Any answer other than OK cancels and writes a log line, including closing the dialog. In
		// that case no thread is started.
		if (JOptionPane.showConfirmDialog(null, LABundle.getLAString(378),
      LABundle.getLAString(379),
      JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			LatteOut.println("Cancel selected");
			return;
		} 
			
		new SingleItemsCatalogThread(connection, stationNumber, helpBroker, access, storeId).start();
	}

}
