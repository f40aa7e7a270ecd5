package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * This action starts a FormLauncher thread for a process type.
 *
 * @see FormLauncher
 */
public class ProcessLauncherAction
	extends AbstractAction {
	
	//data members
	protected DatabaseConnection database;
	int processType = 0;
	HelpBroker helpBroker = null;
	LicensedAction userSession = null;
	int storeNumber = 0;
	
	/**
	 * Constructs the action.
	 */
	public ProcessLauncherAction(DatabaseConnection db, int processType, HelpBroker helpBroker, LicensedAction userSession, int storeNumber) {
	
		this.database = db;
		this.processType = processType;
		this.helpBroker = helpBroker;
		this.storeNumber = storeNumber;
		this.userSession = userSession;
	}//end constructor
	
	/**
	 * Invoked when the actionPerformed happens.
	 */
	public void actionPerformed(ActionEvent event) {
		// Any exception while starting the launcher is shown in an error dialog, so it never
		// reaches the Swing event thread.
		try {
			startProcess();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}//end actionPerformed

	/**
	 * Start up the launcher thread
	 *
	 */
	protected void startProcess() {
		// Every action event starts a new launcher thread, so repeated clicks start launches that
		// run side by side.
		FormLauncher thread = new FormLauncher(database, processType, helpBroker, userSession, storeNumber);
		thread.start();
	}//end 
}
