package com.teldelix.sync;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The alternate FTP download (AltFtpSyncTask as MainWindow builds it) hands its download the
 * stored clients.in setting, not the default. Needs a display (xvfb-run) and the database.
 */
public class AltFtpSyncTaskTest extends DatabaseFixture {

  @Test
  public void usesTheStoredClientsSetting() throws Exception {
    openDatabase();
    SyncConfig config = new SyncConfig();
    File ini = new File(config.getFileUrl().toURI());
    byte[] saved = Files.readAllBytes(ini.toPath());
    try {
      config.load();
      config.setEntry("clients.in", Boolean.FALSE, false);
      assertTrue("saved", config.save());
      SyncComm.syncClients = true;
      new AltFtpSyncTask(db, 0, null, new LicensedAction(db, -1, null, null, 0), 0)
          .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Alt FTP"));
      assertFalse("client files fetched", SyncComm.syncClients);
      // the download stops at the missing key; its message is answered
      answerWhile(DailyFileSync.class, null);
    } finally {
      Files.write(ini.toPath(), saved);
      db.freeConnection2();
    }
  }
}
