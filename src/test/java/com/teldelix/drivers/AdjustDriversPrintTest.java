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
 * Adjustment drivers called as AdjustForm calls them (the header with the date last,
 * a line, the footer) print the adjustment number, the line, the total and the date to LPT1:.
 */
public class AdjustDriversPrintTest {

  File lpt = new File(System.getProperty("user.dir"), "LPT1:");

  @After
  public void removePort() {
    lpt.delete();
  }

  @Test
  public void headerPrintsTheDate() throws Exception {
    for (String name : new String[] {"AccesoriosAdjust", "CopoAdjust", "CrystalAdjust", "EstandarAdjust",
        "EstandarUPCAdjust", "EstandarUPCAdjustDelay"}) {
      lpt.delete();
      AbstractPrintAdjust p = (AbstractPrintAdjust) new ClassFinder()
          .findClass("com.teldelix.drivers." + name).newInstance();
      p.setPort(false, 1, 9600, "");
      p.printHeader("EMP1", "ADJ77", "ST1", "USR", "SC", "LBL", "ACME", "ADDR", "PHONE", "FAX", "PICK",
          "HMSG", "FMSG", "SHOP", "", "", "", "", "", Date.valueOf("2026-12-14"));
      p.printDetail("IC1", "2", "WIDGET", "STY", "M", "RED", "DEP", "VEN", 2, 12.5, 25, 0, 0, "LOT", "X");
      p.printFooter("14/12/26", 2, 25, 25, "N1", "N2", "N3");
      String printed = new String(Files.readAllBytes(lpt.toPath()), "ISO-8859-1");
      assertTrue(name + printed, printed.contains("ADJ77"));
      assertTrue(name + printed, printed.contains("STY"));
      assertTrue(name + printed, printed.contains("25.00"));
      assertTrue(name + printed, printed.contains("14-12-2026"));
    }
  }

  /** An amount's currency sign reaches the printer as one byte. */
  @Test
  public void currencySignIsOneByte() throws Exception {
    StandardAdjust p = new StandardAdjust();
    p.printHeader("EMP1", "ADJ77", "ST1", "USR", "SC", "LBL", "ACME", "ADDR", "PHONE", "FAX", "PICK",
        "HMSG", "FMSG", "SHOP", "", "", "", "", "");
    p.printFooter("2", 0, 0, 25, "N1", "N2", "N3");
    String printed = new String(Files.readAllBytes(lpt.toPath()), "windows-1252");
    assertTrue(printed, printed.contains(" " + NumberFormat.getCurrencyInstance().format(25)));
  }
}
