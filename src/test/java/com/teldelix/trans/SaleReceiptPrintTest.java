package com.teldelix.trans;

import static org.junit.Assert.*;

import com.qualavan.util.LatteOut;
import com.qualavan.util.event.EventHandler;
import com.qualavan.util.event.ValueEvent;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.StationConfig;
import com.teldelix.trans.Invoices.m.InvoiceTransaction;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A cash sale of item A (11.00 with tax) saved with the screen's Print button
 * prints its receipt through the StandardInvoice driver on LPT1: (line, total, 20.00 cash with
 * 9.00 change), and with the drawer set to open after printing the drawer kick (ESC p 0 100 100)
 * follows the payment. The settings are put back at the end. A sale of items A and B
 * printed on the invoice report (no driver) lays out the saved invoice's two lines.
 */
public class SaleReceiptPrintTest extends TransactionScreens {

  @Test
  public void cashSalePrintsItsReceipt() throws Exception {
    File lpt = new File(System.getProperty("user.dir"), "LPT1:");
    StationConfig oldStation = new StationConfig(db);
    oldStation.load();
    DocsConfig oldDocs = new DocsConfig();
    oldDocs.load();
    try {
      StationConfig station = new StationConfig(db);
      station.load();
      station.setEntry("cashdrawer.none", false);
      station.setEntry("cashdrawer.openbefore", false);
      station.setEntry("cashdrawer.openafter", true);
      station.setEntry("cashdrawer.serial", false);
      station.save();
      DocsConfig docs = new DocsConfig();
      docs.load();
      docs.setEntry("invoice.useDriver", true);
      docs.setEntry("invoice.driver", "com.teldelix.drivers.StandardInvoice");
      docs.save();
      // the screens read the settings once a run
      TransactionDocument.stationConfig = null;
      TransactionDocument.docsConfig = null;
      lpt.delete();
      final InvoiceTransaction sale = (InvoiceTransaction) launch(
          new com.teldelix.trans.Invoices.vc.InvoiceTransaction(db, 8, null, login(), employee, false));
      onEdt(new Runnable() {
        public void run() {
          sale.addItemByCode(code(1), 1);
          sale.addLine(new Integer(1), 11.0, 11.0, 0, 0, "", "", 11.0);
        }
      });
      press(71);
      tender("20.00");
      String kick = new String(new byte[] {27, 112, 0, 100, 100}, "ISO-8859-1");
      String text = "";
      for (long end = System.currentTimeMillis() + 20000; !text.contains(kick) && System.currentTimeMillis() < end; ) {
        Thread.sleep(200);
        text = lpt.exists() ? new String(Files.readAllBytes(lpt.toPath()), "ISO-8859-1") : "";
      }
      closeChangeDialog();
      assertTrue(text, text.matches("(?s).*\\n1 +ST" + tag + ".*@ +\\D*10\\.00 +\\D*10\\.00.*"));
      assertTrue(text, text.matches("(?s).*Total   : +\\D*11\\.00.*"));
      assertTrue("tendered, change, paid: " + text, text.matches("(?s).*CASH.*TOTAL PAID\\D*20\\.00\\D*9\\.00\\D*11\\.00.*"));
      assertTrue("the drawer opens after the payment: " + text, text.indexOf(kick) > text.indexOf("TOTAL PAID"));
      assertEquals("one invoice", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    } finally {
      oldStation.save();
      oldDocs.save();
      TransactionDocument.stationConfig = null;
      TransactionDocument.docsConfig = null;
      lpt.delete();
    }
  }

  @Test
  public void printedSaleReportFindsTheInvoiceLines() throws Exception {
    DocsConfig oldDocs = new DocsConfig();
    oldDocs.load();
    final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    EventHandler listener = new EventHandler() {
      public void handle(ValueEvent event) {
        log.add(event.toString());
      }
    };
    LatteOut.addPrintLnListener(listener);
    try {
      DocsConfig docs = new DocsConfig();
      docs.load();
      docs.setEntry("invoice.useDriver", false);
      docs.save();
      TransactionDocument.docsConfig = null;
      final InvoiceTransaction sale = (InvoiceTransaction) launch(
          new com.teldelix.trans.Invoices.vc.InvoiceTransaction(db, 8, null, login(), employee, false));
      onEdt(() -> {
        sale.addItemByCode(code(1), 1);
        sale.addItemByCode(code(2), 1);
        sale.addLine(new Integer(other), sale.getAmountDue(), sale.getAmountDue(), 0, 0, "", "", sale.getAmountDue());
      });
      press(71);
      assertEquals("one invoice", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
      for (long end = System.currentTimeMillis() + 20000; !log.contains("Total Pages: 1") && System.currentTimeMillis() < end; ) Thread.sleep(200);
      assertTrue("the report's two lines: " + log, log.contains("Total Records: 2") && log.contains("Total Pages: 1"));
    } finally {
      new LatteOut().removePrintLnListener(listener);
      oldDocs.save();
      TransactionDocument.docsConfig = null;
    }
  }

  /** The paid amount and change shown once the drawer is open: its only button closes it. */
  private void closeChangeDialog() throws Exception {
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(200)) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isVisible() && find(w, JOptionPane.class) != null) {
          final AbstractButton close = button(w, null);
          Thread.sleep(300); // until the dialog waits for its answer
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              close.doClick();
            }
          });
          return;
        }
      }
    }
  }
}
