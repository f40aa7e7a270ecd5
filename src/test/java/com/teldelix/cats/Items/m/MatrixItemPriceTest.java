package com.teldelix.cats.Items.m;

import static org.junit.Assert.*;

import com.qualavan.security.Permissions;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import org.junit.Test;

/**
 * An item that Styles' "Add items from matrix" makes (ItemForm.addOrUpdateItem, on the
 * style editor's hidden items form) of a style with "Price and Cost to Item" ticked is saved at the
 * style's price and cost, as the Items screen shows it; it was saved at 0.00. Needs a display
 * (xvfb-run) and the database.
 */
public class MatrixItemPriceTest extends DatabaseFixture {

  @Test
  public void newItemOfAPriceToItemStyleIsSavedAtTheStylesPriceAndCost() throws Exception {
    openDatabase();
    int style = number("SELECT GEN_ID(STYLES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, DESCRIP, STYLPRICE, STYLORDCOST, PRICETOITM, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (?, ?, 'H69', 42, 15, 1, 0, 0)", style, "H69-" + tag);
    try {
      Permissions all = new Permissions();
      all.grantAll();
      ItemForm form = new ItemForm(db, 1, null, new LicensedAction(db, -1, null, null, 0), 0, Color.yellow, all, false);
      form.setRootEnabled(false);
      form.setAttached(false);
      form.refreshRoot();
      int item = form.addOrUpdateItem(style, 0, 0, 0);
      assertEquals("price, cost and flag", "42.0 15.0 1", amount("SELECT ITEMPRICE FROM ITEMS WHERE ITEMS_ID = ?", item) + " "
          + amount("SELECT ITEMORDCOST FROM ITEMS WHERE ITEMS_ID = ?", item) + " " + number("SELECT PRICEFRMSTYL FROM ITEMS WHERE ITEMS_ID = ?", item));
    } finally {
      for (String table : new String[] { "STOCK", "PRICES", "ITEMS" }) exec("DELETE FROM " + table + " WHERE ITEMS_ID IN (SELECT ITEMS_ID FROM ITEMS WHERE STYLES_ID = ?)", style);
      exec("DELETE FROM STYLES WHERE STYLES_ID = ?", style);
      db.freeConnection2();
    }
  }
}
