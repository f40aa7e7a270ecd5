package com.teldelix.trans.Receipts.m;

import static org.junit.Assert.*;

import com.qualavan.forms.ReportCommand;
import com.teldelix.trans.Receipts.vc.ReceiptTransaction;
import com.teldelix.trans.Receipts.vc.ReturnReceiptTransaction;
import com.teldelix.trans.TransactionScreenFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A receipt from a vendor and a return receipt. The screen opens with an entry row; the
 * vendor and its terms are chosen, two items scanned at their order costs (5.00 and 2 x 3.00)
 * and the Print button saves: header totals, lines and stock of store 1, taken out again by the
 * return.
 * With the cost right, the grid shows the costs; B's cost, typed in its Cost
 * cell, is saved with its line and becomes the item's average cost.
 * Prepack Receipts (the launcher with MainWindow's prepack flag) shows the
 * prepack grid: a prepack's code typed in its Number cell and Print save its RECPPDET line and put
 * the prepack in stock, with its audit.
 * The prepack receipt shows and saves its money total.
 * 10 typed after Glob.Disc. on the prepack receipt, and the Discount field left next,
 * takes 10 % off its prepack totals and keeps the rate; a prepack return saves its
 * prepack total with the return's sign.
 */
public class ReceiptSaveTest {

  TransactionScreenFixture app;
  int vendor, terms;

  @Before
  public void open() throws Exception {
    app = new TransactionScreenFixture();
    app.exec("INSERT INTO VENDORS (VENDORS_ID, CODE, COMPANY) VALUES (GEN_ID(VENDORS_GEN, 1), ?, ?)", "V" + app.tag, "Vendor " + app.tag);
    vendor = app.number("SELECT VENDORS_ID FROM VENDORS WHERE CODE = ?", "V" + app.tag);
    app.exec("INSERT INTO VENDTERMS (VENDTERMS_ID, CODE, VENDTERM) VALUES (GEN_ID(VENDTERMS_GEN, 1), ?, ?)", "R", "R" + app.tag);
    terms = app.number("SELECT VENDTERMS_ID FROM VENDTERMS WHERE VENDTERM = ?", "R" + app.tag);
  }

  @After
  public void close() throws Exception {
    if (app == null) return;
    app.exec("DELETE FROM RECDET WHERE RECEIPTS_ID IN (SELECT RECEIPTS_ID FROM RECEIPTS WHERE VENDORS_ID = ?)", vendor);
    app.exec("DELETE FROM RECPPDET WHERE RECEIPTS_ID IN (SELECT RECEIPTS_ID FROM RECEIPTS WHERE VENDORS_ID = ?)", vendor);
    app.exec("DELETE FROM RECEIPTS WHERE VENDORS_ID = ?", vendor);
    app.close();
  }

  @Test
  public void receiptAddsStock() throws Exception {
    receive(ReceiptTransaction.class, 1, 1);
  }

  @Test
  public void returnReceiptTakesStockOut() throws Exception {
    receive(ReturnReceiptTransaction.class, 2, -1);
  }

  @Test
  public void prepackReceiptPutsThePrepackInStock() throws Exception {
    final ReceiptTrans receipt = prepackReceipt(false);
    assertEquals("shown total", 24.0, receipt.getField("PPRECTOT").getDouble(), 0.001);
    app.press("Print");
    assertEquals("saved prepack line; messages " + app.messages, 1,
        app.awaitCount(1, "SELECT COUNT(*) FROM RECPPDET WHERE PREPACKS_ID = ? AND QUANTITY = 1", app.prepack));
    assertEquals("prepack stock", 1, app.number("SELECT QTY FROM PREPACKSTOCK WHERE PREPACKS_ID = ? AND STORES_ID = 1", app.prepack));
    assertEquals("prepack audit", 1, app.number("SELECT SUM(CHANGEQTY) FROM PPAUDIT WHERE PREPACKS_ID = ?", app.prepack));
    assertEquals("the prepack's 3 units", 3, app.number("SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1", app.item3));
    assertEquals("saved total", 24.0, app.amount("SELECT PPRECTOT FROM RECEIPTS WHERE VENDORS_ID = ?", vendor), 0.001);
  }

  /** Opens Prepack Receipts (or Prepack Return Receipts) of the vendor with the prepack of 24.00 scanned. */
  ReceiptTrans prepackReceipt(boolean returned) throws Exception {
    app.prepack();
    final ReceiptTrans receipt = (ReceiptTrans) app.open(returned
        ? new ReturnReceiptTransaction(app.db, 8, null, app.licenseAction, app.employee, true)
        : new ReceiptTransaction(app.db, 8, null, app.licenseAction, app.employee, true));
    app.onScreen(() -> {
      receipt.getField("VENDORS_ID").setValue(new Integer(vendor));
      receipt.getField("VENDTERMS_ID").setValue(new Integer(terms));
    });
    assertTrue("the prepack grid takes the scan", app.typeInCell(0, "SCAN", "PP" + app.tag));
    return receipt;
  }

  @Test
  public void prepackReceiptTakesItsGlobalDiscount() throws Exception {
    final ReceiptTrans receipt = prepackReceipt(false);
    app.typeGlobalDiscount(receipt.getField("GLOBDISCPERC"), "10", 2);
    assertEquals("shown total, 24.00 - 10 %", 21.6, receipt.getField("PPRECTOT").getDouble(), 0.001);
    app.press("Print");
    String header = "SELECT %s FROM RECEIPTS WHERE VENDORS_ID = ?";
    assertEquals("saved receipt; messages " + app.messages, 1, app.awaitCount(1, String.format(header, "COUNT(*)"), vendor));
    assertEquals("the rate kept", 0.10, app.amount(String.format(header, "GLOBDISCPERC"), vendor), 0.0001);
    assertEquals(2.4, app.amount(String.format(header, "PPGLOBDISC"), vendor), 0.001);
    assertEquals(21.6, app.amount(String.format(header, "PPRECTOT"), vendor), 0.001);
  }

  @Test
  public void prepackReturnTakesTheReturnsSign() throws Exception {
    prepackReceipt(true);
    app.press("Print");
    String header = "SELECT %s FROM RECEIPTS WHERE VENDORS_ID = ?";
    assertEquals("saved return; messages " + app.messages, 1, app.awaitCount(1, String.format(header, "COUNT(*)"), vendor));
    assertEquals(-24.0, app.amount(String.format(header, "RECTOT"), vendor), 0.001);
    assertEquals(-24.0, app.amount(String.format(header, "PPRECTOT"), vendor), 0.001);
    assertEquals("the return's prepack stock", -1, app.number("SELECT QTY FROM PREPACKSTOCK WHERE PREPACKS_ID = ? AND STORES_ID = 1", app.prepack));
  }

  void receive(Class<? extends ReportCommand> launcher, int type, int sign) throws Exception {
    final ReceiptTrans receipt = (ReceiptTrans) app.open(launcher);
    app.onScreen(new TransactionScreenFixture.Step() {
      public void run() {
        receipt.getField("VENDORS_ID").setValue(new Integer(vendor));
        receipt.getField("VENDTERMS_ID").setValue(new Integer(terms));
        receipt.addItemByCode(app.code1(), 3);
        receipt.addItemByCode(app.code2(), 2);
      }
    });
    assertTrue("Cost takes the typed cost", app.typeInCell(1, "RECCOST", "8.00"));
    app.press("Print");
    String header = "SELECT %s FROM RECEIPTS WHERE VENDORS_ID = ? AND RECEIPTTYPES_ID = ?";
    assertEquals("saved receipt; messages " + app.messages, 1,
        app.awaitCount(1, String.format(header, "COUNT(*)"), vendor, type));
    assertEquals(sign * 5, app.number(String.format(header, "NUMBARTS"), vendor, type));
    assertEquals("3 x 5.00 + 2 x 8.00", sign * 31.0, app.amount(String.format(header, "RECTOT"), vendor, type), 0.001);
    assertEquals(1, app.number(String.format(header, "STORES_ID"), vendor, type));
    String line = "SELECT %s FROM RECDET WHERE ITEMS_ID = ?";
    assertEquals(sign * 2, app.number(String.format(line, "QUANTITY"), app.item2));
    assertEquals(8.0, app.amount(String.format(line, "RECCOST"), app.item2), 0.001);
    assertEquals(sign * 16.0, app.amount(String.format(line, "EXTCOST"), app.item2), 0.001);
    String stock = "SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1";
    assertEquals(sign * 3, app.number(stock, app.item1));
    assertEquals(sign * 2, app.number(stock, app.item2));
    assertEquals("average cost", 8.0, app.amount("SELECT ITEMCOST FROM ITEMS WHERE ITEMS_ID = ?", app.item2), 0.001);
  }
}
