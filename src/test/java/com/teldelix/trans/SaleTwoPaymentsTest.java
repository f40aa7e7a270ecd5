package com.teldelix.trans;

import static org.junit.Assert.*;

import com.teldelix.trans.Invoices.m.InvoiceTransaction;

import org.junit.Test;

/**
 * A sale of items A and B (30.00 plus 10% tax) paid 13.00 in a
 * plain payment and 20.00 in cash, saved with the screen's Print button. The invoice, its lines
 * (restore and sync find a line's invoice by the line's store), its payments and the
 * stock all carry store 1, and the paid total and the unpaid rest are kept.
 */
public class SaleTwoPaymentsTest extends TransactionScreens {

  @Test
  public void savesTwoItemsAndTwoPayments() throws Exception {
    final InvoiceTransaction sale = (InvoiceTransaction) launch(
        new com.teldelix.trans.Invoices.vc.InvoiceTransaction(db, 8, null, login(), employee, false));
    onEdt(new Runnable() {
      public void run() {
        sale.addItemByCode(code(1), 1);
        sale.addItemByCode(code(2), 1);
        sale.addLine(new Integer(other), 13.0, 13.0, 0, 0, "", "", 13.0);
        sale.addLine(new Integer(1), 20.0, 20.0, 0, 0, "", "", 20.0);
      }
    });
    press(71);
    tender("20.00");
    String invoice = "(SELECT INVOICES_ID FROM INVOICES WHERE EMPLOYEES_ID = ?)";
    assertEquals("one invoice", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    assertEquals(33.0, amount("SELECT INVTOT FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    assertEquals(33.0, amount("SELECT TOTPAY FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    assertEquals(0.0, amount("SELECT LACKPAY FROM INVOICES WHERE EMPLOYEES_ID = ? AND LACKPAY IS NOT NULL", employee), 0.001);
    assertEquals(1, number("SELECT STORES_ID FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    assertEquals(2, number("SELECT COUNT(*) FROM INVDET WHERE QUANTITY = 1 AND GLOBNETPRICE = NETPRICE AND STORES_ID = 1 AND INVOICES_ID = " + invoice, employee));
    assertEquals(2, number("SELECT COUNT(*) FROM INVPAY WHERE STORES_ID = 1 AND INVOICES_ID = " + invoice, employee));
    assertEquals(33.0, amount("SELECT SUM(AMOUNT) FROM INVPAY WHERE INVOICES_ID = " + invoice, employee), 0.001);
    assertEquals(-2, number("SELECT SUM(QTY) FROM STOCK WHERE STORES_ID = 1 AND ITEMS_ID IN (?, ?)", itemA, itemB));
  }
}
