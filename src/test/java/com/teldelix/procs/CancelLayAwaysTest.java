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
 * Issue 23 (point 6): Processes > Cancel Layaways (CancelLayAwaysAction as MainWindow builds it,
 * its grace days dialog answered with OK, 0 days). Two layaways are saved from the layaway screen;
 * one expired ten days ago, the other expires in ten days. The job finds the expired one by its
 * expiry date and cancels it through a sale invoice, saved without a rollback notice, that names
 * the order in its reference; the fresh one is left open.
 */
public class CancelLayAwaysTest {

  TransactionScreenFixture app;
  int client;

  @Before
  public void open() throws Exception {
    app = new TransactionScreenFixture();
    app.exec("INSERT INTO CLIENTS (CLIENTS_ID, CLTNUM, CLTNAME, CLTLASTNAME, CLT_INDEX) VALUES (GEN_ID(CLIENTS_GEN, 1), ?, ?, ?, ?)", Integer.parseInt(app.tag) % 1000000, "Layaway", "Test", "C" + app.tag);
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
    app.exec("DELETE FROM SALEORDER WHERE CLIENTS_ID = ?", client);
    app.exec("DELETE FROM CLIENTS WHERE CLIENTS_ID = ?", client);
    app.close();
  }

  @Test
  public void cancelsTheExpiredLayawayOnly() throws Exception {
    int expired = layaway(1, -10);
    int fresh = layaway(2, 10);
    new CancelLayAwaysAction(app.db, 8, null, app.licenseAction, app.employee)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "CancelLayAways"));
    TransactionScreenFixture.join(GraceDaysPrintProcess.class);
    String canceled = "SELECT COUNT(*) FROM SALEORDER WHERE SALEORDER_ID = ? AND CANCELED = 1";
    assertEquals("expired layaway canceled; messages " + app.messages, 1, app.number(canceled, expired));
    assertEquals("fresh layaway open", 0, app.number(canceled, fresh));
    assertFalse("cancel invoice saved; messages " + app.messages,
        app.messages.toString().contains(com.teldelix.trans.Invoices.m.LABundle.getLAString(181)));
    assertEquals("cancel invoice names the order", 1, app.number("SELECT COUNT(*) FROM INVOICES WHERE REFERENCE ="
        + " (SELECT CAST(SALEORDERNUM AS VARCHAR(20)) FROM SALEORDER WHERE SALEORDER_ID = ?)", expired));
  }

  /** A layaway of the two items saved from the Transactions menu, expiring days from today. */
  int layaway(int n, int days) throws Exception {
    final SaleOrderForm order = (SaleOrderForm) app.open(LayAwayTransaction.class);
    app.onScreen(new TransactionScreenFixture.Step() {
      public void run() {
        order.setClientId(client);
        order.setSalesEmployee(app.employee);
        order.addItemByCode(app.code1(), 1);
        order.addItemByCode(app.code2(), 2);
      }
    });
    app.press("Print");
    String saved = "SELECT COUNT(*) FROM SALEORDER WHERE CLIENTS_ID = ? AND SALEORDERTYPES_ID = 1";
    assertEquals("saved layaway; messages " + app.messages, n, app.awaitCount(n, saved, client));
    int id = app.number("SELECT MAX(SALEORDER_ID) FROM SALEORDER WHERE CLIENTS_ID = ?", client);
    app.exec("UPDATE SALEORDER SET EXPIREDATE = DATEADD(? DAY TO CURRENT_DATE) WHERE SALEORDER_ID = ?", days, id);
    return id;
  }
}
