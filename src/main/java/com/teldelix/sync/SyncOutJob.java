/*
 * Starts outgoing synchronization: reads the outgoing folder and the clients, min and max options
 * from the sync configuration, adds a trailing separator to the folder, checks the license and
 * starts a CatsSync with them.
 */
package com.teldelix.sync;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

/**
 *  Job that starts the synchronization of outgoing files.
 */

public class SyncOutJob extends SyncAction {	
	
	/**
	 * Passed as the third CatsSync argument; nothing here changes it, so every run passes 0.
	 */
	int retries = 0;
  
	public SyncOutJob(DatabaseConnection dbConn,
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

		// Retrieve parameters.
		
		Configuration config = new SyncConfig();
		config.load();
		String workDirectory = (String)config.getEntry("directories.filesout");
		boolean syncClients = ((Boolean)config.getEntry("clients.out")).booleanValue();
		// Each of these Boolean casts throws if its entry is missing or of another type, before
		// the license check runs.
		boolean syncMin = ((Boolean)config.getEntry("minmax.min")).booleanValue();
		boolean syncMax = ((Boolean)config.getEntry("minmax.max")).booleanValue();		
		
		if(!workDirectory.endsWith(File.separator))
			workDirectory = workDirectory + File.separator;

		// Check license.

		if(!licensedAction.isExpired()) 
			return;
		
		CatsSync cs = new CatsSync(dbConn, workDirectory, retries, type, broker, licensedAction, siteId, syncClients, syncMin, syncMax);
		cs.start();
	}
	
}
