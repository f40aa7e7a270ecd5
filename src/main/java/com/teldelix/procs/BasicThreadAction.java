/*
 * Swing action that keeps the connection and settings passed to its constructor and, when fired,
 * hands them unchanged to a new FillInStockProcess through runThread(), which a subclass may
 * override to start something else.
 */
package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Menu action that starts FillInStockProcess. No permission check is made before starting.
 */
public class BasicThreadAction extends AbstractAction {
	protected com.qualavan.db.DatabaseConnection connection;
	int retryCount = 0;
	HelpBroker helpBroker = null;
	com.teldelix.config.LicensedAction config = null;	
	int stationNumber = 0;

	public BasicThreadAction(com.qualavan.db.DatabaseConnection connection, int retryCount, HelpBroker helpBroker, 
			com.teldelix.config.LicensedAction config, int stationNumber) {
		this.connection = connection;
		this.retryCount = retryCount;
		this.helpBroker = helpBroker;
		this.stationNumber = stationNumber;
		this.config = config;
	}

	/**
	 * Any exception from starting the process is reported to the user.
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			runThread();
		} catch(Exception x) {
			// The message text is only getMessage(), so an exception without a message shows as
			// "null".
			JOptionPane.showMessageDialog(null, "Could not start stock process: " + x.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	protected void runThread() {
		// The catch in actionPerformed() sees only what the constructor or start() throws.
		new FillInStockProcess(connection, retryCount, helpBroker, config, stationNumber).start();
	}	
}
