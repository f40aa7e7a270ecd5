package com.teldelix.trans.ARTrans.m;

import static org.junit.Assert.*;

import com.teldelix.trans.TransactionScreens;

import org.junit.Test;

/**
 * A charge of 100.00 left open, then a payment of 40.00 on the AR payment
 * screen, applied with the Payment button (F10, Automatic) and saved with Print: the charge's
 * balance falls to 60.00, and the client keeps its index name, which the AR client list shows.
 * Each screen is first printed empty and refused ("No customer was
 * specified!"); the charge filled in after that still gets its own line of 100.00.
 */
public class ARPaymentApplyTest extends TransactionScreens {

  @Test
  public void appliesAPaymentToTheCharge() throws Exception {
    exec("INSERT INTO CLIENTS (CLIENTS_ID, CLTNUM, CLTNAME, CLTLASTNAME, CLT_INDEX, BALANCE, RETNCREDIT, CREDITLIM) VALUES (GEN_ID(CLIENTS_GEN, 1), ?, 'AR', ?, ?, 0, 0, 1000)", 5000000 + Integer.parseInt(tag) % 1000000, "C" + tag, "C" + tag + " AR");
    int client = number("SELECT CLIENTS_ID FROM CLIENTS WHERE CLTLASTNAME = ?", "C" + tag);
    enter(1, client, 100.0);
    press(71);
    assertEquals(LABundle.getLAString(59), message(LABundle.getLAString(58)));
    assertEquals(1, await("SELECT COUNT(*) FROM ARTRANS WHERE DOCUMENTNUM = ?", "D" + tag));
    window.setVisible(false);
    enter(2, client, 40.0);
    press(69);
    assertEquals(LABundle.getLAString(53), message(LABundle.getLAString(49)));
    press(71);
    assertEquals("one payment", 1, await("SELECT COUNT(*) FROM ARTRANS WHERE DOCUMENTNUM = ? AND ARTRANSTYPES_ID = 2", "D" + tag));
    assertEquals("charge balance", 60.0, amount("SELECT BALANCE FROM ARTRANS WHERE ARTRANSTYPES_ID = 1 AND DOCUMENTNUM = ?", "D" + tag), 0.001);
    assertEquals("client balance", 60.0, amount("SELECT BALANCE FROM CLIENTS WHERE CLIENTS_ID = ?", client), 0.001);
    assertEquals("index name", 1, number("SELECT COUNT(*) FROM CLIENTS WHERE CLIENTS_ID = ? AND CLT_INDEX = ?", client, "C" + tag + " AR"));
  }

  void enter(int type, final int client, final double amount) throws Exception {
    final ARTransForm form = (ARTransForm) launch(
        new com.teldelix.trans.ARTrans.vc.ARTransCreator(db, 8, null, login(), employee, type));
    press(71);
    assertEquals(com.teldelix.trans.LABundle.getLAString(107), message());
    onEdt(new Runnable() {
      public void run() {
        form.getField("CLIENTS_ID").setInt2(client); // as the client lookup sets it
        form.getField("AMOUNT").setDouble2(amount);
        form.getField("DOCUMENTNUM").setString2("D" + tag);
      }
    });
  }
}
