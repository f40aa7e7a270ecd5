package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.sql.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Monthly Z-out, built as MainWindow builds it (menus' level 8). Closing
 * its confirmation with the window's close button cancels like Cancel: nothing prints and the
 * station's monthly Z-out date stays as it was. Needs a display (xvfb-run) and the database of
 * db/create-database.sh.
 */
public class MonthlyZOutTest extends DatabaseFixture {

  Object saved;
  Date lastMonthlyZ = new Date(31536000000L);

  @Before
  public void open() throws Exception {
    openDatabase();
    StationConfig station = new StationConfig(db);
    station.load();
    saved = station.getEntry("station.monthlyZ");
    // A date other than the daily Z-out's, which a run would record as the monthly one.
    station.setEntry("station.monthlyZ", lastMonthlyZ);
    station.save();
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    if (db == null) return;
    StationConfig station = new StationConfig(db);
    station.load();
    station.setEntry("station.monthlyZ", saved);
    station.save();
    db.freeConnection2();
  }

  @Test
  public void closingTheConfirmationRecordsNoMonthlyZOut() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final MonthlyZOutAction monthly = new MonthlyZOutAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> monthly.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "MonthlyZ")));

    JOptionPane confirm = awaitIn(JOptionPane.class);
    assertNotNull("no confirmation shown", confirm);
    final Window closed = SwingUtilities.getWindowAncestor(confirm);
    SwingUtilities.invokeLater(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
    // Any message the job shows after that is answered with OK.
    for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && running(); Thread.sleep(500)) {
      for (Window w : Window.getWindows()) {
        if (w != closed) pressOk(w);
      }
    }
    join(MonthlyZOutProcess.class);

    StationConfig station = new StationConfig(db);
    station.load();
    assertEquals("monthly Z-out date", lastMonthlyZ.toString(), station.getEntry("station.monthlyZ").toString());
  }

  boolean running() {
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (t instanceof MonthlyZOutProcess && t.isAlive()) return true;
    }
    return false;
  }
}
