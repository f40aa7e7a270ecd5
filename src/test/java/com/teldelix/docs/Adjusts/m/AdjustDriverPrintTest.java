package com.teldelix.docs.Adjusts.m;

import static org.junit.Assert.*;

import com.qualavan.util.ClassFinder;
import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.drivers.AbstractPrintAdjust;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * An adjustment of Documents > Adjustments printed through the StandardAdjust
 * driver prints each line's item, quantity, style and price (to LPT1: in the working directory).
 * So does each adjustment driver; the UPC ones printed the item id as the quantity.
 */
public class AdjustDriverPrintTest extends DocsWindowFixture {

  @Test
  public void driverPrintsEachLine() throws Exception {
    exec("INSERT INTO ADJUST (ADJUST_ID, ORG_ID, ADJUSTNUM, PREPACKFLAG, STORES_ID, EXPORTGL, STATION, ADJDATE, EMPLOYEES_ID, ADJUSTTYPES_ID, NUMBARTS, ADJTOT, ADJTOTCOST) VALUES (GEN_ID(ADJUST_GEN, 1), 1, ?, 0, 1, 0, 1, CURRENT_DATE, ?, 0, 3, 30, 15)", number, employee);
    int id = number("SELECT ADJUST_ID FROM ADJUST WHERE ADJUSTNUM = ?", number);
    File lpt = new File(System.getProperty("user.dir"), "LPT1:");
    try {
      for (int i = 1; i <= 2; i++)
        exec("INSERT INTO ADJDET (ADJUST_ID, LINE_NO, STORES_ID, SCAN, ITEMS_ID, QUANTITY, LISTPRICE, ITMCOST, ITEMVATP, EXTVAT, NETPRICE, EXTPRICE, EXTCOST) VALUES (?, ?, 1, ?, ?, ?, 10, 5, 0, 0, ?, ?, ?)", id, i, "66" + i + tag, items[i], 4 - i, 10.0 + i, (10.0 + i) * (4 - i), 5.0 * i);
      final AdjustDocument form = (AdjustDocument) open(new com.teldelix.docs.Adjusts.vc.AdjustDocument(db, 8, null, license, employee));
      find(form, "ADJUSTNUM", number);
      for (String name : new String[] {"StandardAdjust", "EstandarAdjust", "AccesoriosAdjust", "CopoAdjust",
          "CrystalAdjust", "EstandarUPCAdjust", "EstandarUPCAdjustDelay"}) {
        lpt.delete();
        form.printDriver = (AbstractPrintAdjust) new ClassFinder().findClass("com.teldelix.drivers." + name).newInstance();
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            form.onCustomAction();
          }
        });
        String printed = name + new String(Files.readAllBytes(lpt.toPath()), "ISO-8859-1");
        assertTrue(printed, Pattern.compile("(" + items[1] + "|661" + tag + ") *3 .*11\\.00 +\\S*33\\.00").matcher(printed).find());
        assertTrue(printed, Pattern.compile("(" + items[2] + "|662" + tag + ") *2 .*12\\.00 +\\S*24\\.00").matcher(printed).find());
      }
    } finally {
      lpt.delete();
      exec("DELETE FROM ADJDET WHERE ADJUST_ID = ?", id);
      exec("DELETE FROM ADJUST WHERE ADJUST_ID = ?", id);
    }
  }

  /** The footer total of an item adjustment is its cost total ADJTOTCOST (15.00), not ADJTOT (30.00). */
  @Test
  public void footerPrintsCostTotal() throws Exception {
    exec("INSERT INTO ADJUST (ADJUST_ID, ORG_ID, ADJUSTNUM, PREPACKFLAG, STORES_ID, EXPORTGL, STATION, ADJDATE, EMPLOYEES_ID, ADJUSTTYPES_ID, NUMBARTS, ADJTOT, ADJTOTCOST) VALUES (GEN_ID(ADJUST_GEN, 1), 1, ?, 0, 1, 0, 1, CURRENT_DATE, ?, 0, 3, 30, 15)", number, employee);
    File lpt = new File(System.getProperty("user.dir"), "LPT1:");
    try {
      final AdjustDocument form = (AdjustDocument) open(new com.teldelix.docs.Adjusts.vc.AdjustDocument(db, 8, null, license, employee));
      find(form, "ADJUSTNUM", number);
      lpt.delete();
      form.printDriver = (AbstractPrintAdjust) new ClassFinder().findClass("com.teldelix.drivers.StandardAdjust").newInstance();
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          form.onCustomAction();
        }
      });
      String printed = new String(Files.readAllBytes(lpt.toPath()), "ISO-8859-1");
      assertTrue(printed, Pattern.compile("Total +\\S*15\\.00").matcher(printed).find());
    } finally {
      lpt.delete();
      exec("DELETE FROM ADJUST WHERE ADJUSTNUM = ?", number);
    }
  }
}
