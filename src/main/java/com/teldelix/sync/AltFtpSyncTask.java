/*
 * Loads the sync configuration and starts a DailyFileSync thread that uses the alternate FTP
 * entries (the altFtp keys) instead of the main ftp ones. It passes the inbound directory, the
 * dialer entries, a retry count of 5 and the inherited store, type, site and licence values, and
 * returns as soon as the thread is started.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;

import javax.help.HelpBroker;

public class AltFtpSyncTask extends SyncAction {

  public AltFtpSyncTask(DatabaseConnection dbConn,
      int resetThreads, HelpBroker helpBroker, LicensedAction config, int logOwner) {
    super(dbConn, resetThreads, helpBroker, config, logOwner);
  }


  @Override
  protected void execute() {    
    Boolean docs = null;
    boolean dbase = false;
    
    Boolean attn = null;
    boolean permit = false;
    
    
    int retryCount = 5;

    String attnText = LABundle.getLAString(782);

    Configuration config = new SyncConfig();
    config.load();

    // The clients.in entry must be stored as a Boolean; a missing entry makes the unboxing throw
    // NullPointerException.
    boolean clientFiles = ((Boolean) config
			   .getEntry("clients.in")).booleanValue();
    String filesIn = (String) config
        .getEntry("directories.filesin");
    // Appends the platform separator when absent, so the directory string always ends with one.
    if (!filesIn.endsWith(File.separator)) {
      filesIn += File.separator;
    }

    DailyFileSync syncProcess = new DailyFileSync(dbConn, filesIn
        , config.getEntry("directories.comp")
        , config.getEntry("dialer.useDialer")
        , config.getEntry("dialer.name")
        , config.getEntry("dialer.delay")
        , config.getEntry("altFtp.ftp")
        , config.getEntry("altFtp.user")
        , config.getEntry("altFtp.password")
        , config.getBoolean("altFtp.passive")
        , retryCount
        , attnText
        , storeNumber
        , type
        , siteId
        , licensedAction
        ,clientFiles);

    syncProcess.start();
  }
}
