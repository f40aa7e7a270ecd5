package com.teldelix.sync;

import static org.junit.Assert.*;

import com.qualavan.component.DateChooserPanel;
import com.qualavan.component.NumberField;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.sql.Timestamp;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Synchronization's copy-out (FileCopyOutThread as MainWindow builds it, manager
 * level 0), given a store and a date in its dialog, sets that store's sync dates in SYNCSTORES,
 * also for a store that has no row in STORES yet (a fresh database has only store 0). Needs a
 * display (xvfb-run) and the database.
 */
public class FileCopyOutThreadTest extends DatabaseFixture {

  @Test
  public void setsTheStoresSyncDates() throws Exception {
    openDatabase();
    int store = 900000 + Integer.parseInt(tag) % 100000;
    exec("INSERT INTO SYNCSTORES (SYNCSTORES_ID, NOSYNC, SYNCHSTOCK, ADJUSTSFTPDATE) VALUES (?, 0, 1, ?)", store, Timestamp.valueOf("2026-01-01 00:00:00"));
    Timestamp day = Timestamp.valueOf("2026-12-13 00:00:00");
    int lastLog = number("SELECT MAX(SYNCLOG_ID) FROM SYNCLOG");
    try {
      new FileCopyOutThread(db, 0, null, new LicensedAction(db, -1, null, null, 0), 0)
          .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Copy out"));
      long end = System.currentTimeMillis() + 60000;
      for (boolean running = true; running && System.currentTimeMillis() < end; Thread.sleep(300)) {
        running = false;
        for (Thread t : Thread.getAllStackTraces().keySet()) running |= t instanceof SyncRunner;
        for (Window w : Window.getWindows()) {
          NumberField number = w.isShowing() ? find(w, NumberField.class) : null;
          DateChooserPanel date = w.isShowing() ? find(w, DateChooserPanel.class) : null;
          if (number != null && date != null) {
            SwingUtilities.invokeAndWait(() -> {
              number.setText(Integer.toString(store));
              date.setDate(day);
            });
          }
          pressOk(w);
        }
      }
      assertEquals("adjustments sent", 1, number("SELECT COUNT(*) FROM SYNCSTORES WHERE SYNCSTORES_ID = ? AND ADJUSTSFTPDATE = ?", store, day));
      assertEquals("invoices read", 1, number("SELECT COUNT(*) FROM SYNCSTORES WHERE SYNCSTORES_ID = ? AND INVOICESINDATE = ?", store, day));
    } finally {
      // the run's log entries (its first one names the station's store)
      exec("DELETE FROM SYNCLOG WHERE SYNCLOG_ID > ?", lastLog);
      exec("DELETE FROM SYNCSTORES WHERE SYNCSTORES_ID = ?", store);
      db.freeConnection2();
    }
  }
}
