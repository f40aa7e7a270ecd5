package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.trans.SaleOrder.m.SaleOrderForm;
import com.teldelix.trans.SaleOrder.vc.LayAwayTransaction;
import com.teldelix.trans.TransactionScreenFixture;

import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Cancel Layaways (CancelLayAwaysAction as MainWindow builds it,
 * its grace days dialog answered with OK, 0 days). Two layaways are saved from the layaway screen;
 * one expired ten days ago, the other expires in ten days. The job finds the expired one by its
 * expiry date and cancels it through a sale invoice, saved without a rollback notice, that names
 * the order in its reference; the fresh one is left open.
 * The lay away is saved as sold on its last payment, so the cancel refunds its deposit.
 * Each lay away's expiry is set once the screen has saved the order the job reads (its
 * two lines), and read back before the job runs.
 */
public class CancelLayAwaysTest {

  TransactionScreenFixture app;
  int client;

  @Before
  public void open() throws Exception {
    app = new TransactionScreenFixture();
    app.exec("INSERT INTO CLIENTS (CLIENTS_ID, CLTNUM, CLTNAME, CLTLASTNAME, CLT_INDEX) VALUES (GEN_ID(CLIENTS_GEN, 1), ?, ?, ?, ?)", Integer.parseInt(app.tag) % 1000000, "Layaway", "Test", "C" + app.tag);
    app.exec("INSERT INTO PAYMENTS (PAYMENTS_ID, PAYCATEGS_ID, GLACCOUNTS_ID, PAYTYPE, WEBSTORE, MANUALUSE) VALUES (?, 0, 0, ?, 0, 1)", Integer.parseInt(app.tag), "P" + app.tag);
    client = app.number("SELECT CLIENTS_ID FROM CLIENTS WHERE CLT_INDEX = ?", "C" + app.tag);
  }

  @After
  public void close() throws Exception {
    if (app == null) return;
    String invoices = "SELECT INVOICES_ID FROM INVOICES WHERE REFERENCE IN (SELECT CAST(SALEORDERNUM AS VARCHAR(20)) FROM SALEORDER WHERE CLIENTS_ID = ?)";
    app.exec("DELETE FROM INVPAY WHERE INVOICES_ID IN (" + invoices + ")", client);
    app.exec("DELETE FROM INVDET WHERE INVOICES_ID IN (" + invoices + ")", client);
    app.exec("DELETE FROM INVOICES WHERE INVOICES_ID IN (" + invoices + ")", client);
    app.exec("DELETE FROM SORDET WHERE SALEORDER_ID IN (SELECT SALEORDER_ID FROM SALEORDER WHERE CLIENTS_ID = ?)", client);
    app.exec("DELETE FROM SORPAY WHERE SALEORDER_ID IN (SELECT SALEORDER_ID FROM SALEORDER WHERE CLIENTS_ID = ?)", client);
    app.exec("DELETE FROM PAYMENTS WHERE PAYMENTS_ID = ?", Integer.parseInt(app.tag));
    app.exec("DELETE FROM SALEORDER WHERE CLIENTS_ID = ?", client);
    app.exec("DELETE FROM CLIENTS WHERE CLIENTS_ID = ?", client);
    app.close();
  }

  @Test
  public void cancelsTheExpiredLayawayOnly() throws Exception {
    int expired = layaway(1, -10, false);
    int fresh = layaway(2, 10, false);
    cancelLayAways();
    String canceled = "SELECT COUNT(*) FROM SALEORDER WHERE SALEORDER_ID = ? AND CANCELED = 1";
    assertEquals("expired layaway canceled; messages " + app.messages, 1, app.number(canceled, expired));
    assertEquals("fresh layaway open", 0, app.number(canceled, fresh));
    assertFalse("cancel invoice saved; messages " + app.messages,
        app.messages.toString().contains(com.teldelix.trans.Invoices.m.LABundle.getLAString(181)));
    assertEquals("cancel invoice names the order", 1, app.number("SELECT COUNT(*) FROM INVOICES WHERE REFERENCE ="
        + " (SELECT CAST(SALEORDERNUM AS VARCHAR(20)) FROM SALEORDER WHERE SALEORDER_ID = ?)", expired));
  }

  @Test
  public void refundsTheExpiredLayAwaysDeposit() throws Exception {
    int expired = layaway(1, -10, true);
    cancelLayAways();
    assertEquals("deposit refunded by the cancel invoice; messages " + app.messages, 1, app.number("SELECT COUNT(*) FROM INVPAY WHERE PAYMENTS_ID = 15 AND AMOUNT = -10 AND INVOICES_ID IN (SELECT INVOICES_ID FROM INVOICES WHERE REFERENCE ="
        + " (SELECT CAST(SALEORDERNUM AS VARCHAR(20)) FROM SALEORDER WHERE SALEORDER_ID = ?))", expired));
  }

  /** Processes > Cancel Layaways, 0 grace days. */
  void cancelLayAways() throws Exception {
    new CancelLayAwaysAction(app.db, 8, null, app.licenseAction, app.employee)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "CancelLayAways"));
    TransactionScreenFixture.join(GraceDaysPrintProcess.class);
  }

  /** A layaway of the two items, with a deposit of 10.00 or none, saved from the Transactions menu, expiring days from today. */
  int layaway(int n, int days, boolean deposit) throws Exception {
    final SaleOrderForm order = (SaleOrderForm) app.open(LayAwayTransaction.class);
    app.onScreen(new TransactionScreenFixture.Step() {
      public void run() {
        order.setClientId(client);
        order.setSalesEmployee(app.employee);
        order.addItemByCode(app.code1(), 1);
        order.addItemByCode(app.code2(), 2);
      }
    });
    assertTrue("deposit", !deposit || app.typeInCell(0, "PAYMENTS_ID", "P" + app.tag) && app.typeInCell(0, "AMOUNT", "10.00"));
    app.press("Print");
    String saved = "SELECT COUNT(*) FROM SALEORDER S WHERE CLIENTS_ID = ? AND SALEORDERTYPES_ID = 1"
        + " AND (SELECT COUNT(*) FROM SORDET D WHERE D.SALEORDER_ID = S.SALEORDER_ID) = 2";
    assertEquals("saved layaway with its lines; messages " + app.messages, n, app.awaitCount(n, saved, client));
    int id = app.number("SELECT MAX(SALEORDER_ID) FROM SALEORDER WHERE CLIENTS_ID = ?", client);
    app.exec("UPDATE SALEORDER SET EXPIREDATE = DATEADD(? DAY TO CURRENT_DATE) WHERE SALEORDER_ID = ?", days, id);
    assertEquals("expiry kept", 1, app.awaitCount(1, "SELECT COUNT(*) FROM SALEORDER WHERE SALEORDER_ID = ? AND EXPIREDATE = DATEADD(? DAY TO CURRENT_DATE)", id, days));
    return id;
  }
}
