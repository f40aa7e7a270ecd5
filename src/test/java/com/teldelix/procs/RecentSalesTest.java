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
 * Processes > Calculate Statistics > Calculate Recent Sales, built as MainWindow builds
 * it (menus' level 8). Sales of 3 for 60.00 a week ago and of 2 for 40.00 twenty days ago, in a
 * new store, of an item of a new vendor, give that vendor's and that store's week and
 * four-week figures (USALESLW, MSALESLW, USALESFW, MSALESFW). The last date analysed is reset
 * first, since the job runs once per week. Needs a display (xvfb-run) and the database of
 * db/create-database.sh.
 */
public class RecentSalesTest extends DatabaseFixture {

  int vendor, store, invoice;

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
    // Steps by 2: other tests make store 1 by its number.
    store = number("SELECT GEN_ID(STORES_GEN, 2) FROM RDB$DATABASE");
    exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID) VALUES (?, ?, ?, 0, 0)", store, "S" + tag, "S" + tag);
    invoice = number("SELECT GEN_ID(INVOICES_GEN, 2) FROM RDB$DATABASE");
    for (int i = 0; i < 2; i++) {
      exec("INSERT INTO INVOICES (INVOICES_ID, INVDATE, STORES_ID) VALUES (?, ?, ?)", invoice - i, java.sql.Date.valueOf(java.time.LocalDate.now().minusDays(7 + 13 * i)), store);
      exec("INSERT INTO INVDET (INVOICES_ID, LINE_NO, SCAN, ITEMS_ID, STORES_ID, QUANTITY, GLOBEXTPRICE) VALUES (?, 1, ?, ?, ?, ?, ?)", invoice - i, "44" + tag, item, store, 3 - i, 60 - 20 * i);
    }
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    if (db == null) return;
    exec("DELETE FROM INVDET WHERE STORES_ID = ?", store);
    exec("DELETE FROM INVOICES WHERE STORES_ID = ?", store);
    exec("DELETE FROM STORES WHERE STORES_ID = ?", store);
    db.freeConnection2();
  }

  @Test
  public void vendorGetsItsRecentSales() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final CalcStatisticsAction stats = new CalcStatisticsAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> stats.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Statistics")));
    assertTrue("no store figures", answerUntil("SELECT COUNT(*) FROM STORES WHERE STORES_ID = ? AND MSALESFW > 0", store));
    join(SalesStatsProcess.class);

    assertEquals("units last week", 3, number("SELECT USALESLW FROM VENDORS WHERE VENDORS_ID = ?", vendor));
    assertEquals("amount last week", 60, number("SELECT MSALESLW FROM VENDORS WHERE VENDORS_ID = ?", vendor));
    assertEquals("units four weeks", 5, number("SELECT USALESFW FROM VENDORS WHERE VENDORS_ID = ?", vendor));
    assertEquals("amount four weeks", 100, number("SELECT MSALESFW FROM VENDORS WHERE VENDORS_ID = ?", vendor));
    assertEquals("store's units last week", 3, number("SELECT USALESLW FROM STORES WHERE STORES_ID = ?", store));
    assertEquals("store's units four weeks", 5, number("SELECT USALESFW FROM STORES WHERE STORES_ID = ?", store));
    assertEquals("store's amount four weeks", 100, number("SELECT MSALESFW FROM STORES WHERE STORES_ID = ?", store));
  }
}
