package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The price update of the Processes menu runs as MainWindow builds it, an
 * UpdatePricesAction in JUSTUPDATE mode with the menus' security level (8 in simple mode, which
 * needs no licence key) and the LicensedAction of its constructor. Its PriceThread gives the items
 * of a style that passes its price to its items (PRICETOITM) the style's price, and recomputes
 * the item's price-list rows that follow the list price (PUSELIST). A style priced 25, its item
 * priced 10 and a price row of 10 must all end at 25. Needs a display (the CI runs under
 * xvfb-run) and the Firebird database of db/create-database.sh.
 */
public class UpdatePricesTest {

  DatabaseConnection db;
  int styleId, itemId, listId;

  @Before
  public void open() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
    styleId = next("STYLES_GEN");
    itemId = next("ITEMS_GEN");
    listId = next("PRICELISTS_GEN");
    update("INSERT INTO PRICELISTS (PRICELISTS_ID, DLM, TAXZONES_ID, PLISTNAME, USEWVAT, NOTES)"
        + " VALUES (?, CURRENT_TIMESTAMP, 0, ?, 0, '-')", listId, "PRICES-TEST-" + listId);
    update("INSERT INTO STYLES (DLM, STYLE, VENDNAME, PRICETOITM, STYLPRICE, NONINVENT, TAXTYPES_ID,"
        + " DEPARTMENTS_ID, VENDORS_ID, SEASONS_ID, COLLECTIONS_ID, BRANDS_ID, MATERIALS_ID,"
        + " SIZESMATRIX_ID, SECSIZESMATRIX_ID, STYLES2_ID, EMPLOYEES_ID, NOTES, DESCRIP, STYLES_ID)"
        + " VALUES (CURRENT_TIMESTAMP, ?, '-', 1, 25, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '-', '-', ?)",
        "PRICES-TEST-" + styleId, styleId);
    update("INSERT INTO ITEMS (DLM, ITEMCODE, EANUPC, ITEMDESC, MANUFNUM, PRICEFRMSTYL, ITMNONINVENT,"
        + " ITEMPRICE, COLORS_ID, SIZES_ID, SECSIZES_ID, INBOX, STYLES_ID, ITEMS_ID)"
        + " VALUES (CURRENT_TIMESTAMP, ?, '-', '-', '-', 0, 0, 10, 0, 0, 0, 0, ?, ?)",
        "PRICES-TEST-" + itemId, styleId, itemId);
    update("INSERT INTO PRICES (DLM, PUSELIST, PRICE, PRCWVAT, PRCASIGN, DISCPRICE, PERCDISC,"
        + " MULTICOST, COSTFACT, PRCVATP, PRCROUND, PRCRNDOFF, PRICES_ID, ITEMS_ID, PRICELISTS_ID)"
        + " VALUES (DATEADD(-3 DAY TO CURRENT_TIMESTAMP), 1, 10, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, ?, ?)",
        itemId, listId);
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    update("DELETE FROM PRICES WHERE ITEMS_ID = ?", itemId);
    update("DELETE FROM ITEMS WHERE ITEMS_ID = ?", itemId);
    update("DELETE FROM STYLES WHERE STYLES_ID = ?", styleId);
    update("DELETE FROM PRICELISTS WHERE PRICELISTS_ID = ?", listId);
    db.freeConnection2();
  }

  int next(String generator) throws Exception {
    PreparedStatement st = db.prepareStatement("SELECT GEN_ID(" + generator + ", 1) FROM RDB$DATABASE");
    ResultSet rs = st.executeQuery();
    assertTrue(rs.next());
    int n = rs.getInt(1);
    st.close();
    return n;
  }

  void update(String sql, Object... parameters) throws Exception {
    PreparedStatement st = db.prepareStatement(sql);
    for (int i = 0; i < parameters.length; i++) st.setObject(i + 1, parameters[i]);
    st.executeUpdate();
    st.close();
  }

  double value(String sql, int id) throws Exception {
    PreparedStatement st = db.prepareStatement(sql);
    st.setInt(1, id);
    ResultSet rs = st.executeQuery();
    assertTrue(rs.next());
    double d = rs.getDouble(1);
    st.close();
    return d;
  }

  @Test
  public void priceUpdateGivesItemsAndListPricesTheStylePrice() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    UpdatePricesAction prices =
        new UpdatePricesAction(db, 8, null, licenseAction, 0, PriceThread.JUSTUPDATE);
    prices.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "UpdatePrices"));

    // The action starts a PriceThread and returns; wait for it to end.
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (t instanceof PriceThread) {
        t.join(120000);
        assertFalse("price update still running", t.isAlive());
      }
    }

    assertEquals("item takes its price from the style", 1,
        (int) value("SELECT PRICEFRMSTYL FROM ITEMS WHERE ITEMS_ID = ?", itemId));
    assertEquals("item price", 25.0, value("SELECT ITEMPRICE FROM ITEMS WHERE ITEMS_ID = ?", itemId), 0.001);
    assertEquals("list price of the item", 25.0,
        value("SELECT PRICE FROM PRICES WHERE ITEMS_ID = ?", itemId), 0.001);
  }
}
