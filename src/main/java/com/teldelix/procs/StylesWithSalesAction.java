package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

/**
 * Starts the sales-and-stock report thread, but only if the config reports its key as attached and
 * the StylesWithSalesReport access check passes. Any exception thrown while starting is shown with
 * its message in an error dialog.
 */
public class StylesWithSalesAction extends AbstractAction {
	/** Database used by this action. */
	protected DatabaseConnection database;
	int batchSize = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int companyId = 0;
	
	
	public StylesWithSalesAction(
		DatabaseConnection database,
		int batchSize,
		HelpBroker broker,
		LicensedAction config,
		int companyId) {
		super();
		this.database = database;
		this.batchSize = batchSize;
		this.helpBroker = broker;
		this.companyId = companyId;
		this.config = config;
	}


	public void actionPerformed(ActionEvent e) {
		// Failing either this check or the access check in startStylesThread returns silently,
		// with no dialog.
		if (!config.isKeyAttached()) {
			return;
		}
		try {
			startStylesThread();
		} catch (Exception e1) {
			JOptionPane.showMessageDialog(null, "Unable to start report: " + e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	protected void startStylesThread() {
		if (!config.checkAccess(companyId, "StylesWithSalesReport").getCanUse())
		return;
		// The access check must come first: a denied check returns before any report thread is
		// built.
		SalesStockReport thread = new SalesStockReport(database, batchSize, helpBroker, config, companyId);
		thread.start();
	}
}
