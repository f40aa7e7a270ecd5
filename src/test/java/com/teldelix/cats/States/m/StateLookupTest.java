package com.teldelix.cats.States.m;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A state name that no state of the country has gives 0 every time, not the id of the
 * state found before it; the state's abbreviation still finds its tax zone afterwards. Needs a
 * display.
 */
public class StateLookupTest extends DatabaseFixture {

  String name = "H2ST-" + tag;

  @Before
  public void open() throws Exception {
    openDatabase();
    exec("INSERT INTO STATES (STATES_ID, COUNTRIES_ID, SSTATE, STATEABREV, TAXZONES_ID) VALUES (GEN_ID(STATES_GEN, 1), 1, ?, ?, 7)", name, "A" + tag);
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM STATES WHERE SSTATE = ?", name);
    db.freeConnection2();
  }

  @Test
  public void unknownNameGivesNoStateTwice() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    StatesCatalog states = new StatesCatalog(db, 0, null, licenseAction, 0, Color.white);
    states.refreshRoot();

    assertEquals(number("SELECT STATES_ID FROM STATES WHERE SSTATE = ?", name), states.lookupStateIdByCountry(name, 1));
    assertEquals(0, states.lookupStateIdByCountry("Z" + tag, 1));
    assertEquals(0, states.lookupStateIdByCountry("Z" + tag, 1));
    assertEquals(7, states.findTaxZoneByState("A" + tag, 1));
    assertEquals(7, states.findTaxZoneByState("A" + tag, 1));
  }
}
