/*
 * Starts an export through a SyncRunner built from the inherited dbConn, storeNumber, type and
 * siteId, the fixed value 2, and the output directory read from the sync configuration. execute
 * starts the runner with its default settings; exportFrom sets a sync mode and a start date first.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;
import java.util.Date;

import javax.help.HelpBroker;

public class FileCopyOutThread extends SyncAction {
  public FileCopyOutThread(
      DatabaseConnection database,
      int siteId,
      HelpBroker helpBroker,
      LicensedAction syncContext, int storeId) {

    super(database, siteId, helpBroker, syncContext, storeId);
  }

  @Override
  public void execute() {

    Configuration syncConfig = new SyncConfig();
    syncConfig.load();
    // The directories.filesout entry is cast to String. A missing entry gives null, and the
    // endsWith call below then throws NullPointerException.
    String outputDir = (String) syncConfig.getEntry("directories.filesout");
    // Makes sure the directory ends with the separator: with separator "/", "out" becomes "out/",
    // and "out/" is left as it is.
    if (!outputDir.endsWith(File.separator)) {
      outputDir += File.separator;
    }
    SyncRunner syncRun =
        new SyncRunner(
          dbConn,
          outputDir,
          storeNumber,
          2,
          type, siteId);
    syncRun.start();
  }

  /**
   * Builds the same runner as execute, but sets syncMode and fromDate before start so that this
   * run uses them.
   */
  public void exportFrom(int syncMode, Date fromDate) {

    Configuration syncConfig = new SyncConfig();
    syncConfig.load();
    String outputDir = (String) syncConfig.getEntry("directories.filesout");
    if (!outputDir.endsWith(File.separator)) {
      outputDir += File.separator;
    }
    SyncRunner syncRun =
        new SyncRunner(
          dbConn,
          outputDir,
          storeNumber,
          2,
          type, siteId);
    syncRun.setSyncMode(syncMode);
    syncRun.setSyncDate(fromDate);
    syncRun.start();
  }
}
