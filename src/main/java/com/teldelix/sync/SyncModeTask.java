/*
 * Starts a CatalogSyncThread on the inbound directory, reading settings from SyncConfig when
 * acting as master and from SlaveConfig otherwise, and passes the master flag on to the thread.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SlaveConfig;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class SyncModeTask extends SyncAction {

	/**
	 * True unless the six-argument constructor passes false; the five-argument constructor keeps
	 * this default.
	 */
	boolean isMaster = true;

	public SyncModeTask(DatabaseConnection dbConn, int resetThreads,
			HelpBroker helpBroker, LicensedAction config, int logOwner,
			boolean master) {
		super(dbConn, resetThreads, helpBroker, config, logOwner);
		isMaster = master;
	}

	public SyncModeTask(DatabaseConnection dbConn, int resetThreads,
			HelpBroker helpBroker, LicensedAction config, int logOwner) {
		super(dbConn, resetThreads, helpBroker, config, logOwner);
	}

	@Override
	protected void execute() {
		Configuration config = null;
		if (isMaster)
			config = new SyncConfig();
		else
			config = new SlaveConfig();
		config.load();

		String filesIn = (String) config.getEntry("directories.filesin");
		// clients.in is read only from the master configuration; a slave run always passes false.
		boolean clientFiles = false;
		if (isMaster) {
			clientFiles = ((Boolean) config.getEntry("clients.in")).booleanValue();
		}
		if (!filesIn.endsWith(File.separator)) {
			filesIn += File.separator;
		}
		new CatalogSyncThread(dbConn, filesIn, storeNumber, type, broker, licensedAction,
				siteId, clientFiles, isMaster).start();
	}
	
}
