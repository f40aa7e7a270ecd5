package com.teldelix.trans.Receipts.m;

import static org.junit.Assert.*;

import com.teldelix.trans.Receipts.vc.ReceiptTransaction;
import com.teldelix.trans.TransactionScreenFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A purchase order of 4 x 4.00 (item 1) and 5 x 8.00 (item 2), its number typed in
 * Pur. Ord.# of Receipts. Print saves the receipt and its two lines, puts 4 and 5 in
 * stock and marks the order's lines received. The lines come in at the order's costs.
 */
public class ReceiptFromOrderTest {

  TransactionScreenFixture app;
  int vendor, order;

  @Before
  public void open() throws Exception {
    app = new TransactionScreenFixture();
    app.exec("INSERT INTO VENDORS (VENDORS_ID, CODE, COMPANY) VALUES (GEN_ID(VENDORS_GEN, 1), ?, ?)", "H65-V" + app.tag, "H65 " + app.tag);
    vendor = app.number("SELECT VENDORS_ID FROM VENDORS WHERE CODE = ?", "H65-V" + app.tag);
    app.exec("INSERT INTO VENDTERMS (VENDTERMS_ID, CODE, VENDTERM) VALUES (GEN_ID(VENDTERMS_GEN, 1), ?, ?)", "R", "H65-R" + app.tag);
    int terms = app.number("SELECT VENDTERMS_ID FROM VENDTERMS WHERE VENDTERM = ?", "H65-R" + app.tag);
    app.exec("INSERT INTO PORDERS (PORDERS_ID, PORDERNUM, STORES_ID, PORDDATE, VENDORS_ID, DELIVDATE, CANCDATE, VENDTERMS_ID, VENDAYS, NUMBARTS, SUBTOT, NETTOT, PORDTOT)"
        + " VALUES (GEN_ID(PORDERS_GEN, 1), ?, 1, CURRENT_TIMESTAMP - 1, ?, CURRENT_TIMESTAMP - 1, CURRENT_TIMESTAMP + 30, ?, 0, 9, 56, 56, 56)", Integer.parseInt(app.tag), vendor, terms);
    order = app.number("SELECT PORDERS_ID FROM PORDERS WHERE VENDORS_ID = ?", vendor);
    String line = "INSERT INTO PORDDET (PORDERS_ID, LINE_NO, ITEMS_ID, STORES_ID, QUANTITY, RECVED, PORDCOST, ITEMDISC, NETCOST, EXTCOST) VALUES (?, ?, ?, 1, ?, 0, ?, 0, ?, ?)";
    app.exec(line, order, 1, app.item1, 4, 4.0, 4.0, 16.0);
    app.exec(line, order, 2, app.item2, 5, 8.0, 8.0, 40.0);
  }

  @After
  public void close() throws Exception {
    if (app == null) return;
    app.exec("DELETE FROM RECDET WHERE RECEIPTS_ID IN (SELECT RECEIPTS_ID FROM RECEIPTS WHERE VENDORS_ID = ?)", vendor);
    app.exec("DELETE FROM RECEIPTS WHERE VENDORS_ID = ?", vendor);
    app.exec("DELETE FROM PORDDET WHERE PORDERS_ID = ?", order);
    app.exec("DELETE FROM PORDERS WHERE PORDERS_ID = ?", order);
    app.close();
  }

  /** Opens Receipts and types the order's number in Pur. Ord.#. */
  ReceiptTrans receiveOrder() throws Exception {
    final ReceiptTrans receipt = (ReceiptTrans) app.open(ReceiptTransaction.class);
    app.onScreen(() -> receipt.getField("PURORDER").setValue(app.tag));
    return receipt;
  }

  @Test
  public void printSavesTheReceiptAndMarksTheOrder() throws Exception {
    receiveOrder();
    app.press("Print");
    assertEquals("saved receipt; messages " + app.messages, 1, app.awaitCount(1, "SELECT COUNT(*) FROM RECEIPTS WHERE VENDORS_ID = ?", vendor));
    assertEquals(2, app.number("SELECT COUNT(*) FROM RECDET WHERE RECEIPTS_ID IN (SELECT RECEIPTS_ID FROM RECEIPTS WHERE VENDORS_ID = ?)", vendor));
    String stock = "SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1";
    assertEquals(4, app.number(stock, app.item1));
    assertEquals(5, app.number(stock, app.item2));
    String received = "SELECT RECVED FROM PORDDET WHERE PORDERS_ID = ? AND ITEMS_ID = ?";
    assertEquals(4, app.number(received, order, app.item1));
    assertEquals(5, app.number(received, order, app.item2));
  }

  @Test
  public void orderLinesComeInAtTheirCosts() throws Exception {
    final ReceiptTrans receipt = receiveOrder();
    assertEquals(4.0, receipt.itemsForm.getDatum(receipt.itemsForm.getRowId(0), receipt.recCost).getDouble(), 0.001);
    assertEquals(8.0, receipt.itemsForm.getDatum(receipt.itemsForm.getRowId(1), receipt.netCost).getDouble(), 0.001);
    assertEquals("4 x 4.00 + 5 x 8.00", 56.0, receipt.getField("RECTOT").getDouble(), 0.001);
  }
}
