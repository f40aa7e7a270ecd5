package com.teldelix.docs.Adjusts.m;

import static org.junit.Assert.*;

import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.drivers.StandardAdjust;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Issue 24, point 2: an adjustment of Documents > Adjustments printed through the StandardAdjust
 * driver prints each line's item, quantity, style and price (to LPT1: in the working directory).
 */
public class AdjustDriverPrintTest extends DocsWindowFixture {

  @Test
  public void driverPrintsEachLine() throws Exception {
    exec("INSERT INTO ADJUST (ADJUST_ID, ORG_ID, ADJUSTNUM, PREPACKFLAG, STORES_ID, EXPORTGL, STATION, ADJDATE, EMPLOYEES_ID, ADJUSTTYPES_ID, NUMBARTS, ADJTOT, ADJTOTCOST) VALUES (GEN_ID(ADJUST_GEN, 1), 1, ?, 0, 1, 0, 1, CURRENT_DATE, ?, 0, 3, 30, 15)", number, employee);
    int id = number("SELECT ADJUST_ID FROM ADJUST WHERE ADJUSTNUM = ?", number);
    File lpt = new File(System.getProperty("user.dir"), "LPT1:");
    try {
      for (int i = 1; i <= 2; i++)
        exec("INSERT INTO ADJDET (ADJUST_ID, LINE_NO, STORES_ID, SCAN, ITEMS_ID, QUANTITY, LISTPRICE, ITMCOST, ITEMVATP, EXTVAT, NETPRICE, EXTPRICE, EXTCOST) VALUES (?, ?, 1, ?, ?, ?, 10, 5, 0, 0, ?, ?, ?)", id, i, "66" + i + tag, items[i], i, 10.0 + i, (10.0 + i) * i, 5.0 * i);
      final AdjustDocument form = (AdjustDocument) open(new com.teldelix.docs.Adjusts.vc.AdjustDocument(db, 8, null, license, employee));
      find(form, "ADJUSTNUM", number);
      lpt.delete();
      form.printDriver = new StandardAdjust();
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          form.onCustomAction();
        }
      });
      String printed = new String(Files.readAllBytes(lpt.toPath()), "ISO-8859-1");
      assertTrue(printed, printed.matches("(?s).*" + items[1] + " *1 +DS" + tag + " .*11\\.00 +\\S*11\\.00.*"));
      assertTrue(printed, printed.matches("(?s).*" + items[2] + " *2 +DS" + tag + " .*12\\.00 +\\S*24\\.00.*"));
    } finally {
      lpt.delete();
      exec("DELETE FROM ADJDET WHERE ADJUST_ID = ?", id);
      exec("DELETE FROM ADJUST WHERE ADJUST_ID = ?", id);
    }
  }
}
