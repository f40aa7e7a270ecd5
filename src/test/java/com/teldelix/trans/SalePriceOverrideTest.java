package com.teldelix.trans;

import static org.junit.Assert.*;

import com.qualavan.forms.FormColumn;
import com.teldelix.trans.Invoices.m.InvoiceTransaction;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * On the sale screen the cashier types 8.00 over item A's Net Price (10.00)
 * in the lines grid; the sale saves the line at that price, 8.80 with tax.
 */
public class SalePriceOverrideTest extends TransactionScreens {

  @Test
  public void savesAPriceTypedOverNetPrice() throws Exception {
    final InvoiceTransaction sale = (InvoiceTransaction) launch(
        new com.teldelix.trans.Invoices.vc.InvoiceTransaction(db, 8, null, login(), employee, false));
    onEdt(new Runnable() {
      public void run() {
        sale.addItemByCode(code(1), 1);
      }
    });
    final boolean[] edited = new boolean[1];
    onEdt(new Runnable() {
      public void run() {
        JTable lines = find(window, JTable.class);
        for (int c = 0; c < lines.getColumnCount(); c++) {
          Object column = lines.getColumnModel().getColumn(c).getIdentifier();
          if (column instanceof FormColumn && "NETPRICE".equals(((FormColumn) column).getName())
              && lines.editCellAt(0, c)) {
            ((JTextComponent) lines.getEditorComponent()).setText("8.00");
            edited[0] = lines.getCellEditor().stopCellEditing();
          }
        }
      }
    });
    assertTrue("Net Price takes the typed price", edited[0]);
    onEdt(new Runnable() {
      public void run() {
        sale.addLine(new Integer(other), 8.8, 8.8, 0, 0, "", "", 8.8);
      }
    });
    press(71);
    assertEquals("one invoice", 1, await("SELECT COUNT(*) FROM INVOICES WHERE EMPLOYEES_ID = ?", employee));
    assertEquals(8.0, amount("SELECT NETPRICE FROM INVDET WHERE ITEMS_ID = ?", itemA), 0.001);
    assertEquals(8.8, amount("SELECT INVTOT FROM INVOICES WHERE EMPLOYEES_ID = ?", employee), 0.001);
  }
}
