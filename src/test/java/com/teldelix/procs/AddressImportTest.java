package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Import Addresses (AddressesImportAction, as MainWindow builds it) reads a
 * file of zip, section, city, county, state, country and area code. A record with fewer fields is
 * passed over and the full record after it is still written. Needs a display.
 */
public class AddressImportTest extends DatabaseFixture {

  File csv;

  @Before
  public void open() throws Exception {
    openDatabase();
    csv = File.createTempFile("addresses", ".csv");
    FileWriter w = new FileWriter(csv);
    w.write("Z" + tag + ",Downtown,Springfield\r\n");
    w.write("Z" + tag + ",Downtown" + tag + ",City" + tag + ",County" + tag + ",State" + tag + ",Country" + tag + ",A" + tag + "\r\n");
    w.close();
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    if (db == null) return;
    csv.delete();
    exec("DELETE FROM CITYSECTIONS WHERE CITYSECTION = ?", "Downtown" + tag);
    exec("DELETE FROM ZIPCODES WHERE ZIPCODE = ?", "Z" + tag);
    exec("DELETE FROM AREACODES WHERE AREACODE = ?", "A" + tag);
    exec("DELETE FROM CITIES WHERE CITY = ?", "City" + tag);
    exec("DELETE FROM COUNTIES WHERE COUNTY = ?", "County" + tag);
    exec("DELETE FROM STATES WHERE SSTATE = ?", "State" + tag);
    exec("DELETE FROM COUNTRIES WHERE COUNTRY = ?", "Country" + tag);
    db.freeConnection2();
  }

  @Test
  public void aShortRecordDoesNotStopTheImport() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    new AddressesImportAction(db, 8, null, licenseAction, 0)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "AddressesImport"));

    assertTrue("no file prompt", ImportClientsTest.answerFilePrompt(csv.getPath()));
    // Any message the import shows is answered with OK until the import has ended.
    answerWhile(AddressImportThread.class, null);
    join(AddressImportThread.class);

    assertEquals("country of the full record", 1, number("SELECT COUNT(*) FROM COUNTRIES WHERE COUNTRY = ?", "Country" + tag));
    assertEquals("zip code of the full record", 1, number("SELECT COUNT(*) FROM ZIPCODES WHERE ZIPCODE = ?", "Z" + tag));
    assertEquals("section of the full record", 1, number("SELECT COUNT(*) FROM CITYSECTIONS WHERE CITYSECTION = ?", "Downtown" + tag));
  }
}
