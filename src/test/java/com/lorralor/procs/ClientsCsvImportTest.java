package com.lorralor.procs;

import static org.junit.Assert.*;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.io.File;
import java.io.FileWriter;
import java.sql.PreparedStatement;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The import tool's "Import Customers?" job (ImportRunner.importInventoryFile, which
 * run() calls when that box is ticked) reads a generic CSV file through CustomerImport2 and adds
 * each customer through ClientsCatalog; a ship-to half with the customer's own address is not added
 * again, one at another address is added as a ship-to client billed to the customer's number,
 * and each customer keeps its credit limit. The file path and the database come from
 * the saved AppSettings, as the tool's settings dialog stores them; the settings file the test
 * finds is put back afterwards.
 */
public class ClientsCsvImportTest {

  @Rule
  public ImportSettings tool = new ImportSettings();
  DatabaseConnection db;
  String a, b, c, d;

  @Before
  public void setUp() throws Exception {
    String run = Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase();
    a = "A" + run;
    b = "B" + run;
    c = "C" + run;
    d = "D" + run;
    File csv = File.createTempFile("customers", ".csv");
    csv.deleteOnExit();
    FileWriter w = new FileWriter(csv);
    // 36 columns for the customer and 36 for its ship-to client, here at the same address.
    w.write(row(a, "1 Main St") + "," + row(a, "1 Main St") + "\r\n");
    w.write(row(b, "2 Oak Ave") + "," + row(b, "2 Oak Ave") + "\r\n");
    // A ship-to client at another address is added, billed to its customer.
    w.write(row(c, "3 Elm Rd") + "," + row(d, "4 Pine Ct") + "\r\n");
    w.close();

    tool.settings.setEntry("impType.vickyform", Boolean.FALSE, false);
    tool.importFrom("files.customers", csv);
    db = tool.openDatabase();
  }

  /** Customer id in column 0, last and first name in 2 and 3, address, city, state, zip in 4 to 7, credit limit in 15. */
  static String row(String id, String address) {
    StringBuilder s = new StringBuilder(id + ",,Tester,Lor," + address + ",Springfield,CA,90001");
    for (int col = 8; col < 36; col++) {
      s.append(col == 15 ? ",100" : ",");
    }
    return s.toString();
  }

  @After
  public void tearDown() throws Exception {
    PreparedStatement ps = db.prepareStatement("DELETE FROM CLIENTS WHERE ACCOUNT IN (?, ?, ?, ?)");
    ps.setString(1, a);
    ps.setString(2, b);
    ps.setString(3, c);
    ps.setString(4, d);
    ps.executeUpdate();
    ps.close();
    db.freeConnection2();
  }

  /** A failed write shows modal error dialogs that nobody closes here, so the run is bounded. */
  @Test(timeout = 120000)
  public void importsCustomers() throws Exception {
    LicensedAction menu = new LicensedAction(db, -1, null, null, 0);
    ImportRunner job = new ImportRunner(db, -1, null, menu, 0);
    job.importInventoryFile();
    job.progressFrame.dispose();

    assertEquals("1 Main St", trim(db.lookupValue("CLIENTS", "ACCOUNT", "CLTADDRESS1", a)));
    assertEquals("2 Oak Ave", trim(db.lookupValue("CLIENTS", "ACCOUNT", "CLTADDRESS1", b)));
    assertEquals("Lor", trim(db.lookupValue("CLIENTS", "ACCOUNT", "CLTNAME", a)));
    assertEquals("Tester", trim(db.lookupValue("CLIENTS", "ACCOUNT", "CLTLASTNAME", a)));
    assertEquals("Springfield", trim(db.lookupValue("CLIENTS", "ACCOUNT", "CITY", a)));
    assertEquals("CA", trim(db.lookupValue("CLIENTS", "ACCOUNT", "SSTATE", a)));
    assertEquals("90001", trim(db.lookupValue("CLIENTS", "ACCOUNT", "POSTCODE", a)));
    assertEquals("credit limit", 100, ((Number) db.lookupValue("CLIENTS", "ACCOUNT", "CREDITLIM", a)).intValue());
    assertEquals(0, ((Number) db.lookupValue("CLIENTS", "ACCOUNT", "ISSHIP", b)).intValue());
    assertEquals("ship-to client", 1, ((Number) db.lookupValue("CLIENTS", "ACCOUNT", "ISSHIP", d)).intValue());
    assertEquals("ship-to billed to", db.lookupValue("CLIENTS", "ACCOUNT", "CLTNUM", c), db.lookupValue("CLIENTS", "ACCOUNT", "BILLCLIENTSNUM", d));
  }

  /**
   * The Retail Edge customer file (CustomerImport) gives a row with ship-to columns
   * (15 to 21) a second client, account "-ship", at the ship-to address, city, state and zip.
   */
  @Test(timeout = 120000)
  public void importsRetailEdgeShipTo() throws Exception {
    File csv = File.createTempFile("customers", ".csv");
    csv.deleteOnExit();
    FileWriter w = new FileWriter(csv);
    w.write("Tester,Lor,," + a + ",7 Bay St,,Springfield,CA,90001,,555-0101,,,,,8 Dock Rd,,Shelbyville,NV,89001,555-0202,Ann\r\n");
    w.close();
    tool.importFrom("files.customers", csv);
    tool.settings.setEntry("impType.genericCSV", Boolean.FALSE, false);
    tool.settings.setEntry("impType.retailEdge", Boolean.TRUE, false);
    assertTrue(tool.settings.save());
    String ship = a + "-ship";
    try {
      ImportRunner job = new ImportRunner(db, -1, null, new LicensedAction(db, -1, null, null, 0), 0);
      job.importInventoryFile();
      job.progressFrame.dispose();

      assertEquals("Springfield", trim(db.lookupValue("CLIENTS", "ACCOUNT", "CITY", a)));
      assertEquals("8 Dock Rd", trim(db.lookupValue("CLIENTS", "ACCOUNT", "CLTADDRESS1", ship)));
      assertEquals("Shelbyville", trim(db.lookupValue("CLIENTS", "ACCOUNT", "CITY", ship)));
      assertEquals("NV", trim(db.lookupValue("CLIENTS", "ACCOUNT", "SSTATE", ship)));
      assertEquals("89001", trim(db.lookupValue("CLIENTS", "ACCOUNT", "POSTCODE", ship)));
      assertEquals("555-0202", trim(db.lookupValue("CLIENTS", "ACCOUNT", "PHONE1", ship)));
    } finally {
      PreparedStatement ps = db.prepareStatement("DELETE FROM CLIENTS WHERE ACCOUNT = ?");
      ps.setString(1, ship);
      ps.executeUpdate();
      ps.close();
    }
  }

  static String trim(Object value) {
    return value == null ? null : value.toString().trim();
  }
}
