package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SyncConfig;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Run Sync Audit (StoreAuditSyncAction as MainWindow builds it, level 8)
 * with the audit switched on writes a local SYNCAUDIT row per day, store, station and type; here
 * yesterday's adjustment of a store of its own. The sync settings are put back at the end. Needs
 * a display (xvfb-run) and the database.
 */
public class RunSyncAuditTest extends DatabaseFixture {

  int store = Integer.parseInt(tag) + 500000000;
  SyncConfig sync = new SyncConfig();
  Object[] old;
  String[] keys = { "audit.run", "audit.lastdate", "audit.days", "status.window" };

  @Before
  public void open() throws Exception {
    openDatabase();
    sync.load();
    old = new Object[keys.length];
    for (int i = 0; i < keys.length; i++) old[i] = sync.getEntry(keys[i]);
    sync.setEntry("audit.run", Boolean.TRUE);
    sync.setEntry("audit.lastdate", new java.sql.Date(System.currentTimeMillis()));
    sync.setEntry("audit.days", Integer.valueOf(1));
    sync.setEntry("status.window", Boolean.FALSE);
    sync.save();
    exec("INSERT INTO ADJUST (ADJUST_ID, ADJUSTNUM, STORES_ID, STATION, ADJUSTTYPES_ID, ADJDATE, NUMBARTS) VALUES (GEN_ID(ADJUST_GEN, 1), 7, ?, 1, 1, CAST(CURRENT_DATE - 1 AS TIMESTAMP), 4)", store);
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
    sync.load();
    for (int i = 0; i < keys.length; i++) sync.setEntry(keys[i], old[i]);
    sync.save();
    if (db == null) return;
    exec("DELETE FROM ADJUST WHERE STORES_ID = ?", store);
    exec("DELETE FROM SYNCAUDIT WHERE STORES_ID = ?", store);
    db.freeConnection2();
  }

  @Test
  public void yesterdaysAdjustmentIsAudited() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final StoreAuditSyncAction audit = new StoreAuditSyncAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> audit.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Audit")));
    assertTrue("no audit row", answerUntil("SELECT COUNT(*) FROM SYNCAUDIT WHERE STORES_ID = ? AND MAXDOCNUM = 7 AND CHANGEQTY = 4 AND REMOTE = 0", store));
  }
}
