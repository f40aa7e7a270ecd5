package com.teldelix.docs;

import static org.junit.Assert.*;

import com.qualavan.forms.BaseForm;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * "Show Today's documents" in the Purchase Orders window, one of those that
 * gave it no date to look for, lists today's orders.
 */
public class TodayDocumentsTest extends DocsWindowFixture {

  @Test
  public void todayListsTodaysOrders() throws Exception {
    int id = purchaseOrder();
    try {
      final BaseForm form = open(new com.teldelix.docs.POrders.catalog.POrdersCatalog(db, 8, null, license, employee));
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          button("Show Today's documents").doClick();
        }
      });
      String where = form.getDataSet().getConditions().toString();
      assertTrue(where, where.contains("PORDERS.PORDDATE = "));
      assertEquals(0, number("SELECT COUNT(*) FROM PORDERS WHERE PORDERS_ID = ? AND PORDDATE <> CURRENT_DATE", id));
      assertEquals(new java.sql.Date(System.currentTimeMillis()).toString(), form.getField("PORDDATE").getDate().toString());
    } finally {
      dropPurchaseOrder(id);
    }
  }
}
