/*
 * When the user level passes the license check, runs a SyncAuditProcess in MODE_MATCH. The audit
 * goes from the store read from the saved store configuration to the storeId given here. Any
 * exception from the run is logged and not rethrown.
 */
package com.teldelix.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class MatchSynchAuditAction extends AbstractAction {
	protected DatabaseConnection connection;
	int storeId = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int userLevel = 0;

	public MatchSynchAuditAction(DatabaseConnection connection, int storeId, HelpBroker helpBroker, LicensedAction config, int userLevel) {
		super();
		this.connection = connection;
		this.storeId = storeId;
		this.helpBroker = helpBroker;
		this.userLevel = userLevel;
		this.config = config;
	}

	public void actionPerformed(ActionEvent e) {

		// A denied user gets no message; the action just returns.
		if (config.checkAccess(userLevel, "MatchSynchAuditAction").getCanUse() == false)
			return;

		try {

			runMatchSynch();
		}
		catch (Exception x) {
			LatteOut.println("x = " + x);
			x.printStackTrace();
		}
	}

	protected void runMatchSynch() {

		Configuration storeConfig = new StoreConfig();
		storeConfig.load();
		// The store configuration is loaded again on each run, so a changed stores.store setting
		// is used the next time.
		int fromStore = storeConfig.getInt("stores.store");
		storeConfig = null;

		SyncAuditProcess auditProcess = new SyncAuditProcess(connection, fromStore, storeId, helpBroker, config, userLevel, SyncAuditProcess.MODE_MATCH);
		auditProcess.run();
	}
}
