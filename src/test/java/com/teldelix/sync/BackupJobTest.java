package com.teldelix.sync;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * Issue 22.3: Processes > Backups > Backup (BackupJob as MainWindow builds it, menus' level 8)
 * writes its files and leaves the program's connection open, so a following backup into another
 * folder writes its files too (the settings file, which every start fills, stands for them). The
 * backup folder setting is put back at the end. Needs a display (xvfb-run) and the database.
 */
public class BackupJobTest extends DatabaseFixture {

  /**
   * Runs the backup from its menu's action into a new folder, answering its warnings (a store
   * without a tax type warns when the sale order form opens); returns the files written.
   */
  String[] backup(GeneralConfig general) throws Exception {
    File folder = Files.createTempDirectory("backup").toFile();
    general.setEntry("folders.backups", folder.getPath());
    general.save();
    new BackupJob(db, 8, null, new LicensedAction(db, -1, null, null, 0), 0)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Backup"));
    long end = System.currentTimeMillis() + 120000;
    for (boolean running = true; running && System.currentTimeMillis() < end; Thread.sleep(300)) {
      running = false;
      for (Thread t : Thread.getAllStackTraces().keySet()) running |= t instanceof SyncThread2;
      for (Window w : Window.getWindows()) pressOk(w);
    }
    return folder.list();
  }

  @Test
  public void theProgramStaysConnectedForTheNextJob() throws Exception {
    openDatabase();
    GeneralConfig general = new GeneralConfig();
    general.load();
    Object oldFolder = general.getEntry("folders.backups");
    try {
      assertTrue("the backup wrote no settings file", Arrays.asList(backup(general)).contains("CONFIG_TABLE001.xbk"));
      assertTrue("the backup after it wrote no settings file", Arrays.asList(backup(general)).contains("CONFIG_TABLE001.xbk"));
    } finally {
      general.setEntry("folders.backups", oldFolder);
      general.save();
      db.freeConnection2();
    }
  }
}
