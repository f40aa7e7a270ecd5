package com.teldelix.trans;

import static org.junit.Assert.*;

import com.teldelix.config.DocsConfig;
import com.teldelix.config.StationConfig;
import com.teldelix.trans.Invoices.m.InvoiceTransaction;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * With the station's cash drawer set to open before printing (not on its own serial
 * port) a cash sale of item A (11.00), saved with the screen's Print button, has the invoice
 * driver kick the drawer (ESC p 0 100 100) on LPT1:. The settings are put back at the end.
 */
public class SaleOpensDrawerTest extends TransactionScreens {

  @Test
  public void cashSaleKicksTheDrawer() throws Exception {
    File lpt = new File(System.getProperty("user.dir"), "LPT1:");
    StationConfig oldStation = new StationConfig(db);
    oldStation.load();
    DocsConfig oldDocs = new DocsConfig();
    oldDocs.load();
    try {
      StationConfig station = new StationConfig(db);
      station.load();
      station.setEntry("cashdrawer.none", false);
      station.setEntry("cashdrawer.openbefore", true);
      station.setEntry("cashdrawer.openafter", false);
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
      // the drawer opens before the change dialog, and the receipt follows it
      for (long end = System.currentTimeMillis() + 10000; lpt.length() < 5 && System.currentTimeMillis() < end; ) Thread.sleep(200);
      byte[] kick = lpt.exists() ? Files.readAllBytes(lpt.toPath()) : new byte[0];
      tender("11.00");
      assertArrayEquals(new byte[] {27, 112, 0, 100, 100}, kick);
      assertEquals("one invoice", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    } finally {
      oldStation.save();
      oldDocs.save();
      TransactionDocument.stationConfig = null;
      TransactionDocument.docsConfig = null;
      lpt.delete();
    }
  }
}
