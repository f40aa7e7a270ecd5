/*
 * Starts a CatsSyncThread2 on the incoming directory from either SyncConfig or SlaveConfig, as
 * useMasterConfig chooses. The flag defaults to true when the five-argument constructor is used.
 * The same flag is passed to the thread, so it sees the same choice as this class.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SlaveConfig;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class FileImportTask extends SyncAction {
	boolean useMasterConfig = true;

	public FileImportTask(DatabaseConnection dbConn, int siteId,
					  HelpBroker helpBroker, LicensedAction licensedAction, int actionMode, 
					  boolean useMasterConfig) {
		this(dbConn, siteId, helpBroker, licensedAction, actionMode);
		this.useMasterConfig = useMasterConfig;
	}

	public FileImportTask(DatabaseConnection dbConn, int siteId,
					  HelpBroker helpBroker, LicensedAction licensedAction, int actionMode) {
		super(dbConn, siteId, helpBroker, licensedAction, actionMode);
	}

	@Override
	protected void execute() {
		Configuration syncConfig;

		if (useMasterConfig) {
			syncConfig = new SyncConfig();
		} else {
			syncConfig = new SlaveConfig();
		}
		syncConfig.load();

		String indir = (String)syncConfig.getEntry("directories.filesin");
		boolean clientsIn = false;

		if (useMasterConfig) {
			// Only the SyncConfig branch reads clients.in; with SlaveConfig, clientsIn stays
			// false. The entry must hold a Boolean, and a null entry throws NullPointerException
			// when it is unboxed.
			clientsIn = (boolean)(Boolean)syncConfig.getEntry("clients.in");
		}

		// The trailing separator lets the thread append file names straight onto indir.
		if (!indir.endsWith(File.separator)) {
			indir += File.separator;
		}

		CatsSyncThread2 runWithUI = new CatsSyncThread2(dbConn, indir, storeNumber, type, broker, licensedAction, siteId, clientsIn, useMasterConfig);
		runWithUI.start();
		
	}

}
