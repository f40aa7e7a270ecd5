package com.teldelix.docs.POrders.m;

import static org.junit.Assert.*;

import com.qualavan.forms.MultiTableForm;
import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.POrders.catalog.POrdersCatalog;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

/**
 * The Purchase Orders window shows every line of an order.
 * And only its line grid is on screen; the empty pre-pack grid, laid in the
 * same place, covered the first line.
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
      List<JTable> grids = new ArrayList<JTable>();
      tables(window, grids);
      assertEquals("grids on screen", 1, grids.size());
      assertEquals(2, grids.get(0).getRowCount() - 1);
    } finally {
      dropPurchaseOrder(id);
    }
  }

  /** The tables showing in c. */
  private void tables(Component c, List<JTable> found) {
    if (c instanceof JTable && c.isShowing()) found.add((JTable) c);
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) tables(k, found);
    }
  }
}
