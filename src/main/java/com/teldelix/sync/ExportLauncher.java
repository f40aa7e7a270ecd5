/*
 * Launches a SetDateOutThread export on the output directory read from a freshly loaded
 * SyncConfig, either at once through execute() or, through startExportFrom(), after handing the
 * thread a start date. Both paths pass the inherited connection, store, type, site, broker and
 * license fields to the thread.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;
import java.util.Date;

import javax.help.HelpBroker;

public class ExportLauncher extends SyncAction
{
  public ExportLauncher(DatabaseConnection dbConn,int logCategory,HelpBroker helpBroker,
                        LicensedAction action,int jobType)
  {
    super(dbConn,logCategory,helpBroker,action,jobType);
  }

  @Override
  public void execute()
  {
    com.qualavan.dialog.Configuration config=new SyncConfig();
    config.load();

    // start the export thread on the configured output directory
    String exportDir=(String)config.getEntry(
        "directories.filesout");
    // Appends the platform separator only when it is missing, so "out" and "out/" both become
    // "out/" on Unix and the thread always receives a path ending in the separator.
    if (!exportDir.endsWith(File.separator))
      exportDir=exportDir+File.separator;
    new SetDateOutThread(dbConn,exportDir,storeNumber,2,
                        type,siteId,broker,
                        licensedAction).start();
  }

  public void startExportFrom(Date date)
  {
    com.qualavan.dialog.Configuration config=new SyncConfig();
    config.load();

    // start the export thread on the configured output directory
    String exportDir=(String)config.getEntry(
        "directories.filesout");
    if (!exportDir.endsWith(File.separator))
      exportDir=exportDir+File.separator;
    SetDateOutThread thread=new SetDateOutThread(dbConn,exportDir,storeNumber,2,
                        type,siteId,broker,
                        licensedAction);
                        // The date is set before start(), so it is already in place when the
                        // thread begins running.
                        thread.setDate(date);
                        thread.start();
  }

}
