package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.preview.PrintPreviewPanel;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.report.model.Row;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Reports > Styles with Sales (StylesWithSalesAction as MainWindow builds it, behind
 * its licence check with a licence answer as a licensed machine gives) fills SALESSTOCK and
 * previews the report of processreports.stylessalesstock: for two new stores, each item of a new
 * style with its sold and stock quantities per store. The setting names the file under
 * /Main/reports, which install-drivers.sh fills from Reports/; the run reads it from the checkout's
 * Reports/ (the setting is put back at the end). Needs a display (xvfb-run) and the database.
 */
public class StylesWithSalesTest extends DatabaseFixture {

  static final String SETTING = "processreports.stylessalesstock";
  int[] stores = new int[2];
  int[] items = new int[2];
  StationConfig station;
  Object oldReport;

  /** The licence answer of a machine with the key attached. */
  static LicensedAction licensed(com.qualavan.db.DatabaseConnection db) {
    return new LicensedAction(db, -1, null, null, 0) {
      @Override
      public boolean isKeyAttached() {
        return true;
      }
    };
  }

  /** Points a station setting that names a file under //Main//reports// at the checkout's Reports/. */
  static Object useCheckoutReport(StationConfig station, String setting) throws Exception {
    Object old = station.getEntry(setting);
    String script = new String(Files.readAllBytes(Paths.get("install-drivers.sh")));
    assertTrue(script.contains("\ncp -r Reports/. /Main/Reports/\n") && script.contains("ln -s Reports /Main/reports"));
    assertTrue(old.toString(), old.toString().startsWith("//Main//reports//"));
    station.setEntry(setting, "Reports//" + old.toString().substring(17));
    station.save();
    return old;
  }

  @Before
  public void open() throws Exception {
    openDatabase();
    station = new StationConfig(db);
    station.load();
    oldReport = useCheckoutReport(station, SETTING);
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, STYLPRICE, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (GEN_ID(STYLES_GEN, 1), ?, 20, 0, 0, 0, 0, 0)", "SW" + tag);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "SW" + tag);
    for (int i = 0; i < 2; i++) {
      exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, 'sw', 20, 8, 0, 0, 0, ?, 0, 0, 0)", "SW" + i + tag, "49" + i + tag, style);
      items[i] = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", "49" + i + tag);
      // Steps by 2: other tests make store 1 by its number.
      stores[i] = number("SELECT GEN_ID(STORES_GEN, 2) FROM RDB$DATABASE");
      exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID) VALUES (?, ?, ?, 0, 0)", stores[i], "SW" + i + tag, "SW" + i + tag);
    }
    int[][] stock = { { 10, 5 }, { 7, 3 } };
    for (int s = 0; s < 2; s++)
      for (int i = 0; i < 2; i++)
        exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY, MINIMUM, MAXIMUM) VALUES (?, ?, ?, 0, 0, 0)", items[i], stores[s], stock[s][i]);
    // Today's sales: 2 and 1 in the first store, 4 of the first item in the second.
    int[][] sold = { { 2, 1 }, { 4, 0 } };
    for (int s = 0; s < 2; s++) {
      int invoice = number("SELECT GEN_ID(INVOICES_GEN, 1) FROM RDB$DATABASE");
      exec("INSERT INTO INVOICES (INVOICES_ID, INVDATE, STORES_ID) VALUES (?, CURRENT_DATE, ?)", invoice, stores[s]);
      for (int i = 0; i < 2; i++)
        if (sold[s][i] > 0)
          exec("INSERT INTO INVDET (INVOICES_ID, LINE_NO, SCAN, ITEMS_ID, STORES_ID, QUANTITY, GLOBEXTPRICE) VALUES (?, ?, ?, ?, ?, ?, ?)", invoice, i + 1, "49" + i + tag, items[i], stores[s], sold[s][i], 20.0 * sold[s][i]);
    }
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    if (db == null) return;
    station.setEntry(SETTING, oldReport);
    station.save();
    for (int s : stores) {
      exec("DELETE FROM INVDET WHERE STORES_ID = ?", s);
      exec("DELETE FROM INVOICES WHERE STORES_ID = ?", s);
      exec("DELETE FROM SALESSTOCK WHERE STORES_ID = ?", s);
      exec("DELETE FROM STOCK WHERE STORES_ID = ?", s);
      exec("DELETE FROM STORES WHERE STORES_ID = ?", s);
    }
    exec("DELETE FROM ITEMS WHERE ITEMS_ID IN (?, ?)", items[0], items[1]);
    exec("DELETE FROM STYLES WHERE STYLE = ?", "SW" + tag);
    db.freeConnection2();
  }

  @Test
  public void previewShowsSoldAndStockPerItemAndStore() throws Exception {
    final StylesWithSalesAction styles = new StylesWithSalesAction(db, 8, null, licensed(db), 0);
    SwingUtilities.invokeLater(() -> styles.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "StylesWithSales")));
    PrintPreviewPanel preview = awaitIn(PrintPreviewPanel.class);
    assertNotNull("no preview", preview);
    java.lang.reflect.Field f = PrintPreviewPanel.class.getDeclaredField("pageable");
    f.setAccessible(true);
    Row rows = ((ReportPageable) f.get(preview)).getPager();
    StringBuilder mine = new StringBuilder();
    for (int r = 1; r <= rows.getRecordCount(); r++) {
      if (("SW" + tag).equals(rows.getValue(r, 0)))
        mine.append(rows.getValue(r, 1)).append(' ').append(rows.getValue(r, 2)).append(' ')
            .append(rows.getValue(r, 3)).append(' ').append(rows.getValue(r, 4)).append('\n');
    }
    assertEquals("SW0" + tag + " " + stores[0] + " 2 10\nSW0" + tag + " " + stores[1] + " 4 7\n"
        + "SW1" + tag + " " + stores[0] + " 1 5\nSW1" + tag + " " + stores[1] + " 0 3\n", mine.toString());
  }

  /**
   * A later style sold in the first store only: its unsold item still gets its stock row, though
   * the first style's stock in the second store (without sales there) is read before it.
   */
  @Test
  public void laterStyleKeepsItsStockAfterEarlierStyleInHigherStore() throws Exception {
    exec("DELETE FROM INVDET WHERE STORES_ID = ?", stores[1]);
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, STYLPRICE, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (GEN_ID(STYLES_GEN, 1), ?, 20, 0, 0, 0, 0, 0)", "SX" + tag);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "SX" + tag);
    try {
      for (int i = 0; i < 2; i++) {
        exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, 'sx', 20, 8, 0, 0, 0, ?, 0, 0, 0)", "SX" + i + tag, "48" + i + tag, style);
        exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY, MINIMUM, MAXIMUM) VALUES ((SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?), ?, ?, 0, 0, 0)", "48" + i + tag, stores[0], 6 + i);
      }
      exec("INSERT INTO INVDET (INVOICES_ID, LINE_NO, SCAN, ITEMS_ID, STORES_ID, QUANTITY, GLOBEXTPRICE) SELECT INVOICES_ID, 3, ?, ITEMS_ID, ?, 1, 20 FROM INVOICES, ITEMS WHERE STORES_ID = ? AND EANUPC = ?", "480" + tag, stores[0], stores[0], "480" + tag);
      final StylesWithSalesAction styles = new StylesWithSalesAction(db, 8, null, licensed(db), 0);
      SwingUtilities.invokeLater(() -> styles.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "StylesWithSales")));
      assertNotNull("no preview", awaitIn(PrintPreviewPanel.class));
      assertEquals("unsold item's row", 1, number("SELECT COUNT(*) FROM SALESSTOCK WHERE STORES_ID = ? AND ITEMS_ID = (SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?)", stores[0], "481" + tag));
    } finally {
      exec("DELETE FROM ITEMS WHERE STYLES_ID = ?", style);
      exec("DELETE FROM STYLES WHERE STYLES_ID = ?", style);
    }
  }

  /**
   * The later style's stock row in the first store, read ahead while the first style's stock there
   * is read, is kept past the first style's sales in the second store (which has no stock), not
   * overwritten by the later style's row in the second store, and still gives its unsold item a row.
   */
  @Test
  public void stockRowReadAheadPastAGroupWithoutStockKeepsItsRow() throws Exception {
    exec("DELETE FROM STOCK WHERE STORES_ID = ?", stores[1]);
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, STYLPRICE, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (GEN_ID(STYLES_GEN, 1), ?, 20, 0, 0, 0, 0, 0)", "SY" + tag);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "SY" + tag);
    try {
      for (int i = 0; i < 2; i++)
        exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, 'sy', 20, 8, 0, 0, 0, ?, 0, 0, 0)", "SY" + i + tag, "47" + i + tag, style);
      for (int s : stores)
        exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY, MINIMUM, MAXIMUM) VALUES ((SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?), ?, 7, 0, 0, 0)", "471" + tag, s);
      exec("INSERT INTO INVDET (INVOICES_ID, LINE_NO, SCAN, ITEMS_ID, STORES_ID, QUANTITY, GLOBEXTPRICE) SELECT INVOICES_ID, 3, ?, ITEMS_ID, ?, 1, 20 FROM INVOICES, ITEMS WHERE STORES_ID = ? AND EANUPC = ?", "470" + tag, stores[0], stores[0], "470" + tag);
      final StylesWithSalesAction styles = new StylesWithSalesAction(db, 8, null, licensed(db), 0);
      SwingUtilities.invokeLater(() -> styles.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "StylesWithSales")));
      assertNotNull("no preview", awaitIn(PrintPreviewPanel.class));
      assertEquals("unsold item's row", 1, number("SELECT COUNT(*) FROM SALESSTOCK WHERE STORES_ID = ? AND ITEMS_ID = (SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?)", stores[0], "471" + tag));
    } finally {
      exec("DELETE FROM ITEMS WHERE STYLES_ID = ?", style);
      exec("DELETE FROM STYLES WHERE STYLES_ID = ?", style);
    }
  }
}
