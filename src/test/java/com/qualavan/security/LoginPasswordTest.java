package com.qualavan.security;

import static org.junit.Assert.*;

import com.qualavan.component.ValuePasswordField;
import com.qualavan.component.ValueTextField;
import com.qualavan.util.Value;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * At the login (LicensedAction.refreshLevel, as MainWindow asks it at the start) an
 * employee types number and password and clicks OK without leaving the password field; the login
 * must give that employee's level. Needs a display.
 */
public class LoginPasswordTest extends DatabaseFixture {

  int employee;

  @Before
  public void open() throws Exception {
    openDatabase();
    employee = number("SELECT GEN_ID(EMPLOYEES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO EMPLOYEES (EMPLOYEES_ID, EMPNUM, LOGIN, NAME, LASTNAME, EMPACTIVE, EMPPASSWORD) VALUES (?, ?, ?, ?, ?, 1, ?)",
        employee, "L" + tag, "l" + tag, "Login", "Test", Value.encode("pw" + tag));
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
    exec("DELETE FROM EMPLOYEES WHERE EMPLOYEES_ID = ?", employee);
    db.freeConnection2();
  }

  @Test
  public void typedPasswordLogsInOnOk() throws Exception {
    LicensedAction licence = null;
    final LicensedAction action = licence = new LicensedAction(db, -1, null, licence, 0);
    final int[] level = { -1 };
    Thread login = new Thread(() -> level[0] = action.refreshLevel(), "login");
    login.setDaemon(true);
    login.start();

    JDialog dialog = null;
    for (long end = System.currentTimeMillis() + 60000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(250)) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && !before.contains(w)
            && LABundle.getLAString(27).equals(((JDialog) w).getTitle())) dialog = (JDialog) w;
      }
    }
    assertNotNull("no login dialog", dialog);
    final ValueTextField number = find(dialog, ValueTextField.class);
    final ValuePasswordField password = find(dialog, ValuePasswordField.class);
    SwingUtilities.invokeAndWait(() -> {
      number.setText("L" + tag);
      password.setText("pw" + tag);
    });
    pressOk(dialog);
    login.join(60000);
    assertEquals("level after the login", employee, level[0]);
  }
}
