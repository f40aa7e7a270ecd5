package com.teldelix.cats.GLJournalTypes.m;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.cats.GLAcctTypes.m.GLAcctTypesForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The GL journal types table and the GL account types form each find a type by its name and add
 * one they do not find.
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class JournalTypeTableTest extends DatabaseFixture {

  String known, added;

  @Before
  public void open() throws Exception {
    openDatabase();
    known = "K" + tag;
    added = "A" + tag;
    exec("INSERT INTO GLJNRLTYPES (GLJNRLTYPES_ID, ABREV, GLJNRLTYPE) VALUES (GEN_ID(GLJNRLTYPES_GEN, 1), ?, ?)", "K", known);
    exec("INSERT INTO GLACCTTYPES (GLACCTTYPES_ID, ABREV, GLACCTTYPE) VALUES (GEN_ID(GLACCTTYPES_GEN, 1), ?, ?)", "K", known);
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM GLJNRLTYPES WHERE GLJNRLTYPE IN (?, ?)", known, added);
    exec("DELETE FROM GLACCTTYPES WHERE GLACCTTYPE IN (?, ?)", known, added);
    db.freeConnection2();
  }

  @Test
  public void findsAndAddsByName() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    JournalTypeTable types = new JournalTypeTable(db, 8, null, licenseAction, 0, Color.yellow);
    assertEquals("id of the known type", number("SELECT GLJNRLTYPES_ID FROM GLJNRLTYPES WHERE GLJNRLTYPE = ?", known), types.findIdByLine(known));
    types.addLine(added);
    assertEquals("added type", 1, number("SELECT COUNT(*) FROM GLJNRLTYPES WHERE GLJNRLTYPE = ?", added));
  }

  @Test
  public void accountTypesFindAndAddByName() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    GLAcctTypesForm types = new GLAcctTypesForm(db, 8, null, licenseAction, 0, Color.yellow);
    assertEquals("id of the known type", number("SELECT GLACCTTYPES_ID FROM GLACCTTYPES WHERE GLACCTTYPE = ?", known), types.findId(known));
    types.addType(added);
    assertEquals("added type", 1, number("SELECT COUNT(*) FROM GLACCTTYPES WHERE GLACCTTYPE = ?", added));
  }
}
