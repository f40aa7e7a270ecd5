package com.teldelix.cats.Items.m;

import static org.junit.Assert.*;

import com.qualavan.security.Permissions;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.Window;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JDialog;

import org.junit.Test;

/**
 * The items form that document regeneration (FilesOutSync) opens, opened on an item
 * that already has its stock and price rows, adds only the missing ones; it re-inserted them and
 * showed an error dialog per row. Needs a display (xvfb-run) and the database.
 */
public class ItemFormOpenedTest extends DatabaseFixture {

  @Test
  public void existingStockAndPricesRaiseNoError() throws Exception {
    openDatabase();
    final int item = -(int) (System.nanoTime() % 100000000L) - 1;
    exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, ITEMDESC, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID) VALUES (?, ?, 'opened', 0, 0, 0, 0)", item, "I" + item);
    exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY) VALUES (?, 1, 5, 0)", item);
    exec("INSERT INTO PRICES (ITEMS_ID, PRICELISTS_ID, PRICE, PUSELIST) VALUES (?, 1, 9.5, 1)", item);
    before = new HashSet<Window>(Arrays.asList(Window.getWindows()));
    Permissions all = new Permissions();
    all.grantAll();
    final ItemForm form = new ItemForm(db, 8, null, new LicensedAction(db, -1, null, null, 0), 0, Color.yellow, all, false);
    form.setEditingState(false);
    form.refreshRoot();
    form.getField("ITEMS_ID").setInt2(item);
    Thread opened = new Thread() {
      public void run() {
        form.onOpened();
      }
    };
    opened.setDaemon(true);
    opened.start();
    try {
      opened.join(20000);
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && !before.contains(w)) {
          w.dispose();
          fail("error dialog on opening");
        }
      }
      assertFalse("still opening", opened.isAlive());
    } finally {
      for (long end = System.currentTimeMillis() + 10000; opened.isAlive() && System.currentTimeMillis() < end; Thread.sleep(100)) {
        for (Window w : Window.getWindows()) if (w instanceof JDialog && !before.contains(w)) w.dispose();
      }
      exec("DELETE FROM STOCK WHERE ITEMS_ID = ?", item);
      exec("DELETE FROM PRICES WHERE ITEMS_ID = ?", item);
      exec("DELETE FROM ITEMS WHERE ITEMS_ID = ?", item);
      db.freeConnection2();
    }
  }
}
