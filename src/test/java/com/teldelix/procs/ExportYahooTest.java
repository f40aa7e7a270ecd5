package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.WebStoreConfig;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Export Yahoo, built as MainWindow builds it (menus' level 8). A line name
 * with a comma keeps every row of the CSV at its nine fields: the line's own category row, and the
 * product row whose path holds the name. The name sorts before "-", so the test's style comes
 * first within the level's row limit. The dialogs are answered with OK. Needs a display and the
 * database of db/create-database.sh.
 */
public class ExportYahooTest extends DatabaseFixture {

  int lineId, departmentId, styleId, itemId;
  String line = "#Men, Shoes " + tag;
  String style = "EXP" + tag;
  File csv;
  List<File> made = new ArrayList<File>();
  volatile boolean stop;

  @Before
  public void open() throws Exception {
    openDatabase();
    WebStoreConfig web = new WebStoreConfig(db);
    web.load();
    for (String key : new String[] {"webexportfolders.export", "webexportfolders.images"}) {
      File folder = new File(web.getString(key));
      if (!folder.exists()) made.add(folder);
    }
    String folder = web.getString("webexportfolders.export");
    if (!folder.endsWith(File.separator)) folder = folder + File.separator;
    csv = new File(folder + "YahooExport.csv");
    int priceList = 1;
    try {
      priceList = Integer.parseInt(web.getString("webgeneral.pricelist"));
    } catch (Exception e) {
    }

    lineId = number("SELECT GEN_ID(LINES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO LINES (LINES_ID, CODE, LINE, NOTES) VALUES (?, '-', ?, '-')", lineId, line);
    departmentId = number("SELECT GEN_ID(DEPARTMENTS_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO DEPARTMENTS (DEPARTMENTS_ID, CODE, DEPARTMENT, NOTES, LINES_ID, CLASSES_ID, SUBCLASSES_ID, TYPES_ID)"
        + " VALUES (?, ?, ?, '-', ?, 0, 0, 0)", departmentId, "D" + tag, "D" + tag, lineId);
    styleId = number("SELECT GEN_ID(STYLES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO STYLES (DLM, STYLE, VENDNAME, PRICETOITM, STYLPRICE, NONINVENT, TAXTYPES_ID,"
        + " DEPARTMENTS_ID, VENDORS_ID, SEASONS_ID, COLLECTIONS_ID, BRANDS_ID, MATERIALS_ID,"
        + " SIZESMATRIX_ID, SECSIZESMATRIX_ID, STYLES2_ID, EMPLOYEES_ID, NOTES, DESCRIP, STYLES_ID)"
        + " VALUES (CURRENT_TIMESTAMP, ?, '-', 0, 25, 0, 0, ?, 0, 0, 0, 0, 0, 0, 0, 0, 0, '-', '-', ?)",
        style, departmentId, styleId);
    itemId = number("SELECT GEN_ID(ITEMS_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO ITEMS (DLM, ITEMCODE, EANUPC, ITEMDESC, MANUFNUM, PRICEFRMSTYL, ITMNONINVENT,"
        + " ITEMPRICE, ITEMCOST, ITEMORDCOST, COLORS_ID, SIZES_ID, SECSIZES_ID, INBOX, STYLES_ID, ITEMS_ID)"
        + " VALUES (CURRENT_TIMESTAMP, ?, ?, '-', '-', 0, 0, 25, 10, 10, 0, 0, 0, 0, ?, ?)",
        style, style, styleId, itemId);
    exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY) VALUES (?, 1, 5)", itemId);
    exec("INSERT INTO PRICES (ITEMS_ID, PRICELISTS_ID, PRICE) VALUES (?, ?, 25)", itemId, priceList);
  }

  @After
  public void close() throws Exception {
    stop = true;
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    for (File folder : made) delete(folder);
    if (db == null) return;
    exec("DELETE FROM STOCK WHERE ITEMS_ID = ?", itemId);
    exec("DELETE FROM PRICES WHERE ITEMS_ID = ?", itemId);
    exec("DELETE FROM ITEMS WHERE ITEMS_ID = ?", itemId);
    exec("DELETE FROM STYLES WHERE STYLES_ID = ?", styleId);
    exec("DELETE FROM DEPARTMENTS WHERE DEPARTMENTS_ID = ?", departmentId);
    exec("DELETE FROM LINES WHERE LINES_ID = ?", lineId);
    db.freeConnection2();
  }

  static void delete(File f) {
    File[] inside = f.listFiles();
    if (inside != null) for (File k : inside) delete(k);
    f.delete();
  }

  /** OK in every dialog of the job. */
  void answerDialogs() {
    final Set<Window> answered = new HashSet<Window>();
    Thread t = new Thread() {
      public void run() {
        while (!stop) {
          try {
            Thread.sleep(300);
            for (Window w : Window.getWindows()) {
              if (!(w instanceof Dialog) || !w.isShowing() || answered.contains(w)) continue;
              answered.add(w);
              pressOk(w);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }

  @Test
  public void aLineNameWithACommaKeepsTheRowsAtNineFields() throws Exception {
    answerDialogs();
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final ExportYahooAction export = new ExportYahooAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> export.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Yahoo")));
    for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !started(); Thread.sleep(200)) {
    }
    join(ExportCatalogProcess.class);

    String lineRow = null;
    String productRow = null;
    for (String row : Files.readAllLines(csv.toPath(), java.nio.charset.Charset.defaultCharset())) {
      if (!row.contains(tag)) continue;
      if (row.startsWith("NO,")) {
        assertEquals(row, 9, row.split(",", -1).length);
        if (row.split(",", -1)[3].equals("#Men- Shoes " + tag)) lineRow = row;
      }
      if (row.startsWith("YES,")) productRow = row;
    }
    assertNotNull("no category row for the line", lineRow);
    assertNotNull("no product row", productRow);
    assertEquals(productRow, style, productRow.split(",", -1)[4]);
  }

  static boolean started() {
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (t instanceof ExportCatalogProcess) return true;
    }
    return false;
  }
}
