package com.teldelix.trans.GLJournal.m;

import static org.junit.Assert.*;

import com.qualavan.forms.MultiTableForm;
import com.teldelix.trans.GLJournal.postdate.GLJournalTransaction;
import com.teldelix.trans.TransactionDocument;
import com.teldelix.trans.TransactionScreenFixture;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A GL journal. The menu item asks for the posting date (its labels come from the
 * posting-date bundles), checks that the month is open for two accounts, and opens the journal;
 * a debit of 100 on one account and a credit of 100 on the other are entered and the Print button
 * posts the journal with its two lines and the month's account balances.
 * Journals on accounts with no balance row for the month make the rows and move them.
 */
public class GLJournalSaveTest {

  TransactionScreenFixture app;

  @Before
  public void open() throws Exception {
    app = new TransactionScreenFixture();
    Calendar today = Calendar.getInstance();
    for (String account : new String[] {"A", "B"}) {
      app.exec("INSERT INTO GLACCOUNTS (GLACCOUNTS_ID, ACCOUNTNAM, ABREV, ACCOUNTNUM, GLTOPACCOUNTS_ID, GLDEPARTMENTS_ID, STORES_ID) VALUES (GEN_ID(GLACCOUNTS_GEN, 1), ?, ?, ?, 0, 0, 0)", "GL" + account + app.tag, account + app.tag, account + app.tag);
      app.exec("INSERT INTO GLACCTBAL (GLACCOUNTS_ID, GLMONTH, GLYEAR, GLCOMPANIES_ID, BEGINBAL, TOTDEBIT, TOTCREDIT, MONTHBAL, ENDBAL, CLOSED, GLACCTBAL_ID) VALUES ((SELECT GLACCOUNTS_ID FROM GLACCOUNTS WHERE ACCOUNTNUM = ?), ?, ?, 1, 0, 0, 0, 0, 0, 0, 0)", account + app.tag, today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR));
    }
  }

  @After
  public void close() throws Exception {
    if (app == null) return;
    String accounts = "(SELECT GLACCOUNTS_ID FROM GLACCOUNTS WHERE ACCOUNTNUM IN (?, ?, ?, ?))";
    Object[] numbers = {"A" + app.tag, "B" + app.tag, "D" + app.tag, "E" + app.tag};
    app.exec("DELETE FROM GLJOURNAL WHERE GLJOURNAL_ID IN (SELECT GLJOURNAL_ID FROM JRNLDET WHERE GLACCOUNTS_ID IN " + accounts + ")", numbers);
    app.exec("DELETE FROM JRNLDET WHERE GLACCOUNTS_ID IN " + accounts, numbers);
    app.exec("DELETE FROM GLACCTBAL WHERE GLACCOUNTS_ID IN " + accounts, numbers);
    app.exec("DELETE FROM GLACCOUNTS WHERE ACCOUNTNUM IN (?, ?, ?, ?)", numbers);
    app.close();
  }

  /** Opens a journal from its menu item, debits one account and credits the other, presses Print. */
  void post(final String debited, final String credited, final double amount, int journals) throws Exception {
    final GLJournal journal = (GLJournal) app.open(GLJournalTransaction.class);
    java.lang.reflect.Field lines = TransactionDocument.class.getDeclaredField("detailGrid");
    lines.setAccessible(true);
    final MultiTableForm grid = (MultiTableForm) lines.get(journal);
    app.onScreen(new TransactionScreenFixture.Step() {
      public void run() {
        // Each line: the account number typed in the entry row, then its amounts.
        grid.setDatumValue(journal.acctNumField, debited + app.tag);
        Integer first = grid.getRowId(0);
        grid.setValue(first, journal.debitAmt, new Double(amount), true, true);
        grid.setDatumValue(journal.acctNumField, credited + app.tag);
        Integer second = grid.getRowId(1);
        grid.setValue(second, journal.creditAmt, new Double(amount), true, true);
      }
    });
    app.press("Print");
    String line = "SELECT COUNT(*) FROM JRNLDET WHERE ACCOUNTNUM = ?";
    assertEquals("posted lines; messages " + app.messages, journals, app.awaitCount(journals, line, credited + app.tag));
  }

  @Test
  public void balancedJournalIsPosted() throws Exception {
    post("A", "B", 100.0, 1);
    String line = "SELECT %s FROM JRNLDET WHERE ACCOUNTNUM = ?";
    assertEquals(100.0, app.amount(String.format(line, "DEBITAMT"), "A" + app.tag), 0.001);
    assertEquals(100.0, app.amount(String.format(line, "CREDITAMT"), "B" + app.tag), 0.001);
    String header = "SELECT %s FROM GLJOURNAL WHERE GLJOURNAL_ID = (SELECT GLJOURNAL_ID FROM JRNLDET WHERE ACCOUNTNUM = ?)";
    assertEquals(100.0, app.amount(String.format(header, "TOTDEBIT"), "A" + app.tag), 0.001);
    assertEquals(100.0, app.amount(String.format(header, "TOTCREDIT"), "A" + app.tag), 0.001);
    assertEquals(app.employee, app.number(String.format(header, "EMPLOYEES_ID"), "A" + app.tag));
    // The month's balances: debits added, credits subtracted.
    String balance = "SELECT %s FROM GLACCTBAL WHERE GLACCOUNTS_ID = (SELECT GLACCOUNTS_ID FROM GLACCOUNTS WHERE ACCOUNTNUM = ?)";
    assertEquals(100.0, app.amount(String.format(balance, "ENDBAL"), "A" + app.tag), 0.001);
    assertEquals(-100.0, app.amount(String.format(balance, "ENDBAL"), "B" + app.tag), 0.001);
  }

  /** 25/25 and then 10/10 on D and E: the first journal makes their balance rows, the second finds them. */
  @Test
  public void journalsMoveBalancesTheyMake() throws Exception {
    for (String account : new String[] {"D", "E"}) {
      app.exec("INSERT INTO GLACCOUNTS (GLACCOUNTS_ID, ACCOUNTNAM, ABREV, ACCOUNTNUM, GLTOPACCOUNTS_ID, GLDEPARTMENTS_ID, STORES_ID) VALUES (GEN_ID(GLACCOUNTS_GEN, 1), ?, ?, ?, 0, 0, 0)", "GL" + account + app.tag, account + app.tag, account + app.tag);
    }
    post("D", "E", 25.0, 1);
    post("D", "E", 10.0, 2);
    String balance = "SELECT %s FROM GLACCTBAL WHERE GLACCOUNTS_ID = (SELECT GLACCOUNTS_ID FROM GLACCOUNTS WHERE ACCOUNTNUM = ?)";
    assertEquals("messages " + app.messages, 35.0, app.amount(String.format(balance, "ENDBAL"), "D" + app.tag), 0.001);
    assertEquals(-35.0, app.amount(String.format(balance, "ENDBAL"), "E" + app.tag), 0.001);
  }
}
