/*
 * Swing action that starts an online update thread for the jar files. execute loads the sync
 * configuration, gives it the outbound directory, compression folder, dialer settings and FTP
 * credentials, and starts the thread with job type 8; the action returns as soon as the thread
 * starts.
 */
package com.teldelix.sync;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class ImportSync extends SyncAction
{

public ImportSync(DatabaseConnection c, int jobType, HelpBroker hb, LicensedAction license, int siteNumber)
{
    this(c, jobType, hb, license, siteNumber, true);
}

/**
 * The parameter named verbose sets autoRun, replacing the default true assigned just before it.
 */
public ImportSync(DatabaseConnection c, int jobType, HelpBroker hb, LicensedAction license, int siteNumber, boolean verbose)
{
    super(c, jobType, hb, license, siteNumber);
    autoRun = true;
    retryCount = 0;
    autoRun = verbose;
}

@Override
protected void execute()
{
    Configuration syncConfig = new SyncConfig();
    syncConfig.load();
    Object obj = syncConfig.getEntry("directories.filesout");
    String path = (String)obj;
    if(!path.endsWith(File.separator))
        path = path + File.separator;
    // retryCount is still its constructor value of 0 here, and the final false is passed to the
    // thread unchanged.
    TeldeLixJarUpdateThread myOnlineUpdateT = new TeldeLixJarUpdateThread(dbConn, path, syncConfig.getEntry("directories.comp"), syncConfig.getEntry("dialer.useDialer"), syncConfig.getEntry("dialer.name"), syncConfig.getEntry("dialer.delay"), syncConfig.getEntry("ftp.ftp"), syncConfig.getEntry("ftp.user"), syncConfig.getEntry("ftp.password"), syncConfig.getBoolean("ftp.passive"), 8, LABundle.getLAString(403), retryCount, type, siteId, licensedAction, false);
    // start runs the update on its own thread, so execute never waits for the transfer.
    myOnlineUpdateT.start();
}

boolean autoRun;
int retryCount;
}
