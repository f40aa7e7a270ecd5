package com.teldelix.docs;

import static org.junit.Assert.*;

import com.qualavan.forms.BaseForm;
import com.qualavan.forms.FormOpenAction;
import com.teldelix.docs.APTrans.vc.PayableTransactionCreator;
import com.teldelix.docs.ARTrans.vc.ARTransCreator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Documents > AR and AP Transactions, "Manually Apply Transactions" on an open payment of
 * 40.00 (Automatic, then Yes) applies it to the client's or vendor's charge of 100.00: the
 * payment gets its apply row and a balance of 0, the charge a balance of 60.
 */
public class ManualApplyTest extends DocsWindowFixture {

  @Test
  public void arPaymentIsAppliedToTheCharge() throws Exception {
    apply("AR", "CLIENTS", new ARTransCreator(db, 8, null, license, employee));
  }

  @Test
  public void apPaymentIsAppliedToTheCharge() throws Exception {
    apply("AP", "VENDORS", new PayableTransactionCreator(db, 8, null, license, employee));
  }

  void apply(String t, String owner, FormOpenAction launcher) throws Exception {
    int who = number("SELECT GEN_ID(" + owner + "_GEN, 1) FROM RDB$DATABASE");
    int charge = number("SELECT GEN_ID(" + t + "TRANS_GEN, 1) FROM RDB$DATABASE");
    int payment = number("SELECT GEN_ID(" + t + "TRANS_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO " + owner + " (" + owner + "_ID, COMPANY, BALANCE) VALUES (?, ?, 60)", who, "H86-" + tag);
    for (Object[] r : new Object[][] {{charge, 1, 100.0}, {payment, 2, -40.0}}) {
      exec("INSERT INTO " + t + "TRANS (" + t + "TRANS_ID, " + t + "TRANSNUM, " + t + "TRANSTYPES_ID, " + owner
          + "_ID, STORES_ID, AMOUNT, BALANCE, DOCUMENTNUM) VALUES (?, ?, ?, ?, 1, ?, ?, 'H86')", r[0], r[0], r[1], who, r[2], r[2]);
      exec("INSERT INTO " + t + "TDET (" + t + "TRANS_ID, LINE_NO, STORES_ID, FROM_" + t + "TRANS_ID, DEBITAMT, CREDITAMT,"
          + " NETAMOUNT) VALUES (?, 1, 1, ?, ?, ?, ?)", r[0], r[0], Math.max((Double) r[2], 0), Math.max(-(Double) r[2], 0), r[2]);
    }
    try {
      BaseForm form = open(launcher);
      find(form, t + "TRANSNUM", payment);
      click("Manually Apply Transactions", "Automatic");
      click("Manually Apply Transactions", "Yes");
      assertTrue("apply row", answerUntil("SELECT COUNT(*) FROM " + t + "TDET WHERE " + t + "TRANS_ID = ? AND FROM_"
          + t + "TRANS_ID = ? AND DEBITAMT = 40", payment, charge));
      assertEquals("payment", 0.0, amount("SELECT BALANCE FROM " + t + "TRANS WHERE " + t + "TRANS_ID = ?", payment), 0.001);
      assertEquals("charge", 60.0, amount("SELECT BALANCE FROM " + t + "TRANS WHERE " + t + "TRANS_ID = ?", charge), 0.001);
    } finally {
      exec("DELETE FROM " + t + "TDET WHERE " + t + "TRANS_ID IN (?, ?)", charge, payment);
      exec("DELETE FROM " + t + "TRANS WHERE " + t + "TRANS_ID IN (?, ?)", charge, payment);
      exec("DELETE FROM " + owner + " WHERE " + owner + "_ID = ?", who);
    }
  }

  /** Clicks the window's button with the tip, then the dialog's answer, and waits for the click. */
  void click(String tip, String answer) throws Exception {
    final AbstractButton b = button(tip);
    SwingUtilities.invokeLater(() -> b.doClick());
    for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(300)) {
      for (Window w : Window.getWindows()) {
        final AbstractButton a = w instanceof JDialog && w.isShowing() ? labelled(w, answer) : null;
        if (a != null) {
          Thread.sleep(300); // until the dialog waits for its answer
          SwingUtilities.invokeLater(() -> a.doClick());
          Thread.sleep(1500);
          SwingUtilities.invokeAndWait(() -> { });
          return;
        }
      }
    }
    fail("no " + answer + " asked");
  }

  static AbstractButton labelled(Component c, String text) {
    if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return (AbstractButton) c;
    for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
      AbstractButton b = labelled(k, text);
      if (b != null) return b;
    }
    return null;
  }
}
