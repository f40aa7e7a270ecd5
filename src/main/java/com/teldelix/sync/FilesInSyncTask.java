/*
 * Starts SyncRunThread jobs that rewrite the per-table sync dates; execute uses the inherited
 * inPath, while startSyncFor reads the inbound directory from the sync configuration and presets a
 * chosen date.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;
import java.util.Date;

import javax.help.HelpBroker;

public class FilesInSyncTask extends SyncAction {

  public FilesInSyncTask(DatabaseConnection dbConn,
      int resetThreads, HelpBroker helpBroker, LicensedAction config, int logOwner) {
    super(dbConn, resetThreads, helpBroker, config, logOwner);
  }

  @Override
  public void execute() {
    // storeNumber, type and siteId fill the thread's log type, log owner and log panel parameters,
    // in that order.
    new SyncRunThread(dbConn, inPath, storeNumber, type, siteId).start();
  }

  public void startSyncFor(Date selectedDate) {
    Configuration config = new SyncConfig();
    config.load();

    String filesIn = (String) config
        .getEntry("directories.filesin");
    if (!filesIn.endsWith(File.separator)) {
      filesIn += File.separator;
    }

    SyncRunThread thread = new SyncRunThread(dbConn, filesIn, storeNumber, type, siteId);
    // The date must be set before start() so run() sees it; with Mode on, run() replaces it with
    // the date the user enters.
    thread.setSyncDate(selectedDate);
    thread.start();
  }

}
