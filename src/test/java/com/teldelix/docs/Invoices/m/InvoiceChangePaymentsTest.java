package com.teldelix.docs.Invoices.m;

import static org.junit.Assert.*;

import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.Invoices.factory.InvoiceDocumentFactory;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * "Change payments" pressed twice (open the payments, save them) leaves the
 * invoice's header fields on the screen.
 */
public class InvoiceChangePaymentsTest extends DocsWindowFixture {

  @Test
  public void headerStaysAfterChangePayments() throws Exception {
    int id = invoice();
    try {
      final InvoiceForm form = (InvoiceForm) open(new InvoiceDocumentFactory(db, 8, null, license, employee));
      find(form, "INVOICENUM", number);
      for (int i = 0; i < 2; i++) {
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            button("Change payments").doClick();
          }
        });
      }
      assertFalse("saved", form.editing);
      for (String field : new String[] {"INVOICENUM", "INVDATE", "STORES_ID", "INVTOT"}) {
        assertTrue(field, record.findFieldComponent(form.getField(field)).isVisible());
      }
    } finally {
      dropInvoice(id);
    }
  }
}
