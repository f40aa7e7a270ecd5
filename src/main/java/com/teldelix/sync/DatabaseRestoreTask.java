/*
 * Checks the RestoreDatabase permission for siteId and, if it is granted, starts a RestoreThread
 * on the incoming directory named by directories.filesin in the sync configuration. A trailing
 * separator is added to the directory first. execute returns as soon as the thread has started.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class DatabaseRestoreTask extends SyncAction {

	public DatabaseRestoreTask(DatabaseConnection dbConn, int siteId,
					  HelpBroker helpBroker, LicensedAction licensedAction, int actionMode) {
		super(dbConn, siteId, helpBroker, licensedAction, actionMode);
	}

	@Override
	protected void execute() {
		if ((!licensedAction.checkAccess(siteId, "RestoreDatabase").getCanUse())) { return; }

		Configuration syncConfig = new SyncConfig();
		syncConfig.load();

		String auditIn = (String)syncConfig.getEntry("directories.filesin");
		if (!auditIn.endsWith(File.separator)) {
			auditIn += File.separator;
		}

		RestoreThread restoreThread = new RestoreThread(dbConn, auditIn, storeNumber, type, broker, licensedAction, siteId);
		restoreThread.start();
	}
}
