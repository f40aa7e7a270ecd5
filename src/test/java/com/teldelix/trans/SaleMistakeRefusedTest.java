package com.teldelix.trans;

import static org.junit.Assert.*;

import com.teldelix.trans.Invoices.m.InvoiceTransaction;
import com.teldelix.trans.Invoices.m.LABundle;

import org.junit.Test;

/**
 * Print on a sale with no lines, then on item A (11.00) paid only 5.00, is refused
 * with the screen's own message each time, and nothing is saved.
 */
public class SaleMistakeRefusedTest extends TransactionScreens {

  @Test
  public void refusesAnEmptySaleAndAShortPayment() throws Exception {
    final InvoiceTransaction sale = (InvoiceTransaction) launch(
        new com.teldelix.trans.Invoices.vc.InvoiceTransaction(db, 8, null, login(), employee, false));
    press(71);
    assertEquals(LABundle.getLAString(131), message());
    onEdt(new Runnable() {
      public void run() {
        sale.addItemByCode(code(1), 1);
        sale.addLine(new Integer(other), 5.0, 5.0, 0, 0, "", "", 5.0);
      }
    });
    press(71);
    assertEquals(LABundle.getLAString(135), message());
    assertEquals(0, number("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    assertEquals(0, number("SELECT COUNT(*) FROM STOCK WHERE ITEMS_ID = ? AND QTY <> 0", itemA));
  }
}
