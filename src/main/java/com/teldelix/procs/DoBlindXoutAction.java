/*
 * Swing action that, when the station passes the DoBlindXout access check, starts an
 * XOutReportThread with the stored connection settings and true as its last argument.
 */
package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class DoBlindXoutAction extends AbstractAction {
	protected com.qualavan.db.DatabaseConnection connection;
	int retryCount = 0;
	HelpBroker helpBroker = null;
	com.teldelix.config.LicensedAction config = null;	
	int stationNumber = 0;

	public DoBlindXoutAction(com.qualavan.db.DatabaseConnection connection, int retryCount, HelpBroker helpBroker, 
			com.teldelix.config.LicensedAction config, int stationNumber) {
		this.connection = connection;
		this.retryCount = retryCount;
		this.helpBroker = helpBroker;
		this.stationNumber = stationNumber;
		this.config = config;
	}

	public void actionPerformed(ActionEvent e) {
		runBlindXout();
	}

	/**
	 * Nothing here is caught, so an exception from building or starting the thread reaches the
	 * caller of actionPerformed; a denied check returns silently.
	 */
	protected void runBlindXout() {
		if(!config.checkAccess(stationNumber, "DoBlindXout").getCanUse()) return;

		new XOutReportThread(connection, retryCount, helpBroker, config, stationNumber, true).start();
	}
}
