package com.teldelix.trans;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.forms.TransactionForm;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;

/**
 * Shared set-up of the Transactions menu tests: store 1 in a 10% tax zone, a logged-in cashier,
 * items A (10.00) and B (20.00), the cash payment (PAYMENTS_ID 1, which the sale screen treats as
 * cash) and a plain payment type. A screen is opened through its menu launcher as MainWindow
 * builds it and worked with the toolbar buttons of its TransactionForm. Needs a display.
 */
public abstract class TransactionScreens {

  protected DatabaseConnection db;
  protected String tag = Long.toString(System.nanoTime() % 100000000L);
  protected Set<Window> before;
  protected int employee, itemA, itemB, other, oldZone;
  protected boolean cashMade;
  protected Window window;

  @Before
  public void open() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
    exec("INSERT INTO TAXZONES (TAXZONES_ID, TAXZONE, VATZONE, ROUNDUP) VALUES (GEN_ID(TAXZONES_GEN, 1), ?, 0, 0)", "Z" + tag);
    exec("INSERT INTO TAXTYPES (TAXTYPES_ID, CODE, TAXTYPE) VALUES (GEN_ID(TAXTYPES_GEN, 1), ?, ?)", "T", "T" + tag);
    int zone = number("SELECT TAXZONES_ID FROM TAXZONES WHERE TAXZONE = ?", "Z" + tag);
    int type = number("SELECT TAXTYPES_ID FROM TAXTYPES WHERE TAXTYPE = ?", "T" + tag);
    // 10% in every zone: the sale screens keep the zone of the first one opened in this JVM.
    exec("INSERT INTO TAXES (TAXES_ID, TAXPERC, TAXTYPES_ID, TAXZONES_ID, GLACCOUNTS_ID) SELECT GEN_ID(TAXES_GEN, 1), 0.10, ?, TAXZONES_ID, 0 FROM TAXZONES", type);
    if (number("SELECT COUNT(*) FROM STORES WHERE STORES_ID = 1") == 0) {
      exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID) VALUES (1, ?, ?, 0, 0)", "S" + tag, "S" + tag);
    }
    oldZone = number("SELECT TAXZONES_ID FROM STORES WHERE STORES_ID = 1");
    if (oldZone == 0) exec("UPDATE STORES SET TAXZONES_ID = ? WHERE STORES_ID = 1", zone);
    exec("INSERT INTO EMPLOYEES (EMPLOYEES_ID, EMPNUM, LOGIN, NAME, LASTNAME, EMPACTIVE) VALUES (GEN_ID(EMPLOYEES_GEN, 1), ?, ?, ?, ?, 1)", "E" + tag, "e" + tag, "Trans", "Test");
    employee = number("SELECT EMPLOYEES_ID FROM EMPLOYEES WHERE EMPNUM = ?", "E" + tag);
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, STYLPRICE, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (GEN_ID(STYLES_GEN, 1), ?, 10, ?, 0, 0, 0, 0)", "ST" + tag, type);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "ST" + tag);
    for (int k = 1; k <= 2; k++) {
      exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, ?, ?, ?, 0, 0, 0, ?, 0, 0, 0)", "I" + k + tag, code(k), "Item " + k, 10.0 * k, 4.0 * k, style);
      exec("INSERT INTO PRICES (ITEMS_ID, PRICELISTS_ID, PRICE, PRCWVAT, PUSELIST) VALUES (?, 0, ?, ?, 1)", number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", code(k)), 10.0 * k, 10.0 * k);
    }
    itemA = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", code(1));
    itemB = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", code(2));
    cashMade = number("SELECT COUNT(*) FROM PAYMENTS WHERE PAYMENTS_ID = 1") == 0;
    if (cashMade) exec("INSERT INTO PAYMENTS (PAYMENTS_ID, PAYCATEGS_ID, GLACCOUNTS_ID, PAYTYPE, WEBSTORE, MANUALUSE) VALUES (1, 0, 0, ?, 0, 1)", "C" + tag);
    other = 1000 + (int) (System.nanoTime() % 100000);
    exec("INSERT INTO PAYMENTS (PAYMENTS_ID, PAYCATEGS_ID, GLACCOUNTS_ID, PAYTYPE, WEBSTORE, MANUALUSE) VALUES (?, 0, 0, ?, 0, 1)", other, "P" + tag);
    before = new HashSet<Window>(Arrays.asList(Window.getWindows()));
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    // Hidden, not disposed: closing a sale window starts the next sale's numbering.
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.setVisible(false);
    }
    for (String t : new String[] {"INVPAY", "INVDET", "INVOICES"}) {
      exec("DELETE FROM " + t + " WHERE INVOICES_ID IN (SELECT INVOICES_ID FROM INVOICES WHERE EMPLOYEES_ID = ?)", employee);
    }
    exec("DELETE FROM ARTDET WHERE ARTRANS_ID IN (SELECT ARTRANS_ID FROM ARTRANS WHERE DOCUMENTNUM = ?)", "D" + tag);
    exec("DELETE FROM ARTRANS WHERE DOCUMENTNUM = ?", "D" + tag);
    exec("DELETE FROM ARAUDIT WHERE CLIENTS_ID IN (SELECT CLIENTS_ID FROM CLIENTS WHERE CLTLASTNAME = ?)", "C" + tag);
    exec("DELETE FROM CLIENTS WHERE CLTLASTNAME = ?", "C" + tag);
    exec("DELETE FROM LOSTSDET WHERE LOSTSALES_ID IN (SELECT LOSTSALES_ID FROM LOSTSALES WHERE EMPLOYEES_ID = ?)", employee);
    exec("DELETE FROM LOSTSALES WHERE EMPLOYEES_ID = ?", employee);
    exec("DELETE FROM STOCK WHERE ITEMS_ID IN (?, ?)", itemA, itemB);
    exec("DELETE FROM PRICES WHERE ITEMS_ID IN (?, ?)", itemA, itemB);
    exec("DELETE FROM ITEMS WHERE ITEMS_ID IN (?, ?)", itemA, itemB);
    exec("DELETE FROM STYLES WHERE STYLE = ?", "ST" + tag);
    exec("DELETE FROM PAYMENTS WHERE PAYTYPE IN (?, ?)", "P" + tag, "C" + tag);
    if (oldZone == 0) exec("UPDATE STORES SET TAXZONES_ID = 0 WHERE STORES_ID = 1");
    db.freeConnection2();
  }

  protected String code(int k) {
    return k + "7" + tag;
  }

  /** Chooses the menu item: the screen opens on its own thread; returns the form its buttons drive. */
  protected ReportForm launch(BaseTransactionForm menuAction) throws Exception {
    menuAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "menu"));
    Field controller = TransactionForm.class.getDeclaredField("controller2");
    controller.setAccessible(true);
    long end = System.currentTimeMillis() + 90000;
    while (System.currentTimeMillis() < end) {
      Thread.sleep(500);
      for (Window w : Window.getWindows()) {
        TransactionForm form = w.isVisible() && !before.contains(w) ? find(w, TransactionForm.class) : null;
        if (form != null && controller.get(form) != null) {
          window = w;
          return (ReportForm) controller.get(form);
        }
      }
    }
    fail("the screen's buttons have no form");
    return null;
  }

  protected LicensedAction login() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    licenseAction.setSecurityLevel(employee);
    return licenseAction;
  }

  /** Presses the toolbar button with this tool tip (TransactionForm's labels). */
  protected void press(int tip) throws Exception {
    final AbstractButton button = button(window, com.qualavan.forms.LABundle.getLAString(tip));
    assertNotNull("no button " + tip, button);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        button.doClick();
      }
    });
    Thread.sleep(1000);
  }

  /** Types into the field that has the focus and leaves it. */
  protected void type(final String text) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        JTextField field = (JTextField) KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        field.setText(text);
        field.postActionEvent();
        field.transferFocus();
      }
    });
    Thread.sleep(1000);
  }

  protected void onEdt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /** Waits for a message dialog, answers it (first button) and returns its message; null if none came. */
  protected String message() throws Exception {
    return message(null);
  }

  protected String message(String answer) throws Exception {
    for (int i = 0; i < 20; i++) {
      Thread.sleep(500);
      for (Window w : Window.getWindows()) {
        final JOptionPane pane = w instanceof JDialog && w.isVisible() ? find(w, JOptionPane.class) : null;
        if (pane != null && pane.getMessage() instanceof String) {
          final AbstractButton ok = answer == null ? button(w, null) : find(w, answer);
          Thread.sleep(300); // until the dialog waits for its answer
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              ok.doClick();
            }
          });
          return (String) pane.getMessage();
        }
      }
    }
    return null;
  }

  /** The change dialog of a cash payment asks for the amount tendered. */
  protected void tender(final String amount) throws Exception {
    for (int i = 0; i < 20; i++) {
      Thread.sleep(500);
      for (Window w : Window.getWindows()) {
        final JTextField field = w instanceof JDialog && w.isVisible() ? find(w, JTextField.class) : null;
        if (field != null) {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              field.setText(amount);
              field.postActionEvent();
              field.postActionEvent();
            }
          });
          return;
        }
      }
    }
    fail("no change dialog");
  }

  /** Waits for a row the screen saves (bounded) and returns the count. */
  protected int await(String sql, Object... values) throws Exception {
    long end = System.currentTimeMillis() + 20000;
    while (number(sql, values) == 0 && System.currentTimeMillis() < end) Thread.sleep(500);
    Thread.sleep(1500); // the rest of the save follows the first rows
    return number(sql, values);
  }

  protected void exec(String sql, Object... values) throws Exception {
    PreparedStatement st = db.prepareStatement(sql);
    for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
    st.executeUpdate();
    st.close();
  }

  protected int number(String sql, Object... values) throws Exception {
    return (int) Math.round(amount(sql, values));
  }

  protected double amount(String sql, Object... values) throws Exception {
    PreparedStatement st = db.prepareStatement(sql);
    for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
    ResultSet rs = st.executeQuery();
    assertTrue(sql, rs.next());
    double n = rs.getDouble(1);
    st.close();
    return n;
  }

  static <T> T find(Component c, Class<T> type) {
    return DatabaseFixture.find(c, type);
  }

  public static AbstractButton find(Component c, String text) {
    if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return (AbstractButton) c;
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        AbstractButton found = find(k, text);
        if (found != null) return found;
      }
    }
    return null;
  }

  static AbstractButton button(Component c, String tip) {
    return DatabaseFixture.button(c, tip);
  }
}
