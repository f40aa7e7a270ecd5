package com.teldelix.trans.APTrans.m;

import static org.junit.Assert.*;

import com.teldelix.trans.APTrans.vc.APTransAction;
import com.teldelix.trans.TransactionScreens;
import com.qualavan.util.LatteOut;
import com.qualavan.util.event.EventHandler;
import com.qualavan.util.event.ValueEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * An AP bill of 250.00 to a vendor, opened from its menu item on the
 * demo (menus' level 8, no licence key), with notes, saved with Print and left open: the APTRANS
 * header with its amount and notes, its line (with the bill's store) and the vendor's
 * balance are written.
 */
public class APBillTest extends TransactionScreens {

  @After
  public void dropRows() throws Exception {
    exec("DELETE FROM APTDET WHERE APTRANS_ID IN (SELECT APTRANS_ID FROM APTRANS WHERE DOCUMENTNUM = ?)", "D" + tag);
    exec("DELETE FROM APTRANS WHERE DOCUMENTNUM = ?", "D" + tag);
    exec("DELETE FROM APAUDIT WHERE VENDORS_ID IN (SELECT VENDORS_ID FROM VENDORS WHERE CODE = ?)", "V" + tag);
    exec("DELETE FROM VENDORS WHERE CODE = ?", "V" + tag);
  }

  int vendor;

  /** Opens the document of this type from its menu item and fills vendor, amount, number and notes. */
  APTransEntryForm open(int type, final double amount) throws Exception {
    exec("INSERT INTO VENDORS (VENDORS_ID, CODE, COMPANY, BALANCE) VALUES (GEN_ID(VENDORS_GEN, 1), ?, ?, 0)", "V" + tag, "V" + tag);
    vendor = number("SELECT VENDORS_ID FROM VENDORS WHERE CODE = ?", "V" + tag);
    final APTransEntryForm bill = (APTransEntryForm) launch(new APTransAction(db, 8, null, login(), employee, type));
    onEdt(new Runnable() {
      public void run() {
        bill.getField("VENDORS_ID").setInt2(vendor); // as the vendor lookup sets it
        bill.getField("AMOUNT").setDouble2(amount);
        bill.getField("DOCUMENTNUM").setString2("D" + tag);
        bill.getField("NOTES").setString2("N" + tag);
      }
    });
    return bill;
  }

  @Test
  public void savesAnAPBill() throws Exception {
    open(1, 250.0);
    press(71);
    assertEquals(LABundle.getLAString(78), message(LABundle.getLAString(77)));
    assertEquals("one AP bill", 1, await("SELECT COUNT(*) FROM APTRANS WHERE DOCUMENTNUM = ? AND NOTES = ?", "D" + tag, "N" + tag));
    assertEquals(250.0, amount("SELECT DEBIT FROM APTRANS WHERE APTRANSTYPES_ID = 1 AND VENDORS_ID = ? AND DOCUMENTNUM = ?", vendor, "D" + tag), 0.001);
    assertEquals(250.0, amount("SELECT SUM(DEBITAMT) FROM APTDET WHERE APTRANS_ID = (SELECT APTRANS_ID FROM APTRANS WHERE DOCUMENTNUM = ?)", "D" + tag), 0.001);
    assertEquals(250.0, amount("SELECT BALANCE FROM VENDORS WHERE VENDORS_ID = ?", vendor), 0.001);
    assertEquals("the line holds the bill's store", 1, number("SELECT COUNT(*) FROM APTDET D JOIN APTRANS H ON H.APTRANS_ID = D.APTRANS_ID WHERE H.DOCUMENTNUM = ? AND H.STORES_ID > 0 AND D.STORES_ID = H.STORES_ID", "D" + tag));
  }

  /** Cancel at the Apply question, then Print again: asked again and saved. */
  @Test
  public void printsAgainAfterCancel() throws Exception {
    open(1, 30.0);
    press(71);
    assertEquals(LABundle.getLAString(78), message(LABundle.getLAString(70)));
    press(71);
    assertEquals("asked again", LABundle.getLAString(78), message(LABundle.getLAString(77)));
    assertEquals(1, await("SELECT COUNT(*) FROM APTRANS WHERE DOCUMENTNUM = ?", "D" + tag));
  }

  /** A debit memo refused for no vendor, then given its vendor and 12.00, saves 12.00. */
  @Test
  public void debitMemoCorrectedAfterARefusalSavesTheNewAmount() throws Exception {
    final APTransEntryForm memo = open(3, 15.0);
    onEdt(() -> memo.getField("VENDORS_ID").setInt2(0));
    press(71);
    assertEquals(com.teldelix.trans.LABundle.getLAString(107), message());
    onEdt(() -> {
      memo.getField("VENDORS_ID").setInt2(vendor);
      memo.getField("AMOUNT").setDouble2(12.0);
    });
    press(71);
    message(LABundle.getLAString(77));
    assertEquals(1, await("SELECT COUNT(*) FROM APTRANS WHERE DOCUMENTNUM = ?", "D" + tag));
    assertEquals(12.0, amount("SELECT SUM(DEBITAMT) FROM APTDET WHERE APTRANS_ID = (SELECT APTRANS_ID FROM APTRANS WHERE DOCUMENTNUM = ?)", "D" + tag), 0.001);
    assertEquals(12.0, amount("SELECT BALANCE FROM VENDORS WHERE VENDORS_ID = ?", vendor), 0.001);
  }

  /** With AR transactions in the database, an AP charge and an AP payment each print their own form for their own line. */
  @Test
  public void chargeAndPaymentPrintTheirOwnDocument() throws Exception {
    for (int k = 0; k < 2; k++) exec("INSERT INTO ARTRANS (ARTRANS_ID, DOCUMENTNUM, ARTRANSTYPES_ID, AMOUNT) VALUES (GEN_ID(ARTRANS_GEN, 1), ?, 1, 5)", "D" + tag);
    final List<String> log = new ArrayList<String>();
    EventHandler listener = new EventHandler() {
      public void handle(ValueEvent e) {
        if (e.toString().startsWith("Total Records:")) log.add(e.toString());
      }
    };
    LatteOut.addPrintLnListener(listener);
    try {
      for (int type = 1; type <= 2; type++) {
        APTransEntryForm form = open(type, 40.0);
        if (type == 2) form.chargeDocName = null; // the payment prints its own form, not the charge's
        press(71);
        message(LABundle.getLAString(77));
        for (int i = 0; i < 40 && log.size() < type; i++) Thread.sleep(500);
        window.setVisible(false);
      }
    } finally {
      new LatteOut().removePrintLnListener(listener);
    }
    assertEquals(Arrays.asList("Total Records: 1", "Total Records: 1"), log);
  }
}
