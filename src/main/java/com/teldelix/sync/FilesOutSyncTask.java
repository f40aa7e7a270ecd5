/*
 * Reads the outbound directory and the clients, min and max flags from the sync configuration,
 * then starts a CatsSyncThread with them and the task's type, help broker, licence and site
 * values.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class FilesOutSyncTask extends SyncAction {

  /**
   * Never changed in this class, so every thread started here receives 0.
   */
  int outCount = 0;

  public FilesOutSyncTask(DatabaseConnection dbConn,
      int resetThreads, HelpBroker helpBroker, LicensedAction config, int logOwner) {
    super(dbConn, resetThreads, helpBroker, config, logOwner);
  }

  @Override
  protected void execute() {
    Configuration config = new SyncConfig();
    config.load();

    String filesOut = (String) config
        .getEntry("directories.filesout");

    // Each flag must be stored as a Boolean; a missing entry makes the unboxing throw
    // NullPointerException before any thread starts.
    boolean clientFiles = ((Boolean) config
        .getEntry("clients.out")).booleanValue();

    boolean minFiles = ((Boolean) config
        .getEntry("minmax.min")).booleanValue();

    boolean maxFiles = ((Boolean) config
        .getEntry("minmax.max")).booleanValue();

    if (!filesOut.endsWith(File.separator)) {
      filesOut += File.separator;
    }

    if (!licensedAction.isExpired()) {
      return;
    }

    new CatsSyncThread(dbConn, filesOut, outCount,
        type, broker, licensedAction, siteId, clientFiles, minFiles,
        maxFiles).start();
  }
}
