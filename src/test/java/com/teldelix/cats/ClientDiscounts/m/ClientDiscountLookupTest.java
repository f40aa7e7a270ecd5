package com.teldelix.cats.ClientDiscounts.m;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A sale asks the client discount of each line's department (getDiscountForItem, as the
 * sale screen opens the catalog); a department without a discount entry must give 0, not the
 * percent of the line before it. Needs a display.
 */
public class ClientDiscountLookupTest extends DatabaseFixture {

  int group = 900000 + (int) (System.nanoTime() % 90000);

  @Before
  public void open() throws Exception {
    openDatabase();
    exec("INSERT INTO CLIENTDISCOUNTS (CLIENTDISCOUNTS_ID, DISCPERC, CLIENTDISCGROUPS_ID, DEPARTMENTS_ID) "
        + "VALUES (GEN_ID(CLIENTDISCOUNTS_GEN, 1), ?, ?, ?)", 10.0, group, 1);
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM CLIENTDISCOUNTS WHERE CLIENTDISCGROUPS_ID = ?", group);
    db.freeConnection2();
  }

  @Test
  public void departmentWithoutDiscountGivesNone() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    ClientDiscountsCatalog discounts = new ClientDiscountsCatalog(db, 0, null, licenseAction, 0, Color.yellow);
    discounts.setAttached(false);
    discounts.refreshRoot();

    assertEquals(10.0, discounts.getDiscountForItem(group, 1), 0.001);
    assertEquals(0.0, discounts.getDiscountForItem(group, 2), 0.001);
    assertEquals(0.0, discounts.getDiscountForItem(group, 2), 0.001);
  }
}
