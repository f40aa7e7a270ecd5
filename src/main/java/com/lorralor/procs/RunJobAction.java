/*
 * Swing action that, each time it fires, builds an ImportRunner from the database connection, job
 * id, help broker, licensed action and mode given to its constructor, then starts it.
 */
package com.lorralor.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Action to run an import job.
 */
public class RunJobAction extends AbstractAction {
	protected DatabaseConnection database;
	int jobId = 0;
	HelpBroker helpBroker = null;
	LicensedAction appConfig = null;
	int mode = 0;

	public RunJobAction(DatabaseConnection database, int jobId, HelpBroker helpBroker, LicensedAction appConfig, int mode) {
		this.database = database;
		this.jobId = jobId;
		this.helpBroker = helpBroker;
		this.mode = mode;
		this.appConfig = appConfig;
	}


	/**
	 * Executes the action
	 */
	public void actionPerformed(ActionEvent evt) {
		// Any exception from building or starting the runner is printed and swallowed, so none
		// reaches the Swing code that fired the action.
		try {
			runJob();
		}
		catch (Exception ex) { ex.printStackTrace(); }
	}


	/**
	 * Starts the import job.
	 */
	protected void runJob() {
		// A fresh runner per activation, so firing the action twice builds and starts two runners.
		ImportRunner job = new ImportRunner(database, jobId, helpBroker, appConfig, mode);
		job.start();
	}
}
