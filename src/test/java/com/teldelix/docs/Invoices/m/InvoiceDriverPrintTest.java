package com.teldelix.docs.Invoices.m;

import static org.junit.Assert.*;

import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.Invoices.factory.InvoiceDocumentFactory;
import com.teldelix.drivers.AbstractPrintInvoice;
import com.teldelix.drivers.EnglishInvoice;
import com.teldelix.drivers.StandardInvoice;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * An invoice reprinted through a driver prints its lines and then its totals
 * and footer; the grid's blank entry row is not a line. The English invoice driver prints to the
 * parallel port, the file "LPT1:" in the working directory.
 */
public class InvoiceDriverPrintTest extends DocsWindowFixture {

  @Test
  public void driverPrintsLinesTotalsAndFooter() throws Exception {
    int id = invoice();
    try {
      String printed = reprint(new EnglishInvoice(), "UTF-8");
      assertTrue(printed, printed.contains("" + number));
      assertEquals(printed, 2, printed.split("DS" + tag).length - 1);
      assertTrue(printed, printed.matches("(?s).*Total   :.*30\\.00.*"));
    } finally {
      lpt.delete();
      dropInvoice(id);
    }
  }

  File lpt = new File(System.getProperty("user.dir"), "LPT1:");

  /** Reprints the invoice numbered number through the driver, as the Invoices window does; returns LPT1:. */
  String reprint(AbstractPrintInvoice driver, String charset) throws Exception {
    final InvoiceForm form = (InvoiceForm) open(new InvoiceDocumentFactory(db, 8, null, license, employee));
    find(form, "INVOICENUM", number);
    lpt.delete();
    form.printDriver = driver;
    form.printDriver.setPort(false, 1, 9600, "");
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        form.printInvoiceDocument();
      }
    });
    return new String(Files.readAllBytes(lpt.toPath()), charset);
  }

  /**
   * Reprinted through StandardInvoice, a check line prints its payment's name
   * and number, and a payment of another type its name, number and own amount, not the cash
   * tendered and change.
   */
  @Test
  public void paymentLinesPrintTheirNamesAndAmounts() throws Exception {
    boolean checkMade = number("SELECT COUNT(*) FROM PAYMENTS WHERE PAYMENTS_ID = 3") == 0;
    if (checkMade) exec("INSERT INTO PAYMENTS (PAYMENTS_ID, PAYCATEGS_ID, GLACCOUNTS_ID, PAYTYPE, WEBSTORE, MANUALUSE) VALUES (3, 0, 0, ?, 0, 1)", "K" + tag);
    int other = 1000 + (int) (System.nanoTime() % 100000);
    exec("INSERT INTO PAYMENTS (PAYMENTS_ID, PAYCATEGS_ID, GLACCOUNTS_ID, PAYTYPE, WEBSTORE, MANUALUSE) VALUES (?, 0, 0, ?, 0, 1)", other, "P" + tag);
    int id = invoice();
    try {
      exec("UPDATE INVPAY SET PAYMENTS_ID = 3, PAYNUMB = ?, AMOUNT = 10 WHERE INVOICES_ID = ? AND LINE_NO = 1", "C" + tag, id);
      exec("UPDATE INVPAY SET PAYMENTS_ID = ?, PAYNUMB = ?, AMOUNT = 20 WHERE INVOICES_ID = ? AND LINE_NO = 2", other, "N" + tag, id);
      ResultSet name = db.prepareStatement("SELECT PAYTYPE FROM PAYMENTS WHERE PAYMENTS_ID = 3").executeQuery();
      assertTrue(name.next());
      String check = name.getString(1).trim();
      check = check.substring(0, Math.min(12, check.length()));
      String printed = reprint(new StandardInvoice(), "ISO-8859-1");
      assertTrue(printed, printed.matches("(?s).*CHECK .*\\n " + Pattern.quote(check) + " +C" + tag + " +\\S*10\\.00.*"));
      assertTrue(printed, printed.matches("(?s).*OTHER .*\\n P" + tag + " +N" + tag + " +\\S*20\\.00.*"));
    } finally {
      lpt.delete();
      dropInvoice(id);
      exec("DELETE FROM PAYMENTS WHERE PAYMENTS_ID = ?", other);
      if (checkMade) exec("DELETE FROM PAYMENTS WHERE PAYMENTS_ID = 3");
    }
  }
}
