package com.teldelix.trans.Counts;

import static org.junit.Assert.*;

import com.qualavan.forms.ReportForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.ScannedStockFixture;
import com.teldelix.trans.TransactionDocument;
import com.teldelix.trans.TransactionScreenFixture;
import com.teldelix.trans.Counts.vc.CountsTransaction;

import org.junit.Assume;
import org.junit.Test;

/**
 * Transactions > Counts. The menu's launcher opens the count form; two scans
 * of an item and Print (F12) save the count as far as the demo allows (up to 150 counts), with
 * its line and totals; a count leaves the stock as it is.
 * A prepack count (the Prepack Counts launcher) of 2 prepacks shows and saves its
 * money totals.
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class CountSaveTest extends ScannedStockFixture {

  @Override
  protected BaseTransactionForm launcher(LicensedAction licenseAction, final ReportForm[] opened) {
    return new com.teldelix.trans.Counts.vc.CountsTransaction(db, 8, null, licenseAction, employee) {
      @Override
      protected ReportForm isAttached() {
        return opened[0] = super.isAttached();
      }
    };
  }

  @Test
  public void scannedItemsAreCounted() throws Exception {
    Assume.assumeTrue("the demo saves counts up to COUNT_ID 150", number("SELECT GEN_ID(CCOUNT_GEN, 0) FROM RDB$DATABASE") < 145);
    scanTwiceAndPrint("Counts", "SELECT COUNT(*) FROM CCOUNT WHERE NUMBARTS > 0 AND COUNT_ID IN (SELECT COUNT_ID FROM CNTDET WHERE ITEMS_ID = ?)");

    assertEquals("counted units", 2, number("SELECT SUM(QUANTITY) FROM CNTDET WHERE ITEMS_ID = ?", item));
    assertEquals("header total", 40, number("SELECT CNTTOT FROM CCOUNT WHERE COUNT_ID = (SELECT MAX(COUNT_ID) FROM CNTDET WHERE ITEMS_ID = ?)", item));
    assertEquals("stock unchanged", 5, number("SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1", item));
  }

  @Test
  public void prepackCountShowsAndSavesItsTotals() throws Exception {
    Assume.assumeTrue("the demo saves counts up to COUNT_ID 150", number("SELECT GEN_ID(CCOUNT_GEN, 0) FROM RDB$DATABASE") < 145);
    TransactionScreenFixture app = new TransactionScreenFixture();
    try {
      app.prepack();
      screen = (TransactionDocument) app.open(new CountsTransaction(app.db, 8, null, app.licenseAction, app.employee, true));
      assertTrue("scan and Qty take typing", app.typeInCell(0, "SCAN", "PP" + app.tag) && app.typeInCell(0, "QUANTITY", "2"));
      assertEquals("cost, 2 x 24.00", 48.0, screen.getField("PPCNTTOTCOST").getDouble(), 0.001);
      assertEquals("shown price, 2 x 60.00", 120.0, screen.getField("PPCNTTOT").getDouble(), 0.001);
      app.press("Print");
      assertEquals("saved; messages " + app.messages, 1, app.awaitCount(1, "SELECT COUNT(*) FROM CNTPPDET WHERE PREPACKS_ID = ?", app.prepack));
      String saved = "SELECT %s FROM CCOUNT WHERE COUNT_ID = (SELECT COUNT_ID FROM CNTPPDET WHERE PREPACKS_ID = ?)";
      assertEquals(48.0, app.amount(String.format(saved, "PPCNTTOTCOST"), app.prepack), 0.001);
      assertEquals(120.0, app.amount(String.format(saved, "PPCNTTOT"), app.prepack), 0.001);
    } finally {
      closeScreen();
      app.exec("DELETE FROM CCOUNT WHERE COUNT_ID IN (SELECT COUNT_ID FROM CNTPPDET WHERE PREPACKS_ID = ?)", app.prepack);
      app.exec("DELETE FROM CNTPPDET WHERE PREPACKS_ID = ?", app.prepack);
      app.close();
    }
  }
}
