package com.teldelix.docs.POrders.m;

import static org.junit.Assert.*;

import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.POrders.catalog.POrdersCatalog;
import com.teldelix.drivers.AbstractPrintPOrder;

import java.sql.Date;

import org.junit.Test;

/**
 * A purchase order reprinted through its driver gets the order's header, each
 * line and the totals.
 */
public class PurchaseOrderDriverPrintTest extends DocsWindowFixture {

  StringBuilder printed = new StringBuilder();

  @Test
  public void driverGetsHeaderLinesAndTotals() throws Exception {
    int id = purchaseOrder();
    try {
      PurchaseOrderDoc form = (PurchaseOrderDoc) open(new POrdersCatalog(db, 8, null, license, employee));
      find(form, "PORDERNUM", number);
      form.printDriver = new AbstractPrintPOrder() {
        public void setPort(boolean a, int b, int c, String d) {}
        public boolean printHeader(String l1, String l2, String l3, String l4, String l5, String l6, String l7, String l8, String l9, Date date, String l10, String l11, String l12, String l13, String l14, String l15, String l16, String l17, String l18, String l19, String l20, String l21, String l22, String l23, String l24, String l25, String l26, String l27, String l28) {
          printed.append("order " + l10 + ";");
          return true;
        }
        public boolean printDetail(String l1, String l2, String l3, String l4, String l5, String l6, String l7, String l8, double q, double p, double t, double d, double a, String lot, String adj) {
          printed.append(l1 + " x " + adj + " = " + a + ";");
          return true;
        }
        public boolean printFooter(String items, double sub, double total, double disc, double vat, int id, String f1, String f2, String f3) {
          printed.append("total " + total);
          return true;
        }
        public int getNumberOfLines() { return 0; }
        public void setCopy() {}
      };
      form.printWithDriver();
      assertEquals("order " + number + ";1 x DI1" + tag + " = 5.0;2 x DI2" + tag + " = 10.0;total 15.0", printed.toString());
    } finally {
      dropPurchaseOrder(id);
    }
  }
}
