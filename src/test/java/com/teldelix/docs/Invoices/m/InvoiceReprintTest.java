package com.teldelix.docs.Invoices.m;

import static org.junit.Assert.*;

import com.qualavan.report.model.Row;
import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.Invoices.factory.InvoiceDocumentFactory;

import org.junit.Test;

/**
 * In the Invoices window of the Documents menu "Reprint Document" is
 * enabled, and the report the default settings name ships (Reports/ in the checkout is what
 * install-drivers.sh copies to /Main/Reports): loaded and limited to the invoice as the reprint
 * does, it holds the header, the two lines and the totals.
 */
public class InvoiceReprintTest extends DocsWindowFixture {

  @Test
  public void reprintIsOnAndTheDefaultReportHoldsTheInvoice() throws Exception {
    int id = invoice();
    try {
      InvoiceForm form = (InvoiceForm) open(new InvoiceDocumentFactory(db, 8, null, license, employee));
      find(form, "INVOICENUM", number);
      assertTrue("Reprint Document enabled", button("Reprint Document").isEnabled());

      Row printed = reprintReport(form.reportName, form.getField("INVOICES_ID"));
      assertEquals("two lines", 2, printed.getRecordCount());
      assertTrue(printed.getPageCount() > 0);
      String row = "" + printed.getValue(2, 0) + printed.getValue(2, 6) + " " + printed.getValue(2, 13);
      assertEquals(number + "DI2" + tag + " 30.0", row);
    } finally {
      dropInvoice(id);
    }
  }
}
