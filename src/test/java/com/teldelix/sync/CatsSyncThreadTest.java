package com.teldelix.sync;

import static org.junit.Assert.*;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Synchronization's catalogs out (CatsSyncThread, as FilesOutSyncTask starts it) whose database
 * connection is gone by the time it builds its first catalog form (as after a database error):
 * the run ends there, and another synchronization can start (the form left null crashed the run
 * before it cleared the running flag, so every later run waited and gave up). Its log entries
 * (of store 998) are deleted afterwards. Needs a display (xvfb-run) and the database.
 */
public class CatsSyncThreadTest extends DatabaseFixture {

  @Test(timeout = 240000)
  public void formThatCannotBeBuiltEndsTheRun() throws Exception {
    openDatabase();
    int store = 998;
    int lastLog = number("SELECT COALESCE(MAX(SYNCLOG_ID), 0) FROM SYNCLOG");
    File folder = Files.createTempDirectory("catsout").toFile();
    DatabaseConnection connection = db.openSeparateConnection("test");
    try {
      CatsSyncThread job = new CatsSyncThread(connection, folder.getPath() + File.separator, 0, store, null,
          new LicensedAction(db, -1, null, null, 0), 0, false, false, false);
      connection.freeConnection2();
      final Throwable[] crash = new Throwable[1];
      job.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
      job.start();
      answerWhile(CatsSyncThread.class, null);
      job.join(120000);
      assertFalse("still running", job.isAlive());
      assertNull("the run crashed", crash[0]);
      assertFalse("another synchronization can start", SyncThread.running);
    } finally {
      SyncThread.running = false;
      exec("DELETE FROM SYNCLOG WHERE STORES_ID = ? AND SYNCLOG_ID > ?", store, lastLog);
      db.freeConnection2();
    }
  }
}
