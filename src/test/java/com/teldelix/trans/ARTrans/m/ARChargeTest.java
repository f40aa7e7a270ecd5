package com.teldelix.trans.ARTrans.m;

import static org.junit.Assert.*;

import com.teldelix.trans.TransactionScreens;

import org.junit.Test;

/**
 * An AR charge of 25.00 to a client, saved with the AR screen's Print
 * button and left open (no credit applied): the ARTRANS header, its line and the client's
 * balance are written, and the balance change's ARAUDIT row; the
 * header carries the logged-in employee; the line holds the header's store.
 */
public class ARChargeTest extends TransactionScreens {

  @Test
  public void savesAnARCharge() throws Exception {
    exec("INSERT INTO CLIENTS (CLIENTS_ID, CLTNUM, CLTNAME, CLTLASTNAME, BALANCE, RETNCREDIT, CREDITLIM) VALUES (GEN_ID(CLIENTS_GEN, 1), ?, 'AR', ?, 0, 0, 1000)", 5000000 + Integer.parseInt(tag) % 1000000, "C" + tag);
    final int client = number("SELECT CLIENTS_ID FROM CLIENTS WHERE CLTLASTNAME = ?", "C" + tag);
    final ARTransForm charge = (ARTransForm) launch(
        new com.teldelix.trans.ARTrans.vc.ARTransCreator(db, 8, null, login(), employee, 1));
    onEdt(new Runnable() {
      public void run() {
        charge.getField("CLIENTS_ID").setInt2(client); // as the client lookup sets it
        charge.getField("AMOUNT").setDouble2(25.0);
        charge.getField("DOCUMENTNUM").setString2("D" + tag);
      }
    });
    press(71);
    assertEquals(LABundle.getLAString(59), message(LABundle.getLAString(58)));
    assertEquals("one AR charge", 1, await("SELECT COUNT(*) FROM ARTRANS WHERE DOCUMENTNUM = ?", "D" + tag));
    assertEquals("employee", employee, number("SELECT EMPLOYEES_ID FROM ARTRANS WHERE DOCUMENTNUM = ?", "D" + tag));
    assertEquals(25.0, amount("SELECT DEBIT FROM ARTRANS WHERE ARTRANSTYPES_ID = 1 AND CLIENTS_ID = ? AND DOCUMENTNUM = ?", client, "D" + tag), 0.001);
    assertEquals(25.0, amount("SELECT SUM(DEBITAMT) FROM ARTDET WHERE ARTRANS_ID = (SELECT ARTRANS_ID FROM ARTRANS WHERE DOCUMENTNUM = ?)", "D" + tag), 0.001);
    assertEquals("the line holds the charge's store", 1, number("SELECT COUNT(*) FROM ARTDET D JOIN ARTRANS H ON H.ARTRANS_ID = D.ARTRANS_ID WHERE H.DOCUMENTNUM = ? AND H.STORES_ID > 0 AND D.STORES_ID = H.STORES_ID", "D" + tag));
    assertEquals(25.0, amount("SELECT BALANCE FROM CLIENTS WHERE CLIENTS_ID = ?", client), 0.001);
    assertEquals("audit row 0.00 -> 25.00", 25.0, amount("SELECT ENDBAL FROM ARAUDIT WHERE CLIENTS_ID = ? AND INITBAL = 0 AND CHANGEAMOUNT = 25", client), 0.001);
  }
}
