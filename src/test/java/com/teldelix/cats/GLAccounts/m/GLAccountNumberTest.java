package com.teldelix.cats.GLAccounts.m;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.GLConfig;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.Window;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Catalogs > General Ledger > Accounts on a database whose GL settings were never saved
 * (the default ones). A new account with a top account, levels 100 to 400 and store 1 is numbered
 * with the default separators only: top-100-200-300-400-001. The saved settings are put back at
 * the end. Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class GLAccountNumberTest extends DatabaseFixture {

  GLConfig old;
  volatile int account;
  int top;

  @Before
  public void open() throws Exception {
    openDatabase();
    // The store part is looked up in STORES: a fresh database has no store 1 yet.
    if (number("SELECT COUNT(*) FROM STORES WHERE STORES_ID = 1") == 0) {
      exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID) VALUES (1, ?, ?, 0, 0)", "S" + tag, "S" + tag);
    }
    old = new GLConfig(db);
    old.load();
    exec("DELETE FROM CONFIG_TABLE WHERE CONFIG_NAME = ?", GLConfig.class.getName());
    exec("INSERT INTO GLTOPACCOUNTS (GLTOPACCOUNTS_ID, TOPACCOUNTNUM, ACCOUNTNAM, TOPACCTINDEX) VALUES (GEN_ID(GLTOPACCOUNTS_GEN, 1), ?, ?, ?)", "9" + tag, "Top " + tag, "9" + tag);
    top = number("SELECT GLTOPACCOUNTS_ID FROM GLTOPACCOUNTS WHERE TOPACCOUNTNUM = ?", "9" + tag);
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    if (db == null) return;
    old.save();
    if (account > 0) exec("DELETE FROM GLACCTBAL WHERE GLACCOUNTS_ID = ?", account);
    if (account > 0) exec("DELETE FROM GLACCOUNTS WHERE GLACCOUNTS_ID = ?", account);
    exec("DELETE FROM GLTOPACCOUNTS WHERE GLTOPACCOUNTS_ID = ?", top);
    db.freeConnection2();
  }

  @Test
  public void accountNumberHasOnlySeparators() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    final GLAccountsForm accounts = new GLAccountsForm(db, 8, null, licenseAction, 0, Color.yellow);
    new Thread(() -> {
      accounts.setAttached(false);
      accounts.refreshRoot();
      accounts.open();
      account = accounts.accountIdField.getInt();
      accounts.getField("ACCOUNTNAM").setString2("GL " + tag);
      accounts.topAccountIdField.setInt2(top);
      accounts.topAccountNumField.setString2("9" + tag);
      accounts.level1Field.setString2("100");
      accounts.level2Field.setString2("200");
      accounts.level3Field.setString2("300");
      accounts.level4Field.setString2("400");
      accounts.storesIdField.setInt2(1);
      accounts.rebuildAccountNum();
      accounts.tryUpdate();
    }).start();

    assertTrue("no account numbered top-100-200-300-400-001",
        answerUntil("SELECT COUNT(*) FROM GLACCOUNTS WHERE ACCOUNTNAM = ? AND ACCOUNTNUM = ?", "GL " + tag, "9" + tag + "-100-200-300-400-001"));
  }
}
