/*
 * Loads the sync configuration and starts a LocalSyncTask thread on the files-out directory. It
 * passes the comp directory, the dialer and FTP settings and storeNumber, plus the clients.out
 * flag, which tells the task whether to also sync clients.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class OutboundClientsSync extends SyncAction {

  public OutboundClientsSync(DatabaseConnection dbConn,int logNumber,HelpBroker broker,LicensedAction settings,int clientCode) {
    super(dbConn, logNumber,broker, settings,clientCode);
  }

  @Override
  protected void execute() {
    Configuration config = new SyncConfig();
    config.load();

    String filesOut =
        (String) config.getEntry("directories.filesout");
    boolean syncClients =
        ( (Boolean) config.getEntry("clients.out")).booleanValue();

    // A trailing separator is added so that file names can be appended to the directory.
    if (!filesOut.endsWith(File.separator))
      filesOut += File.separator;

    // start() returns at once, and the upload runs on the new thread.
    new LocalSyncTask( dbConn, filesOut,
                       config.getEntry("directories.comp"),
                       config.getEntry("dialer.useDialer"),
                       config.getEntry("dialer.name"),
                       config.getEntry("dialer.delay"),
                       config.getEntry("ftp.ftp"),
                       config.getEntry("ftp.user"),
                       config.getEntry("ftp.password"),
                       config.getBoolean("ftp.passive"), 1, LABundle.getLAString(401), storeNumber,
                       type, siteId, licensedAction, syncClients ).start();
  }

}
