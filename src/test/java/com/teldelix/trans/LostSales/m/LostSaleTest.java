package com.teldelix.trans.LostSales.m;

import static org.junit.Assert.*;

import com.teldelix.trans.TransactionScreens;

import org.junit.Test;

/**
 * A lost sale of items A and B from the Lost Sales screen, saved with its
 * Print button: the header (type 1, store 1, two articles, 30.00) and both lines are written.
 */
public class LostSaleTest extends TransactionScreens {

  @Test
  public void savesALostSale() throws Exception {
    final LostSalesEntry lost = (LostSalesEntry) launch(
        new com.teldelix.trans.LostSales.transactions.LostSalesTransaction(db, 8, null, login(), employee));
    onEdt(new Runnable() {
      public void run() {
        lost.addItemByCode(code(1), 1);
        lost.addItemByCode(code(2), 1);
      }
    });
    press(71);
    assertEquals("one lost sale", 1, await("SELECT COUNT(*) FROM LOSTSALES WHERE EMPLOYEES_ID = ?", employee));
    assertEquals(30.0, amount("SELECT SUBTOT FROM LOSTSALES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    assertEquals(2, number("SELECT NUMBARTS FROM LOSTSALES WHERE STORES_ID = 1 AND LOSTSTYPES_ID = 1 AND EMPLOYEES_ID = ?", employee));
    assertEquals(2, number("SELECT COUNT(*) FROM LOSTSDET WHERE ITEMS_ID IN (?, ?) AND LOSTSALES_ID = (SELECT LOSTSALES_ID FROM LOSTSALES WHERE EMPLOYEES_ID = ?)", itemA, itemB, employee));
  }
}
