package com.teldelix.trans.Adjusts;

import static org.junit.Assert.*;

import com.qualavan.forms.ReportForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.ScannedStockFixture;

import org.junit.Assume;
import org.junit.Test;

/**
 * Issues 14 and 16: Transactions > Adjustments. The menu's launcher opens the adjustment form;
 * two scans of an item and Print (F12) save the adjustment as far as the demo allows (up to 200
 * adjustments), adding 2 to the item's stock of store 1.
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class AdjustmentSaveTest extends ScannedStockFixture {

  @Override
  protected BaseTransactionForm launcher(LicensedAction licenseAction, final ReportForm[] opened) {
    return new com.teldelix.trans.Adjusts.vc.MakeAdjustTransaction(db, 8, null, licenseAction, employee) {
      @Override
      protected ReportForm isAttached() {
        return opened[0] = super.isAttached();
      }
    };
  }

  @Test
  public void scannedItemsAreAdjustedAndStockMoves() throws Exception {
    Assume.assumeTrue("the demo saves adjustments up to ADJUST_ID 200", number("SELECT GEN_ID(ADJUST_GEN, 0) FROM RDB$DATABASE") < 195);
    scanTwiceAndPrint("Adjusts", "SELECT COUNT(*) FROM ADJUST WHERE NUMBARTS > 0 AND ADJUST_ID IN (SELECT ADJUST_ID FROM ADJDET WHERE ITEMS_ID = ?)");

    assertEquals("adjusted units", 2, number("SELECT SUM(QUANTITY) FROM ADJDET WHERE ITEMS_ID = ?", item));
    assertEquals("header total", 2, number("SELECT NUMBARTS FROM ADJUST WHERE ADJUST_ID = (SELECT MAX(ADJUST_ID) FROM ADJDET WHERE ITEMS_ID = ?)", item));
    assertEquals("stock 5 + 2", 7, number("SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1", item));
  }
}
