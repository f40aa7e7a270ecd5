package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Auto Purchase Orders, built as MainWindow builds it (menus' level 8).
 * An item of a vendor with 2 in store 1 and a maximum of 10 is ordered up to its maximum: one
 * purchase order for the vendor with a line of 8 at the item's order cost. Each dialog of the job
 * is answered with OK or Yes. Needs a display (xvfb-run) and the database of
 * db/create-database.sh.
 */
public class AutoPurchaseOrdersTest extends DatabaseFixture {

  int vendor, item;

  @Before
  public void open() throws Exception {
    openDatabase();
    if (number("SELECT COUNT(*) FROM STORES WHERE STORES_ID = 1") == 0) {
      exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID) VALUES (1, ?, ?, 0, 0)", "S" + tag, "S" + tag);
    }
    exec("INSERT INTO VENDORS (VENDORS_ID, CODE, COMPANY, VENDTERMS_ID) VALUES (GEN_ID(VENDORS_GEN, 1), ?, ?, 0)", "V" + tag, "V" + tag);
    vendor = number("SELECT VENDORS_ID FROM VENDORS WHERE CODE = ?", "V" + tag);
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, STYLPRICE, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (GEN_ID(STYLES_GEN, 1), ?, 20, 0, 0, ?, 0, 0)", "ST" + tag, vendor);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "ST" + tag);
    exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMORDCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, 'po', 20, 8, 8, 0, 0, 0, ?, 0, 0, 0)", "I" + tag, "55" + tag, style);
    item = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", "55" + tag);
    exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY, MINIMUM, MAXIMUM) VALUES (?, 1, 2, 0, 4, 10)", item);
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    if (db == null) return;
    exec("UPDATE STOCK SET MAXIMUM = 0 WHERE ITEMS_ID = ?", item);
    db.freeConnection2();
  }

  @Test
  public void itemBelowItsMaximumIsOrdered() throws Exception {
    Assume.assumeTrue("the demo saves purchase orders up to PORDERS_ID 1000", number("SELECT GEN_ID(PORDERS_GEN, 0) FROM RDB$DATABASE") < 995);
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final AutoPorderAction order = new AutoPorderAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> order.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "AutoPorder")));
    assertTrue("no order line", answerUntil("SELECT COUNT(*) FROM PORDDET WHERE ITEMS_ID = ?", item));
    Thread.sleep(1000);

    assertEquals("ordered up to the maximum", 8, number("SELECT QUANTITY FROM PORDDET WHERE ITEMS_ID = ?", item));
    assertEquals("order of the vendor", vendor, number("SELECT VENDORS_ID FROM PORDERS WHERE PORDERS_ID = (SELECT PORDERS_ID FROM PORDDET WHERE ITEMS_ID = ?)", item));
    assertEquals("order total 8 x 8", 64, number("SELECT PORDTOT FROM PORDERS WHERE PORDERS_ID = (SELECT PORDERS_ID FROM PORDDET WHERE ITEMS_ID = ?)", item));
  }
}
