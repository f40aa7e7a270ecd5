package com.teldelix.trans;

import static org.junit.Assert.*;

import com.qualavan.forms.ReportForm;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.Invoices.m.InvoiceTransaction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A sale. MainWindow's Transactions menu holds the invoice launcher
 * (trans.Invoices.vc.InvoiceTransaction) built with the LicensedAction; choosing it fires
 * actionPerformed, which opens the sale form (trans.Invoices.m.InvoiceTransaction) in its own
 * window on a background thread. Here a logged-in employee opens it the same way and scans an
 * item of store 1 (the StoreConfig default): the line takes the item's price and the store's tax
 * zone rate. Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class InvoiceSaleTest extends DatabaseFixture {

  int employee;
  Integer oldZone;

  @Before
  public void open() throws Exception {
    openDatabase();
    // a tax zone with a 10% rate for the tax type of the item
    exec("INSERT INTO TAXZONES (TAXZONES_ID, TAXZONE, VATZONE, ROUNDUP) VALUES (GEN_ID(TAXZONES_GEN, 1), ?, 0, 0)", "Z" + tag);
    exec("INSERT INTO TAXTYPES (TAXTYPES_ID, CODE, TAXTYPE) VALUES (GEN_ID(TAXTYPES_GEN, 1), ?, ?)", "T", "T" + tag);
    int zone = number("SELECT TAXZONES_ID FROM TAXZONES WHERE TAXZONE = ?", "Z" + tag);
    int type = number("SELECT TAXTYPES_ID FROM TAXTYPES WHERE TAXTYPE = ?", "T" + tag);
    // in every zone: the sale screens keep the zone of the first one opened in this JVM
    exec("INSERT INTO TAXES (TAXES_ID, TAXPERC, TAXTYPES_ID, TAXZONES_ID, GLACCOUNTS_ID) SELECT GEN_ID(TAXES_GEN, 1), 0.10, ?, TAXZONES_ID, 0 FROM TAXZONES", type);
    // store 1 in that zone
    if (number("SELECT COUNT(*) FROM STORES WHERE STORES_ID = ?", 1) == 0) {
      exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID) VALUES (?, ?, ?, 0, 0)", 1, "S" + tag, "S" + tag);
    }
    oldZone = number("SELECT TAXZONES_ID FROM STORES WHERE STORES_ID = ?", 1);
    exec("UPDATE STORES SET TAXZONES_ID = ? WHERE STORES_ID = ?", zone, 1);
    // the cashier and an item of 12.50
    exec("INSERT INTO EMPLOYEES (EMPLOYEES_ID, EMPNUM, LOGIN, NAME, LASTNAME, EMPACTIVE) VALUES (GEN_ID(EMPLOYEES_GEN, 1), ?, ?, ?, ?, 1)", "E" + tag, "e" + tag, "Sale", "Test");
    employee = number("SELECT EMPLOYEES_ID FROM EMPLOYEES WHERE EMPNUM = ?", "E" + tag);
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, STYLPRICE, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (GEN_ID(STYLES_GEN, 1), ?, ?, ?, 0, 0, 0, 0)", "ST" + tag, 12.5, type);
    int style = number("SELECT STYLES_ID FROM STYLES WHERE STYLE = ?", "ST" + tag);
    exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, ITEMPRICE, ITEMCOST, ITEMVATP, PRICEFRMSTYL, ITMNONINVENT, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, ?, ?, ?, 0, 0, 0, ?, 0, 0, 0)", "I" + tag, "77" + tag, "Sale test", 12.5, 5.0, style);
    int item = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", "77" + tag);
    exec("INSERT INTO PRICES (ITEMS_ID, PRICELISTS_ID, PRICE, PRCWVAT, PUSELIST) VALUES (?, 0, ?, ?, 1)", item, 12.5, 12.5);
    before = new HashSet<Window>(Arrays.asList(Window.getWindows()));
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    // Hidden, not disposed: closing the sale window starts the next sale's customer numbering.
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.setVisible(false);
    }
    exec("DELETE FROM PRICES WHERE ITEMS_ID = (SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?)", "77" + tag);
    exec("DELETE FROM ITEMS WHERE EANUPC = ?", "77" + tag);
    exec("DELETE FROM STYLES WHERE STYLE = ?", "ST" + tag);
    exec("UPDATE STORES SET TAXZONES_ID = ? WHERE STORES_ID = ?", oldZone, 1);
    db.freeConnection2();
  }

  @Test
  public void scannedItemIsPricedAndTaxedOnTheSaleScreen() throws Exception {
    // As MainWindow after the login: the licence action holds the employee's level, and the
    // launcher gets the menus' level (8), the help broker (none), that action and the level.
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    licenseAction.setSecurityLevel(employee);
    final ReportForm[] opened = new ReportForm[1];
    com.teldelix.trans.Invoices.vc.InvoiceTransaction menuAction =
        new com.teldelix.trans.Invoices.vc.InvoiceTransaction(db, 8, null, licenseAction, employee, true) {
          @Override
          protected ReportForm isAttached() {
            return opened[0] = super.isAttached();
          }
        };
    menuAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Invoices"));

    Window window = null;
    long end = System.currentTimeMillis() + 90000;
    while (System.currentTimeMillis() < end && window == null) {
      Thread.sleep(500);
      for (Window w : Window.getWindows()) {
        // ReportCommand first shows a half-width frame and widens it once the form is in it.
        if (!before.contains(w) && w.isVisible() && opened[0] != null
            && w.getWidth() == Toolkit.getDefaultToolkit().getScreenSize().width) {
          window = w;
        }
      }
    }
    assertNotNull("no sale window", window);
    final InvoiceTransaction sale = (InvoiceTransaction) opened[0];
    final int item = number("SELECT ITEMS_ID FROM ITEMS WHERE EANUPC = ?", "77" + tag);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        sale.addItemByCode("77" + tag, 1);
      }
    });
    final double[] due = new double[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        due[0] = sale.getAmountDue();
      }
    });
    assertEquals("12.50 plus 10% tax", 13.75, due[0], 0.001);

    // Paid in cash and saved (F12).
    exec("INSERT INTO PAYMENTS (PAYMENTS_ID, PAYCATEGS_ID, GLACCOUNTS_ID, PAYTYPE, WEBSTORE, MANUALUSE) VALUES (GEN_ID(PAYMENTS_GEN, 1), 0, 0, ?, 0, 1)", "P" + tag);
    final int cash = number("SELECT PAYMENTS_ID FROM PAYMENTS WHERE PAYTYPE = ?", "P" + tag);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        sale.addLine(new Integer(cash), due[0], due[0], 0, 0, "", "", due[0]);
      }
    });
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        sale.onAction12(null);
      }
    });
    // A cash payment brings up the change dialog, which asks for the amount tendered.
    String line = "SELECT COUNT(*) FROM INVDET WHERE ITEMS_ID = ?";
    boolean tendered = false;
    end = System.currentTimeMillis() + 30000;
    while (System.currentTimeMillis() < end && number(line, item) == 0) {
      Thread.sleep(500);
      for (Window w : Window.getWindows()) {
        final JTextField field = w instanceof JDialog && w.isVisible() && !before.contains(w) ? textField(w) : null;
        if (field != null && !tendered) {
          tendered = true;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              field.setText("20.00");
              field.postActionEvent();
              field.postActionEvent();
            }
          });
        }
      }
    }
    Thread.sleep(2000); // the payment lines and the commit follow the detail lines
    try {
      assertEquals("one sold line", 1, number(line, item));
      int invoice = number("SELECT INVOICES_ID FROM INVDET WHERE ITEMS_ID = ?", item);
      assertEquals(1, number("SELECT QUANTITY FROM INVDET WHERE ITEMS_ID = ?", item));
      PreparedStatement st = db.prepareStatement("SELECT INVTOT FROM INVOICES WHERE INVOICES_ID = ?");
      st.setInt(1, invoice);
      ResultSet rs = st.executeQuery();
      assertTrue("invoice row", rs.next());
      assertEquals("invoice total", 13.75, rs.getDouble(1), 0.001);
      st.close();
      assertEquals("cash line", 1, number("SELECT COUNT(*) FROM INVPAY WHERE INVOICES_ID = ? AND PAYMENTS_ID = ?", invoice, cash));
    } finally {
      exec("DELETE FROM INVPAY WHERE INVOICES_ID IN (SELECT INVOICES_ID FROM INVDET WHERE ITEMS_ID = ?)", item);
      exec("DELETE FROM INVOICES WHERE INVOICES_ID IN (SELECT INVOICES_ID FROM INVDET WHERE ITEMS_ID = ?)", item);
      exec("DELETE FROM INVDET WHERE ITEMS_ID = ?", item);
      exec("DELETE FROM PAYMENTS WHERE PAYMENTS_ID = ?", cash);
    }
  }

  static JTextField textField(Component c) {
    if (c instanceof JTextField) return (JTextField) c;
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        JTextField f = textField(k);
        if (f != null) return f;
      }
    }
    return null;
  }
}
