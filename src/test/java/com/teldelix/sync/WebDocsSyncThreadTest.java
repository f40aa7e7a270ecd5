package com.teldelix.sync;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Synchronization's web documents in (WebDocsSyncThread, as SyncInJob starts it), run to its end
 * without Stop: the connection of its own that it opened is committed and freed (it was left
 * open, with its transaction). An empty folder, so nothing is read in; its log entries (of store
 * 999) are deleted afterwards. Needs a display (xvfb-run) and the database.
 */
public class WebDocsSyncThreadTest extends DatabaseFixture {

  @Test(timeout = 240000)
  public void runToItsEndFreesItsConnection() throws Exception {
    openDatabase();
    // The store number names the files (three digits).
    int store = 999;
    int lastLog = number("SELECT COALESCE(MAX(SYNCLOG_ID), 0) FROM SYNCLOG");
    File folder = Files.createTempDirectory("webdocs").toFile();
    try {
      WebDocsSyncThread job = new WebDocsSyncThread(db, folder.getPath() + File.separator, store, 0, null,
          new LicensedAction(db, -1, null, null, 0), 0, false);
      job.start();
      answerWhile(WebDocsSyncThread.class, null);
      job.join(120000);
      assertFalse("still running", job.isAlive());
      assertNull("the run's connection is committed and freed", job.dbConn);
    } finally {
      exec("DELETE FROM SYNCLOG WHERE STORES_ID = ? AND SYNCLOG_ID > ?", store, lastLog);
      db.freeConnection2();
    }
  }
}
