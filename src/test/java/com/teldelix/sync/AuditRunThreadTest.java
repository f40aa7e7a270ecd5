package com.teldelix.sync;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Processes > Extract database (AuditRunThread, as DatabaseExtractTask starts it) cancelled from
 * its progress window: the export stops and the run frees its own connection (Cancel freed it
 * under the running export, which went on and crashed on the emptied field at its end). Needs a
 * display (xvfb-run) and the database.
 */
public class AuditRunThreadTest extends DatabaseFixture {

  @Test(timeout = 240000)
  public void cancelStopsTheExport() throws Exception {
    openDatabase();
    File folder = Files.createTempDirectory("audit").toFile();
    try {
      AuditRunThread job = new AuditRunThread(db, folder.getPath() + File.separator, 1, 0, null,
          new LicensedAction(db, -1, null, null, 0), 0);
      final Throwable[] crash = new Throwable[1];
      job.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
      job.start();
      JButton cancel = awaitIn(JButton.class);
      SwingUtilities.invokeAndWait(() -> cancel.doClick());
      job.join(120000);
      assertFalse("still running", job.isAlive());
      assertNull("the run crashed", crash[0]);
    } finally {
      db.freeConnection2();
    }
  }
}
