/*
 * Starts a SyncRunner2 thread for the files-out directory. runFrom also gives the runner a log id
 * and a date before it starts, so that the runner resets the stored sync dates to that date.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.io.File;
import java.util.Date;

import javax.help.HelpBroker;

public class OutboundSync extends SyncAction {

  public OutboundSync(DatabaseConnection dbConn, int logNumber,HelpBroker broker,LicensedAction settings, int clientCode) {
    super(dbConn, logNumber, broker,settings, clientCode);
  }

  @Override
  public void execute() {
    Configuration config = new SyncConfig();
    config.load();
    String filesOut =
        (String) config.getEntry("directories.filesout");
    if (!filesOut.endsWith(File.separator))
      filesOut += File.separator;
    // Positionally, storeNumber becomes the runner's logCode, 2 its settingsCode, type its
    // clientCode and siteId its retries.
    new SyncRunner2(dbConn,filesOut,storeNumber,2,type,siteId).start();
  }
  
  
  public void runFrom(int logId,Date from){
    Configuration config = new SyncConfig();
    config.load();
    String filesOut =
        (String) config.getEntry("directories.filesout");
    if (!filesOut.endsWith(File.separator))
      filesOut += File.separator;
    SyncRunner2 sync=new SyncRunner2(dbConn,filesOut,storeNumber,2,type,siteId);
    // Both setters must run before start(), because run() reads logId and syncDate on the new
    // thread; a null date leaves the stored dates untouched.
    sync.setLogId(logId);
    sync.setDate(from);
    sync.start();
  }

}
