/*
 * Swing action that starts an inbound file transfer task on its own thread. The inbound flag
 * selects the main sync configuration with job type 2 or the slave configuration with job type 10,
 * along with a matching title. The chosen configuration supplies the inbound directory, dialer and
 * FTP settings.
 */
package com.teldelix.sync;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SlaveConfig;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class InDirSync extends SyncAction
{

/**
 * The inbound argument replaces the default true assigned just before it.
 */
public InDirSync(DatabaseConnection c, int jobType, HelpBroker hb, LicensedAction license, int siteNumber, boolean inbound)
{
    super(c, jobType, hb, license, siteNumber);
    this.inbound = true;
    this.inbound = inbound;
}

/**
 * Without the flag the action defaults to inbound, which uses the main sync configuration.
 */
public InDirSync(DatabaseConnection c, int jobType, HelpBroker hb, LicensedAction license, int siteNumber)
{
    super(c, jobType, hb, license, siteNumber);
    inbound = true;
}

@Override
protected void execute()
{
    Configuration syncConfig = null;
    Object obj = null;
    int jobType = 0;
    String title = "";
    if(inbound)
    {
        syncConfig = new SyncConfig();
        // This local job type selects the task's mode; the inherited type field is passed to the
        // task separately.
        jobType = 2;
        title = LABundle.getLAString(176);
    } else
    {
        syncConfig = new SlaveConfig();
        jobType = 10;
        title = LABundle.getLAString(177);
    }
    syncConfig.load();
    obj = syncConfig.getEntry("directories.filesin");
    String path = (String)obj;
    // Adds a trailing separator so the task can build file paths by plain concatenation.
    if(!path.endsWith(File.separator))
        path = path + File.separator;
    // clientsOut comes from the base constructor, which read it from the main sync configuration
    // even when the slave configuration is chosen here.
    XinExportTask myXinExportTask = new XinExportTask(dbConn, path, syncConfig.getEntry("directories.comp"), syncConfig.getEntry("dialer.useDialer"), syncConfig.getEntry("dialer.name"), syncConfig.getEntry("dialer.delay"), syncConfig.getEntry("ftp.ftp"), syncConfig.getEntry("ftp.user"), syncConfig.getEntry("ftp.password"), syncConfig.getBoolean("ftp.passive"), jobType, title, storeNumber, type, siteId, licensedAction, clientsOut);
    myXinExportTask.start();
}

boolean inbound;
}
