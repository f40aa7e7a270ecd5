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
 * Issue 14: a GL journal. The menu item asks for the posting date (its labels come from the
 * posting-date bundles), checks that the month is open for two accounts, and opens the journal;
 * a debit of 100 on one account and a credit of 100 on the other are entered and the Print button
 * posts the journal with its two lines and the month's account balances.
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
    String accounts = "(SELECT GLACCOUNTS_ID FROM GLACCOUNTS WHERE ACCOUNTNUM IN (?, ?))";
    app.exec("DELETE FROM GLJOURNAL WHERE GLJOURNAL_ID IN (SELECT GLJOURNAL_ID FROM JRNLDET WHERE GLACCOUNTS_ID IN " + accounts + ")", "A" + app.tag, "B" + app.tag);
    app.exec("DELETE FROM JRNLDET WHERE GLACCOUNTS_ID IN " + accounts, "A" + app.tag, "B" + app.tag);
    app.exec("DELETE FROM GLACCTBAL WHERE GLACCOUNTS_ID IN " + accounts, "A" + app.tag, "B" + app.tag);
    app.exec("DELETE FROM GLACCOUNTS WHERE ACCOUNTNUM IN (?, ?)", "A" + app.tag, "B" + app.tag);
    app.close();
  }

  @Test
  public void balancedJournalIsPosted() throws Exception {
    final GLJournal journal = (GLJournal) app.open(GLJournalTransaction.class);
    java.lang.reflect.Field lines = TransactionDocument.class.getDeclaredField("detailGrid");
    lines.setAccessible(true);
    final MultiTableForm grid = (MultiTableForm) lines.get(journal);
    app.onScreen(new TransactionScreenFixture.Step() {
      public void run() {
        // Each line: the account number typed in the entry row, then its amounts.
        grid.setDatumValue(journal.acctNumField, "A" + app.tag);
        Integer first = grid.getRowId(0);
        grid.setValue(first, journal.debitAmt, new Double(100.0), true, true);
        grid.setDatumValue(journal.acctNumField, "B" + app.tag);
        Integer second = grid.getRowId(1);
        grid.setValue(second, journal.creditAmt, new Double(100.0), true, true);
      }
    });
    app.press("Print");
    String line = "SELECT %s FROM JRNLDET WHERE ACCOUNTNUM = ?";
    assertEquals("posted lines; messages " + app.messages, 1, app.awaitCount(1, String.format(line, "COUNT(*)"), "B" + app.tag));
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
}
