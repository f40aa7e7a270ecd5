package com.teldelix.trans;

import static org.junit.Assert.*;

import com.teldelix.trans.Invoices.m.InvoiceTransaction;

import org.junit.Test;

/**
 * The Returns screen takes item A back (11.00 with tax) and refunds it in
 * cash; the return saves, the item goes back into store 1 and the refund is kept as paid out.
 * The return's line, total, payment and type read as a return.
 */
public class ReturnRefundTest extends TransactionScreens {

  @Test
  public void savesAReturnWithARefund() throws Exception {
    final InvoiceTransaction back = (InvoiceTransaction) launch(
        new com.teldelix.trans.Invoices.vc.ReturnsTransaction(db, 8, null, login(), employee));
    onEdt(new Runnable() {
      public void run() {
        back.addItemByCode(code(1), 1);
        back.addLine(new Integer(1), 11.0, 11.0, 0, 0, "", "", 11.0);
      }
    });
    press(71);
    tender("11.00");
    assertEquals("one return", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    assertEquals(-11.0, amount("SELECT TOTPAY FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    assertEquals(1, number("SELECT COUNT(*) FROM INVPAY WHERE PAYMENTS_ID = 1 AND INVOICES_ID = (SELECT INVOICES_ID FROM INVOICES WHERE EMPLOYEES_ID = ?)", employee));
    assertEquals(-1, number("SELECT QUANTITY FROM INVDET WHERE ITEMS_ID = ?", itemA));
    assertEquals(-11.0, amount("SELECT INVTOT FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    assertEquals(-11.0, amount("SELECT AMOUNT FROM INVPAY WHERE INVOICES_ID = (SELECT INVOICES_ID FROM INVOICES WHERE EMPLOYEES_ID = ?)", employee), 0.001);
    assertEquals("return type", 5, number("SELECT INVOICETYPES_ID FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    assertEquals(1, number("SELECT QTY FROM STOCK WHERE STORES_ID = 1 AND ITEMS_ID = ?", itemA));
  }
}
