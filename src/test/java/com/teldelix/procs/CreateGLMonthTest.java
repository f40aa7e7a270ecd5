package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Issue 16: Processes > Accounting Processes > Create GL Month, built as MainWindow builds it
 * (menus' level 8). For the posting month it offers (the GL settings' post date) it makes one
 * balance row for every account, two new accounts included. Each dialog is answered with OK.
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class CreateGLMonthTest {

  DatabaseConnection db;
  String tag = Long.toString(System.nanoTime() % 100000000L);
  Set<Window> before = new HashSet<Window>(Arrays.asList(Window.getWindows()));
  int cash, sales, year, month;

  @Before
  public void open() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
    exec("INSERT INTO GLACCOUNTS (GLACCOUNTS_ID, ACCOUNTNAM, ACCOUNTNUM, GLTOPACCOUNTS_ID, GLDEPARTMENTS_ID, STORES_ID) VALUES (GEN_ID(GLACCOUNTS_GEN, 1), ?, ?, 0, 0, 0)", "Cash " + tag, "1" + tag);
    exec("INSERT INTO GLACCOUNTS (GLACCOUNTS_ID, ACCOUNTNAM, ACCOUNTNUM, GLTOPACCOUNTS_ID, GLDEPARTMENTS_ID, STORES_ID) VALUES (GEN_ID(GLACCOUNTS_GEN, 1), ?, ?, 0, 0, 0)", "Sales " + tag, "4" + tag);
    cash = number("SELECT GLACCOUNTS_ID FROM GLACCOUNTS WHERE ACCOUNTNAM = ?", "Cash " + tag);
    sales = number("SELECT GLACCOUNTS_ID FROM GLACCOUNTS WHERE ACCOUNTNAM = ?", "Sales " + tag);
    com.teldelix.config.GLConfig settings = new com.teldelix.config.GLConfig(db);
    settings.load();
    com.teldelix.tools.CalendarDate post = new com.teldelix.tools.CalendarDate((java.sql.Date) settings.getEntry("glpost.postdate"));
    year = post.getYear();
    month = post.getMonth();
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    if (db == null) return;
    exec("DELETE FROM GLACCTBAL WHERE GLACCOUNTS_ID IN (?, ?)", cash, sales);
    exec("DELETE FROM GLACCOUNTS WHERE GLACCOUNTS_ID IN (?, ?)", cash, sales);
    db.freeConnection2();
  }

  void exec(String sql, Object... values) throws Exception {
    PreparedStatement st = db.prepareStatement(sql);
    for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
    st.executeUpdate();
    st.close();
  }

  int number(String sql, Object... values) throws Exception {
    PreparedStatement st = db.prepareStatement(sql);
    for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
    ResultSet rs = st.executeQuery();
    int n = rs.next() ? rs.getInt(1) : 0;
    st.close();
    return n;
  }

  /** Presses OK, Yes or Accept in every dialog the job opens, until the count is there. */
  boolean answerUntil(String sql, Object... values) throws Exception {
    Set<Window> answered = new HashSet<Window>();
    long end = System.currentTimeMillis() + 90000;
    while (System.currentTimeMillis() < end) {
      if (number(sql, values) > 0) return true;
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && !before.contains(w) && answered.add(w)) {
          final AbstractButton b = button(w);
          if (b != null) SwingUtilities.invokeLater(() -> b.doClick());
          else answered.remove(w);
        }
      }
      Thread.sleep(500);
    }
    return false;
  }

  static AbstractButton button(Component c) {
    if (c instanceof AbstractButton && Arrays.asList("OK", "Yes", "Accept").contains(((AbstractButton) c).getText())) {
      return (AbstractButton) c;
    }
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        AbstractButton b = button(k);
        if (b != null) return b;
      }
    }
    return null;
  }

  @Test
  public void everyAccountGetsABalanceForTheMonth() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final CreateGLMonthAction create = new CreateGLMonthAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> create.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "GLMonth")));
    String balances = "SELECT COUNT(*) FROM GLACCTBAL WHERE GLACCOUNTS_ID = ? AND GLYEAR = ? AND GLMONTH = ?";
    assertTrue("no balance for the second account", answerUntil(balances, sales, year, month));

    assertEquals("balance of the first account", 1, number(balances, cash, year, month));
  }
}
