/*
 * Holds the connection, station, help broker, licence object and store id from construction, and
 * passes all five unchanged to a new EstOutThread each time the action fires and access is
 * granted.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Checks DoEstout access, then runs EstOutThread on its own thread so the event thread returns at
 * once.
 */
public class EstoutAction extends AbstractAction {

	protected DatabaseConnection connection;
	int stationNumber = 0;
	HelpBroker helpBroker = null;
	LicensedAction access = null;
	int storeId = 0;
	
	public EstoutAction(DatabaseConnection connection, int stationNumber, HelpBroker helpBroker, LicensedAction access, int storeId) {
		this.connection = connection;
		this.stationNumber = stationNumber;
		this.helpBroker = helpBroker;
		this.access = access;
		this.storeId = storeId;
	}
	public void actionPerformed(ActionEvent ev) {
		String name = "DoEstout";
		// The check runs on every action, so a denial returns silently without any dialog.
		boolean access2 = access.checkAccess(storeId, name).getCanUse();
		if (!access2) {
				return;
		}
		// Nothing guards against repeats, so each permitted click starts another thread.
		new EstOutThread(connection, stationNumber, helpBroker, access, storeId).start();
	}

	
	
}
