package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.component.DateChooserPanel;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.TransactionScreenFixture;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Update Accounting, built as MainWindow builds it (menus' level 8), posts
 * two unposted receipts, of 250 and 100, to GLJOURNAL, one journal each: its store's inventory
 * account is debited and its vendor terms' account credited, each by that receipt's total, and the
 * month's balances follow. A cash sale is posted with its line and payment. The posting date asked
 * for is today; every dialog is answered with OK.
 * Needs a display (xvfb-run).
 */
public class UpdateAccountingTest extends DatabaseFixture {

  volatile boolean answering = true;
  int company, store, terms, inventory, payable;
  // Made by the sale test only: the other test must not delete the tables' row 0.
  int payment = -1, tax = -1;
  List<Integer> accounts = new ArrayList<Integer>();

  @Before
  public void open() throws Exception {
    openDatabase();
    company = number("SELECT GEN_ID(GLCOMPANIES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO GLCOMPANIES (GLCOMPANIES_ID, ABREV, GLCOMPANY, STORECODE) VALUES (?, ?, ?, ?)", company, "C" + tag, "C" + tag, "C" + tag);
    inventory = account("I");
    payable = account("P");
    store = number("SELECT GEN_ID(STORES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID, GLCOMPANIES_ID, INVEN_GLACCOUNTS_ID) VALUES (?, ?, ?, 0, 0, ?, ?)", store, "S" + tag, "S" + tag, company, inventory);
    terms = number("SELECT GEN_ID(VENDTERMS_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO VENDTERMS (VENDTERMS_ID, CODE, VENDTERM, GLACCOUNTS_ID) VALUES (?, ?, ?, ?)", terms, "T" + tag, "T" + tag, payable);
    for (int total : new int[] {250, 100}) {
      exec("INSERT INTO RECEIPTS (RECEIPTS_ID, RECEIPTNUM, EXPORTGL, STORES_ID, RECDATE, VENDORS_ID, VENDTERMS_ID, SUBTOT, NETTOT, RECVAT, RECTOT) VALUES (GEN_ID(RECEIPTS_GEN, 1), ?, 0, ?, CURRENT_DATE, 0, ?, ?, ?, 0, ?)", store * 1000 + total, store, terms, total, total, total);
    }
  }

  /** A GL account with an open balance row for this month in the test's company. */
  int account(String prefix) throws Exception {
    exec("INSERT INTO GLACCOUNTS (GLACCOUNTS_ID, ACCOUNTNAM, ABREV, ACCOUNTNUM, GLTOPACCOUNTS_ID, GLDEPARTMENTS_ID, STORES_ID) VALUES (GEN_ID(GLACCOUNTS_GEN, 1), ?, ?, ?, 0, 0, 0)", "GL" + prefix + tag, prefix + tag, prefix + tag);
    int id = number("SELECT GLACCOUNTS_ID FROM GLACCOUNTS WHERE ACCOUNTNUM = ?", prefix + tag);
    accounts.add(id);
    Calendar today = Calendar.getInstance();
    exec("INSERT INTO GLACCTBAL (GLACCOUNTS_ID, GLMONTH, GLYEAR, GLCOMPANIES_ID, BEGINBAL, TOTDEBIT, TOTCREDIT, MONTHBAL, ENDBAL, CLOSED, GLACCTBAL_ID) VALUES (?, ?, ?, ?, 0, 0, 0, 0, 0, 0, 0)", id, today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR), company);
    return id;
  }

  @After
  public void close() throws Exception {
    answering = false;
    if (db == null) return;
    exec("DELETE FROM JRNLDET WHERE GLJOURNAL_ID IN (SELECT GLJOURNAL_ID FROM GLJOURNAL WHERE STORES_ID = ?)", store);
    exec("DELETE FROM GLJOURNAL WHERE STORES_ID = ?", store);
    exec("DELETE FROM GLACCTBAL WHERE GLCOMPANIES_ID = ?", company);
    for (int id : accounts) exec("DELETE FROM GLACCOUNTS WHERE GLACCOUNTS_ID = ?", id);
    exec("DELETE FROM RECEIPTS WHERE STORES_ID = ?", store);
    exec("DELETE FROM INVDET WHERE STORES_ID = ?", store);
    exec("DELETE FROM INVPAY WHERE STORES_ID = ?", store);
    exec("DELETE FROM INVOICES WHERE STORES_ID = ?", store);
    exec("DELETE FROM PAYMENTS WHERE PAYMENTS_ID = ?", payment);
    exec("DELETE FROM TAXES WHERE TAXES_ID = ?", tax);
    exec("DELETE FROM VENDTERMS WHERE VENDTERMS_ID = ?", terms);
    exec("DELETE FROM STORES WHERE STORES_ID = ?", store);
    exec("DELETE FROM GLCOMPANIES WHERE GLCOMPANIES_ID = ?", company);
    db.freeConnection2();
  }

  /** Answers each new dialog: a date chooser gets today's date, then OK (or the first button). */
  void answerDialogs() {
    final Set<Window> seen = new HashSet<Window>();
    Thread t = new Thread() {
      public void run() {
        while (answering) {
          try {
            Thread.sleep(300);
          } catch (InterruptedException e) {
            return;
          }
          for (Window w : Window.getWindows()) {
            // A dialog is answered a round after it shows, once it waits for its answer.
            if (!(w instanceof JDialog) || !w.isVisible() || before.contains(w) || seen.add(w)) continue;
            final DateChooserPanel date = TransactionScreenFixture.find(w, DateChooserPanel.class, null);
            AbstractButton ok = TransactionScreenFixture.find(w, AbstractButton.class, "OK");
            final AbstractButton button = ok != null ? ok : TransactionScreenFixture.find(w, AbstractButton.class, null);
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                if (date != null) date.setDate(new java.util.Date());
                if (button != null) button.doClick();
              }
            });
          }
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }

  /** Runs Update Accounting from its menu's action and waits (bounded) for its thread to end. */
  void post() throws Exception {
    answerDialogs();
    LicensedAction licenseAction = new LicensedAction(db, -1, null, null, 0);
    new UpdateAccountingAction(db, 8, null, licenseAction, 0)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "UpdateAccounting"));
    long end = System.currentTimeMillis() + 90000;
    for (boolean running = true; running && System.currentTimeMillis() < end; Thread.sleep(300)) {
      running = false;
      for (Thread t : Thread.getAllStackTraces().keySet()) running |= t instanceof GLPostProcess;
    }
  }

  @Test
  public void eachReceiptIsPostedToItsJournalWithBalancedLines() throws Exception {
    post();
    assertEquals("receipts posted", 2, number("SELECT SUM(EXPORTGL) FROM RECEIPTS WHERE STORES_ID = ?", store));
    assertEquals("journals of the store", 2, number("SELECT COUNT(*) FROM GLJOURNAL WHERE STORES_ID = ?", store));
    for (int total : new int[] {250, 100}) {
      // The journal's description is the receipt number.
      String number = "" + (store * 1000 + total);
      String header = "SELECT %s FROM GLJOURNAL WHERE STORES_ID = ? AND DESCRIPTION = ?";
      assertEquals(total, amount(String.format(header, "TOTDEBIT"), store, number), 0.001);
      assertEquals(total, amount(String.format(header, "TOTCREDIT"), store, number), 0.001);
      String lines = "SELECT %s FROM JRNLDET WHERE GLJOURNAL_ID = (" + String.format(header, "GLJOURNAL_ID") + ")";
      assertEquals(2, number(String.format(lines, "COUNT(*)"), store, number));
      assertEquals(total, amount(String.format(lines, "SUM(DEBITAMT)") + " AND GLACCOUNTS_ID = ?", store, number, inventory), 0.001);
      assertEquals(total, amount(String.format(lines, "SUM(CREDITAMT)") + " AND GLACCOUNTS_ID = ?", store, number, payable), 0.001);
    }
    String balance = "SELECT ENDBAL FROM GLACCTBAL WHERE GLACCOUNTS_ID = ?";
    assertEquals(350.0, amount(balance, inventory), 0.001);
    assertEquals(-350.0, amount(balance, payable), 0.001);
  }

  /**
   * A cash sale of A 10 and B 20 at 10% tax with a 5.00 global discount (each line's GLOBNETPRICE
   * and GLOBEXTVAT are its net and tax less a sixth), 27.50 paid, cost 12. The journal balances:
   * it debits cash 27.50 and the discount 5, credits sales 30 and tax 2.50, and moves the cost
   * from inventory to cost of sales.
   */
  @Test
  public void aSaleIsPostedWithItsLineAndPayment() throws Exception {
    int sales = account("S"), cogs = account("G"), cash = account("C"), disc = account("D"), vat = account("V");
    exec("UPDATE STORES SET SALES_GLACCOUNTS_ID = ?, COGS_GLACCOUNTS_ID = ?, DISC_GLACCOUNTS_ID = ? WHERE STORES_ID = ?", sales, cogs, disc, store);
    payment = number("SELECT GEN_ID(PAYMENTS_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO PAYMENTS (PAYMENTS_ID, PAYTYPE, GLACCOUNTS_ID) VALUES (?, ?, ?)", payment, "P" + tag, cash);
    tax = number("SELECT GEN_ID(TAXES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO TAXES (TAXES_ID, TAXPERC, TAXTYPES_ID, TAXZONES_ID, GLACCOUNTS_ID) VALUES (?, 0.10, 0, 0, ?)", tax, vat);
    int invoice = number("SELECT GEN_ID(INVOICES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO INVOICES (INVOICES_ID, INVOICENUM, EXPORTGL, STORES_ID, INVDATE, INVTIME, SUBTOT, INVTOT, VAT, GLOBDISC, CREDCHRG, SHIPPING) VALUES (?, ?, 0, ?, CURRENT_DATE, CURRENT_TIMESTAMP, 30, 27.5, 2.5, 5, 0, 0)", invoice, store, store);
    for (int k = 1; k <= 2; k++) {
      double net = 10 * k, share = 5.0 / 6;
      exec("INSERT INTO INVDET (INVOICES_ID, LINE_NO, SCAN, ITEMS_ID, STORES_ID, QUANTITY, LISTPRICE, NETPRICE, EXTPRICE, GLOBNETPRICE, GLOBEXTPRICE, ITMCOST, TAXES_ID, ITEMVATP, EXTVAT, GLOBEXTVAT) VALUES (?, ?, ?, 0, ?, 1, ?, ?, ?, ?, ?, ?, ?, 0.10, ?, ?)", invoice, k, "S" + tag, store, net, net, net, net * share, net * share, 4 * k, tax, net / 10, net / 10 * share);
    }
    exec("INSERT INTO INVPAY (INVOICES_ID, LINE_NO, PAYMENTS_ID, STORES_ID, AMOUNT, ORGAMOUNT) VALUES (?, 1, ?, ?, 27.5, 27.5)", invoice, payment, store);
    post();

    assertEquals("sale posted", 1, number("SELECT EXPORTGL FROM INVOICES WHERE INVOICES_ID = ?", invoice));
    // The journal's description is the invoice number.
    String journal = "(SELECT GLJOURNAL_ID FROM GLJOURNAL WHERE STORES_ID = ? AND DESCRIPTION = ?)";
    String number = "" + store;
    assertEquals(44.5, amount("SELECT TOTDEBIT FROM GLJOURNAL WHERE GLJOURNAL_ID = " + journal, store, number), 0.001);
    assertEquals(44.5, amount("SELECT TOTCREDIT FROM GLJOURNAL WHERE GLJOURNAL_ID = " + journal, store, number), 0.001);
    String line = "SELECT SUM(%s) FROM JRNLDET WHERE GLJOURNAL_ID = " + journal + " AND GLACCOUNTS_ID = ?";
    assertEquals(27.5, amount(String.format(line, "DEBITAMT"), store, number, cash), 0.001);
    assertEquals(5, amount(String.format(line, "DEBITAMT"), store, number, disc), 0.001);
    assertEquals(30, amount(String.format(line, "CREDITAMT"), store, number, sales), 0.001);
    assertEquals(2.5, amount(String.format(line, "CREDITAMT"), store, number, vat), 0.001);
    assertEquals(12, amount(String.format(line, "CREDITAMT"), store, number, inventory), 0.001);
    assertEquals(12, amount(String.format(line, "DEBITAMT"), store, number, cogs), 0.001);
  }

  @Override
  public int number(String sql, Object... values) throws Exception {
    return (int) Math.round(amount(sql, values));
  }
}
