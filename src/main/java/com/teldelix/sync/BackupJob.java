/*
 * Starts a backup: after the site's "Backup" license check, it builds a dated backup folder path
 * and starts a SyncThread2 with it and the inherited job settings, without waiting for it.
 */
package com.teldelix.sync;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.PathFormatter;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;

import java.io.File;
import java.sql.Date;

import javax.help.HelpBroker;

/**
 *  Backup job.
 */

public class BackupJob extends SyncAction {	
	
	public BackupJob(DatabaseConnection dbConn,
			  int siteId,
			  HelpBroker helpBroker,
			  LicensedAction appConfig,
			  int jobType) {

		super(dbConn, siteId, helpBroker, appConfig, jobType);
	}
	
	/**
	 * Run the job.
	 */
	@Override
	protected void execute() {
		
		// Check license access.
		
		if (!licensedAction.checkAccess(siteId, "Backup").getCanUse())
			return;
		
		Configuration generalConfig = new GeneralConfig();
		generalConfig.load();
		
		// Formats the folders.backups entry with today's date, then makes sure the path ends in a
		// separator so file names can be appended.
		String workDir = PathFormatter.format((String)generalConfig.getEntry("folders.backups"), new java.sql.Date(System.currentTimeMillis()));
		if(!workDir.endsWith(File.separator))
			workDir = workDir + File.separator;
		
		// Type 8 skips the key check; other types stop here when no key is attached.
		if (this.type == 8) {
			
		} else {
			
			if (!this.licensedAction.isKeyAttached())
				return;
		}
		
		SyncThread2 bt = new SyncThread2(dbConn, workDir, storeNumber, type, broker, licensedAction, siteId);
		bt.start();
	}
	
}
