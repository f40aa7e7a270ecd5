/*
 * A Swing action that checks access to DoDailyZ-out for procId and then starts a DailyZReport with
 * its stored connection, option, help broker, config, procId and dryRun flag. The two constructors
 * differ only in dryRun, which only the six-argument form takes from the caller. No try block
 * surrounds the access check or the report start, so any exception they throw goes on to the
 * caller.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class DailyZOutAction extends AbstractAction {

	protected DatabaseConnection connection = null;

	int option = 0;

	HelpBroker helpBroker = null;

	LicensedAction config = null;

	int procId = 0;

	/**
	 * Passed to DailyZReport unchanged; the five-argument constructor always leaves it false.
	 */
	boolean dryRun = false;

	public DailyZOutAction(DatabaseConnection connection, int option,
			HelpBroker helpBroker, LicensedAction config, int procId) {
		this.connection = connection;
		this.option = option;
		this.procId = procId;
		this.config = config;
		this.helpBroker = helpBroker;
		dryRun = false;
	}

	public DailyZOutAction(DatabaseConnection connection, int option,
			HelpBroker helpBroker, LicensedAction config, int procId,
			boolean dryRun) {
		this.connection = connection;
		this.option = option;
		this.procId = procId;
		this.config = config;
		this.helpBroker = helpBroker;
		this.dryRun = dryRun;
	}

	public void actionPerformed(ActionEvent e) {

		// Access is checked each time the action fires, before any report object is built.
		if (!config.checkAccess(procId, "DoDailyZ-out").getCanUse()) {
			return;
		}

		// A new report object is made on every firing.
		DailyZReport thread = new DailyZReport(connection, option, helpBroker,
				config, procId, dryRun);
		thread.start();
	}
}
