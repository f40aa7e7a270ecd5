package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;
import com.teldelix.servlets.WebStoreFixture;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/**
 * The Yahoo order import (YahooOrderImporter, as the web store's YahooOrder servlet
 * runs it on a posted order file) stores the bill-to client of each order. The parser may hand an
 * element's text over in pieces, as it does around an entity such as &amp;amp;. Needs a display.
 */
public class YahooOrderImporterTest extends DatabaseFixture {

  // The invoice of each order is a sale document of store 1, which needs a tax zone.
  @ClassRule
  public static ExternalResource storeOne = WebStoreFixture.storeOneWithZone();

  String last = "Smith & Sons " + tag;
  File xml;

  @Before
  public void open() throws Exception {
    openDatabase();
    xml = File.createTempFile("orders", ".xml");
    FileWriter w = new FileWriter(xml);
    w.write("<?xml version=\"1.0\"?>\n<OrderList>\n<Order id=\"YT" + tag + "\">\n"
        + "<AddressInfo type=\"bill\"><Name><First>Ann</First><Last>" + last.replace("&", "&amp;") + "</Last></Name>"
        + "<Address1>1 Main St</Address1><City>Springfield</City><State>CA</State><Zip>90001</Zip>"
        + "<Country>US</Country><Phone>555" + tag + "</Phone><Email>y" + tag + "@example.com</Email></AddressInfo>\n"
        + "<Item><Code>0</Code><Quantity>1</Quantity><Unit-Price>1.00</Unit-Price></Item>\n"
        + "</Order>\n</OrderList>\n");
    w.close();
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    xml.delete();
    exec("DELETE FROM CLIENTS WHERE PHONE1 = ?", "555" + tag);
    db.freeConnection2();
  }

  @Test
  public void billToNameKeepsTheTextAroundAnEntity() throws Exception {
    LicensedAction licensedAction = null;
    licensedAction = new LicensedAction(db, -1, null, licensedAction, 0);
    // The importer frees its connection when it ends.
    YahooOrderImporter importer = new YahooOrderImporter(db.openSeparateConnection("yahoo"), 1, null, licensedAction, 0);
    importer.loadConfig();
    importer.createCatalogs();
    importer.setImportFile(xml.getPath());
    importer.start();
    // The order's item is not in the catalogs: the two item-not-found messages are answered and
    // the order is dropped, but its bill-to client stays.
    for (long end = System.currentTimeMillis() + 90000; importer.isAlive() && System.currentTimeMillis() < end; importer.join(500)) {
      for (java.awt.Window w : java.awt.Window.getWindows()) pressOk(w);
    }
    assertFalse("import still running", importer.isAlive());

    assertEquals(last, text("SELECT CLTLASTNAME FROM CLIENTS WHERE PHONE1 = ?", "555" + tag).trim());
  }
}
