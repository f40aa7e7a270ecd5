/*
 * Loads the sync configuration and starts a JarUploadTask thread with the files-in directory, the
 * comp directory, the dialer and FTP settings, and the attempts value.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class InboundSync extends SyncAction {


  boolean enabled = true;
  int attempts=0;
  public InboundSync(DatabaseConnection dbConn,int logNumber,HelpBroker broker,LicensedAction settings, int clientCode) {
    // The shorter constructor passes true for enabled.
    this(dbConn, logNumber, broker, settings,clientCode,true);
  }

  public InboundSync(DatabaseConnection dbConn,int logNumber,HelpBroker broker,LicensedAction settings, int clientCode, boolean enabled) {
    super(dbConn, logNumber,broker, settings,clientCode);
    this.enabled=enabled;
  }

  @Override
  protected void execute() {
    Configuration config = new SyncConfig();
    config.load();
    String filesIn =
        (String) config.getEntry("directories.filesin");
    // A trailing separator is added so that file names can be joined straight onto the directory.
    if (!filesIn.endsWith(File.separator))
      filesIn+= File.separator;
    // The task runs on its own thread, so execute returns without waiting. This passes false in
    // the same place where OutboundClientsSync passes its clients.out flag.
    new JarUploadTask( dbConn, filesIn,
                       config.getEntry("directories.comp"),
                       config.getEntry("dialer.useDialer"),
                       config.getEntry("dialer.name"),
                       config.getEntry("dialer.delay"),
                       config.getEntry("ftp.ftp"),
                       config.getEntry("ftp.user"),
                       config.getEntry("ftp.password"),
                       config.getBoolean("ftp.passive"), 9, LABundle.getLAString(402), attempts,
                       type, siteId, licensedAction, false ).start();
  }

}
