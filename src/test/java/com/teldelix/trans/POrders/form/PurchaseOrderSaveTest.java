package com.teldelix.trans.POrders.form;

import static org.junit.Assert.*;

import com.teldelix.trans.POrders.vc.StorePurchaseOrderFactory;
import com.teldelix.trans.TransactionScreenFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A purchase order. The screen opens on a new order of this station (one header row,
 * not a loop of inserts); the vendor and a cancel date after delivery are chosen, two items
 * scanned at their order costs (5.00 and 2 x 3.00) and the Print button saves the order and its
 * lines. Ordering moves no stock.
 * A prepack order (Prepack Purchase Orders, the launcher with MainWindow's
 * prepack flag) of 2 prepacks at 24.00 stores and shows its money totals.
 * 5 typed after the Glob.Disc. button and the focus moved on (as Tab does)
 * takes 5 % off the order's totals, and the order is saved with them.
 * 10 typed there on the prepack order, and the Discount field left next, takes
 * 10 % off its prepack totals and keeps the rate.
 * The prepack order saves its item totals beside its prepack totals.
 */
public class PurchaseOrderSaveTest {

  TransactionScreenFixture app;
  int vendor;

  @Before
  public void open() throws Exception {
    app = new TransactionScreenFixture();
    app.exec("INSERT INTO VENDORS (VENDORS_ID, CODE, COMPANY) VALUES (GEN_ID(VENDORS_GEN, 1), ?, ?)", "V" + app.tag, "Vendor " + app.tag);
    vendor = app.number("SELECT VENDORS_ID FROM VENDORS WHERE CODE = ?", "V" + app.tag);
  }

  @After
  public void close() throws Exception {
    if (app == null) return;
    app.exec("DELETE FROM PORDDET WHERE PORDERS_ID IN (SELECT PORDERS_ID FROM PORDERS WHERE VENDORS_ID = ?)", vendor);
    app.exec("DELETE FROM PORDPPDET WHERE PORDERS_ID IN (SELECT PORDERS_ID FROM PORDERS WHERE VENDORS_ID = ?)", vendor);
    app.exec("DELETE FROM PORDERS WHERE VENDORS_ID = ?", vendor);
    app.close();
  }

  /** Opens Purchase Orders on a new order of the vendor with items 1 (5.00) and 2 x item 2 (3.00). */
  PurchaseOrderForm orderOfTwoItems() throws Exception {
    final PurchaseOrderForm order = (PurchaseOrderForm) app.open(StorePurchaseOrderFactory.class);
    app.onScreen(new TransactionScreenFixture.Step() {
      public void run() {
        order.getField("VENDORS_ID").setValue(new Integer(vendor));
        order.getField("CANCDATE").setValue(new java.sql.Date(System.currentTimeMillis() + 30 * 86400000L));
        order.addItemByCode(app.code1(), 1);
        order.addItemByCode(app.code2(), 2);
      }
    });
    return order;
  }

  @Test
  public void purchaseOrderIsSaved() throws Exception {
    orderOfTwoItems();
    app.press("Print");
    String header = "SELECT %s FROM PORDERS WHERE VENDORS_ID = ?";
    assertEquals("saved order; messages " + app.messages, 1, app.awaitCount(1, String.format(header, "COUNT(*)"), vendor));
    assertEquals(3, app.number(String.format(header, "NUMBARTS"), vendor));
    assertEquals("5.00 + 6.00", 11.0, app.amount(String.format(header, "PORDTOT"), vendor), 0.001);
    assertTrue("the order carries this station", app.number(String.format(header, "STATION"), vendor) > 0);
    String line = "SELECT EXTCOST FROM PORDDET WHERE ITEMS_ID = ?";
    assertEquals(5.0, app.amount(line, app.item1), 0.001);
    assertEquals(6.0, app.amount(line, app.item2), 0.001);
    assertEquals(0, app.number("SELECT COUNT(*) FROM STOCK WHERE ITEMS_ID IN (?, ?)", app.item1, app.item2));
  }

  /** Opens Prepack Purchase Orders on a new order of the vendor with 2 prepacks of 24.00. */
  PurchaseOrderForm prepackOrder() throws Exception {
    app.prepack();
    final PurchaseOrderForm order = (PurchaseOrderForm) app.open(new StorePurchaseOrderFactory(app.db, 8, null, app.licenseAction, app.employee, true));
    app.onScreen(new TransactionScreenFixture.Step() {
      public void run() {
        order.getField("VENDORS_ID").setValue(new Integer(vendor));
        order.getField("CANCDATE").setValue(new java.sql.Date(System.currentTimeMillis() + 30 * 86400000L));
      }
    });
    assertTrue("scan and Qty take typing", app.typeInCell(0, "SCAN", "PP" + app.tag) && app.typeInCell(0, "QUANTITY", "2"));
    return order;
  }

  @Test
  public void prepackOrderKeepsItsTotals() throws Exception {
    final PurchaseOrderForm order = prepackOrder();
    assertEquals("shown total", 48.0, order.getField("PPPORDTOT").getDouble(), 0.001);
    app.press("Print");
    String header = "SELECT %s FROM PORDERS WHERE VENDORS_ID = ?";
    assertEquals("saved order; messages " + app.messages, 1, app.awaitCount(1, String.format(header, "COUNT(*)"), vendor));
    assertEquals("2 x 24.00", 48.0, app.amount(String.format(header, "PPSUBTOT"), vendor), 0.001);
    assertEquals(48.0, app.amount(String.format(header, "PPNETTOT"), vendor), 0.001);
    assertEquals(48.0, app.amount(String.format(header, "PPPORDTOT"), vendor), 0.001);
  }

  @Test
  public void globalDiscountMovesTheTotals() throws Exception {
    final PurchaseOrderForm order = orderOfTwoItems();
    app.typeGlobalDiscount(order.getField("GLOBDISCPERC"), "5", 1);
    assertEquals("5 % of 11.00", 0.55, order.getField("GLOBDISC").getDouble(), 0.001);
    app.press("Print");
    String header = "SELECT %s FROM PORDERS WHERE VENDORS_ID = ?";
    assertEquals("saved order; messages " + app.messages, 1, app.awaitCount(1, String.format(header, "COUNT(*)"), vendor));
    assertEquals(0.05, app.amount(String.format(header, "GLOBDISCPERC"), vendor), 0.0001);
    assertEquals(0.55, app.amount(String.format(header, "GLOBDISC"), vendor), 0.001);
    assertEquals("11.00 - 0.55", 10.45, app.amount(String.format(header, "PORDTOT"), vendor), 0.001);
  }

  @Test
  public void prepackOrderTakesItsGlobalDiscount() throws Exception {
    final PurchaseOrderForm order = prepackOrder();
    app.typeGlobalDiscount(order.getField("GLOBDISCPERC"), "10", 2);
    assertEquals("shown total, 48.00 - 10 %", 43.2, order.getField("PPPORDTOT").getDouble(), 0.001);
    app.press("Print");
    String header = "SELECT %s FROM PORDERS WHERE VENDORS_ID = ?";
    assertEquals("saved order; messages " + app.messages, 1, app.awaitCount(1, String.format(header, "COUNT(*)"), vendor));
    assertEquals("the rate kept", 0.10, app.amount(String.format(header, "GLOBDISCPERC"), vendor), 0.0001);
    assertEquals(4.8, app.amount(String.format(header, "PPGLOBDISC"), vendor), 0.001);
    assertEquals(43.2, app.amount(String.format(header, "PPPORDTOT"), vendor), 0.001);
  }

  @Test
  public void prepackOrderSavesItsItemTotals() throws Exception {
    final PurchaseOrderForm order = prepackOrder();
    app.typeGlobalDiscount(order.getField("GLOBDISCPERC"), "10", 2);
    app.press("Print");
    String header = "SELECT %s FROM PORDERS WHERE VENDORS_ID = ?";
    assertEquals("saved order; messages " + app.messages, 1, app.awaitCount(1, String.format(header, "COUNT(*)"), vendor));
    assertEquals("2 prepacks of 3 units", 6, app.number(String.format(header, "NUMBARTS"), vendor));
    assertEquals("6 x 8.00", 48.0, app.amount(String.format(header, "SUBTOT"), vendor), 0.001);
    assertEquals(4.8, app.amount(String.format(header, "GLOBDISC"), vendor), 0.001);
    assertEquals(43.2, app.amount(String.format(header, "PORDTOT"), vendor), 0.001);
    assertEquals(43.2, app.amount(String.format(header, "PPPORDTOT"), vendor), 0.001);
  }
}
