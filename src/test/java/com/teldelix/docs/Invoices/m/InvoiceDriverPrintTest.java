package com.teldelix.docs.Invoices.m;

import static org.junit.Assert.*;

import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.Invoices.factory.InvoiceDocumentFactory;
import com.teldelix.drivers.EnglishInvoice;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Issue 15, point 3: an invoice reprinted through a driver prints its lines and then its totals
 * and footer; the grid's blank entry row is not a line. The English invoice driver prints to the
 * parallel port, the file "LPT1:" in the working directory.
 */
public class InvoiceDriverPrintTest extends DocsWindowFixture {

  @Test
  public void driverPrintsLinesTotalsAndFooter() throws Exception {
    int id = invoice();
    File lpt = new File(System.getProperty("user.dir"), "LPT1:");
    try {
      final InvoiceForm form = (InvoiceForm) open(new InvoiceDocumentFactory(db, 8, null, license, employee));
      find(form, "INVOICENUM", number);
      lpt.delete();
      form.printDriver = new EnglishInvoice();
      form.printDriver.setPort(false, 1, 9600, "");
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          form.printInvoiceDocument();
        }
      });
      String printed = new String(Files.readAllBytes(lpt.toPath()), "UTF-8");
      assertTrue(printed, printed.contains("" + number));
      assertEquals(printed, 2, printed.split("DS" + tag).length - 1);
      assertTrue(printed, printed.matches("(?s).*Total   :.*30\\.00.*"));
    } finally {
      lpt.delete();
      dropInvoice(id);
    }
  }
}
