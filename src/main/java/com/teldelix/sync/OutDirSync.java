/*
 * Swing action that starts a thread for setting outbound dates. execute loads the sync
 * configuration, ensures the outbound directory ends with a separator, and starts the thread with
 * that path, the shared store number, a fixed mode value of 1, the job type, site, help broker and
 * licence.
 */
package com.teldelix.sync;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class OutDirSync extends SyncAction
{

public OutDirSync(DatabaseConnection c, int jobType, HelpBroker hb, LicensedAction license, int siteNumber)
{
    super(c, jobType, hb, license, siteNumber);
}

@Override
public void execute()
{
    Configuration syncConfig = new SyncConfig();
    syncConfig.load();
    Object obj = syncConfig.getEntry("directories.filesout");
    String path = (String)obj;
    if(!path.endsWith(File.separator))
        path = path + File.separator;
    SetDateOutThread myOutT = new SetDateOutThread(dbConn, path, storeNumber, 1, type, siteId, broker, licensedAction);
    // The thread runs on its own, so execute returns without waiting for it.
    myOutT.start();
}
}
