package com.teldelix.trans;

import static org.junit.Assert.*;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.ReportCommand;
import com.qualavan.forms.TransactionForm;
import com.qualavan.forms.gui.LookupComboBox;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Shared steps of the Transactions menu tests: the database, a logged-in employee, store 1 in a
 * 10% tax zone, two items (12.50 and 7.00, order costs 5.00 and 3.00), a transaction launcher
 * opened as MainWindow builds it (menus' level 8, no help broker, the licence action, the
 * employee's level), the screen's own toolbar buttons, and the dialogs answered with OK (or
 * their first button), today being the date of a dialog that asks for one. Needs a display
 * (xvfb-run) and the database of db/create-database.sh.
 */
public class TransactionScreenFixture extends DatabaseFixture {

  public LicensedAction licenseAction;
  public int employee, item1, item2, prepack, item3;
  public final List<String> messages = java.util.Collections.synchronizedList(new ArrayList<String>());
  Set<Window> shown = new HashSet<Window>(), seen = new HashSet<Window>();
  Window window;
  Integer oldZone, oldPrepacks;
  volatile boolean answering = true;

  public TransactionScreenFixture() throws Exception {
    openDatabase();
    exec("INSERT INTO EMPLOYEES (EMPLOYEES_ID, EMPNUM, LOGIN, NAME, LASTNAME, EMPACTIVE) VALUES (GEN_ID(EMPLOYEES_GEN, 1), ?, ?, ?, ?, 1)", "E" + tag, "e" + tag, "Trans", "Test");
    employee = number("SELECT EMPLOYEES_ID FROM EMPLOYEES WHERE EMPNUM = ?", "E" + tag);
    licenseAction = new LicensedAction(db, -1, null, null, 0);
    licenseAction.setSecurityLevel(employee);
    exec("INSERT INTO TAXZONES (TAXZONES_ID, TAXZONE, VATZONE, ROUNDUP) VALUES (GEN_ID(TAXZONES_GEN, 1), ?, 0, 0)", "Z" + tag);
    exec("INSERT INTO TAXTYPES (TAXTYPES_ID, CODE, TAXTYPE) VALUES (GEN_ID(TAXTYPES_GEN, 1), ?, ?)", "T", "T" + tag);
    int zone = number("SELECT TAXZONES_ID FROM TAXZONES WHERE TAXZONE = ?", "Z" + tag);
    int type = number("SELECT TAXTYPES_ID FROM TAXTYPES WHERE TAXTYPE = ?", "T" + tag);
    exec("INSERT INTO TAXES (TAXES_ID, TAXPERC, TAXTYPES_ID, TAXZONES_ID, GLACCOUNTS_ID) VALUES (GEN_ID(TAXES_GEN, 1), ?, ?, ?, 0)", 0.10, type, zone);
    if (number("SELECT COUNT(*) FROM STORES WHERE STORES_ID = ?", 1) == 0) {
      exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID) VALUES (?, ?, ?, 0, 0)", 1, "S" + tag, "S" + tag);
    }
    oldZone = number("SELECT TAXZONES_ID FROM STORES WHERE STORES_ID = ?", 1);
    exec("UPDATE STORES SET TAXZONES_ID = ? WHERE STORES_ID = ?", zone, 1);
    rereadStore();
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, STYLPRICE, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (GEN_ID(STYLES_GEN, 1), ?, ?, ?, 0, 0, 0, 0)", "ST" + tag, 12.5, type);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "ST" + tag);
    item1 = item("77", 12.5, 5.0, style, 0);
    item2 = item("78", 7.0, 3.0, style, 0);
    before = new HashSet<Window>(Arrays.asList(Window.getWindows()));
    Thread answer = new Thread(new Runnable() {
      public void run() {
        while (answering) {
          answerDialogs();
        }
      }
    });
    answer.setDaemon(true);
    answer.start();
  }

  /**
   * The screens read the station's store (and its tax zone) once, when the first one opens; here
   * the next screen reads it again, through a lookup connection of its own database, so that
   * earlier tests in this JVM leave no zone or database behind.
   */
  public static void rereadStore() throws Exception {
    for (String name : new String[] {"storeConfig", "staticLookupConnection"}) {
      java.lang.reflect.Field store = TransactionDocument.class.getDeclaredField(name);
      store.setAccessible(true);
      store.set(null, null);
    }
  }

  int item(String prefix, double price, double cost, int style, int size) throws Exception {
    exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMORDCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, ?, ?, ?, ?, 0, 0, 0, ?, 0, ?, 0)", prefix + tag, prefix + tag, "Item " + prefix, price, cost, cost, style, size);
    int id = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", prefix + tag);
    exec("INSERT INTO PRICES (ITEMS_ID, PRICELISTS_ID, PRICE, PRCWVAT, PUSELIST) VALUES (?, 0, ?, ?, 1)", id, price, price);
    return id;
  }

  /**
   * A prepack of the items' style (scan code "PP" + tag): a size run of 3 of a size whose item
   * (79) costs 8.00, so the prepack costs 24.00. Store 1 keeps prepack stock while it lasts.
   */
  public void prepack() throws Exception {
    oldPrepacks = number("SELECT USEPREPACKS FROM STORES WHERE STORES_ID = ?", 1);
    exec("UPDATE STORES SET USEPREPACKS = 1 WHERE STORES_ID = ?", 1);
    rereadStore();
    exec("INSERT INTO SIZES (SIZES_ID, CODE, SSIZE) VALUES (GEN_ID(SIZES_GEN, 1), ?, ?)", "Z" + tag, "Z" + tag);
    int size = number("SELECT SIZES_ID FROM SIZES WHERE SSIZE = ?", "Z" + tag);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "ST" + tag);
    item3 = item("79", 20.0, 8.0, style, size);
    exec("INSERT INTO SIZERUN (SIZERUN_ID, SIZERUN, CODE, SIZESMATRIX_ID) VALUES (GEN_ID(SIZERUN_GEN, 1), ?, ?, 0)", "R" + tag, "R" + tag);
    int run = number("SELECT SIZERUN_ID FROM SIZERUN WHERE SIZERUN = ?", "R" + tag);
    exec("INSERT INTO SIZESTOSIZERUN (SIZESTOSIZERUN_ID, SIZES_ID, SIZERUN_ID, QTY) VALUES (GEN_ID(SIZESTOSIZERUN_GEN, 1), ?, ?, 3)", size, run);
    exec("INSERT INTO PREPACKS (PREPACKS_ID, BARCODE, PREPACK, CODE, COLORS_ID, SIZERUN_ID, STYLES_ID) VALUES (GEN_ID(PREPACKS_GEN, 1), ?, ?, ?, 0, ?, ?)", "PP" + tag, "PP" + tag, "PP" + tag, run, style);
    prepack = number("SELECT PREPACKS_ID FROM PREPACKS WHERE PREPACK = ?", "PP" + tag);
  }

  /** The scan codes of the two items. */
  public String code1() {
    return "77" + tag;
  }

  public String code2() {
    return "78" + tag;
  }

  /** Dialogs (notices, errors, the posting date) are read and answered. */
  void answerDialogs() {
    try {
      Thread.sleep(300);
    } catch (InterruptedException e) {
      return;
    }
    for (Window w : Window.getWindows()) {
      // A modal dialog is answered a round after it shows, once its caller waits on it.
      if (w instanceof JDialog && w.isVisible() && !before.contains(w) && !seen.add(w)) {
        // A dialog that asks for a date (the journal's posting date) is given today's.
        final com.qualavan.component.DateChooserPanel date = find(w, com.qualavan.component.DateChooserPanel.class, null);
        if (date != null) {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              date.setDate(new java.util.Date());
            }
          });
        }
        StringBuilder text = new StringBuilder(((JDialog) w).getTitle() + ":");
        labels(w, text);
        AbstractButton ok = find(w, AbstractButton.class, "OK");
        final AbstractButton first = ok != null ? ok : find(w, AbstractButton.class, null);
        if (first != null && answering) {
          messages.add(text.toString());
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              first.doClick();
            }
          });
        }
      }
    }
  }

  static void labels(Component c, StringBuilder text) {
    if (c instanceof JLabel) text.append(' ').append(((JLabel) c).getText());
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) labels(k, text);
    }
  }

  @SuppressWarnings("unchecked")
  public static <T extends Component> T find(Component c, Class<T> type, String text) {
    if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return (T) c;
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        T f = find(k, type, text);
        if (f != null) return f;
      }
    }
    return null;
  }

  /**
   * Chooses the menu item: the launcher class is built with the menus' arguments and fired; returns
   * the form shown once its window has grown to the screen's width.
   */
  public Object open(Class<? extends ReportCommand> launcher) throws Exception {
    return open(launcher.getConstructor(DatabaseConnection.class, int.class, HelpBroker.class,
        LicensedAction.class, int.class).newInstance(db, 8, null, licenseAction, employee));
  }

  /** Chooses the menu item whose launcher is built with more arguments (a prepack variant's flag). */
  public Object open(ReportCommand action) throws Exception {
    action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "menu"));
    long end = System.currentTimeMillis() + 90000;
    while (System.currentTimeMillis() < end) {
      Thread.sleep(300);
      for (Window w : Window.getWindows()) {
        TransactionForm screen = w.isVisible() && !before.contains(w) && !shown.contains(w)
            && w.getWidth() == Toolkit.getDefaultToolkit().getScreenSize().width
            ? find(w, TransactionForm.class, null) : null;
        if (screen != null) {
          shown.add(w);
          window = w;
          Thread.sleep(1000);
          java.lang.reflect.Field controller = RecordForm.class.getDeclaredField("controller");
          controller.setAccessible(true);
          return controller.get(screen);
        }
      }
    }
    fail("no transaction window; messages " + messages);
    return null;
  }

  /** Presses a toolbar button of the last transaction window opened, as the user does. */
  public void press(String label) throws Exception {
    AbstractButton button = find(window, AbstractButton.class, label);
    assertNotNull("no " + label + " button", button);
    final AbstractButton pressed = button;
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        pressed.doClick();
      }
    });
  }

  /** Presses Glob.Disc., types the rate in the focused rate field and leaves it and the next fields, as Tab does. */
  public void typeGlobalDiscount(final FormColumn rateField, final String rate, int tabs) throws Exception {
    press("Glob.Disc.");
    Thread.sleep(1000);
    onScreen(() -> {
      Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
      assertSame("focus on " + owner, rateField.getComponent(), owner);
      ((JTextField) owner).setText(rate);
    });
    for (int k = 0; k < tabs; k++) {
      onScreen(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner().transferFocus());
      Thread.sleep(1000);
    }
  }

  /**
   * Types the text into the cell of a grid of the last window opened (the row and the column's
   * name), in a lookup cell with Enter, and leaves the cell, as the user does; false when the
   * cell does not open, takes no typing or the edit does not end.
   */
  public boolean typeInCell(final int row, final String column, final String text) throws Exception {
    final boolean[] typed = new boolean[1];
    onScreen(new Step() {
      public void run() {
        typed[0] = typeInCell(window, row, column, text);
      }
    });
    return typed[0];
  }

  public static boolean typeInCell(Component c, int row, String column, String text) {
    // Only a grid on screen takes typing.
    if (c instanceof JTable && c.isShowing()) {
      JTable grid = (JTable) c;
      for (int k = 0; k < grid.getColumnCount(); k++) {
        Object id = grid.getColumnModel().getColumn(k).getIdentifier();
        if (id instanceof FormColumn && column.equals(((FormColumn) id).getName())) {
          if (!grid.editCellAt(row, k)) return false;
          Component editor = grid.getEditorComponent();
          if (editor instanceof LookupComboBox) {
            // The text typed in the cell and Enter pick the entry of that name and end the edit.
            ((LookupComboBox) editor).getEditorField().setText(text);
            ((LookupComboBox) editor).getEditorField().postActionEvent();
            return !grid.isEditing();
          }
          if (!(editor instanceof JTextComponent)) return false;
          ((JTextComponent) editor).setText(text);
          return grid.getCellEditor().stopCellEditing();
        }
      }
    }
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        if (typeInCell(k, row, column, text)) return true;
      }
    }
    return false;
  }

  /** Runs a step on the event thread, as typing into the screen does. */
  public void onScreen(final Step step) throws Exception {
    final Exception[] failed = new Exception[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        try {
          step.run();
        } catch (Exception e) {
          failed[0] = e;
        }
      }
    });
    if (failed[0] != null) throw failed[0];
  }

  public interface Step {
    void run() throws Exception;
  }

  /** Waits up to 30 seconds for the count to reach the expected number. */
  public int awaitCount(int expected, String sql, Object... values) throws Exception {
    long end = System.currentTimeMillis() + 30000;
    int n = number(sql, values);
    while (n != expected && System.currentTimeMillis() < end) {
      Thread.sleep(500);
      n = number(sql, values);
    }
    Thread.sleep(1000); // the rest of the save commits together with these rows
    return number(sql, values);
  }

  @Override
  public int number(String sql, Object... values) throws Exception {
    return (int) Math.round(amount(sql, values));
  }

  /** Hides the new windows (closing them would start the next document) and restores store 1. */
  public void close() throws Exception {
    answering = false;
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.setVisible(false);
    }
    exec("UPDATE STORES SET TAXZONES_ID = ? WHERE STORES_ID = ?", oldZone, 1);
    rereadStore();
    exec("DELETE FROM PRICES WHERE ITEMS_ID IN (?, ?)", item1, item2);
    exec("DELETE FROM STOCK WHERE ITEMS_ID IN (?, ?)", item1, item2);
    if (prepack != 0) {
      exec("UPDATE STORES SET USEPREPACKS = ? WHERE STORES_ID = ?", oldPrepacks, 1);
      for (String table : new String[] {"PREPACKSTOCK", "PPAUDIT", "PREPACKS"}) exec("DELETE FROM " + table + " WHERE PREPACKS_ID = ?", prepack);
      exec("DELETE FROM PRICES WHERE ITEMS_ID = ?", item3);
      exec("DELETE FROM STOCK WHERE ITEMS_ID = ?", item3);
    }
    db.freeConnection2();
  }
}
