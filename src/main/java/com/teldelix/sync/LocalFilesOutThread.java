/*
 * Starts a local export through a SyncExporter. It reads from the sync configuration the output
 * directory, directories.comp, the dialer entries, the ftp, user, password and passive entries,
 * and the clients-out flag. The output directory gets a trailing separator first. The exporter
 * also receives the fixed value 4, bundle entry 361, outputMode, and the inherited type, siteId
 * and licensedAction.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class LocalFilesOutThread extends SyncAction {
  boolean enabled = true;
  /**
   * Starts at 0 and is passed unchanged to the exporter as its mode argument.
   */
  int outputMode = 0;

  public LocalFilesOutThread(
      DatabaseConnection database,
      int siteId,
      HelpBroker helpBroker,
      LicensedAction syncContext, int storeId) {
    // Delegates with enabled set to true.
    this(database, siteId, helpBroker, syncContext, storeId, true);
  }

  public LocalFilesOutThread(
      DatabaseConnection database,
      int siteId,
      HelpBroker helpBroker,
      LicensedAction syncContext,
      int storeId,
      boolean enabled) {

    super(database, siteId, helpBroker, syncContext, storeId);
    this.enabled = enabled;
  }

  @Override
  protected void execute() {
    Configuration syncConfig = new SyncConfig();
    syncConfig.load();
    String outputDir = (String) syncConfig.getEntry("directories.filesout");

    // clients.out is unboxed from Boolean, so a missing entry throws NullPointerException before
    // the exporter is built.
    boolean exportClients = (Boolean) syncConfig.getEntry("clients.out");

    if (!outputDir.endsWith(File.separator)) {
      outputDir += File.separator;
    }

    SyncExporter syncOutThread =
        new SyncExporter(
          dbConn,
          outputDir,
          syncConfig.getEntry("directories.comp"),
          syncConfig.getEntry("dialer.useDialer"),
          syncConfig.getEntry("dialer.name"),
          syncConfig.getEntry("dialer.delay"),
          syncConfig.getEntry("ftp.ftp"),
          syncConfig.getEntry("ftp.user"),
          syncConfig.getEntry("ftp.password"),
          syncConfig.getBoolean("ftp.passive"),
          4,
          LABundle.getLAString(361),
          outputMode,
          type, siteId, licensedAction, exportClients);

    syncOutThread.start();
  }
}
