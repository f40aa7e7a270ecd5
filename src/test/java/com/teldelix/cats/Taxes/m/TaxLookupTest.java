package com.teldelix.cats.Taxes.m;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A tax type and zone pair that has no TAXES row gives no rate and no entry, each time
 * it is asked, not those of the pair looked up before. Needs a display.
 */
public class TaxLookupTest extends DatabaseFixture {

  int type, zone, other;

  @Before
  public void open() throws Exception {
    openDatabase();
    type = number("SELECT GEN_ID(TAXTYPES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO TAXTYPES (TAXTYPES_ID, CODE, TAXTYPE) VALUES (?, ?, ?)", type, "h3" + tag, "h3" + tag);
    zone = number("SELECT GEN_ID(TAXZONES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO TAXZONES (TAXZONES_ID, TAXZONE, VATZONE, ROUNDUP) VALUES (?, ?, 1, 0)", zone, "h3a" + tag);
    other = number("SELECT GEN_ID(TAXZONES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO TAXZONES (TAXZONES_ID, TAXZONE, VATZONE, ROUNDUP) VALUES (?, ?, 1, 0)", other, "h3b" + tag);
    exec("INSERT INTO TAXES (TAXES_ID, TAXPERC, TAXTYPES_ID, TAXZONES_ID, GLACCOUNTS_ID) VALUES (GEN_ID(TAXES_GEN, 1), 0.16, ?, ?, 0)", type, zone);
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM TAXES WHERE TAXTYPES_ID = ?", type);
    exec("DELETE FROM TAXZONES WHERE TAXZONES_ID IN (?, ?)", zone, other);
    exec("DELETE FROM TAXTYPES WHERE TAXTYPES_ID = ?", type);
    db.freeConnection2();
  }

  @Test
  public void pairWithoutRowGivesNoTaxTwice() throws Exception {
    TaxesCatalog taxes = new TaxesCatalog(db, 0, null, new LicensedAction(db, -1, null, null, 0), 0, Color.white);
    taxes.refreshRoot();

    assertEquals(0.16, taxes.getTaxPerc(type, zone), 1e-9);
    assertEquals(0.0, taxes.getTaxPerc(type, other), 1e-9);
    assertEquals(0.0, taxes.getTaxPerc(type, other), 1e-9);
    assertNotNull(taxes.getTaxResult(type, zone));
    assertNull(taxes.getTaxResult(type, other));
    assertNull(taxes.getTaxResult(type, other));
  }
}
