package com.teldelix.drivers;

import static org.junit.Assert.*;

import com.qualavan.util.ClassFinder;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.Time;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 * Invoice drivers loaded by name and called in InvoiceTransaction's order (header in
 * the documents' form, a line, the footer with the bottom lines, a payment, the drawer, endPrint)
 * print header, line, totals and date to LPT1: in the working directory.
 */
public class InvoiceDriversPrintTest {

  File lpt = new File(System.getProperty("user.dir"), "LPT1:");

  @After
  public void removePort() {
    lpt.delete();
  }

  AbstractPrintInvoice driver(String driverName, String device) throws Exception {
    AbstractPrintInvoice p = (AbstractPrintInvoice) new ClassFinder().findClass(driverName).newInstance();
    p.setPort(false, 1, 9600, device);
    return p;
  }

  boolean header(AbstractPrintInvoice p, int type) {
    String s = "-";
    return p.printHeader("ACME", "DOE", "JOHN", s, s, s, s, s, s, type, Date.valueOf("2026-12-14"), "INV77", "1",
        "ST1", "1", "SHOP", "SC", "EMP", s, Time.valueOf("10:30:00"), s, s, s, s, s, s, s, s, s, s, s, s,
        "SALEEMP", "9", "8", s, s, s, s, s, s, s, s, 0, 0, 0, 0, Date.valueOf("2026-12-14"), s, s, s, s, s,
        s, s, s, s, s, "TITLE", "COPY");
  }

  /** A line, the footer with the bottom lines, a payment, the drawer and endPrint. */
  void rest(AbstractPrintInvoice p) {
    String s = "-";
    p.printDetail("1", "SKU1", "IC1", "WIDGET", "DEP", "M", "RED", "STY", 12.5, 12.5, 0, 12.5, s, s, s,
        s, s, s, 12.5, "M", "RED", s);
    p.printFooter(0, 12.5, "1", 12.5, 13.75, 1.25, 0, 1, 20, 6.25, "MSG1", "MSG2", "N", 0, "ADJ", 0,
        "B1", "B2", "B3", "B4", "B5", "B6", "B7", "B8");
    p.printPayDetail(13.75, 0, 1, "CASH", 0, 0, "X", "CASH", "OBS");
    p.openDrawer();
    p.endPrint();
  }

  void print(String driverName, int type) throws Exception {
    lpt.delete();
    AbstractPrintInvoice p = driver(driverName, "");
    header(p, type);
    rest(p);
    String printed = new String(Files.readAllBytes(lpt.toPath()), "ISO-8859-1");
    assertTrue(driverName + printed, printed.contains("INV77"));
    assertTrue(driverName + printed, printed.contains("WIDGET"));
    assertTrue(driverName + printed, printed.contains("13.75"));
    assertTrue(driverName + printed, printed.contains("2026"));
  }

  /** Drivers whose header was written in another form than the documents call. */
  @Test
  public void headerInAnotherFormPrints() throws Exception {
    print("TopBrandsInvoice", 1);
    print("com.teldelix.drivers.AccesoriosReturn", 1);
    print("com.teldelix.drivers.CariciaInvoice2", 1);
    print("com.teldelix.drivers.CariciaReturnVjo", 5);
  }

  /** Drivers whose footer closes the port before endPrint. */
  @Test
  public void footerClosingThePortEndsThePrint() throws Exception {
    print("com.teldelix.drivers.MDInvoice", 1);
    print("com.teldelix.drivers.CopoInvoice", 1);
    print("com.teldelix.drivers.LaRecetaInvoice", 999);
    print("com.teldelix.drivers.StJacksInvoice", 1);
  }

  /** The card voucher, called as InvoiceTransaction calls it, shows only the card's last four digits. */
  @Test
  public void cardVoucherShowsOnlyTheLastFourDigits() throws Exception {
    print("com.teldelix.drivers.StandardGiftInvoice", 1);
    AbstractPrintInvoice p = driver("com.teldelix.drivers.StandardGiftInvoice", "");
    lpt.delete();
    p.printCCVoucher(12.34, "4111111111111111", "2812", "JOHN DOE", "INV77", " ", " ", " ", " ", " ", " ");
    String printed = new String(Files.readAllBytes(lpt.toPath()), "ISO-8859-1");
    assertTrue(printed, printed.contains("1111"));
    assertFalse(printed, printed.contains("4111111111111111"));
  }

  /**
   * A reprint (setCopy, then InvoiceForm's order: header, line, footer, payment, endPrint) is
   * offered the gift receipt, which reopens the port and prints the line without the totals.
   * Needs a display (xvfb-run).
   */
  @Test(timeout = 30000)
  public void reprintOffersTheGiftReceipt() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    lpt.delete();
    AbstractPrintInvoice p = driver("com.teldelix.drivers.StandardGiftInvoice", "");
    final boolean[] asked = {false};
    // Answers the gift receipt question with OK.
    Thread answer = new Thread() {
      public void run() {
        while (!isInterrupted()) {
          for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isVisible()) {
              asked[0] = true;
              ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).setValue(JOptionPane.OK_OPTION);
            }
          }
          try { Thread.sleep(200); } catch (InterruptedException e) { return; }
        }
      }
    };
    answer.start();
    try {
      p.setCopy();
      header(p, 1);
      rest(p);
    } finally {
      answer.interrupt();
    }
    String printed = new String(Files.readAllBytes(lpt.toPath()), "ISO-8859-1");
    assertTrue(printed, asked[0]);
    assertTrue(printed, printed.contains("WIDGET"));
    assertFalse(printed, printed.contains("Subtotal"));
  }

  /** A return line's discount percent is per unit, not times the quantity. */
  @Test
  public void returnDiscountPercentIsPerUnit() throws Exception {
    lpt.delete();
    AbstractPrintInvoice p = driver("com.teldelix.drivers.StandardReturn", "");
    header(p, 1);
    p.printDetail("3", "EA", "1", "SHIRT", "P1", "INV1", "1", "", 10.0, 8.0, 0.13, 24.0, "", "", "", "", "",
        "", 0.0, "$", "", "");
    rest(p);
    String printed = new String(Files.readAllBytes(lpt.toPath()), "ISO-8859-1");
    assertTrue(printed, printed.contains("-20%"));
  }

  /** A USB receipt printer that cannot be opened stops no step of the sale. */
  @Test
  public void missingUsbPrinterLetsTheSaleGoOn() throws Exception {
    AbstractPrintInvoice p = driver("com.teldelix.drivers.RuggedBootMacInvoice", "No Such USB");
    assertFalse(header(p, 1));
    rest(p);
  }
}
