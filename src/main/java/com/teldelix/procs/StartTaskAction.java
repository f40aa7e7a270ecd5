package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class StartTaskAction extends AbstractAction {
	
	protected DatabaseConnection connection = null;

	int option = 0;

	HelpBroker helpBroker = null;

	LicensedAction config = null;

	int procId = 0;

	public StartTaskAction(DatabaseConnection connection, int option, HelpBroker helpBroker, LicensedAction config, int procId) {
		this.connection = connection;
		this.option = option;
		this.helpBroker = helpBroker;
		this.procId = procId;
		this.config = config;
	}

	/**
	 * No key or access check is made before starting the task, and any exception from startTask is
	 * shown in an error dialog.
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			startTask();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	protected void startTask() {
		ItemColorFixProcess x = new ItemColorFixProcess(connection, option,
				helpBroker, config, procId);
		x.start();
	}
}
