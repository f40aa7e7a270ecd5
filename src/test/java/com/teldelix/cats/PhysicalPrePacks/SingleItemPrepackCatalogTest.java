package com.teldelix.cats.PhysicalPrePacks;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.cats.PhysicalPrePacks.m.SingleItemPrepackCatalog;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Rebuild of the single-item prepack counts for store 1 (the StoreConfig default), as
 * SingleItemsCatalogThread runs it. Prepacks with stock but no items come before a prepack with an
 * item and no stock, and before one with an item and 7 in stock. Each keeps its count row. The store's
 * earlier SINGLEITEMSPP rows are put back afterwards.
 */
public class SingleItemPrepackCatalogTest extends DatabaseFixture {

  int empty, noStock, empty2, stocked;
  List<Object[]> saved = new ArrayList<Object[]>();

  int prepack(String name) throws Exception {
    exec("INSERT INTO PREPACKS (PREPACKS_ID, PREPACK, CODE, STYLES_ID, COLORS_ID, SIZERUN_ID) VALUES (GEN_ID(PREPACKS_GEN, 1), ?, ?, 0, 0, 0)", name + tag, name + tag);
    return number("SELECT PREPACKS_ID FROM PREPACKS WHERE PREPACK = ?", name + tag);
  }

  @Before
  public void open() throws Exception {
    openDatabase();
    Statement st = db.createStatement();
    ResultSet rs = st.executeQuery("SELECT PREPACKS_ID, INITQTY, PHYSQTY, DIFQTY FROM SINGLEITEMSPP WHERE STORES_ID = 1");
    while (rs.next()) saved.add(new Object[] {rs.getObject(1), rs.getObject(2), rs.getObject(3), rs.getObject(4)});
    st.close();
    empty = prepack("SE");
    noStock = prepack("SN");
    empty2 = prepack("SF");
    stocked = prepack("SS");
    exec("INSERT INTO ITEMSTOPREPACK (ITEMSTOPREPACK_ID, ITEMS_ID, PREPACK_ID, QTY) VALUES (GEN_ID(ITEMSTOPREPACK_GEN, 1), 0, ?, 1)", noStock);
    exec("INSERT INTO ITEMSTOPREPACK (ITEMSTOPREPACK_ID, ITEMS_ID, PREPACK_ID, QTY) VALUES (GEN_ID(ITEMSTOPREPACK_GEN, 1), 0, ?, 1)", stocked);
    exec("INSERT INTO PREPACKSTOCK (PREPACKS_ID, STORES_ID, QTY) VALUES (?, 1, 3)", empty);
    exec("INSERT INTO PREPACKSTOCK (PREPACKS_ID, STORES_ID, QTY) VALUES (?, 1, 4)", empty2);
    exec("INSERT INTO PREPACKSTOCK (PREPACKS_ID, STORES_ID, QTY) VALUES (?, 1, 7)", stocked);
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM SINGLEITEMSPP WHERE STORES_ID = 1");
    for (Object[] row : saved) exec("INSERT INTO SINGLEITEMSPP (PREPACKS_ID, STORES_ID, INITQTY, PHYSQTY, DIFQTY) VALUES (?, 1, ?, ?, ?)", row);
    for (int id : new int[] {empty, noStock, empty2, stocked}) {
      exec("DELETE FROM PREPACKSTOCK WHERE PREPACKS_ID = ?", id);
      exec("DELETE FROM ITEMSTOPREPACK WHERE PREPACK_ID = ?", id);
      exec("DELETE FROM PREPACKS WHERE PREPACKS_ID = ?", id);
    }
    db.freeConnection2();
  }

  @Test
  public void everyPrepackWithItemsKeepsItsCountRow() throws Exception {
    new SingleItemPrepackCatalog(db, 0, null, null, 0, Color.yellow, false).rebuildPhysicalCounts();
    assertEquals("empty prepack's stock", 3, number("SELECT INITQTY FROM SINGLEITEMSPP WHERE PREPACKS_ID = ? AND STORES_ID = 1", empty));
    assertEquals("prepack without stock", 1, number("SELECT COUNT(*) FROM SINGLEITEMSPP WHERE PREPACKS_ID = ? AND STORES_ID = 1", noStock));
    assertEquals("prepack with stock", "7 0 1", text("SELECT INITQTY || ' ' || PHYSQTY || ' ' || DIFQTY FROM SINGLEITEMSPP WHERE PREPACKS_ID = ? AND STORES_ID = 1", stocked));
  }
}
