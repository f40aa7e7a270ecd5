/*
 * Builds an OldFilesPurge from the sync configuration and starts it. execute loads SyncConfig,
 * makes sure the incoming and outgoing folders end with a separator, reads the dialer flag only
 * for some action types, and passes the comp, dialer and FTP settings with this action's store,
 * type, site, license and clients.in flag. If construction throws, the error is logged and nothing
 * is started.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class PurgeOldDataThread extends SyncAction
{
    
    /**
     * Set by the second constructor; the first constructor passes true.
     */
    boolean purgeEnabled = true;
    
    
    public PurgeOldDataThread(DatabaseConnection dbConn, int storeNumber, HelpBroker broker, LicensedAction licensedAction, int type)
    {
        this(dbConn,storeNumber,broker,licensedAction,type,true);
    }
    
    public PurgeOldDataThread(DatabaseConnection dbConn, int storeNumber, HelpBroker broker, LicensedAction licensedAction, int type,boolean purgeEnabled)
    {
        super(dbConn,storeNumber,broker,licensedAction,type);
        this.purgeEnabled = purgeEnabled;
    }
    
    @Override
    protected void execute(){
        
        Configuration config = new SyncConfig();
        config.load();
        String folder = (String)config.getEntry("directories.filesin");
        String outFolder = (String)config.getEntry("directories.filesout");
	boolean clientsIn = ((Boolean)config.getEntry("clients.in")).booleanValue();
        
        if(! folder.endsWith(File.separator))folder += File.separator;
        if(! outFolder.endsWith(File.separator))outFolder += File.separator;
        
        // Starts as false, so for any type other than 1, 10 or 12 OldFilesPurge gets false rather
        // than the configured dialer.useDialer value.
        Object useDialer = new Boolean(false);
        if ( type == 1 || type == 10 || type == 12 )
        {
            useDialer = config.getEntry("dialer.useDialer");
        }
        OldFilesPurge oldFilesPurge = null;
        try
        {
            oldFilesPurge = new OldFilesPurge(dbConn,
                    folder,outFolder,config.getEntry("directories.comp"),useDialer,
                    config.getEntry("dialer.name"),config.getEntry("dialer.delay"),
                    config.getEntry("ftp.ftp"),config.getEntry("ftp.user"),config.getEntry("ftp.password"),
                    config.getBoolean("ftp.passive"),
                    2,
                    LABundle.getLAString( 404 ),storeNumber,type,this.siteId,this.licensedAction,clientsIn);
        }
        catch(Exception x){
            LatteOut.println("PurgeOldData exception = " + x);x.printStackTrace();
            return;
        }
        
        // Reached only when construction succeeded, so oldFilesPurge is non-null here.
        oldFilesPurge.start();
        
    }
}
