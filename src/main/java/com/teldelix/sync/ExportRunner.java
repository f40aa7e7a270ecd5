/*
 * Swing action that runs a sync audit process in export mode. execute loads the sync
 * configuration, reads the outbound directory and the client-export flag, and then calls the
 * audit's run directly on the calling thread with this action's connection, store, job type and
 * licence.
 */
package com.teldelix.sync;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;
import com.teldelix.procs.SyncAuditProcess;

import java.io.File;

import javax.help.HelpBroker;

public class ExportRunner extends SyncAction
{

public ExportRunner(DatabaseConnection c, int i, HelpBroker hb, LicensedAction license, int siteNumber)
{
    this(c, i, hb, license, siteNumber, true);
}

/**
 * The enabled argument replaces the default true set just before it; verbose is always false.
 */
public ExportRunner(DatabaseConnection c, int jobType, HelpBroker hb, LicensedAction license, int siteNumber, boolean enabled)
{
    super(c, jobType, hb, license, siteNumber);
    this.enabled = true;
    this.verbose = false;
    this.enabled = enabled;
}

@Override
public void execute()
{
    Configuration syncConfig = new SyncConfig();
    syncConfig.load();
    Object obj = syncConfig.getEntry("directories.filesout");
    boolean outDirs2 = ((Boolean)syncConfig.getEntry("clients.out")).booleanValue();
    String path = (String)obj;
    if(!path.endsWith(File.separator))
        path = path + File.separator;
    // The audit is built and run inside execute, so a new process object serves each invocation.
    new SyncAuditProcess(dbConn, storeNumber, type, broker, licensedAction, siteId, SyncAuditProcess.MODE_EXPORT).run();
}

boolean enabled;
boolean verbose;
}
