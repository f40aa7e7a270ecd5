package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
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
 * Issue 16: Processes > Physical Inventory > Apply Physical Inventory, built as MainWindow builds
 * it (menus' level 8, no licence key: the demo). Store 1 (the StoreConfig default) uses prepacks;
 * an item counted 3 over its stock and a prepack counted 2 under give one adjustment each, the
 * prepack pass first, and move the stock. Each dialog of the job is answered with OK or Yes.
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class ApplyPhysicalInventoryTest {

  DatabaseConnection db;
  String tag = Long.toString(System.nanoTime() % 100000000L);
  Set<Window> before = new HashSet<Window>(Arrays.asList(Window.getWindows()));
  int item, prepack;
  Integer oldPrepacks;

  @Before
  public void open() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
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
    db.freeConnection2();
  }

  void exec(String sql, Object... values) throws Exception {
    PreparedStatement st = db.prepareStatement(sql);
    for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
    st.executeUpdate();
    st.close();
  }

  int number(String sql, Object... values) throws Exception {
    PreparedStatement st = db.prepareStatement(sql);
    for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
    ResultSet rs = st.executeQuery();
    int n = rs.next() ? rs.getInt(1) : 0;
    st.close();
    return n;
  }

  /** Presses OK, Yes or Accept in every dialog the job opens, until the count is there. */
  boolean answerUntil(String sql, int id) throws Exception {
    Set<Window> answered = new HashSet<Window>();
    long end = System.currentTimeMillis() + 90000;
    while (System.currentTimeMillis() < end) {
      if (number(sql, id) > 0) return true;
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && !before.contains(w) && answered.add(w)) {
          final AbstractButton b = button(w);
          if (b != null) SwingUtilities.invokeLater(() -> b.doClick());
          else answered.remove(w);
        }
      }
      Thread.sleep(500);
    }
    return false;
  }

  static AbstractButton button(Component c) {
    if (c instanceof AbstractButton && Arrays.asList("OK", "Yes", "Accept").contains(((AbstractButton) c).getText())) {
      return (AbstractButton) c;
    }
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        AbstractButton b = button(k);
        if (b != null) return b;
      }
    }
    return null;
  }

  @Test
  public void countedDifferencesBecomeAdjustments() throws Exception {
    Assume.assumeTrue("the demo saves adjustments up to ADJUST_ID 200", number("SELECT GEN_ID(ADJUST_GEN, 0) FROM RDB$DATABASE") < 195);
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final ApplyPhysicalAction apply = new ApplyPhysicalAction(db, 8, null, licenseAction, 0);
    SwingUtilities.invokeLater(() -> apply.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Apply")));
    assertTrue("no item adjustment", answerUntil("SELECT COUNT(*) FROM ADJDET WHERE ITEMS_ID = ?", item));
    Thread.sleep(1000);

    assertEquals("item line", 3, number("SELECT QUANTITY FROM ADJDET WHERE ITEMS_ID = ?", item));
    assertEquals("item stock 5 + 3", 8, number("SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1", item));
    assertEquals("adjustment header", 3, number("SELECT NUMBARTS FROM ADJUST WHERE ADJUST_ID = (SELECT ADJUST_ID FROM ADJDET WHERE ITEMS_ID = ?)", item));
    assertEquals("prepack line", -2, number("SELECT QUANTITY FROM ADJPPDET WHERE PREPACKS_ID = ?", prepack));
    assertEquals("prepack stock", -2, number("SELECT QTY FROM PREPACKSTOCK WHERE PREPACKS_ID = ? AND STORES_ID = 1", prepack));
  }
}
