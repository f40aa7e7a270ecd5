package com.teldelix.drivers;

import static org.junit.Assert.*;

import com.qualavan.util.ClassFinder;

import java.io.File;
import java.nio.file.Files;
import java.text.NumberFormat;

import org.junit.After;
import org.junit.Test;

/**
 * A receipt driver named in the configuration is loaded the way ReceiptTrans loads it
 * and prints through PrintLpt to the parallel port, which on Linux is the file "LPT1:" in the
 * working directory.
 */
public class EnglishReceiptPrintTest {

  File lpt = new File(System.getProperty("user.dir"), "LPT1:");

  @After
  public void removePort() {
    lpt.delete();
  }

  @Test
  public void receiptPrintsToParallelPortWithTotalFromDetailLines() throws Exception {
    lpt.delete();
    Class c = new ClassFinder().findClass("com.teldelix.drivers.EnglishReceipt");
    assertNotNull(c);
    AbstractPrintReceipt driver = (AbstractPrintReceipt) c.newInstance();
    driver.setPort(false, 1, 9600, "");
    driver.printHeader(null, null, "1001", null, 1, "7", "ACME STORE", null, "ANN", null,
        null, "SALE", null, null, null, null, null, null, "10:30", null, null, null, null, "BOB",
        null, null, null, null, null, null, null);
    driver.printDetail("3", null, null, "SHIRT", null, "INV-1", null, null, 2.50, 0, 0, 0, 0,
        null, null);
    driver.printFooter(0, 0, 0, 0, 0, "1", "THANK YOU", null, null);

    String printed = new String(Files.readAllBytes(lpt.toPath()), "windows-1252");
    assertTrue(printed, printed.contains("ACME STORE"));
    assertTrue(printed, printed.contains("Receipt: 1001"));
    assertTrue(printed, printed.contains("SHIRT"));
    assertTrue(printed, printed.contains("THANK YOU"));
    // The footer's total is the sum of the detail lines (3 x 2.50), not the amounts it is given.
    String total = String.format("%14s", NumberFormat.getCurrencyInstance().format(7.5));
    assertTrue(printed, printed.contains("Total    " + total));
  }

  /** A second receipt on the same driver totals only its own lines. */
  @Test
  public void eachReceiptTotalsOnlyItsOwnLines() throws Exception {
    AbstractPrintReceipt driver = (AbstractPrintReceipt) new ClassFinder()
        .findClass("com.teldelix.drivers.GoccoReceipt").newInstance();
    driver.setPort(false, 1, 9600, "");
    for (int i = 0; i < 2; i++) {
      lpt.delete();
      String s = "-";
      java.sql.Date day = java.sql.Date.valueOf("2026-12-14");
      driver.printHeader(s, s, "1001", day, 1, "7", "ACME STORE", s, "ANN", s, s, "SALE", s, s, s, s, s, s,
          "10:30", s, s, s, day, "BOB", s, s, s, s, s, s, s);
      driver.printDetail("1", "SKU1", "SHIRT", "IC1", s, "SHIRT", s, s, 0, 0, 10, 0.16, 10, s, s);
      driver.printFooter(0, 0, 0, 0, 0, "1", "THANK YOU", s, s);
    }
    String printed = new String(Files.readAllBytes(lpt.toPath()), "windows-1252");
    NumberFormat money = NumberFormat.getCurrencyInstance();
    assertTrue(printed, printed.contains("Total    " + String.format("%14s", money.format(11.6))));
    assertFalse(printed, printed.contains(money.format(23.2)));
  }
}
