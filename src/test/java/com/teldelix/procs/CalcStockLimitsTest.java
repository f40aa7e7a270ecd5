package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.component.DateRangeField;
import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.Query;
import com.qualavan.query.QueryPanel2;
import com.qualavan.util.DateRange;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.sql.Date;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Calculate Maximums (CalcMaximumsAction) and Calculate Minimums
 * (MinStockCalcThread, as CalcMinimumsAction starts it), level 8, no licence key, kept to a store
 * of its own by the stores filter. Item A (the lower id) was sold there but has no stock row
 * there; item B has a stock row there and sold 5 that day. A's sale must not stop B's stock row
 * from getting its maximum or minimum of 5 (multiple 1).
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class CalcStockLimitsTest extends DatabaseFixture {

  Date day = Date.valueOf("2002-03-04");
  int store, itemA, itemB, invoice;

  @Before
  public void open() throws Exception {
    openDatabase();
    store = number("SELECT MAX(STORES_ID) + 1 FROM STORES");
    exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID) VALUES (?, ?, ?, 0, 0)", store, "M" + tag, "M" + tag);
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, STYLPRICE, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (GEN_ID(STYLES_GEN, 1), ?, 20, 0, 0, 0, 0, 0)", "SM" + tag);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "SM" + tag);
    exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, 'min', 20, 8, 0, 0, 0, ?, 0, 0, 0)", "A" + tag, "55" + tag, style);
    itemA = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", "55" + tag);
    exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, 'min', 20, 8, 0, 0, 0, ?, 0, 0, 0)", "B" + tag, "56" + tag, style);
    itemB = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", "56" + tag);
    exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY, MINIMUM, MAXIMUM) VALUES (?, ?, 9, 0, 0, 0)", itemB, store);
    invoice = number("SELECT GEN_ID(INVOICES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO INVOICES (INVOICES_ID, ORG_ID, STORES_ID, INVOICENUM, INVDATE, INVOICETYPES_ID, NUMBARTS) VALUES (?, ?, ?, ?, ?, 1, 8)", invoice, invoice, store, invoice, day);
    exec("INSERT INTO INVDET (INVOICES_ID, ORG_ID, STORES_ID, LINE_NO, SCAN, ITEMS_ID, QUANTITY) VALUES (?, ?, ?, 1, 'a', ?, 3)", invoice, invoice, store, itemA);
    exec("INSERT INTO INVDET (INVOICES_ID, ORG_ID, STORES_ID, LINE_NO, SCAN, ITEMS_ID, QUANTITY) VALUES (?, ?, ?, 2, 'b', ?, 5)", invoice, invoice, store, itemB);
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    if (db == null) return;
    exec("DELETE FROM INVDET WHERE INVOICES_ID = ?", invoice);
    exec("DELETE FROM INVOICES WHERE INVOICES_ID = ?", invoice);
    exec("DELETE FROM MAXPARAM WHERE ITEMS_ID IN (?, ?)", itemA, itemB);
    exec("DELETE FROM MINPARAM WHERE ITEMS_ID IN (?, ?)", itemA, itemB);
    exec("DELETE FROM STOCK WHERE ITEMS_ID IN (?, ?)", itemA, itemB);
    exec("DELETE FROM ITEMS WHERE ITEMS_ID IN (?, ?)", itemA, itemB);
    exec("DELETE FROM STYLES WHERE STYLE = ?", "SM" + tag);
    exec("DELETE FROM STORES WHERE STORES_ID = ?", store);
    db.freeConnection2();
  }

  @Test
  public void aSaleWithoutStockRowLeavesTheNextRowItsMaximum() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final CalcMaximumsAction calc = new CalcMaximumsAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> calc.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "CalcMaximums")));
    assertEquals("B's maximum", 5, answerFor("MAXIMUM", CalcStockThread.class));
  }

  @Test
  public void aSaleWithoutStockRowLeavesTheNextRowItsMinimum() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    new MinStockCalcThread(db, 8, null, licenseAction, 0).start();
    assertEquals("B's minimum", 5, answerFor("MINIMUM", MinStockCalcThread.class));
  }

  /** Answers the job's dialogs for this test's day and store, and gives B's value of the column. */
  int answerFor(String column, Class<? extends Thread> job) throws Exception {
    DateRangeField dates = awaitIn(DateRangeField.class);
    assertNotNull("no parameters dialog", dates);
    dates.getBoundValue().setObject(new DateRange(day, day));
    Window parameters = SwingUtilities.getWindowAncestor(dates);
    assertTrue(pressOk(parameters));
    while (parameters.isShowing()) Thread.sleep(200);

    QueryPanel2 items = awaitIn(QueryPanel2.class);
    assertNotNull("no items filter", items);
    Window itemsDialog = SwingUtilities.getWindowAncestor(items);
    assertTrue(pressOk(itemsDialog));
    while (itemsDialog.isShowing()) Thread.sleep(200);

    QueryPanel2 stores = awaitIn(QueryPanel2.class);
    assertNotNull("no stores filter", stores);
    Query query = stores.getQuery();
    Column storeColumn = new Column("STORES_ID");
    storeColumn.setTable(query.getTable("STORES"));
    Condition condition = new Condition(storeColumn);
    condition.setOperator("=");
    condition.setExpression(Integer.toString(store));
    query.addCondition(condition);
    answerUntil("SELECT COUNT(*) FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = ? AND " + column + " = 5", itemB, store);
    join(job);
    return number("SELECT " + column + " FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = ?", itemB, store);
  }
}
