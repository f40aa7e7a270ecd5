package com.teldelix.trans;

import static org.junit.Assert.*;

import com.teldelix.trans.Invoices.m.InvoiceTransaction;

import java.awt.KeyboardFocusManager;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The Glob.Disc. button takes the cashier to the global discount, 5.00 off
 * items A and B (30.00); the tax is charged on the 25.00 left, and the sale saves with each
 * line's globally discounted price. 3.00 typed and left with Tab, not Enter, is
 * taken too. 10 in % Disc. left with Tab is taken, and two sales one after the
 * other in one window, each with 3.00 off, both keep it. After 150 in % Disc.
 * is refused, 10 typed in its place and left with Tab is taken. On Returns, 10 in % Disc. and
 * Tab on through Discount (3.00) saves the return with -3.00 off and its tax less 10%. So does
 * a return of 30.00 + 30.00, whose subtotal passes through 0 as its lines are negated on saving.
 */
public class SaleGlobalDiscountTest extends TransactionScreens {

  @Test
  public void savesASaleWithAGlobalDiscount() throws Exception {
    final InvoiceTransaction sale = (InvoiceTransaction) launch(
        new com.teldelix.trans.Invoices.vc.InvoiceTransaction(db, 8, null, login(), employee, false));
    onEdt(new Runnable() {
      public void run() {
        sale.addItemByCode(code(1), 1);
        sale.addItemByCode(code(2), 1);
      }
    });
    press(68);
    type("5.00");
    onEdt(new Runnable() {
      public void run() {
        sale.addLine(new Integer(other), 27.5, 27.5, 0, 0, "", "", 27.5);
      }
    });
    press(71);
    assertEquals("one invoice", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    assertEquals(5.0, amount("SELECT GLOBDISC FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    assertEquals(2.5, amount("SELECT VAT FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    assertEquals(27.5, amount("SELECT INVTOT FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    // Each line's net and tax less their share of the 5.00 (a sixth); Update Accounting posts that tax.
    assertEquals(10.0 * 5 / 6, amount("SELECT GLOBNETPRICE FROM INVDET WHERE ITEMS_ID = ?", itemA), 0.001);
    assertEquals(20.0 * 5 / 6, amount("SELECT GLOBNETPRICE FROM INVDET WHERE ITEMS_ID = ?", itemB), 0.001);
    assertEquals(2.0 * 5 / 6, amount("SELECT GLOBEXTVAT FROM INVDET WHERE ITEMS_ID = ?", itemB), 0.001);
  }

  @Test
  public void discountLeftWithTabIsTaken() throws Exception {
    final InvoiceTransaction sale = (InvoiceTransaction) launch(
        new com.teldelix.trans.Invoices.vc.InvoiceTransaction(db, 8, null, login(), employee, false));
    onEdt(() -> {
      sale.addItemByCode(code(1), 1);
      sale.addItemByCode(code(2), 1);
    });
    press(68);
    onEdt(() -> {
      JTextField field = (JTextField) KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
      field.setText("3.00");
      field.transferFocus(); // Tab, to % Disc.
    });
    Thread.sleep(1000);
    onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner().transferFocus());
    Thread.sleep(1000);
    onEdt(() -> sale.addLine(new Integer(other), sale.getAmountDue(), sale.getAmountDue(), 0, 0, "", "", sale.getAmountDue()));
    press(71);
    assertEquals("one invoice", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    assertEquals(3.0, amount("SELECT GLOBDISC FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    assertEquals("27.00 and 10% tax", 29.7, amount("SELECT INVTOT FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
  }

  @Test
  public void percentLeftWithTabIsTaken() throws Exception {
    final InvoiceTransaction sale = (InvoiceTransaction) launch(
        new com.teldelix.trans.Invoices.vc.InvoiceTransaction(db, 8, null, login(), employee, false));
    onEdt(() -> {
      sale.addItemByCode(code(1), 1);
      sale.addItemByCode(code(2), 1);
    });
    percentTabbed();
    onEdt(() -> sale.addLine(new Integer(other), sale.getAmountDue(), sale.getAmountDue(), 0, 0, "", "", sale.getAmountDue()));
    press(71);
    assertEquals("one invoice", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    assertEquals(3.0, amount("SELECT GLOBDISC FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
  }

  @Test
  public void sameDiscountOnTheNextSaleIsTaken() throws Exception {
    final InvoiceTransaction sale = (InvoiceTransaction) launch(
        new com.teldelix.trans.Invoices.vc.InvoiceTransaction(db, 8, null, login(), employee, false));
    int last = 0;
    for (int n = 0; n < 2; n++) {
      onEdt(() -> {
        sale.addItemByCode(code(1), 1);
        sale.addItemByCode(code(2), 1);
      });
      press(68);
      type("3.00"); // and Tab, to % Disc.
      onEdt(() -> find(window, JTable.class).requestFocusInWindow()); // a click on the grid
      Thread.sleep(1000);
      onEdt(() -> sale.addLine(new Integer(other), sale.getAmountDue(), sale.getAmountDue(), 0, 0, "", "", sale.getAmountDue()));
      press(71);
      assertEquals("a new invoice", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ? AND INVOICES_ID > ?", employee, last));
      last = number("SELECT MAX(INVOICES_ID) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee);
    }
    assertEquals("both with 3.00 off", 2, number("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ? AND GLOBDISC = 3", employee));
  }

  @Test
  public void percentCorrectedAfterARefusalIsTaken() throws Exception {
    final InvoiceTransaction sale = (InvoiceTransaction) launch(
        new com.teldelix.trans.Invoices.vc.InvoiceTransaction(db, 8, null, login(), employee, false));
    onEdt(() -> {
      sale.addItemByCode(code(1), 1);
      sale.addItemByCode(code(2), 1);
    });
    press(68);
    onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner().transferFocus()); // to % Disc.
    Thread.sleep(1000);
    for (String rate : new String[] {"150", "10"}) {
      onEdt(() -> {
        JTextField field = (JTextField) KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        field.setText(rate);
        field.transferFocus(); // Tab, refused for 150
      });
      Thread.sleep(1000);
    }
    onEdt(() -> sale.addLine(new Integer(other), sale.getAmountDue(), sale.getAmountDue(), 0, 0, "", "", sale.getAmountDue()));
    press(71);
    assertEquals("one invoice", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    assertEquals(3.0, amount("SELECT GLOBDISC FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
  }

  @Test
  public void returnDiscountThroughTheDiscountFieldKeepsItsSign() throws Exception {
    final InvoiceTransaction back = (InvoiceTransaction) launch(
        new com.teldelix.trans.Invoices.vc.ReturnsTransaction(db, 8, null, login(), employee));
    onEdt(() -> {
      back.addItemByCode(code(1), 1);
      back.addItemByCode(code(2), 1);
    });
    percentTabbed(); // the focus goes on to Discount
    onEdt(() -> find(window, JTable.class).requestFocusInWindow()); // a click on the grid
    Thread.sleep(1000);
    onEdt(() -> back.addLine(new Integer(other), back.getAmountDue(), back.getAmountDue(), 0, 0, "", "", back.getAmountDue()));
    press(71);
    assertEquals("one return", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    assertEquals(-3.0, amount("SELECT GLOBDISC FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    assertEquals("-27.00 and 10% tax", -2.7, amount("SELECT VAT FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    assertEquals(-29.7, amount("SELECT INVTOT FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    assertEquals(0.0, amount("SELECT LACKPAY FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
  }

  @Test
  public void returnWhoseFirstLineIsHalfItsSubtotalKeepsItsDiscount() throws Exception {
    final InvoiceTransaction back = (InvoiceTransaction) launch(
        new com.teldelix.trans.Invoices.vc.ReturnsTransaction(db, 8, null, login(), employee));
    onEdt(() -> {
      back.addItemByCode(code(1), 3);
      back.addItemByCode(code(1), 3);
    });
    percentTabbed();
    onEdt(() -> back.addLine(new Integer(other), back.getAmountDue(), back.getAmountDue(), 0, 0, "", "", back.getAmountDue()));
    press(71);
    assertEquals("one return", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    assertEquals(-6.0, amount("SELECT GLOBDISC FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    assertEquals("-54.00 and 10% tax", -59.4, amount("SELECT INVTOT FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
    assertEquals(0.0, amount("SELECT LACKPAY FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
  }

  /** Glob.Disc., on to % Disc., 10 typed and left with Tab. */
  void percentTabbed() throws Exception {
    press(68);
    onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner().transferFocus()); // to % Disc.
    Thread.sleep(1000);
    onEdt(() -> {
      JTextField field = (JTextField) KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
      field.setText("10");
      field.transferFocus(); // Tab
    });
    Thread.sleep(1000);
  }
}
