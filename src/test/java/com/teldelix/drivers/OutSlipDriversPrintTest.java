package com.teldelix.drivers;

import static org.junit.Assert.*;

import com.qualavan.util.ClassFinder;

import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.text.NumberFormat;

import org.junit.After;
import org.junit.Test;

/**
 * Out slip drivers called as OutSlipForm calls them (the header with the slip's print flag, a
 * line per row with its VAT rate and extended price, the footer with subtotal, VAT and total)
 * print to LPT1: in the working directory.
 */
public class OutSlipDriversPrintTest {

  File lpt = new File(System.getProperty("user.dir"), "LPT1:");

  @After
  public void removePort() {
    lpt.delete();
  }

  /** The line of the printed text that holds the label. */
  String line(String printed, String label) {
    for (String l : printed.split("\r?\n")) {
      if (l.contains(label)) return l;
    }
    fail(label + " not printed: " + printed);
    return null;
  }

  /**
   * A remission note (print flag set) with a taxed row of 10.00 and an exempt row of 5.00 totals
   * the G rows as Gravado and the E rows as Exento; a second slip on the same driver only its own.
   */
  @Test
  public void remissionFooterSplitsTaxedAndExemptRows() throws Exception {
    NumberFormat money = NumberFormat.getCurrencyInstance();
    for (String name : new String[] {"CariciaOutSlip", "StJacksOutSlip", "MDOutSlip"}) {
      AbstractPrintSlip p = (AbstractPrintSlip) new ClassFinder()
          .findClass("com.teldelix.drivers." + name).newInstance();
      p.setPort(false, 1, 9600, "");
      for (int slip = 0; slip < 2; slip++) {
        lpt.delete();
        String s = "-";
        p.printHeader("OUT", "SL77", "1", "ST1", Date.valueOf("2026-12-14"), s, s, s, s, s, s, s, s, s, s,
            s, s, s, s, s, s, s, s, s, s, true, s, s, s, s, s, s, s, s, s, s, s, s, s, s);
        p.printDetail("1", "SKU1", null, "STY", "VEN", "RED", "M", "", 0, 10.0, 0.13, 10.0, 4.0, "E1", "IC1");
        p.printDetail("1", "SKU2", null, "STY", "VEN", "RED", "M", "", 0, 5.0, 0, 5.0, 2.0, "E2", "IC2");
        p.printFooter("2", 15.0, 1.3, 16.3, "M1", "M2", "N");
      }
      String printed = new String(Files.readAllBytes(lpt.toPath()), "windows-1252");
      assertTrue(name + printed, line(printed, "G=Gravado:").endsWith(money.format(10.0)));
      assertTrue(name + printed, line(printed, "SubTotal :").endsWith(money.format(11.3)));
      assertTrue(name + printed, line(printed, "E=Exento :").endsWith(money.format(5.0)));
    }
  }
}
