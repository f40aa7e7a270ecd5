/*
 * Swing action that starts an inbound remote transfer task on its own thread. The clientsIn flag
 * selects the main sync configuration with job type 5, whose clients.in entry also controls client
 * import, or the slave configuration with job type 11, where client import stays off. The chosen
 * configuration supplies the inbound directory, dialer and FTP settings.
 */
package com.teldelix.sync;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SlaveConfig;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class RemoteInSync extends SyncAction
{

/**
 * The parameter named verbose sets clientsIn, replacing the default true assigned just before it.
 */
public RemoteInSync(DatabaseConnection c, int jobType, HelpBroker hb, LicensedAction license, int siteNumber, boolean verbose)
{
    super(c, jobType, hb, license, siteNumber);
    clientsIn = true;
    clientsIn = verbose;
}

public RemoteInSync(DatabaseConnection c, int jobType, HelpBroker hb, LicensedAction license, int siteNumber)
{
    super(c, jobType, hb, license, siteNumber);
    clientsIn = true;
}

@Override
protected void execute()
{
    Configuration syncConfig = null;
    Object obj = null;
    int jobType = 0;
    String title = "";
    boolean inClients = false;
    if(clientsIn)
    {
        jobType = 5;
        syncConfig = new SyncConfig();
        title = LABundle.getLAString(332);
        // The entry must hold a Boolean, or the cast throws, and the exception is swallowed by
        // SyncAction.actionPerformed so no task starts.
        inClients = ((Boolean)syncConfig.getEntry("clients.in")).booleanValue();
    } else
    if(!clientsIn)
    {
        jobType = 11;
        syncConfig = new SlaveConfig();
        // Along this path inClients keeps its false default, so a slave-configured run never
        // imports clients.
        title = LABundle.getLAString(333);
    }
    syncConfig.load();
    obj = syncConfig.getEntry("directories.filesin");
    String path = (String)obj;
    if(!path.endsWith(File.separator))
        path = path + File.separator;
    RemoteSyncTask2 myRemoteSyncTask2 = new RemoteSyncTask2(dbConn, path, syncConfig.getEntry("directories.comp"), syncConfig.getEntry("dialer.useDialer"), syncConfig.getEntry("dialer.name"), syncConfig.getEntry("dialer.delay"), syncConfig.getEntry("ftp.ftp"), syncConfig.getEntry("ftp.user"), syncConfig.getEntry("ftp.password"), syncConfig.getBoolean("ftp.passive"), jobType, title, storeNumber, type, siteId, licensedAction, inClients);
    // start runs the transfer on its own thread, and execute returns at once.
    myRemoteSyncTask2.start();
}

boolean clientsIn;
}
