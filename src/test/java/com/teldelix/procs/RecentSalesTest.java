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
 * Issue 16: Processes > Calculate Statistics > Calculate Recent Sales, built as MainWindow builds
 * it (menus' level 8). A sale of 3 for 60.00 a week ago, of an item of a new vendor, gives that
 * vendor's week and four-week figures (USALESLW, MSALESLW, USALESFW, MSALESFW). The last date
 * analysed is reset first, since the job runs once per week. Needs a display (xvfb-run) and the
 * database of db/create-database.sh.
 */
public class RecentSalesTest extends DatabaseFixture {

  int vendor, invoice;

  @Before
  public void open() throws Exception {
    openDatabase();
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
