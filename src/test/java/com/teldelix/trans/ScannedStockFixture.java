package com.teldelix.trans;

import static org.junit.Assert.*;

import com.qualavan.forms.ReportForm;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.LicensedAction;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Shared steps of the Adjustments and Counts tests: store 1, an employee, an item of 20.00 (cost
 * 8.00) with 5 in store 1; the screen opened by its menu launcher as MainWindow builds it after
 * the login (the menus' level 8: the demo, no licence key; the employee's level), two scans of
 * the item and Print (F12), which saves. Needs a display (xvfb-run) and the database of
 * db/create-database.sh.
 */
public abstract class ScannedStockFixture extends DatabaseFixture {

  protected int employee, item;
  protected TransactionDocument screen;

  @Before
  public void open() throws Exception {
    openDatabase();
    if (number("SELECT COUNT(*) FROM STORES WHERE STORES_ID = 1") == 0) {
      exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID) VALUES (1, ?, ?, 0, 0)", "S" + tag, "S" + tag);
    }
    exec("INSERT INTO EMPLOYEES (EMPLOYEES_ID, EMPNUM, LOGIN, NAME, LASTNAME, EMPACTIVE) VALUES (GEN_ID(EMPLOYEES_GEN, 1), ?, ?, 'Stock', 'Test', 1)", "E" + tag, "e" + tag);
    employee = number("SELECT EMPLOYEES_ID FROM EMPLOYEES WHERE EMPNUM = ?", "E" + tag);
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, STYLPRICE, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (GEN_ID(STYLES_GEN, 1), ?, 20, 0, 0, 0, 0, 0)", "ST" + tag);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "ST" + tag);
    exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, 'stock', 20, 8, 0, 0, 0, ?, 0, 0, 0)", "I" + tag, "66" + tag, style);
    item = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", "66" + tag);
    exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY) VALUES (?, 1, 5, 0)", item);
  }

  @After
  public void close() throws Exception {
    closeScreen();
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.setVisible(false);
    }
    if (db != null) db.freeConnection2();
  }

  /** The menu's launcher (level 8, the employee), which hands the form it opens to opened[0]. */
  protected abstract BaseTransactionForm launcher(LicensedAction licenseAction, ReportForm[] opened);

  /**
   * Opens the screen with its launcher's command, scans the item twice and prints (F12); waits up
   * to 30 s until the saved document counts (saved: a count with the item's id as its parameter).
   */
  protected void scanTwiceAndPrint(String command, String saved) throws Exception {
    final TransactionDocument form = openScreen(command);
    SwingUtilities.invokeAndWait(() -> form.addItemByCode("66" + tag, 1));
    SwingUtilities.invokeAndWait(() -> form.addItemByCode("66" + tag, 1));
    SwingUtilities.invokeLater(() -> form.onAction12(null));
    long end = System.currentTimeMillis() + 30000;
    while (number(saved, item) == 0 && System.currentTimeMillis() < end) Thread.sleep(500);
  }

  /** Opens the screen with its launcher's command, as the menu does. */
  protected TransactionDocument openScreen(String command) throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    licenseAction.setSecurityLevel(employee);
    final ReportForm[] opened = new ReportForm[1];
    BaseTransactionForm menuAction = launcher(licenseAction, opened);
    menuAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
    long end = System.currentTimeMillis() + 60000;
    while (opened[0] == null && System.currentTimeMillis() < end) {
      // A store with no tax zone gets a warning (OK) while the screen is built.
      for (Window w : Window.getWindows()) pressOk(w);
      Thread.sleep(500);
    }
    assertNotNull("no form", opened[0]);
    Thread.sleep(2000);
    return screen = (TransactionDocument) opened[0];
  }

  /** Ends the screen as F2 does: it commits and lets go of its connection, whose open document
   * would hold back the next screen's. */
  protected void closeScreen() throws Exception {
    if (screen != null) SwingUtilities.invokeAndWait(() -> screen.onAction2(null));
    screen = null;
  }

  /** Saves the document settings; the screens read them once a run, so they read them anew. */
  protected static void saveDocs(DocsConfig docs) {
    docs.save();
    TransactionDocument.docsConfig = null;
  }
}
