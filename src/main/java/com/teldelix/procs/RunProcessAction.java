/*
 * Builds a Swing action that starts a FillInPriceProcess, passing it the database, batch size,
 * help broker, config and company id it was constructed with.
 */
package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

/**
 * Swing action that starts a FillInPriceProcess. Unlike the sibling actions it runs no access
 * check before starting.
 */
public class RunProcessAction extends AbstractAction {
	/** Database used by this action. */
	protected DatabaseConnection database;
	int batchSize = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int companyId = 0;
	
	
	public RunProcessAction(
		DatabaseConnection database,
		int batchSize,
		HelpBroker broker,
		LicensedAction config,
		int companyId) {
		super();
		this.database = database;
		this.batchSize = batchSize;
		this.companyId = companyId;
		this.config = config;
		this.helpBroker = broker;
	}


	/**
	 * Any exception thrown while building or starting the process is caught here, and its string
	 * form is shown in an error dialog instead of leaving the event handler.
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			startProcessThread();
		} catch (Exception e1) {
			JOptionPane.showMessageDialog(null, String.valueOf(e1), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Each call creates and starts a fresh process from the stored values.
	 */
	protected void startProcessThread() {
		FillInPriceProcess thread = new FillInPriceProcess(database, batchSize, helpBroker, config, companyId);
		thread.start();
	}
}
