package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Window;
import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Prices and Costs > Change Style Price or Cost (ChangeStylePriceCostsAction
 * as MainWindow builds it) with "Take Reference Cost" and "Apply to Price" passes over a style
 * without a reference cost and still gives the next style its reference cost as price. The dialogs
 * are answered as a user would, with a filter on the test's vendor name. Needs a display.
 */
public class ChangeStylePricesTest extends DatabaseFixture {

  String vendor = "SP" + tag;
  int[] styles = new int[2];
  volatile boolean stop;

  @Before
  public void open() throws Exception {
    openDatabase();
    Object[] refCosts = { null, Double.valueOf(12) };
    for (int i = 0; i < 2; i++) {
      styles[i] = number("SELECT GEN_ID(STYLES_GEN, 1) FROM RDB$DATABASE");
      exec("INSERT INTO STYLES (DLM, STYLE, VENDNAME, PRICETOITM, STYLPRICE, STYLORDCOST, STYLREFCOST, NONINVENT, TAXTYPES_ID,"
          + " DEPARTMENTS_ID, VENDORS_ID, SEASONS_ID, COLLECTIONS_ID, BRANDS_ID, MATERIALS_ID,"
          + " SIZESMATRIX_ID, SECSIZESMATRIX_ID, STYLES2_ID, EMPLOYEES_ID, NOTES, DESCRIP, STYLES_ID)"
          + " VALUES (CURRENT_TIMESTAMP, ?, ?, 0, 25, 5, ?, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '-', '-', ?)",
          vendor + i, vendor, refCosts[i], styles[i]);
    }
  }

  @After
  public void close() throws Exception {
    stop = true;
    for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
    if (db == null) return;
    exec("DELETE FROM STYLES WHERE VENDNAME = ?", vendor);
    db.freeConnection2();
  }

  @Test
  public void aStyleWithoutReferenceCostDoesNotStopTheOthers() throws Exception {
    ChangeItemsCostsTest.answerDialogs(() -> stop, "STYLES", "VENDNAME", vendor, 2);
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    new ChangeStylePriceCostsAction(db, 8, null, licenseAction, 0)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ChangeStylePriceCosts"));
    Thread.sleep(1000);
    join(StyleCostProcess.class);

    assertEquals("price of the style without reference cost", 25.0, amount("SELECT STYLPRICE FROM STYLES WHERE STYLES_ID = ?", styles[0]), 0.001);
    assertEquals("price of the next style", 12.0, amount("SELECT STYLPRICE FROM STYLES WHERE STYLES_ID = ?", styles[1]), 0.001);
  }
}
