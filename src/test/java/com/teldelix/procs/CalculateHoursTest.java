package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.component.DateRangeField;
import com.qualavan.component.ValuePasswordField;
import com.qualavan.component.ValueTextField;
import com.qualavan.util.DateRange;
import com.qualavan.util.Value;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.sql.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Catalogs > Employees > Calculate Hours, the CalcTimeAction of MainWindow (menus' level
 * 8, no licence key). An employee's punches at 08:00, 16:00, 17:00 and 19:30 on a day of their own
 * are two in/out pairs: every punch is marked MATCHED and the clock-outs carry 8 and 2.5 hours.
 * Processes > Punch Clock (EmployeesCatalogAction, menus' level 8) takes the employee's
 * number and password, writes the punch and shows its time.
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class CalculateHoursTest extends DatabaseFixture {

  int employee;
  int[] punches = new int[4];
  Date day = Date.valueOf("2001-02-03");

  @Before
  public void open() throws Exception {
    openDatabase();
    exec("INSERT INTO EMPLOYEES (EMPLOYEES_ID, EMPNUM, NAME, LASTNAME, EMPACTIVE, EMPPASSWORD) VALUES (GEN_ID(EMPLOYEES_GEN, 1), ?, 'Hours', ?, 1, ?)", "E" + tag, tag, Value.encode("pw" + tag));
    employee = number("SELECT EMPLOYEES_ID FROM EMPLOYEES WHERE EMPNUM = ?", "E" + tag);
    String[] times = {"08:00:00", "16:00:00", "17:00:00", "19:30:00"};
    for (int i = 0; i < 4; i++) {
      punches[i] = number("SELECT GEN_ID(TIMECLOCK_GEN, 1) FROM RDB$DATABASE");
      exec("INSERT INTO TIMECLOCK (TIMECLOCK_ID, ORG_ID, EMPLOYEES_ID, STORES_ID, TCDATE, TCTIME, TCTIMESTAMP, MATCHED, WORKHOURS) VALUES (?, ?, ?, 1, ?, ?, ?, 0, 0)",
          punches[i], punches[i], employee, day, java.sql.Timestamp.valueOf("1970-01-01 " + times[i]), java.sql.Timestamp.valueOf("2001-02-03 " + times[i]));
    }
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    if (db == null) return;
    exec("DELETE FROM TIMECLOCK WHERE EMPLOYEES_ID = ?", employee);
    exec("DELETE FROM EMPLOYEES WHERE EMPLOYEES_ID = ?", employee);
    db.freeConnection2();
  }

  @Test
  public void pairsGetMatchedAndTheirHours() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final CalcTimeAction calc = new CalcTimeAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> calc.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "CalcTime")));
    DateRangeField dates = awaitIn(DateRangeField.class);
    assertNotNull("no date range dialog", dates);
    dates.getBoundValue().setObject(new DateRange(day, day));
    assertTrue("no hours written", answerUntil("SELECT COUNT(*) FROM TIMECLOCK WHERE TIMECLOCK_ID = ? AND WORKHOURS > 0", punches[3]));
    join(TimeClockReport.class);

    assertEquals("punches matched", 4, number("SELECT COUNT(*) FROM TIMECLOCK WHERE EMPLOYEES_ID = ? AND MATCHED = 1", employee));
    assertEquals("first pair", 8.0, amount("SELECT WORKHOURS FROM TIMECLOCK WHERE TIMECLOCK_ID = ?", punches[1]), 0.001);
    assertEquals("second pair", 2.5, amount("SELECT WORKHOURS FROM TIMECLOCK WHERE TIMECLOCK_ID = ?", punches[3]), 0.001);
  }

  @Test
  public void punchClockWritesThePunch() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final EmployeesCatalogAction punch = new EmployeesCatalogAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> punch.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "PunchClock")));
    final ValueTextField number = awaitIn(ValueTextField.class);
    final ValuePasswordField password = awaitIn(ValuePasswordField.class);
    assertNotNull("no punch clock dialog", password);
    SwingUtilities.invokeAndWait(() -> { number.setText("E" + tag); password.setText("pw" + tag); });
    Window prompt = SwingUtilities.getWindowAncestor(number);
    pressOk(prompt);
    before.add(prompt);
    JOptionPane time = awaitIn(JOptionPane.class);
    assertNotNull("no punch time shown", time);
    assertTrue("punch time " + time.getMessage(), time.getMessage().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
    assertEquals("punches today", 1, number("SELECT COUNT(*) FROM TIMECLOCK WHERE EMPLOYEES_ID = ? AND TCDATE = CURRENT_DATE", employee));
  }
}
