package com.teldelix.trans.Counts;

import static org.junit.Assert.*;

import com.qualavan.forms.ReportForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.ScannedStockFixture;

import org.junit.Assume;
import org.junit.Test;

/**
 * Issues 14 and 16: Transactions > Counts. The menu's launcher opens the count form; two scans
 * of an item and Print (F12) save the count as far as the demo allows (up to 150 counts), with
 * its line and totals; a count leaves the stock as it is.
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
}
