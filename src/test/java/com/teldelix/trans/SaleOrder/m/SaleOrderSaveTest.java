package com.teldelix.trans.SaleOrder.m;

import static org.junit.Assert.*;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.ReportCommand;
import com.qualavan.forms.gui.LookupComboBox;
import com.teldelix.trans.SaleOrder.vc.GiftRegistryTransaction;
import com.teldelix.trans.SaleOrder.vc.LayAwayTransaction;
import com.teldelix.trans.SaleOrder.vc.SpecialOrderTransaction;
import com.teldelix.trans.TransactionScreenFixture;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A layaway and a special order from the Transactions menu. The screen opens on a new
 * order (today's date, an entry row in the grid) and refuses to save it empty; two items are
 * scanned (12.50 and 2 x 7.00, 10% tax), the client and the sales clerk chosen, and the Print
 * button saves the order: header of the order's type with its totals, and its two lines.
 * Client and clerk are chosen by typing into their fields on the screen.
 * The layaway takes a deposit of 10.00 typed into its payment grid.
 * Its tender is picked by typing the tender's name in the cell and Enter.
 * Payment (F10) puts the cursor in the payment grid's tender, and Total
 * Discount (F9) in the discount total, where 5.00 typed and Enter comes off the saved order.
 * 3 typed in a line's Qty cell is saved with its extended price.
 * The same tender typed by name is picked again on the next orders of the window.
 * Notes and Reference typed on a lay away are saved.
 * An expiry date typed on a lay away is saved.
 * A gift registry's deposit typed in the first amount column its payment grid shows is saved as its Net.
 */
public class SaleOrderSaveTest {

  TransactionScreenFixture app;
  int client;

  @Before
  public void open() throws Exception {
    app = new TransactionScreenFixture();
    app.exec("INSERT INTO CLIENTS (CLIENTS_ID, CLTNUM, CLTNAME, CLTLASTNAME, CLT_INDEX) VALUES (GEN_ID(CLIENTS_GEN, 1), ?, ?, ?, ?)", Integer.parseInt(app.tag) % 1000000, "Order", "Test", "C" + app.tag);
    client = app.number("SELECT CLIENTS_ID FROM CLIENTS WHERE CLT_INDEX = ?", "C" + app.tag);
    app.exec("INSERT INTO PAYMENTS (PAYMENTS_ID, PAYCATEGS_ID, GLACCOUNTS_ID, PAYTYPE, WEBSTORE, MANUALUSE) VALUES (?, 0, 0, ?, 0, 1)", Integer.parseInt(app.tag), "P" + app.tag);
  }

  @After
  public void close() throws Exception {
    if (app == null) return;
    app.exec("DELETE FROM SORPAY WHERE SALEORDER_ID IN (SELECT SALEORDER_ID FROM SALEORDER WHERE CLIENTS_ID = ?)", client);
    app.exec("DELETE FROM PAYMENTS WHERE PAYTYPE = ?", "P" + app.tag);
    app.exec("DELETE FROM SORDET WHERE SALEORDER_ID IN (SELECT SALEORDER_ID FROM SALEORDER WHERE CLIENTS_ID = ?)", client);
    app.exec("DELETE FROM SALEORDER WHERE CLIENTS_ID = ?", client);
    app.close();
  }

  @Test
  public void layawayAndSpecialOrderAreSaved() throws Exception {
    save(LayAwayTransaction.class, 1);
    save(SpecialOrderTransaction.class, 2);
  }

  @Test
  public void paymentButtonMovesTheCursorToTheTender() throws Exception {
    app.open(LayAwayTransaction.class);
    app.press("Payment");
    Thread.sleep(1000);
    app.onScreen(new TransactionScreenFixture.Step() {
      public void run() {
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        assertTrue("focus on " + owner, owner instanceof JTable);
        JTable grid = (JTable) owner;
        Object cell = grid.getColumnModel().getColumn(grid.getSelectedColumn()).getIdentifier();
        assertEquals("PAYMENTS_ID", ((FormColumn) cell).getName());
      }
    });
  }

  @Test
  public void totalDiscountButtonTakesTheTypedDiscount() throws Exception {
    final SaleOrderForm order = (SaleOrderForm) app.open(LayAwayTransaction.class);
    chooseClientAndClerk(order);
    addItems(order);
    app.press("Glob.Disc.");
    Thread.sleep(1000);
    app.onScreen(new TransactionScreenFixture.Step() {
      public void run() {
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        assertSame("focus on " + owner, order.getField("GLOBDISC").getComponent(), owner);
        ((JTextField) owner).setText("5.00");
        owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
            KeyEvent.VK_ENTER, '\n'));
      }
    });
    Thread.sleep(1000);
    app.press("Print");
    String total = "SELECT %s FROM SALEORDER WHERE CLIENTS_ID = ?";
    assertEquals("saved order; messages " + app.messages, 1, app.awaitCount(1, String.format(total, "COUNT(*)"), client));
    assertEquals(5.0, app.amount(String.format(total, "GLOBDISC"), client), 0.001);
    assertEquals("26.50 - 5.00 plus 10% tax", 23.65, app.amount(String.format(total, "SORDTOT"), client), 0.001);
    assertEquals(23.65, app.amount(String.format(total, "LACKPAY"), client), 0.001);
  }

  @Test
  public void typedQuantityIsSaved() throws Exception {
    SaleOrderForm order = (SaleOrderForm) app.open(LayAwayTransaction.class);
    chooseClientAndClerk(order);
    addItems(order);
    assertTrue("Qty takes typing", app.typeInCell(0, "QUANTITY", "3"));
    app.press("Print");
    assertEquals("saved order; messages " + app.messages, 1, app.awaitCount(1, "SELECT COUNT(*) FROM SALEORDER WHERE CLIENTS_ID = ?", client));
    String line = "SELECT %s FROM SORDET WHERE SALEORDER_ID = (SELECT SALEORDER_ID FROM SALEORDER WHERE CLIENTS_ID = ?) AND ITEMS_ID = ?";
    assertEquals(3, app.number(String.format(line, "QUANTITY"), client, app.item1));
    assertEquals("3 x 12.50", 37.5, app.amount(String.format(line, "EXTPRICE"), client, app.item1), 0.001);
  }

  @Test
  public void itemDiscountTakesTheTypedDiscount() throws Exception {
    SaleOrderForm order = (SaleOrderForm) app.open(LayAwayTransaction.class);
    chooseClientAndClerk(order);
    addItems(order);
    app.press("Item Disc.");
    Thread.sleep(1000);
    assertTrue("% Disc. takes typing", app.typeInCell(0, "ITEMDISC", "10"));
    app.press("Print");
    assertEquals("saved order; messages " + app.messages, 1, app.awaitCount(1, "SELECT COUNT(*) FROM SALEORDER WHERE CLIENTS_ID = ?", client));
    String line = "SELECT %s FROM SORDET WHERE SALEORDER_ID = (SELECT SALEORDER_ID FROM SALEORDER WHERE CLIENTS_ID = ?) AND ITEMS_ID = ?";
    assertEquals("10 %", 0.10, app.amount(String.format(line, "ITEMDISC"), client, app.item1), 0.001);
    assertEquals("12.50 less 10 %", 11.25, app.amount(String.format(line, "EXTPRICE"), client, app.item1), 0.001);
    assertEquals("11.25 + 14.00 plus 10% tax", 27.775, app.amount("SELECT SORDTOT FROM SALEORDER WHERE CLIENTS_ID = ?", client), 0.001);
  }

  @Test
  public void typedNotesAndReferenceAreSaved() throws Exception {
    final SaleOrderForm order = (SaleOrderForm) app.open(LayAwayTransaction.class);
    chooseClientAndClerk(order);
    addItems(order);
    app.onScreen(new TransactionScreenFixture.Step() {
      public void run() {
        for (String column : new String[] {"NOTES", "REFERENCE"}) {
          JTextField field = (JTextField) order.getField(column).getComponent();
          assertTrue(column + " takes typing", field.isEnabled() && field.isEditable());
          field.setText(column + app.tag);
          field.postActionEvent();
        }
      }
    });
    app.press("Print");
    assertEquals("saved; messages " + app.messages, 1, app.awaitCount(1, "SELECT COUNT(*) FROM SALEORDER WHERE CLIENTS_ID = ? AND NOTES = ? AND REFERENCE = ?", client, "NOTES" + app.tag, "REFERENCE" + app.tag));
  }

  @Test
  public void typedExpiryDateIsSaved() throws Exception {
    final SaleOrderForm order = (SaleOrderForm) app.open(LayAwayTransaction.class);
    chooseClientAndClerk(order);
    addItems(order);
    final java.sql.Date expiry = java.sql.Date.valueOf(java.time.LocalDate.now().plusDays(30));
    app.onScreen(() -> {
      JTextField field = (JTextField) order.getField("EXPIREDATE").getComponent();
      assertTrue("the expiry date takes typing", field.isEnabled() && field.isEditable());
      field.setText(FormattedInputVerifier.dateFormat.format(expiry));
      field.postActionEvent();
    });
    app.press("Print");
    assertEquals("saved; messages " + app.messages, 1, app.awaitCount(1, "SELECT COUNT(*) FROM SALEORDER WHERE CLIENTS_ID = ? AND CAST(EXPIREDATE AS DATE) = ?", client, expiry));
  }

  @Test
  public void sameTenderTypedOnEachOrderOfTheWindow() throws Exception {
    final SaleOrderForm order = (SaleOrderForm) app.open(LayAwayTransaction.class);
    String deposits = "SELECT COUNT(*) FROM SORPAY WHERE PAYMENTS_ID = ? AND SALEORDER_ID IN (SELECT SALEORDER_ID FROM SALEORDER WHERE CLIENTS_ID = ?)";
    for (int n = 1; n <= 3; n++) {
      chooseClientAndClerk(order);
      addItems(order);
      assertTrue("tender type " + n, app.typeInCell(0, "PAYMENTS_ID", "P" + app.tag));
      assertTrue("Net takes the deposit " + n, app.typeInCell(0, "AMOUNT", "10.00"));
      app.press("Print");
      assertEquals("deposits; messages " + app.messages, n, app.awaitCount(n, deposits, Integer.parseInt(app.tag), client));
    }
  }

  @Test
  public void depositTypedInTheShownAmountColumnIsSaved() throws Exception {
    SaleOrderForm order = (SaleOrderForm) app.open(GiftRegistryTransaction.class);
    chooseClientAndClerk(order);
    addItems(order);
    assertTrue("tender type", app.typeInCell(0, "PAYMENTS_ID", "P" + app.tag));
    final String[] amount = new String[1];
    app.onScreen(() -> {
      JTable grid = paymentGrid(javax.swing.SwingUtilities.getWindowAncestor(order.getField("CLIENTS_ID").getComponent()));
      for (int k = 0; k < grid.getColumnCount() && amount[0] == null; k++) {
        FormColumn column = (FormColumn) grid.getColumnModel().getColumn(k).getIdentifier();
        if (column.getFormType() == com.qualavan.forms.gui.FieldType.DOUBLE_FORMAT) amount[0] = column.getName();
      }
    });
    assertTrue("the deposit typed in " + amount[0], app.typeInCell(0, amount[0], "10.00"));
    app.press("Print");
    String deposit = "SELECT AMOUNT FROM SORPAY WHERE SALEORDER_ID = (SELECT SALEORDER_ID FROM SALEORDER WHERE CLIENTS_ID = ?)";
    assertEquals("saved; messages " + app.messages, 1, app.awaitCount(1, "SELECT COUNT(*) FROM SORPAY WHERE SALEORDER_ID = (SELECT SALEORDER_ID FROM SALEORDER WHERE CLIENTS_ID = ?)", client));
    assertEquals("Net of the deposit typed in " + amount[0], 10.0, app.amount(deposit, client), 0.001);
    assertEquals("unpaid: 29.15 less 10.00", 19.15, app.amount("SELECT LACKPAY FROM SALEORDER WHERE CLIENTS_ID = ?", client), 0.001);
  }

  /** The grid whose columns hold the tender. */
  static JTable paymentGrid(Component c) {
    Object first = c instanceof JTable && ((JTable) c).getColumnCount() > 0 ? ((JTable) c).getColumnModel().getColumn(0).getIdentifier() : null;
    if (first instanceof FormColumn && "PAYMENTS_ID".equals(((FormColumn) first).getName())) return (JTable) c;
    for (Component k : c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents() : new Component[0]) {
      JTable grid = paymentGrid(k);
      if (grid != null) return grid;
    }
    return null;
  }

  void save(Class<? extends ReportCommand> launcher, int type) throws Exception {
    final SaleOrderForm order = (SaleOrderForm) app.open(launcher);
    app.onScreen(new TransactionScreenFixture.Step() {
      public void run() {
        assertEquals("a new order is dated today", new java.sql.Date(System.currentTimeMillis()).toString(),
            order.getField("SORDDATE").getDate().toString());
      }
    });
    chooseClientAndClerk(order);
    if (type == 1) {
      // An order with no lines is refused with the form's message.
      app.press("Print");
      long end = System.currentTimeMillis() + 10000;
      while (app.messages.toString().indexOf("no items") < 0 && System.currentTimeMillis() < end) Thread.sleep(300);
      assertTrue("refused empty order: " + app.messages, app.messages.toString().indexOf("no items") >= 0);
    }
    addItems(order);
    if (type == 1) {
      assertTrue("tender type", app.typeInCell(0, "PAYMENTS_ID", "P" + app.tag));
      assertTrue("Net takes the deposit", app.typeInCell(0, "AMOUNT", "10.00"));
    }
    app.press("Print");
    String header = "SELECT COUNT(*) FROM SALEORDER WHERE CLIENTS_ID = ? AND SALEORDERTYPES_ID = ?";
    assertEquals("saved order; messages " + app.messages, 1, app.awaitCount(1, header, client, type));
    String total = "SELECT %s FROM SALEORDER WHERE CLIENTS_ID = ? AND SALEORDERTYPES_ID = ?";
    assertEquals(3, app.number(String.format(total, "NUMBARTS"), client, type));
    assertEquals("12.50 + 14.00", 26.5, app.amount(String.format(total, "SUBTOT"), client, type), 0.001);
    assertEquals("plus 10% tax", 29.15, app.amount(String.format(total, "SORDTOT"), client, type), 0.001);
    assertEquals(1, app.number(String.format(total, "STORES_ID"), client, type));
    assertEquals(app.employee, app.number(String.format(total, "SALEEMPLOYEES_ID"), client, type));
    String lines = "SELECT %s FROM SORDET WHERE SALEORDER_ID = (SELECT SALEORDER_ID FROM SALEORDER WHERE CLIENTS_ID = ? AND SALEORDERTYPES_ID = ?) AND ITEMS_ID = ?";
    assertEquals(1, app.number(String.format(lines, "QUANTITY"), client, type, app.item1));
    assertEquals(2, app.number(String.format(lines, "QUANTITY"), client, type, app.item2));
    assertEquals(14.0, app.amount(String.format(lines, "EXTPRICE"), client, type, app.item2), 0.001);
    if (type == 1) {
      assertEquals("deposit saved in the typed tender", 10.0, app.amount("SELECT AMOUNT FROM SORPAY WHERE SALEORDER_ID = (SELECT SALEORDER_ID FROM SALEORDER WHERE CLIENTS_ID = ? AND SALEORDERTYPES_ID = 1) AND PAYMENTS_ID = ?", client, Integer.parseInt(app.tag)), 0.001);
      assertEquals("unpaid: 29.15 less 10.00", 19.15, app.amount(String.format(total, "LACKPAY"), client, type), 0.001);
    }
  }

  void chooseClientAndClerk(final SaleOrderForm order) throws Exception {
    app.onScreen(new TransactionScreenFixture.Step() {
      public void run() {
        choose(order, "CLIENTS_ID", "C" + app.tag);
        choose(order, "SALEEMPLOYEES_ID", "E" + app.tag);
      }
    });
  }

  /** Scans item 1 (12.50) once and item 2 (7.00) twice. */
  void addItems(final SaleOrderForm order) throws Exception {
    app.onScreen(new TransactionScreenFixture.Step() {
      public void run() {
        order.addItemByCode(app.code1(), 1);
        order.addItemByCode(app.code2(), 2);
      }
    });
  }

  /** Types the client's index or the clerk's number into the order's field and presses Enter. */
  static void choose(SaleOrderForm order, String column, String text) {
    LookupComboBox field = (LookupComboBox) order.getField(column).getComponent();
    assertTrue(column + " can be chosen", field.isEnabled());
    field.getEditorField().setText(text);
    field.getEditorField().postActionEvent();
  }
}
