/*
 * Starts incoming synchronization: reads the incoming folder and the clients.in option from the
 * sync configuration, checks the license, adds a trailing separator to the folder and starts a
 * WebDocsSyncThread with them and the inherited job settings.
 */
package com.teldelix.sync;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

/**
 *  Job that starts the synchronization of incoming files.
 */

public class SyncInJob extends SyncAction {	
	
	boolean autoStart = true;
	boolean verbose = false;
	
	public SyncInJob(DatabaseConnection dbConn,
			int siteId,
			HelpBroker helpBroker,
			LicensedAction appConfig,
			int jobType){
		// Delegates with autoStart set to true.
		this(dbConn, siteId, helpBroker, appConfig, jobType, true);
	}
	
	public SyncInJob(DatabaseConnection dbConn,
			  		 int siteId,
			  		 HelpBroker helpBroker,
			  		 LicensedAction appConfig,
			  		 int jobType,
			  		 boolean autoStart) {

		super(dbConn, siteId, helpBroker,appConfig, jobType);
		
		this.autoStart = autoStart;
	}
	
	/**
	 * Run the job.
	 */
	@Override
	public void execute() {

		// Retrieve parameters.
		
		Configuration config = new SyncConfig();
		config.load();
		String workDirectory = (String)config.getEntry("directories.filesin");
		// A null clients.in entry throws NullPointerException on unboxing, and a non-Boolean entry
		// throws ClassCastException, both before the license check runs.
		boolean syncClients = ((Boolean)config.getEntry("clients.in")).booleanValue();

		// Check license.

		if(!licensedAction.isExpired()) 
			return;
		
		// The trailing separator lets file names be appended to the folder directly.
		if(!workDirectory.endsWith(File.separator))
			workDirectory = workDirectory + File.separator;

		WebDocsSyncThread wds = new WebDocsSyncThread(dbConn, workDirectory, storeNumber, type, broker, licensedAction, siteId, syncClients);
		wds.start();
	}
	
}
