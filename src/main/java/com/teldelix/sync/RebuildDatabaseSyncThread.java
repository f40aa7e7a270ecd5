/*
 * Checks license access to the RebuildDatabase feature for this site, then loads SyncConfig, makes
 * sure the incoming folder ends with a separator and starts a DatabaseRebuildThread for the
 * current store with that folder. When access is denied, execute returns and starts nothing.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;

import java.io.File;

import javax.help.HelpBroker;

public class RebuildDatabaseSyncThread extends SyncAction
{
    
    public RebuildDatabaseSyncThread(DatabaseConnection dbConn, int storeNumber,
                          HelpBroker broker, LicensedAction licensedAction, int type)
    {
        super(dbConn, storeNumber, broker, licensedAction, type);
    }
    
    
    @Override
    protected void execute(){
        
	// If we are no longer authorized just return
	if ( ! licensedAction.checkAccess( siteId,"RebuildDatabase" ).getCanUse())
	{
	    return;
	}
	Configuration config = new com.teldelix.config.SyncConfig();
	config.load();
	
	String folder = (String)config.getEntry("directories.filesin");
	if(!folder.endsWith(File.separator))folder += File.separator;
	
	new com.teldelix.sync.DatabaseRebuildThread(dbConn,folder,storeNumber,type,broker,licensedAction,siteId).start();
    
    }
}
