package com.teldelix.cats.Seasons.m;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The item import adds a season it does not find with addSeason; the season must be
 * stored with its name and code, and its id returned. Needs a display.
 */
public class SeasonAddTest extends DatabaseFixture {

  String name = "H2S-" + tag;

  @Before
  public void open() throws Exception {
    openDatabase();
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM SEASONS WHERE SEASON = ? OR CODE = ?", name, "C" + tag);
    db.freeConnection2();
  }

  @Test
  public void newSeasonIsStoredWithItsName() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    SeasonsCatalog seasons = new SeasonsCatalog(db, 0, null, licenseAction, 0, Color.white);
    seasons.refreshRoot();

    int id = seasons.addSeason(name, "C" + tag);
    assertEquals(number("SELECT SEASONS_ID FROM SEASONS WHERE SEASON = ? AND CODE = ?", name, "C" + tag), id);
    assertEquals(id, seasons.addSeason(name, "C" + tag));
  }
}
