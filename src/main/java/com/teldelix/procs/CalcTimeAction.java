/*
 * A Swing action that checks access to CalcTime for the stored procId and, only if it is allowed,
 * builds a TimeClockReport from its stored values and calls start on it. Exceptions from building
 * or starting the report are shown in an error dialog.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class CalcTimeAction extends AbstractAction {
	
	protected DatabaseConnection connection = null;

	int option = 0;

	HelpBroker helpBroker = null;

	LicensedAction config = null;

	int procId = 0;

	/**
	 * The stored values are handed unchanged to a new TimeClockReport each time the action fires,
	 * so one action can start several reports.
	 */
	public CalcTimeAction(DatabaseConnection connection, int option, HelpBroker helpBroker, LicensedAction config, int procId) {
		this.connection = connection;
		this.option = option;
		this.helpBroker = helpBroker;
		this.procId = procId;
		this.config = config;
	}

	public void actionPerformed(ActionEvent e) {

		// Here the access check sits outside the try, so an exception it throws is not caught by
		// this method.
		if (!config.checkAccess(procId,"CalcTime").getCanUse()) {
			return;
		}

		try {
			runCalcTime();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	protected void runCalcTime() {

		TimeClockReport x = new TimeClockReport(connection, option, helpBroker, config, procId);
		x.start();

	}
}
