package com.lorralor.procs;

import static org.junit.Assert.*;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.io.File;
import java.io.FileWriter;
import java.sql.PreparedStatement;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

/**
 * The import tool's item job (ImportRunner.importPriceRecords, which run() calls for
 * "Inventory") reads a generic CSV file through ItemImport and adds the style and the item, the
 * columns in their places; its stock job (importStockLevels) also gives the item its quantity.
 * Settings through ImportSettings.
 */
public class ItemsCsvImportTest {

  @Rule
  public ImportSettings tool = new ImportSettings();
  DatabaseConnection db;
  String tag = Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase();
  int id = 50000000 + (int) (System.nanoTime() % 10000000L);

  @After
  public void tearDown() throws Exception {
    exec("DELETE FROM STOCK WHERE ITEMS_ID = ?", id);
    exec("DELETE FROM AAUDIT WHERE ITEMS_ID = ?", id);
    exec("DELETE FROM PRICES WHERE ITEMS_ID = ?", id);
    exec("DELETE FROM ITEMS WHERE ITEMS_ID = ?", id);
    exec("DELETE FROM STYLES WHERE STYLE = ?", "ST" + tag);
    exec("DELETE FROM COLORS WHERE COLOR = ?", "RED" + tag);
    exec("DELETE FROM SIZES WHERE SSIZE = ?", "M" + tag);
    exec("DELETE FROM BRANDS WHERE BRAND = ?", "BR" + tag);
    exec("DELETE FROM VENDORS WHERE CODE = ?", "V" + tag);
    db.freeConnection2();
  }

  void exec(String sql, Object value) throws Exception {
    PreparedStatement ps = db.prepareStatement(sql);
    ps.setObject(1, value);
    ps.executeUpdate();
    ps.close();
  }

  /** The tool's settings pointed at a one-row generic CSV file, and the tool on the database. */
  ImportRunner runner(String[] row) throws Exception {
    File csv = File.createTempFile("items", ".csv");
    csv.deleteOnExit();
    FileWriter w = new FileWriter(csv);
    w.write(String.join(",", row) + "\r\n");
    w.close();
    tool.importFrom("files.inventory", csv);
    db = tool.openDatabase();
    return new ImportRunner(db, -1, null, new LicensedAction(db, -1, null, null, 0), 0);
  }

  String[] row() {
    String[] row = new String[48];
    java.util.Arrays.fill(row, "");
    row[0] = String.valueOf(id);
    row[1] = "Linen shirt";
    row[2] = "IC" + tag;
    row[4] = "ST" + tag;
    row[5] = "19.5";
    row[6] = "8";
    row[10] = "BR" + tag;
    row[11] = "RED" + tag;
    row[12] = "M" + tag;
    row[18] = "77" + tag;
    row[37] = "Vendor " + tag;
    row[38] = "V" + tag;
    return row;
  }

  @Test(timeout = 120000)
  public void importsItems() throws Exception {
    ImportRunner job = runner(row());
    job.importPriceRecords();
    job.progressFrame.dispose();

    assertEquals("IC" + tag, trim(db.lookupValue("ITEMS", "ITEMS_ID", "ITEMCODE", id)));
    assertEquals("77" + tag, trim(db.lookupValue("ITEMS", "ITEMS_ID", "EANUPC", id)));
    assertEquals(19.5, ((Number) db.lookupValue("ITEMS", "ITEMS_ID", "ITEMPRICE", id)).doubleValue(), 0.001);
    Object style = db.lookupValue("ITEMS", "ITEMS_ID", "STYLES_ID", id);
    assertEquals("ST" + tag, trim(db.lookupValue("STYLES", "STYLES_ID", "STYLE", style)));
    assertEquals("Linen shirt", trim(db.lookupValue("STYLES", "STYLES_ID", "VENDNAME", style)));
    Object brand = db.lookupValue("STYLES", "STYLES_ID", "BRANDS_ID", style);
    assertEquals("BR" + tag, trim(db.lookupValue("BRANDS", "BRANDS_ID", "BRAND", brand)));
  }

  /** The stock job (importStockLevels) adds the item and gives store 1 its quantity. */
  @Test(timeout = 120000)
  public void importsStockQuantity() throws Exception {
    String[] row = row();
    row[14] = "7";
    ImportRunner job = runner(row);
    job.importStockLevels();
    job.progressFrame.dispose();

    PreparedStatement ps = db.prepareStatement("SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1");
    ps.setInt(1, id);
    java.sql.ResultSet rs = ps.executeQuery();
    assertTrue("no stock row", rs.next());
    assertEquals("quantity", 7, rs.getInt(1));
    ps.close();
  }

  /**
   * The Retail Edge inventory file (ItemLoader) gives the item its number (field 2) and code
   * (field 0).
   */
  @Test(timeout = 120000)
  public void importsRetailEdgeItems() throws Exception {
    File csv = File.createTempFile("inventory", ".csv");
    csv.deleteOnExit();
    FileWriter w = new FileWriter(csv);
    w.write("IC" + tag + ",Shirts," + id + ",,,,24.00,19.50,0.5,2,10,7,1/15/2024,12/31/2024,,,,8.25,ST" + tag
        + ",RED" + tag + ",M" + tag + "\r\n");
    w.close();
    tool.importFrom("files.inventory", csv);
    tool.settings.setEntry("impType.genericCSV", Boolean.FALSE, false);
    tool.settings.setEntry("impType.retailEdge", Boolean.TRUE, false);
    assertTrue(tool.settings.save());
    db = tool.openDatabase();
    ImportRunner job = new ImportRunner(db, -1, null, new LicensedAction(db, -1, null, null, 0), 0);
    job.importPriceRecords();
    job.progressFrame.dispose();

    assertEquals("IC" + tag, trim(db.lookupValue("ITEMS", "ITEMS_ID", "ITEMCODE", id)));
  }

  /** The tool's settings pointed at a one-line inventory file of the given import type, and the tool. */
  ImportRunner inventoryJob(String line, String type) throws Exception {
    File csv = File.createTempFile("inventory", ".csv");
    csv.deleteOnExit();
    FileWriter w = new FileWriter(csv);
    w.write(line + "\r\n");
    w.close();
    tool.importFrom("files.inventory", csv);
    tool.settings.setEntry("impType.genericCSV", Boolean.FALSE, false);
    tool.settings.setEntry(type, Boolean.TRUE, false);
    assertTrue(tool.settings.save());
    db = tool.openDatabase();
    return new ImportRunner(db, -1, null, new LicensedAction(db, -1, null, null, 0), 0);
  }

  /** The Retail Edge file adds the item when its prices, cost and quantities are empty, as 0. */
  @Test(timeout = 120000)
  public void importsRetailEdgeItemsWithEmptyNumbers() throws Exception {
    ImportRunner job = inventoryJob("IC" + tag + ",Shirts," + id + ",,,,,,,,,,,,,,,,ST" + tag + ",RED" + tag + ",M" + tag,
        "impType.retailEdge");
    job.importPriceRecords();
    job.progressFrame.dispose();

    assertEquals("IC" + tag, trim(db.lookupValue("ITEMS", "ITEMS_ID", "ITEMCODE", id)));
    assertEquals(0.0, ((Number) db.lookupValue("ITEMS", "ITEMS_ID", "ITEMPRICE", id)).doubleValue(), 0.001);
  }

  /**
   * The style and colour file (InventoryImporter) adds the item when its quantity, cost, retail,
   * min and max cells are empty, as 0.
   */
  @Test(timeout = 120000)
  public void importsStyleColorItemsWithEmptyNumbers() throws Exception {
    ImportRunner job = inventoryJob(",Vendor " + tag + "," + id + ",RED" + tag + ",,ST" + tag + ",,,,,,,,,",
        "impType.styleColor");
    job.importPriceRecords();
    job.progressFrame.dispose();

    assertEquals(0.0, ((Number) db.lookupValue("ITEMS", "ITEMS_ID", "ITEMPRICE", id)).doubleValue(), 0.001);
  }

  /** The CSV 1 file (InventoryLegacyImporter) adds the item when its quantity, cost and retail are empty, as 0. */
  @Test(timeout = 120000)
  public void importsCsv1ItemsWithEmptyNumbers() throws Exception {
    ImportRunner job = inventoryJob("IC" + tag + ",,ST" + tag + ",,,,,,,,,,", "impType.csv1");
    job.importPriceRecords();
    job.progressFrame.dispose();

    Object style = db.lookupValue("STYLES", "STYLE", "STYLES_ID", "ST" + tag);
    assertNotNull("no style", style);
    id = ((Number) db.lookupValue("ITEMS", "STYLES_ID", "ITEMS_ID", style)).intValue();
    assertEquals("IC" + tag, trim(db.lookupValue("ITEMS", "ITEMS_ID", "EANUPC", id)));
  }

  static String trim(Object value) {
    return value == null ? null : value.toString().trim();
  }
}
