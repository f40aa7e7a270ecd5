package com.teldelix.docs.POrders.m;

import static org.junit.Assert.*;

import com.qualavan.forms.MultiTableForm;
import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.POrders.catalog.POrdersCatalog;

import org.junit.Test;

/**
 * Issue 15, point 5: the Purchase Orders window shows every line of an order.
 */
public class PurchaseOrderLinesTest extends DocsWindowFixture {

  @Test
  public void everyLineShown() throws Exception {
    int id = purchaseOrder();
    try {
      PurchaseOrderDoc form = (PurchaseOrderDoc) open(new POrdersCatalog(db, 8, null, license, employee));
      find(form, "PORDERNUM", number);
      MultiTableForm lines = lines(form);
      assertEquals(2, lines.getRowCountMinusOne());
      Integer second = lines.getRowId(1);
      assertEquals(2, lines.getDatum(second, lines.findColumn("QUANTITY")).getInt());
    } finally {
      dropPurchaseOrder(id);
    }
  }
}
