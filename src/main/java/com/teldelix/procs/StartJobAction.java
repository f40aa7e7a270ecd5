package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class StartJobAction extends AbstractAction {
	protected DatabaseConnection connection;
	int storeNumber = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int workstationNumber = 0;

	public StartJobAction( DatabaseConnection dbConnection, int locationId,
	HelpBroker helpBroker, LicensedAction config, int station ) {
		connection = dbConnection;
		storeNumber = locationId;
		workstationNumber =station;
		this.helpBroker = helpBroker;
		this.config = config;
	}

	public void actionPerformed( ActionEvent e ) {
		try {
			launchJob();
		} catch( Exception x ) {
			JOptionPane.showMessageDialog( null,
					"Unable to start the job: " + x.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE );
		}
	}

	protected void launchJob() {
		PhysicalInventoryProcess thread =  new PhysicalInventoryProcess( connection,
				storeNumber, helpBroker, config, workstationNumber );
		thread.start();
	}
}
