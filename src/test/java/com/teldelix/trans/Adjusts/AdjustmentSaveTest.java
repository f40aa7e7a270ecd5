package com.teldelix.trans.Adjusts;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.TransactionDocument;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Issues 14 and 16: Transactions > Adjustments. The menu's launcher opens the adjustment form;
 * two scans of an item and Print (F12) save the adjustment as far as the demo allows (up to 200
 * adjustments), adding 2 to the item's stock of store 1.
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class AdjustmentSaveTest {

  DatabaseConnection db;
  String tag = Long.toString(System.nanoTime() % 100000000L);
  Set<Window> before = new HashSet<Window>(Arrays.asList(Window.getWindows()));
  int employee, item;

  @Before
  public void open() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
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
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.setVisible(false);
    }
    if (db != null) db.freeConnection2();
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

  @Test
  public void scannedItemsAreAdjustedAndStockMoves() throws Exception {
    Assume.assumeTrue("the demo saves adjustments up to ADJUST_ID 200", number("SELECT GEN_ID(ADJUST_GEN, 0) FROM RDB$DATABASE") < 195);
    // As MainWindow after the login: the menus' level 8 (the demo, no licence key) and the
    // employee's level.
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    licenseAction.setSecurityLevel(employee);
    final ReportForm[] opened = new ReportForm[1];
    com.teldelix.trans.Adjusts.vc.MakeAdjustTransaction menuAction =
        new com.teldelix.trans.Adjusts.vc.MakeAdjustTransaction(db, 8, null, licenseAction, employee) {
          @Override
          protected ReportForm isAttached() {
            return opened[0] = super.isAttached();
          }
        };
    menuAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Adjusts"));
    long end = System.currentTimeMillis() + 60000;
    while (opened[0] == null && System.currentTimeMillis() < end) Thread.sleep(500);
    assertNotNull("no form", opened[0]);
    Thread.sleep(2000);
    final TransactionDocument form = (TransactionDocument) opened[0];
    // Two scans of the item, then Print (F12), which saves.
    SwingUtilities.invokeAndWait(() -> form.addItemByCode("66" + tag, 1));
    SwingUtilities.invokeAndWait(() -> form.addItemByCode("66" + tag, 1));
    SwingUtilities.invokeLater(() -> form.onAction12(null));
    end = System.currentTimeMillis() + 30000;
    while (number("SELECT COUNT(*) FROM ADJUST WHERE NUMBARTS > 0 AND ADJUST_ID IN (SELECT ADJUST_ID FROM ADJDET WHERE ITEMS_ID = ?)", item) == 0 && System.currentTimeMillis() < end) Thread.sleep(500);

    assertEquals("adjusted units", 2, number("SELECT SUM(QUANTITY) FROM ADJDET WHERE ITEMS_ID = ?", item));
    assertEquals("header total", 2, number("SELECT NUMBARTS FROM ADJUST WHERE ADJUST_ID = (SELECT MAX(ADJUST_ID) FROM ADJDET WHERE ITEMS_ID = ?)", item));
    assertEquals("stock 5 + 2", 7, number("SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1", item));
  }
}
