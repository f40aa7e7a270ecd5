package com.teldelix.cats.CreditCards.m;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * An order import adds a card (findOrAddCard) after a screen has loaded the shared card
 * list; the invoice's lookups of the new card (name, commission) must then see it. Needs a display.
 */
public class CreditCardAddTest extends DatabaseFixture {

  String name = "CARD-" + tag;

  @Before
  public void open() throws Exception {
    openDatabase();
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM CREDITCARDS WHERE CREDITCARD = ?", name);
    db.freeConnection2();
  }

  @Test
  public void cardAddedAfterTheListWasLoadedIsFound() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    CreditCardCatalog cards = new CreditCardCatalog(db, 0, null, licenseAction, 0, Color.yellow);
    cards.setEditingState(false);
    cards.open();
    cards.getCardCode(0);

    int id = cards.findOrAddCard(name);
    assertEquals("new card", id, number("SELECT CREDITCARDS_ID FROM CREDITCARDS WHERE CREDITCARD = ?", name));
    assertEquals(name, cards.getCardCode(id).trim());
  }
}
