package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.db.Condition;
import com.qualavan.db.Query;
import com.qualavan.query.QueryPanel2;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Change Items Costs, as MainWindow builds it, sets the order cost of every
 * item of the filter from its inventory cost. Its loop reads the items while ItemForm commits each
 * new cost on the same auto-commit connection (the cursor must survive the commits), and closing
 * ItemForm at the end must not copy the last item. The dialogs are answered as a user would: OK,
 * "Take Inventory Cost" and Yes, and a filter on the test's style. Needs a display.
 */
public class ChangeItemsCostsTest extends DatabaseFixture {

  int styleId;
  String code = "COST-" + System.nanoTime();
  volatile boolean stop;

  @Before
  public void open() throws Exception {
    openDatabase();
    styleId = (int) amount("SELECT GEN_ID(STYLES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO STYLES (DLM, STYLE, VENDNAME, PRICETOITM, STYLPRICE, NONINVENT, TAXTYPES_ID,"
        + " DEPARTMENTS_ID, VENDORS_ID, SEASONS_ID, COLLECTIONS_ID, BRANDS_ID, MATERIALS_ID,"
        + " SIZESMATRIX_ID, SECSIZESMATRIX_ID, STYLES2_ID, EMPLOYEES_ID, NOTES, DESCRIP, STYLES_ID)"
        + " VALUES (CURRENT_TIMESTAMP, ?, '-', 0, 25, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '-', '-', ?)",
        code, styleId);
    for (int i = 1; i <= 3; i++) {
      exec("INSERT INTO ITEMS (DLM, ITEMCODE, EANUPC, ITEMDESC, MANUFNUM, PRICEFRMSTYL, ITMNONINVENT,"
          + " ITEMPRICE, ITEMCOST, ITEMORDCOST, COLORS_ID, SIZES_ID, SECSIZES_ID, INBOX, STYLES_ID, ITEMS_ID)"
          + " VALUES (CURRENT_TIMESTAMP, ?, ?, '-', '-', 0, 0, 10, ?, 1, 0, 0, 0, 0, ?, GEN_ID(ITEMS_GEN, 1))",
          code + i, code + i, 10.0 * i, styleId);
    }
  }

  @After
  public void close() throws Exception {
    stop = true;
    if (db == null) return;
    String items = "(SELECT ITEMS_ID FROM ITEMS WHERE STYLES_ID = ?)";
    exec("DELETE FROM STOCK WHERE ITEMS_ID IN " + items, styleId);
    exec("DELETE FROM PRICES WHERE ITEMS_ID IN " + items, styleId);
    exec("DELETE FROM ITEMS WHERE STYLES_ID = ?", styleId);
    exec("DELETE FROM STYLES WHERE STYLES_ID = ?", styleId);
    db.freeConnection2();
  }

  static <T> List<T> all(Component c, Class<T> type, List<T> found) {
    if (type.isInstance(c)) found.add(type.cast(c));
    if (c instanceof Container) for (Component k : ((Container) c).getComponents()) all(k, type, found);
    return found;
  }

  static void click(Window w, String text) {
    for (final AbstractButton b : all(w, AbstractButton.class, new ArrayList<AbstractButton>())) {
      if (text.equals(b.getText())) SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
    }
  }

  /**
   * Answers the task's dialogs one at a time, each once, until stopped: the filter gets the
   * condition table.column = value, and the parameters get the given boxes clicked.
   */
  static void answerDialogs(final BooleanSupplier stopped, final String table, final String column, final Object value, final int... boxes) {
    final List<Window> answered = new ArrayList<Window>();
    final Set<Window> seen = new HashSet<Window>();
    Thread t = new Thread() {
      public void run() {
        while (!stopped.getAsBoolean()) {
          try {
            Thread.sleep(300);
            for (Window w : Window.getWindows()) {
              // A dialog is answered a round after it shows, once it waits for its answer.
              if (!(w instanceof Dialog) || !w.isShowing() || answered.contains(w) || seen.add(w)) continue;
              answered.add(w);
              List<QueryPanel2> filter = all(w, QueryPanel2.class, new ArrayList<QueryPanel2>());
              List<ParameterPanel2> rows = all(w, ParameterPanel2.class, new ArrayList<ParameterPanel2>());
              if (filter.size() == 1) {
                Query q = filter.get(0).getQuery();
                Condition c = new Condition(q.getTable(table).getColumn(column));
                c.setExpression(value);
                q.addCondition(c);
              } else if (rows.size() == 3) {
                for (int box : boxes) all(rows.get(0), AbstractButton.class, new ArrayList<AbstractButton>()).get(box).doClick();
                click(w, UIManager.getString("OptionPane.yesButtonText"));
              }
              click(w, UIManager.getString("OptionPane.okButtonText"));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }

  void runTask() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    new ChangeCostsAction(db, 8, null, licenseAction, 0)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ChangeCosts"));
    long end = System.currentTimeMillis() + 120000;
    for (boolean running = true; running && System.currentTimeMillis() < end; Thread.sleep(300)) {
      running = false;
      for (Thread t : Thread.getAllStackTraces().keySet()) running |= t instanceof RecalcItemCostTask;
    }
  }

  @Test
  public void everyItemOfTheFilterGetsItsNewCostAndNoItemIsAdded() throws Exception {
    answerDialogs(() -> stop, "ITEMS", "STYLES_ID", new Integer(styleId), 0);
    runTask();

    assertEquals("items of the style", 3, (int) amount("SELECT COUNT(*) FROM ITEMS WHERE STYLES_ID = ?", styleId));
    for (int i = 1; i <= 3; i++) {
      assertEquals("order cost of item " + i, 10.0 * i,
          amount("SELECT ITEMORDCOST FROM ITEMS WHERE ITEMCODE = ?", code + i), 0.001);
    }
  }

  /**
   * With "Take Item Price" an item without a price is passed over, and the items after
   * it still get their price as order cost.
   */
  @Test
  public void anItemWithoutPriceDoesNotStopTheOthers() throws Exception {
    exec("UPDATE ITEMS SET ITEMPRICE = NULL WHERE ITEMCODE = ?", code + 1);
    answerDialogs(() -> stop, "ITEMS", "STYLES_ID", new Integer(styleId), 1, 2);
    runTask();

    assertEquals("order cost of item 1", 1.0, amount("SELECT ITEMORDCOST FROM ITEMS WHERE ITEMCODE = ?", code + 1), 0.001);
    for (int i = 2; i <= 3; i++) {
      assertEquals("order cost of item " + i, 10.0,
          amount("SELECT ITEMORDCOST FROM ITEMS WHERE ITEMCODE = ?", code + i), 0.001);
    }
  }
}
