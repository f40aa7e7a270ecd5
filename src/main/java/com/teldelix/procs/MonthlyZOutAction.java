/*
 * Starts the monthly Z-out process in a new thread when the company may use DoMonthlyZ-out. Both
 * constructors store the same values; the second one also sets usePerms from its extra argument.
 */
package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

public class MonthlyZOutAction extends AbstractAction {
	/** Database used by this action. */
	protected DatabaseConnection database;
	int batchSize = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int companyId = 0;
	boolean usePerms = false;
	
	public MonthlyZOutAction(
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
		usePerms = false;
	}

	public MonthlyZOutAction(
		DatabaseConnection database,
		int batchSize,
		HelpBroker broker,
		LicensedAction config,
		int companyId, boolean perms) {
		super();
		this.database = database;
		this.batchSize = batchSize;
		this.companyId = companyId;
		this.config = config;
		this.helpBroker = broker;
		this.usePerms = perms;
	}

	public void actionPerformed(ActionEvent e) {
		// A denied check returns silently, with no message to the user.
		if (!config.checkAccess(companyId, "DoMonthlyZ-out").getCanUse())
			return;
		
		MonthlyZOutProcess thread = new MonthlyZOutProcess(database, batchSize, helpBroker, config, companyId);
		thread.start();
	}
}
