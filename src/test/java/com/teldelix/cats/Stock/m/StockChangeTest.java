package com.teldelix.cats.Stock.m;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A prepack slip moves stock with changeStockChecked and modifyPlanned set; QTY and the
 * prepack quantity PPQTY both change by the slip's quantity. Needs a display.
 */
public class StockChangeTest extends DatabaseFixture {

  int style, item;

  @Before
  public void open() throws Exception {
    openDatabase();
    style = number("SELECT GEN_ID(STYLES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, DESCRIP, STYLPRICE, PRICETOITM, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (?, ?, ?, 20, 0, 0, 0)", style, "h3" + tag, "h3" + tag);
    item = number("SELECT GEN_ID(ITEMS_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID, ITEMPRICE, ITEMWVAT) VALUES (?, ?, ?, ?, 0, 0, 0, 20, 20)", item, "h3" + tag, "h3" + tag, style);
    exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY, MINIMUM, MAXIMUM) VALUES (?, 1, 10, 4, 0, 0)", item);
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM AAUDIT WHERE ITEMS_ID = ?", item);
    exec("DELETE FROM STOCK WHERE ITEMS_ID = ?", item);
    exec("DELETE FROM ITEMS WHERE ITEMS_ID = ?", item);
    exec("DELETE FROM STYLES WHERE STYLES_ID = ?", style);
    db.freeConnection2();
  }

  @Test
  public void prepackMoveChangesPlannedQuantity() throws Exception {
    StockItemForm stock = new StockItemForm(db, 0, null, new LicensedAction(db, -1, null, null, 0), 0, Color.yellow, false);
    stock.refreshRoot();

    assertEquals(3, stock.changeStockChecked(1, item, 3, 0, 0L, 0, 0, true));
    assertEquals(13, number("SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1", item));
    assertEquals(7, number("SELECT PPQTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1", item));
  }
}
