package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Accounting Processes > Create GL Month, built as MainWindow builds it
 * (menus' level 8). For the posting month it offers (the GL settings' post date) it makes one
 * balance row for every account, two new accounts included. Each dialog is answered with OK.
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class CreateGLMonthTest extends DatabaseFixture {

  int cash, sales, year, month;

  @Before
  public void open() throws Exception {
    openDatabase();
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

  @Test
  public void everyAccountGetsABalanceForTheMonth() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final CreateGLMonthAction create = new CreateGLMonthAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> create.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "GLMonth")));
    String balances = "SELECT COUNT(*) FROM GLACCTBAL WHERE GLACCOUNTS_ID = ? AND GLYEAR = ? AND GLMONTH = ?";
    assertTrue("no balance for the second account", answerUntil(balances, sales, year, month));
    join(GLPostingProcess.class);

    assertEquals("balance of the first account", 1, number(balances, cash, year, month));
  }
}
