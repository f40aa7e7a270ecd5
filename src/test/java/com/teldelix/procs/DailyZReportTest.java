package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;

import java.awt.Window;
import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Daily Z-out (DailyZOutAction, as MainWindow builds it) with the default
 * documents settings, whose Z report file is not there, prints nothing, so the station's Z number
 * and Z date stay as they were for the Z to be printed again. Needs a display.
 */
public class DailyZReportTest extends DatabaseFixture {

  Object zNumber, zDate;

  @Before
  public void open() throws Exception {
    openDatabase();
    StationConfig station = new StationConfig(db);
    station.load();
    zNumber = station.getEntry("station.Znumber");
    zDate = station.getEntry("station.dailyZ");
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    if (db == null) return;
    StationConfig station = new StationConfig(db);
    station.load();
    if (!zNumber.equals(station.getEntry("station.Znumber")) || !zDate.equals(station.getEntry("station.dailyZ"))) {
      station.setEntry("station.Znumber", zNumber);
      station.setEntry("station.dailyZ", zDate);
      station.save();
    }
    db.freeConnection2();
  }

  @Test
  public void aZThatIsNotPrintedKeepsTheZNumber() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    new DailyZOutAction(db, 8, null, licenseAction, 0)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "DailyZ"));

    // The confirmation and any message are answered with OK until the Z-out has ended.
    answerWhile(DailyZReport.class, null);
    join(DailyZReport.class);

    StationConfig station = new StationConfig(db);
    station.load();
    assertEquals("Z number", zNumber, station.getEntry("station.Znumber"));
    assertEquals("Z date", zDate, station.getEntry("station.dailyZ"));
  }
}
