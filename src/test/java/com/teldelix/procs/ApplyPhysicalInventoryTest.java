package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.Query;
import com.qualavan.query.QueryPanel2;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.TransactionScreens;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Physical Inventory > Apply Physical Inventory, built as MainWindow builds
 * it (menus' level 8, no licence key: the demo). Store 1 (the StoreConfig default) uses prepacks;
 * an item counted 3 over its stock and a prepack counted 2 under give one adjustment each, the
 * prepack pass first, and move the stock. Each dialog of the job is answered with OK or Yes.
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class ApplyPhysicalInventoryTest extends DatabaseFixture {

  int item, prepack;
  // Made by the second test only: the first must not delete the tables' row 0.
  int otherItem = -1, otherPrepack = -1;
  Integer oldPrepacks;

  @Before
  public void open() throws Exception {
    openDatabase();
    if (number("SELECT COUNT(*) FROM STORES WHERE STORES_ID = 1") == 0) {
      exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID) VALUES (1, ?, ?, 0, 0)", "S" + tag, "S" + tag);
    }
    oldPrepacks = number("SELECT USEPREPACKS FROM STORES WHERE STORES_ID = 1");
    exec("UPDATE STORES SET USEPREPACKS = 1 WHERE STORES_ID = 1");
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, STYLPRICE, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (GEN_ID(STYLES_GEN, 1), ?, 20, 0, 0, 0, 0, 0)", "ST" + tag);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "ST" + tag);
    exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, 'phys', 20, 8, 0, 0, 0, ?, 0, 0, 0)", "I" + tag, "88" + tag, style);
    item = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", "88" + tag);
    exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY) VALUES (?, 1, 5, 0)", item);
    exec("INSERT INTO PHYSICAL (ITEMS_ID, STORES_ID, TOTALQTY, PREPACKQTY, INITQTY, PHYSQTY, DIFQTY) VALUES (?, 1, 5, 0, 5, 8, 3)", item);
    exec("INSERT INTO PREPACKS (PREPACKS_ID, PREPACK, CODE, BARCODE, STYLES_ID, COLORS_ID, SIZERUN_ID) VALUES (GEN_ID(PREPACKS_GEN, 1), ?, ?, ?, ?, 0, 0)", "PP" + tag, "PP" + tag, "99" + tag, style);
    prepack = number("SELECT PREPACKS_ID FROM PREPACKS WHERE PREPACK = ?", "PP" + tag);
    exec("INSERT INTO PHYSICALPP (PREPACKS_ID, STORES_ID, INITQTY, PHYSQTY, DIFQTY) VALUES (?, 1, 4, 2, -2)", prepack);
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    if (db == null) return;
    exec("UPDATE STORES SET USEPREPACKS = ? WHERE STORES_ID = 1", oldPrepacks);
    exec("DELETE FROM PHYSICAL WHERE ITEMS_ID = ?", item);
    exec("DELETE FROM PHYSICALPP WHERE PREPACKS_ID = ?", prepack);
    exec("DELETE FROM PHYSICAL WHERE ITEMS_ID = ?", otherItem);
    exec("DELETE FROM PHYSICALPP WHERE PREPACKS_ID = ?", otherPrepack);
    db.freeConnection2();
  }

  @Test
  public void countedDifferencesBecomeAdjustments() throws Exception {
    Assume.assumeTrue("the demo saves adjustments up to ADJUST_ID 200", number("SELECT GEN_ID(ADJUST_GEN, 0) FROM RDB$DATABASE") < 195);
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final ApplyPhysicalAction apply = new ApplyPhysicalAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> apply.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Apply")));
    assertTrue("no item adjustment", answerUntil("SELECT COUNT(*) FROM ADJDET WHERE ITEMS_ID = ?", item));
    answerWhile(ApplyPhysicalProcess.class, null);

    assertEquals("item line", 3, number("SELECT QUANTITY FROM ADJDET WHERE ITEMS_ID = ?", item));
    assertEquals("item stock 5 + 3", 8, number("SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1", item));
    assertEquals("adjustment header", 3, number("SELECT NUMBARTS FROM ADJUST WHERE ADJUST_ID = (SELECT ADJUST_ID FROM ADJDET WHERE ITEMS_ID = ?)", item));
    assertEquals("prepack line", -2, number("SELECT QUANTITY FROM ADJPPDET WHERE PREPACKS_ID = ?", prepack));
    assertEquals("prepack stock", -2, number("SELECT QTY FROM PREPACKSTOCK WHERE PREPACKS_ID = ? AND STORES_ID = 1", prepack));
  }

  /**
   * With STYLE = the test's style entered in the filter dialog, only that style's item
   * and prepack are adjusted; a counted item and prepack of another style are left alone.
   */
  @Test
  public void filterKeepsToTheChosenStyle() throws Exception {
    Assume.assumeTrue("the demo saves adjustments up to ADJUST_ID 200", number("SELECT GEN_ID(ADJUST_GEN, 0) FROM RDB$DATABASE") < 195);
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, STYLPRICE, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (GEN_ID(STYLES_GEN, 1), ?, 20, 0, 0, 0, 0, 0)", "SO" + tag);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "SO" + tag);
    exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, 'phys', 20, 8, 0, 0, 0, ?, 0, 0, 0)", "O" + tag, "77" + tag, style);
    otherItem = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", "77" + tag);
    exec("INSERT INTO PHYSICAL (ITEMS_ID, STORES_ID, TOTALQTY, PREPACKQTY, INITQTY, PHYSQTY, DIFQTY) VALUES (?, 1, 5, 0, 5, 9, 4)", otherItem);
    exec("INSERT INTO PREPACKS (PREPACKS_ID, PREPACK, CODE, BARCODE, STYLES_ID, COLORS_ID, SIZERUN_ID) VALUES (GEN_ID(PREPACKS_GEN, 1), ?, ?, ?, ?, 0, 0)", "PO" + tag, "PO" + tag, "66" + tag, style);
    otherPrepack = number("SELECT PREPACKS_ID FROM PREPACKS WHERE PREPACK = ?", "PO" + tag);
    exec("INSERT INTO PHYSICALPP (PREPACKS_ID, STORES_ID, INITQTY, PHYSQTY, DIFQTY) VALUES (?, 1, 4, 1, -3)", otherPrepack);

    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final ApplyPhysicalAction apply = new ApplyPhysicalAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> apply.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Apply")));
    QueryPanel2 filter = awaitIn(QueryPanel2.class);
    assertNotNull("no filter dialog", filter);
    Query query = filter.getQuery();
    Column styleColumn = new Column("STYLE");
    styleColumn.setTable(query.getTable("STYLES"));
    Condition condition = new Condition(styleColumn);
    condition.setOperator("=");
    condition.setExpression("'ST" + tag + "'");
    query.addCondition(condition);
    assertTrue("no item adjustment", answerUntil("SELECT COUNT(*) FROM ADJDET WHERE ITEMS_ID = ?", item));
    answerWhile(ApplyPhysicalProcess.class, null);

    assertEquals("chosen style's prepack", -2, number("SELECT QUANTITY FROM ADJPPDET WHERE PREPACKS_ID = ?", prepack));
    assertEquals("other style's item", 0, number("SELECT COUNT(*) FROM ADJDET WHERE ITEMS_ID = ?", otherItem));
    assertEquals("other style's prepack", 0, number("SELECT COUNT(*) FROM ADJPPDET WHERE PREPACKS_ID = ?", otherPrepack));
  }

  /**
   * Closing the confirmation with the window's close control starts nothing, so no
   * adjustment is made (any job that starts anyway has its dialogs answered with OK or Yes).
   */
  @Test
  public void closingTheConfirmationAppliesNothing() throws Exception {
    Assume.assumeTrue("the demo saves adjustments up to ADJUST_ID 200", number("SELECT GEN_ID(ADJUST_GEN, 0) FROM RDB$DATABASE") < 195);
    Set<Thread> old = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final ApplyPhysicalAction apply = new ApplyPhysicalAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> apply.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Apply")));
    final JDialog confirm = dialog(LABundle.getLAString(25));
    assertNotNull("no confirmation", confirm);
    SwingUtilities.invokeLater(() -> confirm.dispatchEvent(new WindowEvent(confirm, WindowEvent.WINDOW_CLOSING)));
    answerJob(old);

    assertEquals("item adjusted", 0, number("SELECT COUNT(*) FROM ADJDET WHERE ITEMS_ID = ?", item));
    assertEquals("item stock", 5, number("SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1", item));
  }

  /** No in the job's parameters dialog ends the job before anything is adjusted. */
  @Test
  public void noInTheParametersAppliesNothing() throws Exception {
    Assume.assumeTrue("the demo saves adjustments up to ADJUST_ID 200", number("SELECT GEN_ID(ADJUST_GEN, 0) FROM RDB$DATABASE") < 195);
    Set<Thread> old = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final ApplyPhysicalAction apply = new ApplyPhysicalAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> apply.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Apply")));
    JDialog confirm = dialog(LABundle.getLAString(25));
    assertNotNull("no confirmation", confirm);
    assertTrue(pressOk(confirm));
    JDialog parameters = dialog(LABundle.getLAString(28));
    assertNotNull("no parameters dialog", parameters);
    final AbstractButton no = TransactionScreens.find(parameters, "No");
    assertNotNull("no No button", no);
    Thread.sleep(300); // until the dialog waits for its answer
    SwingUtilities.invokeLater(() -> no.doClick());
    answerJob(old);

    assertEquals("item adjusted", 0, number("SELECT COUNT(*) FROM ADJDET WHERE ITEMS_ID = ?", item));
    assertEquals("prepack adjusted", 0, number("SELECT COUNT(*) FROM ADJPPDET WHERE PREPACKS_ID = ?", prepack));
    assertEquals("item stock", 5, number("SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1", item));
  }

  /** The showing dialog with this title that the test's job opened, waited for up to a minute. */
  JDialog dialog(String title) throws Exception {
    for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(300)) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && !before.contains(w) && title.equals(((JDialog) w).getTitle())) {
          return (JDialog) w;
        }
      }
    }
    return null;
  }

  /**
   * Answers with OK or Yes every dialog of an ApplyPhysicalProcess that started after old was
   * taken, until it ends (up to two minutes); returns at once, after a short wait, when none runs.
   */
  void answerJob(Set<Thread> old) throws Exception {
    Thread.sleep(3000);
    for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end; Thread.sleep(500)) {
      boolean running = false;
      for (Thread t : Thread.getAllStackTraces().keySet()) {
        running |= t instanceof ApplyPhysicalProcess && t.isAlive() && !old.contains(t);
      }
      if (!running) return;
      for (Window w : Window.getWindows()) pressOk(w);
    }
  }
}
