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
 * Issue 16: Processes > Calculate Statistics > Calculate Recent Sales, built as MainWindow builds
 * it (menus' level 8). A sale of 3 for 60.00 a week ago, of an item of a new vendor, gives that
 * vendor's week and four-week figures (USALESLW, MSALESLW, USALESFW, MSALESFW). The last date
 * analysed is reset first, since the job runs once per week. Needs a display (xvfb-run) and the
 * database of db/create-database.sh.
 */
public class RecentSalesTest {

  DatabaseConnection db;
  String tag = Long.toString(System.nanoTime() % 100000000L);
  Set<Window> before = new HashSet<Window>(Arrays.asList(Window.getWindows()));
  int vendor, invoice;

  @Before
  public void open() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
    com.teldelix.config.GeneralConfig settings = new com.teldelix.config.GeneralConfig();
    settings.load();
    settings.setEntry("statistics.lastDate", new java.sql.Date(0));
    settings.save();
    exec("INSERT INTO VENDORS (VENDORS_ID, CODE, COMPANY, VENDTERMS_ID) VALUES (GEN_ID(VENDORS_GEN, 1), ?, ?, 0)", "V" + tag, "V" + tag);
    vendor = number("SELECT VENDORS_ID FROM VENDORS WHERE CODE = ?", "V" + tag);
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, STYLPRICE, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (GEN_ID(STYLES_GEN, 1), ?, 20, 0, 0, ?, 0, 0)", "ST" + tag, vendor);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "ST" + tag);
    exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, 'rs', 20, 8, 0, 0, 0, ?, 0, 0, 0)", "I" + tag, "44" + tag, style);
    int item = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", "44" + tag);
    invoice = number("SELECT GEN_ID(INVOICES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO INVOICES (INVOICES_ID, INVDATE, STORES_ID) VALUES (?, CAST(CURRENT_DATE - 7 AS TIMESTAMP), 1)", invoice);
    exec("INSERT INTO INVDET (INVOICES_ID, LINE_NO, SCAN, ITEMS_ID, STORES_ID, QUANTITY, GLOBEXTPRICE) VALUES (?, 1, ?, ?, 1, 3, 60)", invoice, "44" + tag, item);
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    if (db == null) return;
    exec("DELETE FROM INVDET WHERE INVOICES_ID = ?", invoice);
    exec("DELETE FROM INVOICES WHERE INVOICES_ID = ?", invoice);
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
  boolean answerUntil(String sql, int id) throws Exception {
    Set<Window> answered = new HashSet<Window>();
    long end = System.currentTimeMillis() + 90000;
    while (System.currentTimeMillis() < end) {
      if (number(sql, id) > 0) return true;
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
  public void vendorGetsItsRecentSales() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final CalcStatisticsAction stats = new CalcStatisticsAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> stats.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Statistics")));
    assertTrue("no vendor figures", answerUntil("SELECT COUNT(*) FROM VENDORS WHERE VENDORS_ID = ? AND MSALESFW > 0", vendor));

    assertEquals("units last week", 3, number("SELECT USALESLW FROM VENDORS WHERE VENDORS_ID = ?", vendor));
    assertEquals("amount last week", 60, number("SELECT MSALESLW FROM VENDORS WHERE VENDORS_ID = ?", vendor));
    assertEquals("units four weeks", 3, number("SELECT USALESFW FROM VENDORS WHERE VENDORS_ID = ?", vendor));
    assertEquals("amount four weeks", 60, number("SELECT MSALESFW FROM VENDORS WHERE VENDORS_ID = ?", vendor));
  }
}
