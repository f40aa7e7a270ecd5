package com.teldelix.trans.CostAdjusts.m;

import static org.junit.Assert.*;

import com.qualavan.forms.gui.TextAreaField;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;
import com.teldelix.trans.CostAdjusts.transaction.CostAdjustTransaction;
import com.teldelix.trans.TransactionScreenFixture;

import java.awt.Window;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Transactions > Cost Adjustments behind the licence check (a licence answer as a
 * licensed machine gives). Two cost adjustments, of one line (item 1, stock 10, 5.00 to 6.50) and
 * of two lines (item 1 to 7.00, item 2, stock 4, 3.00 to 2.25), each with its Notes, printed one
 * after the other with the Print button, are saved with their lines and the items take their new
 * costs; the header and its line hold the store and station.
 */
public class CostAdjustSaveTest {

  TransactionScreenFixture app;

  @Before
  public void open() throws Exception {
    app = new TransactionScreenFixture();
    app.licenseAction = new LicensedAction(app.db, -1, null, null, 0) {
      @Override
      public boolean isKeyAttached() {
        return true;
      }
    };
    app.licenseAction.setSecurityLevel(app.employee);
    app.exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY) VALUES (?, 1, 10, 0)", app.item1);
    app.exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY) VALUES (?, 1, 4, 0)", app.item2);
  }

  @After
  public void close() throws Exception {
    if (app == null) return;
    app.exec("DELETE FROM CSTADET WHERE ITEMS_ID IN (?, ?)", app.item1, app.item2);
    app.exec("DELETE FROM COSTADJUSTS WHERE COSTADJNOTES IN (?, ?)", "one" + app.tag, "two" + app.tag);
    app.exec("DELETE FROM COSTAUDIT WHERE ITEMS_ID IN (?, ?)", app.item1, app.item2);
    app.close();
  }

  @Test
  public void twoCostAdjustmentsAreSavedWithTheirLines() throws Exception {
    final CostAdjustForm form = (CostAdjustForm) app.open(CostAdjustTransaction.class);
    adjust(form, "one" + app.tag, new String[] {app.code1()}, new String[] {"6.50"});
    adjust(form, "two" + app.tag, new String[] {app.code1(), app.code2()}, new String[] {"7.00", "2.25"});
    String line = "SELECT %s FROM CSTADET D JOIN COSTADJUSTS H ON H.COSTADJUSTS_ID = D.COSTADJUSTS_ID WHERE H.COSTADJNOTES = ? AND D.ITEMS_ID = ?";
    assertEquals("first's line; messages " + app.messages, 5.0, app.amount(String.format(line, "D.OLDCOST"), "one" + app.tag, app.item1), 0.001);
    assertEquals(6.5, app.amount(String.format(line, "D.NEWCOST"), "one" + app.tag, app.item1), 0.001);
    StationConfig station = new StationConfig(app.db);
    station.load();
    assertEquals("store 1 and the station on header and line", 1, app.number("SELECT COUNT(*) FROM CSTADET D JOIN COSTADJUSTS H ON H.COSTADJUSTS_ID = D.COSTADJUSTS_ID WHERE H.COSTADJNOTES = ? AND H.STORES_ID = 1 AND D.STORES_ID = 1 AND H.STATION = ?", "one" + app.tag, new Integer(station.getEntry("station.number").toString())));
    assertEquals(6.5, app.amount(String.format(line, "D.OLDCOST"), "two" + app.tag, app.item1), 0.001);
    assertEquals(3.0, app.amount(String.format(line, "D.OLDCOST"), "two" + app.tag, app.item2), 0.001);
    assertEquals(2.25, app.amount(String.format(line, "D.NEWCOST"), "two" + app.tag, app.item2), 0.001);
    assertEquals("two lines", 2, app.number("SELECT COUNT(*) FROM CSTADET D JOIN COSTADJUSTS H ON H.COSTADJUSTS_ID = D.COSTADJUSTS_ID WHERE H.COSTADJNOTES = ?", "two" + app.tag));
    assertEquals("4 x 3.00 + 10 x 6.50", 77.0, app.amount("SELECT OLDTOTAL FROM COSTADJUSTS WHERE COSTADJNOTES = ?", "two" + app.tag), 0.001);
    String cost = "SELECT ITEMCOST FROM ITEMS WHERE ITEMS_ID = ?";
    assertEquals(7.0, app.amount(cost, app.item1), 0.001);
    assertEquals(2.25, app.amount(cost, app.item2), 0.001);
  }

  /** Scans the codes, types their new costs and the Notes, and prints; waits for the save. */
  void adjust(final CostAdjustForm form, final String notes, final String[] codes, String[] costs) throws Exception {
    for (int k = 0; k < codes.length; k++) {
      final String code = codes[k];
      app.onScreen(() -> form.addItemByCode(code, 1));
      assertTrue("New Cost takes the typed cost", app.typeInCell(k, "NEWCOST", costs[k]));
    }
    app.onScreen(() -> {
      TextAreaField field = null;
      for (Window w : Window.getWindows()) {
        if (field == null && w.isVisible() && !app.before.contains(w)) field = DatabaseFixture.find(w, TextAreaField.class);
      }
      field.requestFocusInWindow();
      field.setText(notes);
    });
    app.press("Print");
    assertEquals("saved; messages " + app.messages, 1, app.awaitCount(1, "SELECT COUNT(*) FROM COSTADJUSTS WHERE COSTADJNOTES = ?", notes));
  }
}
