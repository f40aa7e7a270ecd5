package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class ExportNetLedgerAction extends AbstractAction {
	protected DatabaseConnection connection;
	int storeNumber = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int workstationNumber = 0;

	public ExportNetLedgerAction( DatabaseConnection dbConnection, int locationId,
	HelpBroker helpBroker, LicensedAction config, int station ) {
		connection = dbConnection;
		storeNumber = locationId;
		workstationNumber =station;
		this.helpBroker = helpBroker;
		this.config = config;
	}

	public void actionPerformed( ActionEvent e ) {
		if( !config.checkAccess( workstationNumber,
		"ExportNetLedger" ).getCanUse()) {
			return;
		}

		try {
			launchExport();
		} catch( Exception x ) {
			JOptionPane.showMessageDialog(null, String.valueOf(x), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	protected void launchExport() {
		ExportCatalogProcess thread = new ExportCatalogProcess( connection, storeNumber,
		helpBroker, config, workstationNumber, ExportCatalogProcess.FORMAT_NETLEDGER,
		LABundle.getLAString( 296 ) );
		thread.start();
	}
}
