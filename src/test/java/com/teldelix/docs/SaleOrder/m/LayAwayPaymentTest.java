package com.teldelix.docs.SaleOrder.m;

import static org.junit.Assert.*;

import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.SaleOrder.vc.LayAwayDocument;
import com.teldelix.trans.SaleOrder.vc.LayAwayTransaction;
import com.teldelix.trans.TransactionScreenFixture;

import com.qualavan.forms.FormColumn;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * On Documents > Sale Order > Lay Aways, a lay away of 32.40 with a 10.00 deposit
 * takes a payment of 5.00 typed in the payment grid between two presses of "Add a payment".
 * A second payment in the same window keeps the first one's invoice payments.
 * A lay away saved on Transactions > Sale Order > Lay Away with a 10.00 deposit is paid
 * off in one Lay Aways window.
 */
public class LayAwayPaymentTest extends DocsWindowFixture {

  int id, zone, oldZone;

  @Test
  public void addAPaymentSavesIt() throws Exception {
    layAway();
    try {
      pay("5.00", 2);
      assertEquals("32.40 less 15.00", 17.40, amount("SELECT LACKPAY FROM SALEORDER WHERE SALEORDER_ID = ?", id), 0.001);
    } finally {
      drop();
    }
  }

  /** A second payment in the same window leaves the first payment's invoice its two INVPAY rows. */
  @Test
  public void aSecondPaymentKeepsTheFirstInvoicesPayments() throws Exception {
    layAway();
    try {
      pay("5.00", 2);
      pay("5.00", 3);
      assertEquals("tender and balance line of each invoice", 4, number("SELECT COUNT(*) FROM INVPAY WHERE INVOICES_ID IN (SELECT INVOICES_ID FROM INVOICES WHERE REFERENCE = ?)", "" + number));
    } finally {
      drop();
    }
  }

  /**
   * The Lay Away screen's lay away of 29.15 with a 10.00 deposit takes 5.00, then the
   * 14.15 left in the same Lay Aways window, and is settled: its client's account is back to 0.
   */
  @Test
  public void aLayAwayFromTheMenuIsPaidOff() throws Exception {
    TransactionScreenFixture app = new TransactionScreenFixture();
    exec("INSERT INTO PAYMENTS (PAYMENTS_ID, PAYCATEGS_ID, GLACCOUNTS_ID, PAYTYPE, WEBSTORE, MANUALUSE) VALUES (?, 0, 0, ?, 0, 1)", number, "H66B" + tag);
    exec("INSERT INTO CLIENTS (CLIENTS_ID, CLTNUM, CLTNAME, CLTLASTNAME, CLT_INDEX, BALANCE) VALUES (GEN_ID(CLIENTS_GEN, 1), ?, 'H66B', 'Test', ?, 0)", number, "H66B" + tag);
    int client = number("SELECT CLIENTS_ID FROM CLIENTS WHERE CLT_INDEX = ?", "H66B" + tag);
    try {
      com.teldelix.trans.SaleOrder.m.SaleOrderForm order = (com.teldelix.trans.SaleOrder.m.SaleOrderForm) app.open(LayAwayTransaction.class);
      app.onScreen(() -> {
        order.setClientId(client);
        order.setSalesEmployee(app.employee);
        order.addItemByCode(app.code1(), 1);
        order.addItemByCode(app.code2(), 2);
      });
      assertTrue("deposit", app.typeInCell(0, "PAYMENTS_ID", "H66B" + tag) && app.typeInCell(0, "AMOUNT", "10.00"));
      app.press("Print");
      assertEquals("saved; messages " + app.messages, 1, app.awaitCount(1, "SELECT COUNT(*) FROM SORPAY WHERE PAYMENTS_ID = ?", number));
      id = number("SELECT SALEORDER_ID FROM SORPAY WHERE PAYMENTS_ID = ?", number);
      before.addAll(java.util.Arrays.asList(java.awt.Window.getWindows()));
      SaleOrderForm2 form = openLayAways();
      find(form, "SALEORDERNUM", number("SELECT SALEORDERNUM FROM SALEORDER WHERE SALEORDER_ID = ?", id));
      pay("5.00", 2);
      pay("14.15", 3);
      // The window leaves its last change of the client's account to its next commit, as Cancel Layaways commits it.
      SwingUtilities.invokeAndWait(() -> form.syncSaleOrder());
      assertEquals("settled", 0.0, amount("SELECT LACKPAY FROM SALEORDER WHERE SALEORDER_ID = ?", id), 0.001);
      assertEquals("client's account: 10.00 + 5.00 less the 15.00 the settle takes", 0.0, amount("SELECT BALANCE FROM CLIENTS WHERE CLIENTS_ID = ?", client), 0.001);
    } finally {
      String invoices = "SELECT INVOICES_ID FROM INVOICES WHERE REFERENCE = (SELECT CAST(SALEORDERNUM AS VARCHAR(20)) FROM SALEORDER WHERE SALEORDER_ID = ?)";
      for (String table : new String[] {"INVPAY", "INVDET"}) exec("DELETE FROM " + table + " WHERE INVOICES_ID IN (" + invoices + ")", id);
      exec("DELETE FROM INVOICES WHERE INVOICES_ID IN (" + invoices + ")", id);
      for (String table : new String[] {"SORPAY", "SORDET", "SALEORDER"}) exec("DELETE FROM " + table + " WHERE SALEORDER_ID = ?", id);
      exec("DELETE FROM PAYMENTS WHERE PAYMENTS_ID = ?", number);
      exec("DELETE FROM CLIENTS WHERE CLIENTS_ID = ?", client);
      app.close();
    }
  }

  /** Cancel Expired Lay Aways finds an expired lay away whose CANCELED was never set. */
  @Test
  public void anExpiredLayAwayWithAnEmptyCancelFlagIsFound() throws Exception {
    layAway();
    try {
      exec("UPDATE SALEORDER SET EXPIREDATE = CURRENT_DATE - 3 WHERE SALEORDER_ID = ?", id);
      final SaleOrderForm2 form = openLayAways();
      final java.util.List<Integer> found = new java.util.ArrayList<Integer>();
      SwingUtilities.invokeAndWait(() -> {
        form.findExpiredSales(0);
        if (form.hasOpenSales()) do found.add(form.getField("SALEORDER_ID").getInt()); while (form.hasOpenSalesNoRefresh());
      });
      assertTrue("found among " + found, found.contains(id));
    } finally {
      drop();
    }
  }

  /** A lay away of 32.40 with a 10.00 deposit, found on Documents > Sale Order > Lay Aways. */
  void layAway() throws Exception {
    exec("INSERT INTO PAYMENTS (PAYMENTS_ID, PAYCATEGS_ID, GLACCOUNTS_ID, PAYTYPE, WEBSTORE, MANUALUSE) VALUES (?, 0, 0, ?, 0, 1)", number, "P" + tag);
    exec("INSERT INTO SALEORDER (SALEORDER_ID, ORG_ID, STORES_ID, ORGSTORES_ID, STATION, SALEORDERNUM, SORDDATE, SORDTIME, CLIENTS_ID, EMPLOYEES_ID, SALEEMPLOYEES_ID, SALEORDERTYPES_ID, NUMBARTS, SUBTOT, GLOBDISC, VAT, SORDTOT, NETTOT, LACKPAY) VALUES (GEN_ID(SALEORDER_GEN, 1), 0, 1, 1, 1, ?, CURRENT_DATE, CURRENT_TIMESTAMP, 0, ?, ?, 1, 3, 32.40, 0, 0, 32.40, 32.40, 22.40)", number, employee, employee);
    id = number("SELECT SALEORDER_ID FROM SALEORDER WHERE SALEORDERNUM = ?", number);
    for (int i = 1; i <= 2; i++) {
      exec("INSERT INTO SORDET (SALEORDER_ID, ORG_ID, STORES_ID, LINE_NO, SCAN, ITEMS_ID, QUANTITY, LISTPRICE, NETPRICE, EXTPRICE, ITEMVATP, EXTVAT) VALUES (?, 0, 1, ?, ?, ?, ?, ?, ?, ?, 0, 0)", id, i, "66" + i + tag, items[i], i, i == 1 ? 12.4 : 10, i == 1 ? 12.4 : 10, i == 1 ? 12.4 : 20);
    }
    exec("INSERT INTO SORPAY (SALEORDER_ID, ORG_ID, STORES_ID, LINE_NO, PAYMENTS_ID, CURRENCY_ID, ORGAMOUNT, AMOUNT, PAYSUBTYPE_ID, COMISION) VALUES (?, 0, 1, 1, ?, 0, 10, 10, 0, 0)", id, number);
    // The form's invoice screen needs store 1 in a tax zone.
    zone = number("SELECT GEN_ID(TAXZONES_GEN, 1) FROM RDB$DATABASE");
    oldZone = number("SELECT TAXZONES_ID FROM STORES WHERE STORES_ID = 1");
    exec("INSERT INTO TAXZONES (TAXZONES_ID, TAXZONE, VATZONE, ROUNDUP) VALUES (?, ?, 0, 0)", zone, "Z" + tag);
    exec("UPDATE STORES SET TAXZONES_ID = ? WHERE STORES_ID = 1", zone);
    TransactionScreenFixture.rereadStore();
    find(openLayAways(), "SALEORDERNUM", number);
  }

  /**
   * Documents > Sale Order > Lay Aways on a licensed station (level 1): in simple mode (level 8)
   * the invoice of a payment is refused once INVOICES_ID passes 310.
   */
  SaleOrderForm2 openLayAways() throws Exception {
    LicensedAction keyed = new LicensedAction(db, -1, null, null, 0) {
      @Override
      public boolean isKeyAttached() {
        return true;
      }
    };
    keyed.setSecurityLevel(employee);
    return (SaleOrderForm2) open(new LayAwayDocument(db, 1, null, keyed, employee));
  }

  /** Add a payment, the tender and the amount typed in the new row, Add a payment again: saved as the line. */
  void pay(String amount, int line) throws Exception {
    press("Add a payment");
    assertTrue("tender typed", type(window, line - 1, "PAYMENTS_ID", "" + number));
    assertTrue("Net typed", type(window, line - 1, "AMOUNT", amount));
    press("Add a payment");
    assertTrue("payment of " + amount + " saved", answerUntil("SELECT COUNT(*) FROM SORPAY WHERE SALEORDER_ID = ? AND LINE_NO = ? AND AMOUNT = ?", id, line, Double.valueOf(amount)));
  }

  void drop() throws Exception {
    for (String table : new String[] {"INVPAY", "INVDET", "INVOICES"}) {
      exec("DELETE FROM " + table + " WHERE INVOICES_ID IN (SELECT INVOICES_ID FROM INVOICES WHERE REFERENCE = ?)", "" + number);
    }
    exec("DELETE FROM SORPAY WHERE SALEORDER_ID = ?", id);
    exec("DELETE FROM SORDET WHERE SALEORDER_ID = ?", id);
    exec("DELETE FROM SALEORDER WHERE SALEORDER_ID = ?", id);
    exec("DELETE FROM PAYMENTS WHERE PAYMENTS_ID = ?", number);
    exec("UPDATE STORES SET TAXZONES_ID = ? WHERE STORES_ID = 1", oldZone);
    exec("DELETE FROM TAXZONES WHERE TAXZONES_ID = ?", zone);
    TransactionScreenFixture.rereadStore();
  }

  /** Clicks the payment grid's cell of the column in the new row and types the text. */
  boolean type(Component c, int row, String column, String text) throws Exception {
    if (c instanceof JTable) {
      JTable grid = (JTable) c;
      for (int k = 0; k < grid.getColumnCount(); k++) {
        if (column.equals(((FormColumn) grid.getColumnModel().getColumn(k).getIdentifier()).getName())) {
          final boolean[] typed = new boolean[1];
          final int col = k;
          SwingUtilities.invokeAndWait(() -> {
            grid.changeSelection(row, col, false, false);
            typed[0] = TransactionScreenFixture.typeInCell(grid, row, column, text);
          });
          return typed[0];
        }
      }
    }
    for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
      if (type(k, row, column, text)) return true;
    }
    return false;
  }

  void press(String tip) throws Exception {
    SwingUtilities.invokeLater(() -> button(tip).doClick());
    Thread.sleep(1000);
  }
}
