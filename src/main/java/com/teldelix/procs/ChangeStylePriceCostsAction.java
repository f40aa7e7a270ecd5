/*
 * Starts the style cost process in its own thread once the ChangeStylePriceCosts access check
 * passes. The values stored by the constructor are handed unchanged to the thread.
 */
package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

public class ChangeStylePriceCostsAction extends AbstractAction {
	/** Database used by this action. */
	protected DatabaseConnection database;
	int batchSize = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int companyId = 0;
	
	
	public ChangeStylePriceCostsAction(
		DatabaseConnection database,
		int batchSize,
		HelpBroker broker,
		LicensedAction config,
		int companyId) {
		super();
		this.database = database;
		this.batchSize = batchSize;
		this.companyId = companyId;
		this.helpBroker = broker;
		this.config = config;
	}


	public void actionPerformed(ActionEvent e) {
		// A denied ChangeStylePriceCosts check returns before the thread is built; exceptions from
		// startCostsThread are shown in an error dialog.
		if (!config.checkAccess(companyId, "ChangeStylePriceCosts").getCanUse())
		return;
		
		try {
			startCostsThread();
		} catch (Exception e1) {
			JOptionPane.showMessageDialog(null, String.valueOf(e1), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Returns as soon as the thread starts, so actionPerformed can catch only exceptions thrown
	 * while building or starting it, not failures inside the running process.
	 */
	protected void startCostsThread() {
		StyleCostProcess thread = new StyleCostProcess(database, batchSize, helpBroker, config, companyId);
		thread.start();
	}
}
