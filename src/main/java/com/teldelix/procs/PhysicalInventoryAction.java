package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class PhysicalInventoryAction extends AbstractAction {
	protected DatabaseConnection connection;
	int storeNumber = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int workstationNumber = 0;

	public PhysicalInventoryAction( DatabaseConnection dbConnection, int locationId,
	HelpBroker helpBroker, LicensedAction config, int station ) {
		connection = dbConnection;
		storeNumber = locationId;
		workstationNumber =station;
		this.config = config;
		this.helpBroker = helpBroker;
	}

	public void actionPerformed( ActionEvent e ) {
		if( !config.checkAccess( workstationNumber,
		"StartPhysicalInventory" ).getCanUse()) {
			return;
		}

		int n = JOptionPane.showConfirmDialog(null,
		LABundle.getLAString( 17 ), LABundle.getLAString( 18 ),
		JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE );
		if( n != JOptionPane.OK_OPTION ) {
			LatteOut.println( "Cancel selected" );
		} else {
			PhysicalInventoryProcess thread =
			new PhysicalInventoryProcess( connection, storeNumber, helpBroker, config,
			workstationNumber );
			thread.start();
		}
	}
}
