/*
 * Reads the input directory and the clients-in flag from the sync configuration, and makes the
 * directory end with the file separator. It then starts a DocsSyncThread2 with the inherited
 * dbConn, type, broker, licensedAction and siteId. The six-argument constructor also takes
 * importEnabled; the five-argument one passes true.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class FilesInThread extends SyncAction {
  boolean importEnabled = true;
  boolean importPending = false;
  public FilesInThread(
      DatabaseConnection database,
      int type,
      HelpBroker broker,
      LicensedAction syncContext, int siteId) {

    this(database, type, broker, syncContext, siteId, true);
  }

  public FilesInThread(
      DatabaseConnection database,
      int type,
      HelpBroker broker,
      LicensedAction syncContext,
      int siteId,
      boolean importEnabled) {

    super(database, type, broker, syncContext, siteId);
    this.importEnabled = importEnabled;
  }

  @Override
  public void execute() {

    // Get config details for input directory and clients in
    Configuration syncConfig = new SyncConfig();
    syncConfig.load();
    String inputDir = (String) syncConfig.getEntry("directories.filesin");
    // clients.in is cast to Boolean and unboxed, so a missing entry throws NullPointerException
    // here.
    boolean syncClients = (Boolean) syncConfig.getEntry("clients.in");

    if (!licensedAction.isExpired()) {
      return;
    }
    // With separator "/", "in" becomes "in/"; a path that already ends with the separator is left
    // as it is.
    if (!inputDir.endsWith(File.separator)) {
      inputDir += File.separator;
    }    

    DocsSyncThread2 syncRun;

    syncRun =
        new DocsSyncThread2(
          dbConn,
          inputDir,
          0,
          type,
          broker,
          licensedAction, siteId, syncClients);
    syncRun.start();

  }
}
