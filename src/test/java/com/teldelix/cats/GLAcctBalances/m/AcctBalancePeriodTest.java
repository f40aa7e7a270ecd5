package com.teldelix.cats.GLAcctBalances.m;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A new GL period (February 1901) starts each account of the month before with its end balance.
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class AcctBalancePeriodTest extends DatabaseFixture {

  int cash, sales;

  @Before
  public void open() throws Exception {
    openDatabase();
    cash = 900000000 + Integer.parseInt(tag) % 50000000;
    sales = cash + 50000000;
    String row = "INSERT INTO GLACCTBAL (GLACCOUNTS_ID, GLMONTH, GLYEAR, GLCOMPANIES_ID, BEGINBAL, TOTDEBIT, TOTCREDIT, MONTHBAL, ENDBAL, CLOSED) VALUES (?, 1, 1901, 1, 0, ?, 0, ?, ?, 0)";
    exec(row, cash, 30.0, 30.0, 30.0);
    exec(row, sales, 12.5, 12.5, 12.5);
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM GLACCTBAL WHERE GLACCOUNTS_ID IN (?, ?)", cash, sales);
    db.freeConnection2();
  }

  @Test
  public void newPeriodBeginsWithLastEndBalances() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    AcctBalance balances = new AcctBalance(db, 8, null, licenseAction, 0, Color.yellow, false);
    assertTrue("period not created", balances.createPeriod(1901, 2));
    String begin = "SELECT BEGINBAL FROM GLACCTBAL WHERE GLACCOUNTS_ID = ? AND GLYEAR = 1901 AND GLMONTH = 2 AND GLCOMPANIES_ID = 1";
    assertEquals(30.0, amount(begin, cash), 0.001);
    assertEquals(12.5, amount(begin, sales), 0.001);
  }
}
