package com.teldelix.cats.GLAcctTypes.m;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The GL account types form finds an account type by its name and adds one it does not find.
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class GLAcctTypesFormTest extends DatabaseFixture {

  String known, added;

  @Before
  public void open() throws Exception {
    openDatabase();
    known = "K" + tag;
    added = "A" + tag;
    exec("INSERT INTO GLACCTTYPES (GLACCTTYPES_ID, ABREV, GLACCTTYPE) VALUES (GEN_ID(GLACCTTYPES_GEN, 1), ?, ?)", "K", known);
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM GLACCTTYPES WHERE GLACCTTYPE IN (?, ?)", known, added);
    db.freeConnection2();
  }

  @Test
  public void findsAndAddsByName() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    GLAcctTypesForm types = new GLAcctTypesForm(db, 8, null, licenseAction, 0, Color.yellow);
    assertEquals("id of the known type", number("SELECT GLACCTTYPES_ID FROM GLACCTTYPES WHERE GLACCTTYPE = ?", known), types.findId(known));
    types.addType(added);
    assertEquals("added type", 1, number("SELECT COUNT(*) FROM GLACCTTYPES WHERE GLACCTTYPE = ?", added));
  }
}
