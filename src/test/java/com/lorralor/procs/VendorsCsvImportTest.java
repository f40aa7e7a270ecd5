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
 * The import tool's vendor job (ImportRunner.importSalesRecords, which run() calls for
 * "Inventory") reads a generic CSV file through VendorImport and saves each vendor through
 * VendorForm, the columns in their places. Settings through ImportSettings.
 */
public class VendorsCsvImportTest {

  @Rule
  public ImportSettings tool = new ImportSettings();
  DatabaseConnection db;
  String code = "V" + Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase();

  @After
  public void tearDown() throws Exception {
    PreparedStatement ps = db.prepareStatement("DELETE FROM VENDORS WHERE CODE = ?");
    ps.setString(1, code);
    ps.executeUpdate();
    ps.close();
    db.freeConnection2();
  }

  @Test(timeout = 120000)
  public void importsVendors() throws Exception {
    File csv = File.createTempFile("vendors", ".csv");
    csv.deleteOnExit();
    FileWriter w = new FileWriter(csv);
    // Id, address, bank, payment, city, state, zip, phone, fax, email, contact, currency, code, name.
    w.write("1,9 Mill Rd,,,Dover,DE,19901,555-1,555-2,v@x.com,Ann,USD," + code + ",Acme Supply"
        + ",,,,,,,,,,,,,,,,,,,,,,,,,,,\r\n");
    w.close();
    tool.importFrom("files.vendors", csv);
    db = tool.openDatabase();

    ImportRunner job = new ImportRunner(db, -1, null, new LicensedAction(db, -1, null, null, 0), 0);
    job.importSalesRecords();
    job.progressFrame.dispose();

    assertEquals("Acme Supply", trim(db.lookupValue("VENDORS", "CODE", "COMPANY", code)));
    assertEquals("Ann", trim(db.lookupValue("VENDORS", "CODE", "NAME", code)));
    assertEquals("9 Mill Rd", trim(db.lookupValue("VENDORS", "CODE", "ADDRESS1", code)));
    assertEquals("Dover", trim(db.lookupValue("VENDORS", "CODE", "CITY", code)));
    assertEquals("DE", trim(db.lookupValue("VENDORS", "CODE", "SSTATE", code)));
    assertEquals("19901", trim(db.lookupValue("VENDORS", "CODE", "POSTCODE", code)));
    assertEquals("555-1", trim(db.lookupValue("VENDORS", "CODE", "PHONE1", code)));
  }

  static String trim(Object value) {
    return value == null ? null : value.toString().trim();
  }
}
