package com.teldelix.trans;

import static org.junit.Assert.*;

import com.teldelix.trans.Invoices.m.InvoiceTransaction;

import org.junit.Test;

/**
 * A sale of items A and B (30.00) while a promotion of 10% off is in force today is
 * discounted by it and saved with the promotion's id in INVOICES.PROMOTIONS_ID.
 */
public class SalePromotionTest extends TransactionScreens {

  @Test
  public void saleRecordsTheAppliedPromotion() throws Exception {
    int promotion = number("SELECT GEN_ID(PROMOTIONS_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO PROMOTIONS (PROMOTIONS_ID, PROMOTION, PROMOACTIVE, COMBINEOK, CERTAINDATES, STARTDATE, ENDDATE, BENEFITDISC, BENEFITDISCPERC) VALUES (?, ?, 1, 0, 1, CURRENT_DATE, CURRENT_DATE, 1, 0.10)", promotion, "P" + tag);
    try {
      final InvoiceTransaction sale = (InvoiceTransaction) launch(
          new com.teldelix.trans.Invoices.vc.InvoiceTransaction(db, 8, null, login(), employee, false));
      onEdt(() -> {
        sale.addItemByCode(code(1), 1);
        sale.addItemByCode(code(2), 1);
      });
      onEdt(() -> sale.addLine(new Integer(other), sale.getAmountDue(), sale.getAmountDue(), 0, 0, "", "", sale.getAmountDue()));
      press(71);
      assertEquals("one invoice", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
      assertEquals(3.0, amount("SELECT GLOBDISC FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
      assertEquals(promotion, number("SELECT PROMOTIONS_ID FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    } finally {
      exec("DELETE FROM PROMOTIONS WHERE PROMOTIONS_ID = ?", promotion);
    }
  }
}
