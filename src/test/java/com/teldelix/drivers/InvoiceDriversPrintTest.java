package com.teldelix.drivers;

import static org.junit.Assert.*;

import com.qualavan.util.ClassFinder;

import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.Time;

import org.junit.After;
import org.junit.Test;

/**
 * Issue 19: invoice drivers loaded by name and called in InvoiceTransaction's order (header in
 * the documents' form, a line, the footer with the bottom lines, a payment, the drawer, endPrint)
 * print header, line, totals and date to LPT1: in the working directory.
 */
public class InvoiceDriversPrintTest {

  File lpt = new File(System.getProperty("user.dir"), "LPT1:");

  @After
  public void removePort() {
    lpt.delete();
  }

  void print(String driverName, int type) throws Exception {
    lpt.delete();
    AbstractPrintInvoice p = (AbstractPrintInvoice) new ClassFinder().findClass(driverName).newInstance();
    p.setPort(false, 1, 9600, "");
    String s = "-";
    p.printHeader("ACME", "DOE", "JOHN", s, s, s, s, s, s, type, Date.valueOf("2026-12-14"), "INV77", "1",
        "ST1", "1", "SHOP", "SC", "EMP", s, Time.valueOf("10:30:00"), s, s, s, s, s, s, s, s, s, s, s, s,
        "SALEEMP", "9", "8", s, s, s, s, s, s, s, s, 0, 0, 0, 0, Date.valueOf("2026-12-14"), s, s, s, s, s,
        s, s, s, s, s, "TITLE", "COPY");
    p.printDetail("1", "SKU1", "IC1", "WIDGET", "DEP", "M", "RED", "STY", 12.5, 12.5, 0, 12.5, s, s, s,
        s, s, s, 12.5, "M", "RED", s);
    p.printFooter(0, 12.5, "1", 12.5, 13.75, 1.25, 0, 1, 20, 6.25, "MSG1", "MSG2", "N", 0, "ADJ", 0,
        "B1", "B2", "B3", "B4", "B5", "B6", "B7", "B8");
    p.printPayDetail(13.75, 0, 1, "CASH", 0, 0, "X", "CASH", "OBS");
    p.openDrawer();
    p.endPrint();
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
}
