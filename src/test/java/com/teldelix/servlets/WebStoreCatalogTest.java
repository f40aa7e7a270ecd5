package com.teldelix.servlets;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.sun.web.shell.Shutdown;
import com.sun.web.shell.Startup;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.WebStoreConfig;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlForm;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/**
 * The web store answers its pages from the database. The server is started as the Start
 * button of YahooLiveServer does, through Startup.main, which reads webserver.xml from the working
 * directory (here a free localhost port and a document base in a temporary folder). A line, class,
 * subclass, type, department, store, style, item, stock and price of this run are inserted first;
 * the test walks the catalog pages from the category navigator's first level, following the
 * links that name this run's rows, down to the items page, which must show the style and its
 * price and the store of its stock. On that page a browser (HtmlUnit, running the
 * scripts of the project's webpages/scripts) chooses a colour and a size, and Buy Now adds that
 * item to the cart. The home page's art frames (the art pages the project ships in
 * webpages/defaults) are served, no 404. Uses the database of the program's GeneralConfig
 * (db/create-database.sh); needs a display (the CI runs under xvfb-run).
 */
public class WebStoreCatalogTest {

  DatabaseConnection db;
  String tag = "WT" + Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase();
  String priceList;
  boolean newPriceList;
  int line = -1, klass = -1, subclass = -1, type = -1, department = -1, store = -1, style = -1, item = -1;
  List<Integer> colours = new ArrayList<Integer>(), sizes = new ArrayList<Integer>(), items = new ArrayList<Integer>();
  File config = new File("webserver.xml");
  byte[] savedConfig;
  boolean configSaved;
  File docBase;
  int port;

  // Buy Now adds to the sale document of the web store's store 1, which needs a tax zone.
  @ClassRule
  public static ExternalResource storeOne = WebStoreFixture.storeOneWithZone();

  int next(String generator) throws Exception {
    PreparedStatement st = db.prepareStatement("SELECT GEN_ID(" + generator + ", 1) FROM RDB$DATABASE");
    ResultSet rs = st.executeQuery();
    rs.next();
    int id = rs.getInt(1);
    st.close();
    return id;
  }

  void update(String sql, Object... values) throws Exception {
    PreparedStatement st = db.prepareStatement(sql);
    for (int i = 0; i < values.length; i++) {
      st.setObject(i + 1, values[i]);
    }
    st.executeUpdate();
    st.close();
  }

  @Before
  public void setUp() throws Exception {
    // Loading the store's configuration opens the licence's security frame, so a display is needed.
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    savedConfig = config.isFile() ? Files.readAllBytes(config.toPath()) : null;
    configSaved = true;
    GeneralConfig settings = new GeneralConfig(true);
    settings.load();
    db = new DatabaseConnection(new ConnectionData(settings.getString("database.name"),
        settings.getString("database.driver"), settings.getString("database.database"),
        settings.getString("database.username"), settings.getString("database.password"), true));
    db.openConnection2("test");

    // The store lists prices of the price list of its web settings; the store must use it too.
    WebStoreConfig webConfig = new WebStoreConfig(db);
    webConfig.load();
    priceList = webConfig.getString("webgeneral.pricelist").trim();
    PreparedStatement st = db.prepareStatement("SELECT COUNT(*) FROM PRICELISTS WHERE PRICELISTS_ID = ?");
    st.setInt(1, Integer.parseInt(priceList));
    ResultSet rs = st.executeQuery();
    rs.next();
    newPriceList = rs.getInt(1) == 0;
    st.close();
    if (newPriceList) {
      update("INSERT INTO PRICELISTS (PRICELISTS_ID, TAXZONES_ID, PLISTNAME, USEWVAT, NOTES) VALUES (?, 0, ?, 0, '-')",
          Integer.parseInt(priceList), tag);
    }
    line = next("LINES_GEN");
    update("INSERT INTO LINES (LINES_ID, CODE, LINE, NOTES) VALUES (?, 'WT', ?, '-')", line, tag + " line");
    klass = next("CLASSES_GEN");
    update("INSERT INTO CLASSES (CLASSES_ID, CODE, CLASS, NOTES) VALUES (?, 'WT', ?, '-')", klass, tag + " class");
    subclass = next("SUBCLASSES_GEN");
    update("INSERT INTO SUBCLASSES (SUBCLASSES_ID, CODE, SUBCLASS, NOTES) VALUES (?, 'WT', ?, '-')", subclass, tag + " subclass");
    type = next("TYPES_GEN");
    update("INSERT INTO TYPES (TYPES_ID, CODE, ATYPE, NOTES) VALUES (?, 'WT', ?, '-')", type, tag + " type");
    department = next("DEPARTMENTS_GEN");
    update("INSERT INTO DEPARTMENTS (DEPARTMENTS_ID, CODE, DEPARTMENT, USALESLW, MSALESLW, USALESFW, MSALESFW, NOTES,"
        + " LINES_ID, CLASSES_ID, SUBCLASSES_ID, TYPES_ID) VALUES (?, 'WT', ?, 0, 0, 0, 0, '-', ?, ?, ?, ?)",
        department, tag + " department", line, klass, subclass, type);
    // Store 1 is made by its number where it is missing (the class rule), not by the generator.
    do store = next("STORES_GEN"); while (store == 1);
    update("INSERT INTO STORES (STORES_ID, TAXNUM, LEGALNAME, STORE, STORECODE, STOREOTHER, ADDRESS1, ADDRESS2, CITY,"
        + " SSTATE, POSTCODE, FAX, PHONE1, PHONE2, EMAIL, USELIST, USEPREPACKS, AREA, RENT, USALESLW, MSALESLW, USALESFW,"
        + " MSALESFW, NOTES, STOREREGIONS_ID, STORECATEGS_ID, CHAINS_ID, TAXZONES_ID, PRICELISTS_ID, GLCOMPANIES_ID,"
        + " SALES_GLACCOUNTS_ID, DISC_GLACCOUNTS_ID, COGS_GLACCOUNTS_ID, INVEN_GLACCOUNTS_ID, EMPLOYEES_ID) VALUES (?, '-',"
        + " ?, ?, 'WT', '-', '-', '-', '-', '-', '-', '-', '-', '-', '-', 0, 0, 0, 0, 0, 0, 0, 0, '-', 0, 0, 0, 0, ?, 0, 0, 0,"
        + " 0, 0, 0)", store, tag + " store", tag + " store", Integer.parseInt(priceList));
    style = next("STYLES_GEN");
    update("INSERT INTO STYLES (STYLES_ID, STYLE, VENDNAME, STYLORDCOST, PRICETOITM, STYLPRICE, NONINVENT, STYLVAT,"
        + " STYLVATP, STYLWVAT, WEBSTORE, STYLREFCOST, DISCONTINUED, LIQUIDATION, USALESLW, MSALESLW, USALESFW, MSALESFW,"
        + " EMPLOYEES_ID, NOTES, DESCRIP, TAXTYPES_ID, DEPARTMENTS_ID, VENDORS_ID, SEASONS_ID, COLLECTIONS_ID, BRANDS_ID,"
        + " MATERIALS_ID, SIZESMATRIX_ID, SECSIZESMATRIX_ID, STYLES2_ID) VALUES (?, ?, '-', 0, 0, 49.5, 0, 0, 0, 49.5, 1,"
        + " 0, 0, 0, 0, 0, 0, 0, 0, '-', '-', 0, ?, 0, 0, 0, 0, 0, 0, 0, 0)", style, tag + " style", department);
    item = item("", 0, 0, 49.5);

    ServerSocket free = new ServerSocket(0);
    port = free.getLocalPort();
    free.close();
    docBase = new File(Files.createTempDirectory("webtest").toFile(), "webpages");
    new File(docBase, "logs").mkdirs();
    WebStoreFixture.copyPages(docBase);
    Files.write(config.toPath(), ("<?xml version=\"1.0\"?>\n<WebServer id=\"webServer\">\n  <Service id=\"service0\" port=\""
        + port + "\" securePort=\"" + WebStoreFixture.freePort() + "\" docBase=\"" + docBase.getPath() + "\"/>\n</WebServer>\n").getBytes(StandardCharsets.UTF_8));
    CookieHandler.setDefault(new CookieManager());
  }

  /** An item of this run's style in its store, with its stock and price. */
  int item(String code, int colour, int size, double price) throws Exception {
    int id = next("ITEMS_GEN");
    update("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, ITEMDESC, MANUFNUM, PRICEFRMSTYL, ITMNONINVENT, ITEMPRICE,"
        + " ITEMORDCOST, ITEMVATP, ITEMCOST, ITEMVAT, ITEMLASTCOST, ITEMWVAT, ITEMREFCOST, COLORS_ID, SIZES_ID, SECSIZES_ID,"
        + " STYLES_ID, INBOX) VALUES (?, ?, '-', ?, '-', 0, 0, ?, 0, 0, 0, 0, 0, ?, 0, ?, ?, 0, ?, 0)",
        id, tag + code, tag + " item", price, price, colour, size, style);
    update("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY, PPQTY, MINIMUM, MAXIMUM) VALUES (?, ?, 5, 0, 0, 0)", id, store);
    update("INSERT INTO PRICES (PUSELIST, PRICE, PRCWVAT, PRCASIGN, DISCPRICE, PERCDISC, MULTICOST, COSTFACT, PRCVATP,"
        + " PRCROUND, PRCRNDOFF, ITEMS_ID, PRICELISTS_ID, PRICES_ID) VALUES (0, ?, ?, 0, 0, 0, 0, 0, 0, 0, 0, ?, ?, 0)",
        price, price, id, Integer.parseInt(priceList));
    items.add(id);
    return id;
  }

  @After
  public void tearDown() throws Exception {
    if (!configSaved) return;
    Shutdown.main(new String[0]);
    if (savedConfig != null) Files.write(config.toPath(), savedConfig);
    else config.delete();
    if (db == null) return;
    for (int id : items) {
      update("DELETE FROM PRICES WHERE ITEMS_ID = ?", id);
      update("DELETE FROM STOCK WHERE ITEMS_ID = ?", id);
      update("DELETE FROM ITEMS WHERE ITEMS_ID = ?", id);
    }
    for (int id : colours) update("DELETE FROM COLORS WHERE COLORS_ID = ?", id);
    for (int id : sizes) update("DELETE FROM SIZES WHERE SIZES_ID = ?", id);
    update("DELETE FROM STYLES WHERE STYLES_ID = ?", style);
    update("DELETE FROM STORES WHERE STORES_ID = ?", store);
    update("DELETE FROM DEPARTMENTS WHERE DEPARTMENTS_ID = ?", department);
    update("DELETE FROM TYPES WHERE TYPES_ID = ?", type);
    update("DELETE FROM SUBCLASSES WHERE SUBCLASSES_ID = ?", subclass);
    update("DELETE FROM CLASSES WHERE CLASSES_ID = ?", klass);
    update("DELETE FROM LINES WHERE LINES_ID = ?", line);
    if (newPriceList) update("DELETE FROM PRICELISTS WHERE PRICELISTS_ID = ? AND PLISTNAME = ?", Integer.parseInt(priceList), tag);
    db.freeConnection2();
  }

  String get(String path) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
    c.setReadTimeout(60000);
    assertEquals("HTTP status of " + path, 200, c.getResponseCode());
    InputStream in = c.getInputStream();
    byte[] page = new byte[0];
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0;) {
      byte[] more = new byte[page.length + n];
      System.arraycopy(page, 0, more, 0, page.length);
      System.arraycopy(buffer, 0, more, page.length, n);
      page = more;
    }
    in.close();
    return new String(page, StandardCharsets.ISO_8859_1);
  }

  /** The store started; the path and page of this run's items page, walked to from the navigator's first level. */
  String[] itemsPage() throws Exception {
    Startup.main(new String[0]);
    String context = "/" + docBase.getName();
    assertTrue("home page", get(context + "/home").contains("</html>"));

    // Each catalog level links its rows as <a href="..."><b>name</b></a>.
    Pattern link = Pattern.compile("<a href=\"([^\"]*)\">\\s*<b>([^<]*" + tag + "[^<]*)</b>");
    String path = context + "/catalogs?nv=0&lv=0";
    List<String> visited = new ArrayList<String>();
    Set<String> seen = new HashSet<String>();
    String page = null;
    while (path != null && visited.size() < 10) {
      visited.add(path);
      page = get(path);
      path = null;
      Matcher m = link.matcher(page);
      while (m.find()) {
        String href = m.group(1).replace("&amp;", "&");
        if (seen.add(href)) {
          path = href;
          break;
        }
      }
    }
    String last = visited.get(visited.size() - 1);
    assertTrue("items page reached through " + visited, last.startsWith(context + "/items"));
    return new String[] {last, page};
  }

  @Test
  public void itemPageShowsStyleAndPriceFromTheDatabase() throws Exception {
    String[] items = itemsPage();
    String last = items[0], page = items[1];
    assertTrue("style name on " + last, page.contains(tag + " style"));
    assertTrue("price on " + last, page.contains("49.50"));
    assertTrue("store of the stock on " + last, page.contains(tag + " store"));
  }

  @Test
  public void homePageFramesArtThatIsServed() throws Exception {
    Startup.main(new String[0]);
    // Each frame's page and picture answers (get checks for 200): the banner, side and opening art.
    Matcher art = Pattern.compile("<(iframe|img|table)[^>]* (src|background)=\"([^\"]*)\"").matcher(get("/" + docBase.getName() + "/home"));
    int frames = 0, pictures = 0;
    while (art.find()) {
      get(art.group(3));
      if (art.group(1).equals("iframe")) frames++; else pictures++;
    }
    assertTrue("art frames and pictures on the home page", frames > 0 && pictures > 0);
  }

  int named(String table, String column, List<Integer> ids, String name) throws Exception {
    int id = next(table + "_GEN");
    update("INSERT INTO " + table + " (" + table + "_ID, CODE, " + column + ", NOTES) VALUES (?, 'WT', ?, '-')", id, name);
    ids.add(id);
    return id;
  }

  @Test
  public void itemPageBuyNowAddsTheChosenColourAndSize() throws Exception {
    int red = named("COLORS", "COLOR", colours, tag + " red"), blue = named("COLORS", "COLOR", colours, tag + " blue");
    int small = named("SIZES", "SSIZE", sizes, tag + " S"), large = named("SIZES", "SSIZE", sizes, tag + " L");
    item("R", red, small, 20);
    item("BL", blue, large, 30);
    int chosen = item("BS", blue, small, 31.25);
    String path = itemsPage()[0];
    // A browser picks blue and small on the items page and presses Buy Now.
    try (WebClient browser = new WebClient()) {
      browser.getOptions().setCssEnabled(false);
      browser.getOptions().setThrowExceptionOnFailingStatusCode(false);
      HtmlForm form = ((HtmlPage) browser.getPage("http://localhost:" + port + path)).getFormByName("formItems");
      HtmlSelect colour = form.getSelectByName("selectColor"), size = form.getSelectByName("selectSize");
      colour.setSelectedAttribute(colour.getOptionByValue(tag + " blue"), true);
      size.setSelectedAttribute(size.getOptionByValue(tag + " S"), true);
      assertEquals(Integer.toString(chosen), form.getInputByName("itemID").getValue());
      assertEquals(31.25, Double.parseDouble(form.getInputByName("price").getValue()), 0.001);
      HtmlPage cart = form.getInputByName("submitButton").click();
      assertTrue(cart.asXml(), cart.asXml().contains(": 1 items. Subtotal ") && cart.asXml().contains("31.25"));
    }
  }
}
