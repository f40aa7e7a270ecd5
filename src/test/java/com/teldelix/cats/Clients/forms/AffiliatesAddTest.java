package com.teldelix.cats.Clients.forms;

import static org.junit.Assert.*;

import com.qualavan.forms.ExportForm;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Catalogs > Affiliates, New record. The factory builds the catalog as MainWindow's
 * menu does (security level 8), and the catalog's New (BaseForm.open) first asks the clients
 * catalog's limit query, SELECT MAX(CLIENTS_ID) FROM AFFILIATES, which the AFFILIATES table must
 * answer without "Column unknown". Needs a display.
 */
public class AffiliatesAddTest extends DatabaseFixture {

  int lastId;

  @Before
  public void open() throws Exception {
    openDatabase();
    lastId = number("SELECT MAX(AFFILIATES_ID) FROM AFFILIATES");
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM AFFILIATES WHERE AFFILIATES_ID > ?", lastId);
    db.freeConnection2();
  }

  @Test
  public void newAffiliateIsAddedWithoutAnUnknownColumn() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    ExportForm affiliates = new AffiliatesCatalogPanel(db, 8, null, licenseAction, 0).createForm();
    ByteArrayOutputStream errors = new ByteArrayOutputStream();
    PrintStream err = System.err;
    System.setErr(new PrintStream(errors, true));
    try {
      affiliates.open();
    } finally {
      System.setErr(err);
    }
    affiliates.reloadAll();

    assertFalse(errors.toString(), errors.toString().contains("Column unknown"));
    assertEquals("new affiliate", 1, number("SELECT COUNT(*) FROM AFFILIATES WHERE AFFILIATES_ID > " + lastId));
  }
}
