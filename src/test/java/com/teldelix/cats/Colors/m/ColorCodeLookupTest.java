package com.teldelix.cats.Colors.m;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Item Color Fix looks each item's colour code up with findByCode; a code that no
 * colour has must give 0 every time, not the id of the colour found before it. Needs a display.
 */
public class ColorCodeLookupTest extends DatabaseFixture {

  String name = "FIX-" + tag;

  @Before
  public void open() throws Exception {
    openDatabase();
    exec("INSERT INTO COLORS (COLORS_ID, CODE, COLOR) VALUES (GEN_ID(COLORS_GEN, 1), ?, ?)", "K" + tag, name);
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM COLORS WHERE COLOR = ?", name);
    db.freeConnection2();
  }

  @Test
  public void unknownCodeGivesNoColorTwice() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    ColorCatalog colors = new ColorCatalog(db, 0, null, licenseAction, 0, Color.white);
    colors.refreshRoot();

    assertEquals(number("SELECT COLORS_ID FROM COLORS WHERE COLOR = ?", name), colors.findByCode("K" + tag));
    assertEquals(0, colors.findByCode("Z" + tag));
    assertEquals(0, colors.findByCode("Z" + tag));
  }
}
