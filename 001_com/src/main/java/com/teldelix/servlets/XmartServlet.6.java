package com.teldelix.servlets;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.view.Mode;
import com.teldelix.Main.view.MainWindow;
import com.teldelix.config.ActionConfig;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.StationConfig;
import com.teldelix.config.WebStoreConfig;
import com.teldelix.procs.DbVersionChecker;
import com.teldelix.servlets.clients.ClientForm;
import com.teldelix.sync.SynchingFlagThread;
import java.awt.Font;
import java.io.File;
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.servlet.http.HttpServlet;

/**
 * Base for the store's servlets. All configuration lives in static fields, so every subclass and
 * instance shares one copy, and each loadConfiguration call overwrites it for all of them.
 */
public abstract class XmartServlet extends HttpServlet
{
  /**
   * Main store connection, opened by loadConfiguration; poolConn and mainConnection are opened
   * from it.
   */
  static private DatabaseConnection _conn = null;
  /**
   * Opened for the scheduler on each load and not closed by this class.
   */
  static private DatabaseConnection mainConnection = null;
  /**
   * When true, loadConfiguration neither acquires nor releases the synchronization flag.
   */
  static protected boolean testMode = false;
  /**
   * Reset to false before each connection attempt. Set true only on the branch that skips loading
   * and calls initStyleSheet.
   */
  static protected boolean databaseFailed = false;
  static protected boolean _commitOnReload = true;

  /**
   * Read as a file path when baseUrl is derived, so it must be set before loadConfiguration.
   */
  static protected String lastError = null;
  /**
   * "/" followed by the last path segment of lastError; the prefix of the default art page URLs.
   */
  static protected String baseUrl = null;
  /**
   * Holds the JVM default locale seen on the first load.
   */
  static protected Locale locale = null;
  static protected String styleSheet = null;
  /**
   * Root of the side menu tree; null after a load that renders the menu to a string.
   */
  static protected MenuNode dataStore = null;
  static protected Vector links = null;
  /**
   * accessLevel, helpBroker, config and counter are passed together to ActionConfig,
   * DbVersionChecker and SynchingFlagThread.
   */
  static protected int accessLevel = 9;
  static protected int counter = 0;

  protected static HelpBroker helpBroker = null;

  /**
   * Replaced on every load; the old instance is passed into the new one's constructor.
   */
  protected static ActionConfig config = null;
  /**
   * Rebuilt on every load with ids 0 to 3: category, brand, collection, sale.
   */
  protected static QueryDefinition categoryNavigator = null;
  protected static QueryDefinition brandNavigator = null;
  protected static QueryDefinition collectionNavigator = null;
  protected static QueryDefinition saleNavigator = null;

  // Locator Enumerators
  static final protected String itemParam     = "it";

  /**
   * Overwritten from the station setting addresses.statemenu on every load.
   */
  static protected boolean _useStateMenu       = true;

  // Web Stock Configuration
  static protected boolean showImages   = true;
  /**
   * A String, filled from webstock.stockofstore.
   */
  static protected String pageSize    = "1";
  static protected boolean showOnlyExistences       = false;
  static protected boolean debugLog    = false;
  static protected boolean showQuantityExistences = false;
  static protected boolean allowGuest          = false;
  static protected boolean sendEmails          = false;
  static protected String pageSuffix      = "";
  static protected String inStockText     = "";
  static protected String footerText 	   = "";
  static protected String logoText 	   = "";

  // Web General Configuration
  static protected String defaultPage  = "1";
  /**
   * Holds webgeneral.showgiftregistry and adds the gift registry menu entry.
   */
  static protected boolean flagW         = false;
  static protected String cookieName = "";
  static protected String cookieValue  = "";
  static protected String clientLoginText   = "";
  static protected String defaultLanguage = "";

  static protected boolean makeInvoice         = false;
  static protected boolean makeSalesOrder      = false;
  static protected boolean showPromotionPageOnCheckout   = false;
  static protected int invoiceType     = 0;
  static protected int invoiceFlag     = 0;
  static protected int columnCount     = 0;

  //Web Colors and Sizes Configuration
  static protected boolean colorAndSizes = true;
  static protected String colorText = "Colors";
  static protected String sizeText = "Sizes";
  static protected String secSizeText = "Second Sizes";
  static protected String colorSizeText = "Colors and Sizes";
  static protected String pathSeparator = "/";

  // Web Menus Configuration
  static protected boolean loadOnStart = true;
  static protected boolean saveSessionState = false;
  static protected boolean showSale = false;
  static protected int sideMenuRowHeight = 20;
  /**
   * Color given to every top-level side menu entry.
   */
  static protected String headerColor = "#DDDDFF";
  static protected String rowColor = "#DDDDFF";
  static protected String sideMenuBorderColor = "#000000";
  static protected String errorColor = "#FF0000";
  static protected String sideMenuOverColor = "#FFCCCC";

  static protected boolean showCategory = false;
  static protected String categoryPrefix = "";
  static protected String categorySuffix = "";
  static protected boolean showNew = false;
  static protected String newPrefix = "";
  static protected String newSuffix = "";
  static protected boolean showSearch = false;
  static protected String searchPrefix    = "";
  static protected String searchSuffix    = "";

  // Web Category Configuration
  static protected boolean categoryEnabled   = true;
  static protected boolean categoryFlat      = true;
  static protected String categoryTitle   = "Category Title";
  static protected String categoryText    = "Category Text";
  static protected boolean showCategoryTitle       = true;
  static protected boolean showCategoryText   	     = true;
  static protected boolean showCategoryImage    = true;
  static protected boolean showCategoryLink     	   = true;
  static protected boolean showCategoryCount     = true;
  static protected String categoryColor = "#ddddff";

  // Web Brand Configuration
  static protected boolean brandEnabled      = true;
  static protected boolean brandFlat         = true;
  static protected String brandTitle	   = "Brand Title";
  static protected String brandText	   = "Brand Text";
  static protected boolean showBrandTitle        = true;
  static protected boolean showBrandText         = true;
  static protected boolean showBrandImage        = true;
  static protected boolean showCollectionTitle   = true;
  static protected boolean showCollectionText    = true;
  static protected String brandColor = "#ddddff";

  // Web Collection Configuration
  static protected boolean collectionEnabled = true;
  static protected boolean collectionFlat    = true;
  static protected String collectionTitle = "Collection Title";
  static protected String collectionText  = "Collection Text";
  static protected boolean showCollectionImage   = true;
  /**
   * Switches the cl level of the collection navigator.
   */
  static protected boolean logEnabled2  = true;
  static protected boolean showCollectionCount   = true;
  static protected boolean showSalePrices        = true;
  static protected boolean showSaleLink          = true;
  static protected String collectionColor = "#ddddff";

  // Web Sales Configuration
  static protected boolean saleEnabled       = true;
  static protected String saleItemsTitle = "Sale Prices Title";
  static protected String saleItemsText  = "Sale Prices Text";
  static protected boolean showSaleTitle         = true;
  static protected boolean showSaleText          = true;
  static protected boolean showSaleImage         = true;
  static protected boolean showSaleDiscount      = true;
  static protected boolean showSaleTax           = true;
  static protected String saleColor = "#ddddff";

  // Web Numbers of Columns Configuration
  static protected int colsPerLines     = 2;
  static protected int colsPerClasses   = 2;
  static protected int colsPerSubClasses= 2;
  static protected int colsPerTypes     = 2;
  static protected int colsPerDepts     = 2;
  static protected int colsPerStyles    = 2;
  static protected int colsPerDefault   = 2;

  // Web Opening Configuration
  static protected int marginSize = 0;

  // Web Art Configuration
  static protected String defaultOpenPage  = null;
  static protected String defaultTopPage   = null;
  static protected String defaultSidePage  = null;
  static protected String bottomDefaultUrl = null;
  static protected boolean showScrollbarsTopArt   = false;
  static protected boolean showScrollbarsSideArt  = false;

  // Web Button Configuration
  static protected boolean buttonNativeLookAndFeel = true;
  static protected String buttonImage = "";
  static protected boolean buttonImageAlign = true;

  // Web Page Configuration
  static protected int  headerMarginTop  = 10;
  static protected int  bodyMarginLeft   = 10;
  /**
   * Used with sideWidth and sideSpaceWidth for the fixed body width when pageAutoResize is off.
   */
  static protected int  pageWidth        = 800;
  static protected boolean pageAutoResize    = true;

  /**
   * From webart.heightopeningart; frameHeight comes from webart.widthopeningart.
   */
  static protected int openingArtHeight = 900;
  static protected int frameHeight = 600;

  // Web Header Configuration
  static protected int headerHeight      = 80;
  static protected int headerSpaceHeight = 6;

  /**
   * Filled from webview.horfillbackgroundcolor; the .stHorFill background.
   */
  static protected String borderColor     = "#BBBBBB";

  // Web Side Configuration
  static protected int sideWidth         = 150;
  static protected int sideSpaceWidth    = 6;
  /**
   * Filled from webside.sidemenuspaceheight; the .stSideMenuSpace height.
   */
  static protected int imageBorder       = 6;

  //Catalog Header Texts Configuration
  protected static boolean catHeaderUseNotes = true;
  protected static boolean catHeaderNotesUseTitle = true;
  protected static String catHeaderNotesTitle = "Notes";
  protected static boolean catHeaderUseDescription = true;
  protected static boolean catHeaderDescriptionUseTitle = true;
  protected static String catHeaderDescriptionTitle = "Description";

  //Catalog Body Texts Configuration
  protected static boolean catBodyUseNotes = true;
  protected static boolean catBodyNotesUseTitle = true;
  protected static String catBodyNotesTitle = "Notes";
  protected static boolean catBodyUseDescription = true;
  protected static boolean catBodyDescriptionUseTitle = true;
  protected static String catBodyDescriptionTitle = "Description";
  protected static boolean catBodyTextLeftPhoto = false;
  protected static boolean catBodyTextBelowPhoto = false;

  /**
   * Establishes the connection to the database and sets all the
   * configuration setting and variables.
   */
  static protected void loadConfiguration() throws Exception
  {
    saveLog("XmartServlet.loadConfiguration()");

    Mode.setMode(0);
    // lastError must hold a path when this runs. The text after its last File.separatorChar
    // becomes the only segment of baseUrl: with '/' as separator, "x/y/store" gives "/store". A
    // null lastError throws NullPointerException before any configuration is read.
    baseUrl = "/" + lastError.substring(lastError.lastIndexOf(File.separatorChar) + 1);

    saveLog("Loading the general configuration...");
    GeneralConfig generalConfig = new GeneralConfig();
    generalConfig.load();

    saveLog("Loading the locale language...");
    // locale is captured only on the first load, before any Locale.setDefault call below. Later
    // loads keep that first value, so switching locale.manual off restores the default seen at
    // startup, not one forced by an earlier load.
    if (locale == null)
      locale = Locale.getDefault();

    // Locale.setDefault changes the default for the whole JVM, not only this servlet. The flags
    // are checked in order and the first true one wins. With locale.manual on and none of the four
    // set, the default stays as it was.
    if (generalConfig.getBoolean("locale.manual"))
    {
      if (generalConfig.getBoolean("locale.uk"))
        Locale.setDefault(Locale.UK);
      else if (generalConfig.getBoolean("locale.usen"))
        Locale.setDefault(new Locale("en", "US"));
      else if (generalConfig.getBoolean("locale.caen"))
        Locale.setDefault(new Locale("en", "CA"));
      else if (generalConfig.getBoolean("locale.mxes"))
        Locale.setDefault(new Locale("es", "MX"));
    }
    else
      Locale.setDefault(locale);

    saveLog("Loading the database...");
    // A reload closes the connection from the previous load before opening a new one. The field is
    // static and shared by every servlet instance.
    if (_conn != null)
    {
      saveLog("The database is open... closing the database...");
      _conn.freeConnection2();
      _conn = null;
    }

    String dbName = generalConfig.getString("database.name");
    String dbDriver = generalConfig.getString("database.driver");
    String dbPath = generalConfig.getString("database.database");
    String dbUser = generalConfig.getString("database.username");
    String dbPassword = generalConfig.getString("database.password");

    saveLog("dbPath = " + dbPath);

    //Initialize some settings before attempting to connect to the database
    databaseFailed = false;

    ConnectionData cd = new ConnectionData(dbName, dbDriver, dbPath, dbUser, dbPassword, true);
    saveLog("Connecting to database [" + dbName + ", " + dbDriver + ", " + dbPath + "]");
    _conn = new DatabaseConnection(cd);

    if (_conn == null)
    {
      saveLog("Could not connect to the database.");
      saveLog("Use a valid database in the general settings configuration.");

      initStyleSheet();
      databaseFailed = true;
      return;
    }

    // _commitOnReload is applied the same way to each connection this load opens: _conn, poolConn
    // and mainConnection.
    _conn.setAutoCommit(_commitOnReload);
    _conn.openConnection2("XServLoad");

    saveLog("Getting a pool connection...");
    // poolConn carries the reads for the security manager, version check, sync flag, lookup lists,
    // station settings and menu links. It is freed only after the menus are built.
    DatabaseConnection poolConn = _conn.openSeparateConnection("XServLoadInst");
    poolConn.setAutoCommit(_commitOnReload);

    saveLog("Loading security manager...");
    // The previous ActionConfig is passed into the new one: null on the first load, the prior
    // instance on each reload.
    config = new ActionConfig(poolConn, accessLevel, helpBroker, config, counter);

    saveLog("Checking the database...");
    // The version check runs on poolConn before the synchronization flag is taken or any store
    // data is read.
    new DbVersionChecker(poolConn, accessLevel, helpBroker, config, counter).checkVersion(MainWindow.getVersion());

    SynchingFlagThread synchingFlagThread = null;
    // In test mode no synchronization flag is taken. The release at the end is guarded by the same
    // testMode check, so synchingFlagThread is used only when it was created here.
    if (!testMode)
    {
      saveLog("Loading the synchronization flag control...");
      synchingFlagThread = new SynchingFlagThread(poolConn, null, 0, accessLevel, helpBroker, config, counter, false, false);

      saveLog("The synchronization flag control is on " + synchingFlagThread.isRunning() + "...");
      saveLog("Execute synchronization flag control...");
      // The flag stays acquired from here until releaseFlag at the end of this method, across
      // every configuration and menu read in between.
      synchingFlagThread.acquireFlag();
      saveLog("The synchronization flag control is on " + synchingFlagThread.isRunning() + "...");
    }

    saveLog("Loading the schedule configuration...");
    // mainConnection is opened before initScheduler runs. Unlike poolConn, it is not freed when
    // this method returns; a later load overwrites the field with a new connection.
    mainConnection = _conn.openSeparateConnection("XServLoadSched");
    mainConnection.setAutoCommit(_commitOnReload);

    initScheduler();

    saveLog("Loading the shipping options...");
    loadShippingOptions(poolConn);

    saveLog("Loading the credit cards...");
    loadCreditCards(poolConn);

    saveLog("Loading the payment methods...");
    loadPaymentMethods(poolConn);

    saveLog("Loading the states...");
    loadStates(poolConn);

    StationConfig stationConfig = new StationConfig(poolConn);
    stationConfig.load();

    saveLog("Loading station config...");
    _useStateMenu = stationConfig.getBoolean("addresses.statemenu");
    _useSecurityCode = stationConfig.getBoolean("ccards.usesecuritycode");
    stationConfig = null;

    saveLog("Loading the web application configuration...");
    // WebStoreConfig reads through _conn itself, while station settings above come through
    // poolConn.
    WebStoreConfig webConfig = new WebStoreConfig(_conn);
    webConfig.load();

    saveLog("Loading the stock settings...");
    // Each field takes the value of the key on its own line, and field names do not track key
    // names. debugLog holds webstock.sellonlyexistence and allowGuest holds
    // webstock.showquantitybystores. Trace a setting by its key.
    showImages = webConfig.getBoolean("webstock.stockofchain");
    pageSize = webConfig.getString("webstock.stockofstore");
    showOnlyExistences = webConfig.getBoolean("webstock.showonlyexistences");
    debugLog = webConfig.getBoolean("webstock.sellonlyexistence");
    showQuantityExistences = webConfig.getBoolean("webstock.showquantityexistences");
    allowGuest = webConfig.getBoolean("webstock.showquantitybystores");
    sendEmails = webConfig.getBoolean("webstock.showzeroquantitybystores");
    pageSuffix = webConfig.getString("webstock.stockstatustext");
    inStockText = webConfig.getString("webstock.instocktext");
    footerText = webConfig.getString("webstock.outofstocktext");
    logoText = webConfig.getString("webstock.quantitytext");

    saveLog("Loading the general settings...");
    // cookieValue holds webgeneral.hometext and labels the home menu entry. defaultLanguage holds
    // webgeneral.shoppingcarttext and labels the cart entry. cookieName labels the gift registry
    // entry.
    defaultPage = webConfig.getString("webgeneral.pricelist");
    flagW = webConfig.getBoolean("webgeneral.showgiftregistry");
    cookieName = webConfig.getString("webgeneral.giftregistrytext");
    cookieValue = webConfig.getString("webgeneral.hometext");
    clientLoginText = webConfig.getString("webgeneral.clientlogintext");
    defaultLanguage = webConfig.getString("webgeneral.shoppingcarttext");
    makeInvoice = webConfig.getBoolean("webgeneral.makeinvoice");
    makeSalesOrder = webConfig.getBoolean("webgeneral.makesaleorder");
    invoiceType = webConfig.getInt("webgeneral.invoicetype");
    invoiceFlag = webConfig.getInt("webgeneral.invoiceflag");
    // columnCount is filled from webgeneral.websalesemployee.
    columnCount = webConfig.getInt("webgeneral.websalesemployee");
    showPromotionPageOnCheckout = webConfig.getBoolean("webgeneral.showpromotionpageoncheckout");

    saveLog("Loading the color and sizes settings...");
    colorAndSizes = webConfig.getBoolean("webcolorsizes.colorandsizes");
    colorText = webConfig.getString("webcolorsizes.colortext");
    sizeText = webConfig.getString("webcolorsizes.sizetext");
    secSizeText = webConfig.getString("webcolorsizes.secsizetext");
    colorSizeText = webConfig.getString("webcolorsizes.colorsizetext");
    pathSeparator = webConfig.getString("webcolorsizes.separator");

    saveLog("Loading the menu settings...");
    // These three flags decide how the side menu is built and rendered at the end of this method.
    // loadOnStart holds webmenus.sidemenuplane, saveSessionState holds sidemenuplanetwolevels and
    // showSale holds sidemenuflyby.
    loadOnStart = webConfig.getBoolean("webmenus.sidemenuplane");
    saveSessionState = webConfig.getBoolean("webmenus.sidemenuplanetwolevels");
    showSale = webConfig.getBoolean("webmenus.sidemenuflyby");

    // maxDepth is static on MenuNode, so it applies to every menu built after this line. 2 is the
    // fallback passed in, as 20 is for the row height.
    MenuNode.maxDepth = parseIntOr(webConfig.getString("webmenus.maxlevelmenus"), 2);
    sideMenuRowHeight = parseIntOr(webConfig.getString("webmenus.sidemenurowheight"), 20);

    //SIDE MENU PLANE COLOR
    headerColor = toHexColor(webConfig.getColor("webmenus.sidemenucolor"));
    //SIDE MENU PLANE FONT
    Font sideMenuFont = (Font)webConfig.getEntry("webmenus.sidemenufont");
    //PLANE FONT COLOR
    String sideMenuFontColor = toHexColor(webConfig.getColor("webmenus.sidemenufontcolor"));
    //PLANE 2 COLOR
    rowColor = toHexColor(webConfig.getColor("webmenus.sidemenutwolevelscolor"));
    //PLANE 2 FONT
    Font sideMenuVolatileFont = (Font)webConfig.getEntry("webmenus.sidemenutwolevelsfont");
    //PLANE 2 FONT COLOR
    String sideMenuVolatileFontColor = toHexColor(webConfig.getColor("webmenus.sidemenutwolevelsfontcolor"));
    //SIDE MENU BORDER COLOR
    sideMenuBorderColor = toHexColor(webConfig.getColor("webmenus.sidemenubordercolor"));
    //SIDE MENU BORDER OVER COLOR
    errorColor = toHexColor(webConfig.getColor("webmenus.sidemenuborderovercolor"));
    //SIDE MENU OVER COLOR
    sideMenuOverColor = toHexColor(webConfig.getColor("webmenus.sidemenuovercolor"));

    // Each of the three extra buttons becomes a side menu entry whose URL is the urlbutton value
    // and whose label is the txtbutton value. The URL is used as given, without encodeSpaces.
    saveLog("Loading the custom menu button settings...");
    showCategory = webConfig.getBoolean("webbuttons.usebuttonbeforehomebutton");
    categoryPrefix = webConfig.getString("webbuttons.txtbuttonbeforehomebutton");
    categorySuffix = webConfig.getString("webbuttons.urlbuttonbeforehomebutton");
    showNew = webConfig.getBoolean("webbuttons.usebuttonaftercatalogsbuttons");
    newPrefix = webConfig.getString("webbuttons.txtbuttonaftercatalogsbuttons");
    newSuffix = webConfig.getString("webbuttons.urlbuttonaftercatalogsbuttons");
    showSearch = webConfig.getBoolean("webbuttons.usebuttonbeforecatalogsbuttons");
    searchPrefix = webConfig.getString("webbuttons.txtbuttonbeforecatalogsbuttons");
    searchSuffix = webConfig.getString("webbuttons.urlbuttonbeforecatalogsbuttons");

    saveLog("Loading the category settings...");
    categoryEnabled = webConfig.getBoolean("webcategory.usecategory");
    categoryFlat = webConfig.getBoolean("webcategory.usecategorygroup");
    categoryTitle = webConfig.getString("webcategory.categorytitle");
    categoryText = webConfig.getString("webcategory.categorytext");
    // These five flags, from webcategory.useline through usedept, choose which optional levels the
    // category navigator gets.
    showCategoryTitle = webConfig.getBoolean("webcategory.useline");
    showCategoryText = webConfig.getBoolean("webcategory.useclass");
    showCategoryImage = webConfig.getBoolean("webcategory.usesubclass");
    showCategoryLink = webConfig.getBoolean("webcategory.usetype");
    showCategoryCount = webConfig.getBoolean("webcategory.usedept");
    categoryColor = toHexColor(webConfig.getColor("webcategory.menucolor"));

    saveLog("Loading the brand settings..");
    brandEnabled = webConfig.getBoolean("webbrand.usebrand");
    brandFlat = webConfig.getBoolean("webbrand.usebrandgroup");
    brandTitle = webConfig.getString("webbrand.brandtitle");
    brandText = webConfig.getString("webbrand.brandtext");
    // The five flags from webbrand.useline through usedept, including showCollectionTitle and
    // showCollectionText, choose the brand navigator's optional levels.
    showBrandTitle = webConfig.getBoolean("webbrand.useline");
    showBrandText = webConfig.getBoolean("webbrand.useclass");
    showBrandImage = webConfig.getBoolean("webbrand.usesubclass");
    showCollectionTitle = webConfig.getBoolean("webbrand.usetype");
    showCollectionText = webConfig.getBoolean("webbrand.usedept");
    brandColor = toHexColor(webConfig.getColor("webbrand.menucolor"));

    saveLog("Loading the collection settings...");
    collectionEnabled = webConfig.getBoolean("webcollection.usecollection");
    collectionFlat = webConfig.getBoolean("webcollection.usecollectiongroup");
    collectionTitle = webConfig.getString("webcollection.collectiontitle");
    collectionText = webConfig.getString("webcollection.collectiontext");
    // showCollectionImage, logEnabled2, showCollectionCount, showSalePrices and showSaleLink are
    // the level switches of the collection navigator.
    showCollectionImage = webConfig.getBoolean("webcollection.useline");
    logEnabled2 = webConfig.getBoolean("webcollection.useclass");
    showCollectionCount = webConfig.getBoolean("webcollection.usesubclass");
    showSalePrices = webConfig.getBoolean("webcollection.usetype");
    showSaleLink = webConfig.getBoolean("webcollection.usedept");
    collectionColor = toHexColor(webConfig.getColor("webcollection.menucolor"));

    saveLog("Loading the sale prices settings...");
    saleEnabled = webConfig.getBoolean("websaleprices.usesaleprices");
    saleItemsTitle = webConfig.getString("websaleprices.saleitemstitle");
    saleItemsText = webConfig.getString("websaleprices.saleitemstext");
    // showSaleTitle through showSaleTax are the level switches of the sale navigator.
    showSaleTitle = webConfig.getBoolean("websaleprices.useline");
    showSaleText = webConfig.getBoolean("websaleprices.useclass");
    showSaleImage = webConfig.getBoolean("websaleprices.usesubclass");
    showSaleDiscount = webConfig.getBoolean("websaleprices.usetype");
    showSaleTax = webConfig.getBoolean("websaleprices.usedept");
    saleColor = toHexColor(webConfig.getColor("websaleprices.menucolor"));

    saveLog("Loading the display columns settings...");
    // Each fallback passed here equals the field's initializer. Keep the two in step when changing
    // a default.
    colsPerLines = parseIntOr(webConfig.getString("webnumcolumns.colsperlines"), 2);
    colsPerClasses = parseIntOr(webConfig.getString("webnumcolumns.colsperclasses"), 2);
    colsPerSubClasses = parseIntOr(webConfig.getString("webnumcolumns.colspersubclasses"), 2);
    colsPerTypes = parseIntOr(webConfig.getString("webnumcolumns.colspertypes"), 2);
    colsPerDepts = parseIntOr(webConfig.getString("webnumcolumns.colsperdepts"), 2);
    colsPerStyles = parseIntOr(webConfig.getString("webnumcolumns.colsperstyles"), 2);
    colsPerDefault = parseIntOr(webConfig.getString("webnumcolumns.colsperdefault"), 2);

    saveLog("Loading the opening settings...");
    // The first true flag wins, in this order, giving marginSize 0 to 4. If none is true,
    // marginSize keeps its value: 0 on the first load, the previous load's value afterwards.
    if (webConfig.getBoolean("webopening.showopeningartwork")) marginSize = 0;
    else if (webConfig.getBoolean("webopening.showopeningcategories")) marginSize = 1;
    else if (webConfig.getBoolean("webopening.showopeningbrands")) marginSize = 2;
    else if (webConfig.getBoolean("webopening.showopeningcollections")) marginSize = 3;
    else if (webConfig.getBoolean("webopening.showopeningsaleprices")) marginSize = 4;

    saveLog("Loading the art settings...");
    defaultOpenPage = webConfig.getString("webart.openingurl");
    // getString must return a non-null string here, or equals throws NullPointerException. An
    // empty URL falls back to a page under baseUrl: with baseUrl "/store" it becomes
    // "/store/defaults/default_open.html". The top and side pages below follow the same rule.
    if (defaultOpenPage.equals(""))
      defaultOpenPage = baseUrl + "/defaults/default_open.html";
    // openingArtHeight comes from webart.heightopeningart and frameHeight from
    // webart.widthopeningart.
    openingArtHeight = parseIntOr(webConfig.getString("webart.heightopeningart"), 900);
    frameHeight = parseIntOr(webConfig.getString("webart.widthopeningart"), 600);
    defaultTopPage = webConfig.getString("webart.topdefaulturl");
    if (defaultTopPage.equals(""))
      defaultTopPage = baseUrl + "/defaults/default_top.html";
    defaultSidePage = webConfig.getString("webart.sidedefaulturl");
    if (defaultSidePage.equals(""))
      defaultSidePage = baseUrl + "/defaults/default_side.html";

    saveLog("openingURL = " + defaultOpenPage);
    saveLog("defaultTopURL = " + defaultTopPage);
    saveLog("defaultSideURL = " + defaultSidePage);

    // bottomDefaultUrl has no fallback; an empty value is stored as read.
    bottomDefaultUrl = webConfig.getString("webart.bottomdefaulturl");
    showScrollbarsTopArt = webConfig.getBoolean("webart.showscrollbarstopart");
    // sideArtHeight is not parsed and has no default. The raw string goes straight into the
    // .stSideArt height rule.
    String sideArtHeight = webConfig.getString("webart.heightsideart");
    showScrollbarsSideArt = webConfig.getBoolean("webart.showscrollbarssideart");

    saveLog("Loading the button view settings...");
    buttonNativeLookAndFeel = webConfig.getBoolean("webbuttonview.buttonnativelookandfeel");
    // A cast of null succeeds, so a missing font entry passes through; each CSS block below then
    // writes a fixed size and only the generic family list. A stored value of another type throws
    // ClassCastException.
    Font buttonFont = (Font)webConfig.getEntry("webbuttonview.buttonfont");
    String buttonFontColor = toHexColor(webConfig.getColor("webbuttonview.buttonfontcolor"));
    String buttonBackgroundColor = toHexColor(webConfig.getColor("webbuttonview.buttonbackgroundcolor"));
    buttonImage = webConfig.getString("webbuttonview.buttonimage");
    buttonImageAlign = webConfig.getBoolean("webbuttonview.buttonimagealign");
    boolean buttonShowTopBorder = webConfig.getBoolean("webbuttonview.buttonshowtopborder");
    boolean buttonShowLeftBorder = webConfig.getBoolean("webbuttonview.buttonshowleftborder");
    boolean buttonShowRightBorder = webConfig.getBoolean("webbuttonview.buttonshowrightborder");
    boolean buttonShowBottomBorder = webConfig.getBoolean("webbuttonview.buttonshowbottomborder");
    String buttonBorderColor = toHexColor(webConfig.getColor("webbuttonview.buttonbordercolor"));

    saveLog("Loading the page view settings...");
    headerMarginTop = parseIntOr(webConfig.getString("webpage.pagetopmargin"), 10);
    bodyMarginLeft = parseIntOr(webConfig.getString("webpage.pageleftmargin"), 10);
    pageWidth = parseIntOr(webConfig.getString("webpage.pagewidth"), 800);
    pageAutoResize = webConfig.getBoolean("webpage.pageautoresize");
    String pageBackgroundColor = toHexColor(webConfig.getColor("webpage.pagebackgroundcolor"));
    String pageBackgroundImage = webConfig.getString("webpage.pagebackgroundimage");

    saveLog("Loading the header view settings...");
    headerHeight = parseIntOr(webConfig.getString("webheader.headerheight"), 80);
    String headerBackgroundColor = toHexColor(webConfig.getColor("webheader.headerbackgroundcolor"));
    String headerBackgroundImage = webConfig.getString("webheader.headerbackgroundimage");
    boolean headerShowTopBorder = webConfig.getBoolean("webheader.headershowtopborder");
    boolean headerShowLeftBorder = webConfig.getBoolean("webheader.headershowleftborder");
    boolean headerShowRightBorder = webConfig.getBoolean("webheader.headershowrightborder");
    boolean headerShowBottomBorder = webConfig.getBoolean("webheader.headershowbottomborder");
    String headerBorderColor = toHexColor(webConfig.getColor("webheader.headerbordercolor"));
    headerSpaceHeight = parseIntOr(webConfig.getString("webheader.headerspaceheight"), 6);

    saveLog("Loading the view settings...");
    Font functionsFont = (Font)webConfig.getEntry("webview.functionsfont");
    String functionsFontColor = toHexColor(webConfig.getColor("webview.functionsfontcolor"));
    // borderColor is filled from webview.horfillbackgroundcolor and becomes the .stHorFill
    // background.
    borderColor = toHexColor(webConfig.getColor("webview.horfillbackgroundcolor"));
    String horFillBackgroundImage = webConfig.getString("webview.horfillbackgroundimage");

    saveLog("Loading the side view settings...");
    sideWidth = parseIntOr(webConfig.getString("webside.sidewidth"), 150);
    String sideBackgroundColor = toHexColor(webConfig.getColor("webside.sidebackgroundcolor"));
    String sideBackgroundImage = webConfig.getString("webside.sidebackgroundimage");
    boolean sideShowTopBorder = webConfig.getBoolean("webside.sideshowtopborder");
    boolean sideShowLeftBorder = webConfig.getBoolean("webside.sideshowleftborder");
    boolean sideShowRightBorder = webConfig.getBoolean("webside.sideshowrightborder");
    boolean sideShowBottomBorder = webConfig.getBoolean("webside.sideshowbottomborder");
    String sideBorderColor = toHexColor(webConfig.getColor("webside.sidebordercolor"));
    sideSpaceWidth = parseIntOr(webConfig.getString("webside.sidespacewidth"), 6);
    // imageBorder comes from webside.sidemenuspaceheight and sets the .stSideMenuSpace height.
    imageBorder = parseIntOr(webConfig.getString("webside.sidemenuspaceheight"), 6);

    saveLog("Loading the body header view settings...");
    Font subHeaderFont = (Font)webConfig.getEntry("websubheader.subheaderfont");
    String subHeaderFontColor = toHexColor(webConfig.getColor("websubheader.subheaderfontcolor"));
    String subHeaderBackgroundColor = toHexColor(webConfig.getColor("websubheader.subheaderbackgroundcolor"));
    String subHeaderBackgroundImage = webConfig.getString("websubheader.subheaderbackgroundimage");

    saveLog("Loading the body view settings...");
    Font bodyFont = (Font)webConfig.getEntry("webbody.bodyfont");
    String bodyFontColor = toHexColor(webConfig.getColor("webbody.bodyfontcolor"));
    String bodyBackgroundColor = toHexColor(webConfig.getColor("webbody.bodybackgroundcolor"));
    String bodyBackgroundImage = webConfig.getString("webbody.bodybackgroundimage");
    boolean bodyShowTopBorder = webConfig.getBoolean("webbody.bodyshowtopborder");
    boolean bodyShowLeftBorder = webConfig.getBoolean("webbody.bodyshowleftborder");
    boolean bodyShowRightBorder = webConfig.getBoolean("webbody.bodyshowrightborder");
    boolean bodyShowBottomBorder = webConfig.getBoolean("webbody.bodyshowbottomborder");
    String bodyBorderColor = toHexColor(webConfig.getColor("webbody.bodybordercolor"));

    saveLog("Loading the link settings...");
    String linkColor = toHexColor(webConfig.getColor("weblink.linkcolor"));
    String linkVisitedColor = toHexColor(webConfig.getColor("weblink.linkvisitedcolor"));
    String linkHoverColor = toHexColor(webConfig.getColor("weblink.linkhovercolor"));

    saveLog("Loading the table view settings...");
    String tablesBorderColor = toHexColor(webConfig.getColor("webtables.tablesbordercolor"));
    Font tablesHeaderFont = (Font)webConfig.getEntry("webtables.tablesheaderfont");
    String tablesHeaderTextColor = toHexColor(webConfig.getColor("webtables.tablesheadertextcolor"));
    String tablesHeaderBackgroundColor = toHexColor(webConfig.getColor("webtables.tablesheaderbackgroundcolor"));
    String tablesHeaderBackgroundImage = webConfig.getString("webtables.tablesheaderbackgroundimage");
    Font tablesBodyFont = (Font)webConfig.getEntry("webtables.tablesbodyfont");
    String tablesBodyTextColor = toHexColor(webConfig.getColor("webtables.tablesbodytextcolor"));
    String tablesBodyBackgroundColor = toHexColor(webConfig.getColor("webtables.tablesbodybackgroundcolor"));
    String tablesBodyBackgroundImage = webConfig.getString("webtables.tablesbodybackgroundimage");

    saveLog("Loading the catalog header text settings...");
    Font catHeaderStyleFont = (Font)webConfig.getEntry("catheadertexts.stylefont");
    String catHeaderStyleColor = toHexColor(webConfig.getColor("catheadertexts.stylecolor"));
    catHeaderUseNotes = webConfig.getBoolean("catheadertexts.usenotes");
    Font catHeaderNotesFont = (Font)webConfig.getEntry("catheadertexts.notesfont");
    String catHeaderNotesColor = toHexColor(webConfig.getColor("catheadertexts.notescolor"));
    catHeaderNotesUseTitle = webConfig.getBoolean("catheadertexts.notesusetitle");
    catHeaderNotesTitle = webConfig.getString("catheadertexts.notestitle");
    catHeaderUseDescription = webConfig.getBoolean("catheadertexts.usedescription");
    catHeaderDescriptionUseTitle = webConfig.getBoolean("catheadertexts.descriptionusetitle");
    catHeaderDescriptionTitle = webConfig.getString("catheadertexts.descriptiontitle");

    saveLog("Loading the catalog body text settings...");
    Font catBodyStyleFont = (Font)webConfig.getEntry("catbodytexts.stylefont");
    catBodyUseNotes = webConfig.getBoolean("catbodytexts.usenotes");
    Font catBodyNotesFont = (Font)webConfig.getEntry("catbodytexts.notesfont");
    String catBodyNotesColor = toHexColor(webConfig.getColor("catbodytexts.notescolor"));
    catBodyNotesUseTitle = webConfig.getBoolean("catbodytexts.notesusetitle");
    catBodyNotesTitle = webConfig.getString("catbodytexts.notestitle");
    catBodyUseDescription = webConfig.getBoolean("catbodytexts.usedescription");
    catBodyDescriptionUseTitle = webConfig.getBoolean("catbodytexts.descriptionusetitle");
    catBodyDescriptionTitle = webConfig.getString("catbodytexts.descriptiontitle");
    catBodyTextLeftPhoto = webConfig.getBoolean("catbodytexts.textleftphoto");
    catBodyTextBelowPhoto = webConfig.getBoolean("catbodytexts.textbelowphoto");
    catBodyTextRightPhoto = webConfig.getBoolean("catbodytexts.textrightphoto");

    saveLog("Loading the items header texts settings...");
    Font itemsHeadStyleFont = (Font)webConfig.getEntry("itemsheadtexts.stylefont");
    String itemsHeadStyleColor = toHexColor(webConfig.getColor("itemsheadtexts.stylecolor"));
    // showDescriptionFooter holds itemsheadtexts.usenotes and decides whether the .ihtNotes rule
    // is written.
    showDescriptionFooter = webConfig.getBoolean("itemsheadtexts.usenotes");
    Font itemsHeadNotesFont = (Font)webConfig.getEntry("itemsheadtexts.notesfont");
    String itemsHeadNotesColor = toHexColor(webConfig.getColor("itemsheadtexts.notescolor"));
    showCart = webConfig.getBoolean("itemsheadtexts.notesusetitle");
    notesText = webConfig.getString("itemsheadtexts.notestitle");
    showDescriptionImage = webConfig.getBoolean("itemsheadtexts.usedescription");
    showNotesLink = webConfig.getBoolean("itemsheadtexts.descriptionusetitle");
    descriptionText = webConfig.getString("itemsheadtexts.descriptiontitle");
    itemColumnLabel = webConfig.getString("itemsheadtexts.optionstitletext");
    Font optionsTitleFont = (Font)webConfig.getEntry("itemsheadtexts.optionstitlefont");
    String optionsTitleColor = toHexColor(webConfig.getColor("itemsheadtexts.optionstitlecolor"));
    Font optionsTextFont = (Font)webConfig.getEntry("itemsheadtexts.optionstextfont");
    String optionsTextColor = toHexColor(webConfig.getColor("itemsheadtexts.optionstextcolor"));
    Font priceFont = (Font)webConfig.getEntry("itemsheadtexts.pricefont");
    String priceColor = toHexColor(webConfig.getColor("itemsheadtexts.pricecolor"));
    notesPrefix = webConfig.getString("itemsheadtexts.submittext");

    saveLog("Loading the purchase item texts settings...");
    descriptionPrefix = webConfig.getString("purchaseitem.buynowtext");
    descriptionSuffix = webConfig.getString("purchaseitem.addgifttext");
    showDescriptionLink = webConfig.getBoolean("purchaseitem.continueshop");
    showPriceNote = webConfig.getBoolean("purchaseitem.checkout");

    saveLog("Loading the review order texts settings...");
    priceNotePrefix = webConfig.getString("revieworder.reviewordertext");
    paymentTitle = webConfig.getString("revieworder.choosepaymenttext");
    customerTitle = webConfig.getString("revieworder.shipaddresstext");
    shippingTitle = webConfig.getString("revieworder.shipoptiontext");
    contactTitle = webConfig.getString("revieworder.otherinfotext");
    pathPrefix = webConfig.getString("revieworder.confirmordertext");
    shippingPrefix = webConfig.getString("revieworder.noitemstext");
    shippingSuffix = webConfig.getString("revieworder.orderreceivedtext");

    saveLog("Loading the shopping cart texts settings...");
    Font shoppingStyleFont = (Font)webConfig.getEntry("shoppingcarttexts.stylefont");
    String shoppingStyleColor = toHexColor(webConfig.getColor("shoppingcarttexts.stylecolor"));
    // logEnabled holds shoppingcarttexts.usenotes and decides whether the .sctNotes rule is
    // written.
    logEnabled = webConfig.getBoolean("shoppingcarttexts.usenotes");
    Font shoppingNotesFont = (Font)webConfig.getEntry("shoppingcarttexts.notesfont");
    String shoppingNotesColor = toHexColor(webConfig.getColor("shoppingcarttexts.notescolor"));
    showNotesLabel = webConfig.getBoolean("shoppingcarttexts.notesusetitle");
    notesLabel = webConfig.getString("shoppingcarttexts.notestitle");
    showDescription = webConfig.getBoolean("shoppingcarttexts.usedescription");
    cacheEnabled = webConfig.getBoolean("shoppingcarttexts.descriptionusetitle");
    descriptionLabel = webConfig.getString("shoppingcarttexts.descriptiontitle");
    promoPrefix = webConfig.getString("shoppingcarttexts.checkouttext");
    promoSuffix = webConfig.getString("shoppingcarttexts.continueshoppingtext");

    saveLog("Loading the client account texts settings...");
    giftPrefix = webConfig.getString("clientaccounttexts.pagetitle");
    giftSuffix = webConfig.getString("clientaccounttexts.topzonetext");
    invoicePrefix = webConfig.getString("clientaccounttexts.bottomzonetext");
    invoiceSuffix = webConfig.getString("clientaccounttexts.helpzonetext");
    emailHint = webConfig.getString("clientaccounttexts.helpzonewidth");
    orderSuffix = toHexColor(webConfig.getColor("clientaccounttexts.helpzonebordercolor"));
    clientPrefix = toHexColor(webConfig.getColor("clientaccounttexts.helpzonebackgroundcolor"));
    clientSuffix = webConfig.getString("clientaccounttexts.logingrouptitle");
    configPrefix = webConfig.getString("clientaccounttexts.personalgrouptitle");
    configSuffix = webConfig.getString("clientaccounttexts.othergrouptitle");

    saveLog("Loading the client fields settings...");
    // The sixty arguments come in triples per field, from login through notes: the use flag, the
    // require flag, then the label text. The order must match the ClientForm constructor. Two
    // swapped flags still compile because both are boolean.
    loginSession = new ClientForm(
                                  webConfig.getBoolean("clientfields.uselogin")
                                , webConfig.getBoolean("clientfields.requirelogin")
                                , webConfig.getString("clientfields.logintext")
                                , webConfig.getBoolean("clientfields.useemail")
                                , webConfig.getBoolean("clientfields.requireemail")
                                , webConfig.getString("clientfields.emailtext")
                                , webConfig.getBoolean("clientfields.usepassword")
                                , webConfig.getBoolean("clientfields.requirepassword")
                                , webConfig.getString("clientfields.passwordtext")
                                , webConfig.getBoolean("clientfields.usecompany")
                                , webConfig.getBoolean("clientfields.requirecompany")
                                , webConfig.getString("clientfields.companytext")
                                , webConfig.getBoolean("clientfields.usefirstname")
                                , webConfig.getBoolean("clientfields.requirefirstname")
                                , webConfig.getString("clientfields.firstnametext")
                                , webConfig.getBoolean("clientfields.uselastname")
                                , webConfig.getBoolean("clientfields.requirelastname")
                                , webConfig.getString("clientfields.lastnametext")
                                , webConfig.getBoolean("clientfields.useaddress1")
                                , webConfig.getBoolean("clientfields.requireaddress1")
                                , webConfig.getString("clientfields.address1text")
                                , webConfig.getBoolean("clientfields.useaddress2")
                                , webConfig.getBoolean("clientfields.requireaddress2")
                                , webConfig.getString("clientfields.address2text")
                                , webConfig.getBoolean("clientfields.useaddress3")
                                , webConfig.getBoolean("clientfields.requireaddress3")
                                , webConfig.getString("clientfields.address3text")
                                , webConfig.getBoolean("clientfields.usecity")
                                , webConfig.getBoolean("clientfields.requirecity")
                                , webConfig.getString("clientfields.citytext")
                                , webConfig.getBoolean("clientfields.usestate")
                                , webConfig.getBoolean("clientfields.requirestate")
                                , webConfig.getString("clientfields.statetext")
                                , webConfig.getBoolean("clientfields.usecountry")
                                , webConfig.getBoolean("clientfields.requirecountry")
                                , webConfig.getString("clientfields.countrytext")
                                , webConfig.getBoolean("clientfields.usepostalcode")
                                , webConfig.getBoolean("clientfields.requirepostalcode")
                                , webConfig.getString("clientfields.postalcodetext")
                                , webConfig.getBoolean("clientfields.useother")
                                , webConfig.getBoolean("clientfields.requireother")
                                , webConfig.getString("clientfields.othertext")
                                , webConfig.getBoolean("clientfields.usefax")
                                , webConfig.getBoolean("clientfields.requirefax")
                                , webConfig.getString("clientfields.faxtext")
                                , webConfig.getBoolean("clientfields.usephone1")
                                , webConfig.getBoolean("clientfields.requirephone1")
                                , webConfig.getString("clientfields.phone1text")
                                , webConfig.getBoolean("clientfields.usephone2")
                                , webConfig.getBoolean("clientfields.requirephone2")
                                , webConfig.getString("clientfields.phone2text")
                                , webConfig.getBoolean("clientfields.usebirthday")
                                , webConfig.getBoolean("clientfields.requirebirthday")
                                , webConfig.getString("clientfields.birthdaytext")
                                , webConfig.getBoolean("clientfields.usetaxnumber")
                                , webConfig.getBoolean("clientfields.requiretaxnumber")
                                , webConfig.getString("clientfields.taxnumbertext")
                                , webConfig.getBoolean("clientfields.usenotes")
                                , webConfig.getBoolean("clientfields.requirenotes")
                                , webConfig.getString("clientfields.notestext")
    );
    // The login, form and tax error texts are the three group titles read just above. Those
    // assignments must stay ahead of the ClientForm setup.
    loginSession.setLoginError(clientSuffix);
    loginSession.setFormError(configPrefix);
    loginSession.setTaxError(configSuffix);

    saveLog("Loading the shipping client account texts settings...");
    schedPrefix = webConfig.getString("shippingclientaccounttexts.pagetitle");
    pendingText = webConfig.getString("shippingclientaccounttexts.topzonetext");
    syncPrefix = webConfig.getString("shippingclientaccounttexts.bottomzonetext");
    syncSuffix = webConfig.getString("shippingclientaccounttexts.helpzonetext");
    datePrefix = webConfig.getString("shippingclientaccounttexts.helpzonewidth");
    dateSuffix = toHexColor(webConfig.getColor("shippingclientaccounttexts.helpzonebordercolor"));
    sessionPrefix = toHexColor(webConfig.getColor("shippingclientaccounttexts.helpzonebackgroundcolor"));
    sessionSuffix = webConfig.getString("shippingclientaccounttexts.logingrouptitle");
    cartPrefix = webConfig.getString("shippingclientaccounttexts.personalgrouptitle");
    cartSuffix = webConfig.getString("shippingclientaccounttexts.othergrouptitle");

    saveLog("Loading the shipping client fields settings...");
    // Built like loginSession, from the shippingclientfields keys, with the same triple order.
    currentLevel = new ClientForm(
                                  webConfig.getBoolean("shippingclientfields.uselogin")
                                , webConfig.getBoolean("shippingclientfields.requirelogin")
                                , webConfig.getString("shippingclientfields.logintext")
                                , webConfig.getBoolean("shippingclientfields.useemail")
                                , webConfig.getBoolean("shippingclientfields.requireemail")
                                , webConfig.getString("shippingclientfields.emailtext")
                                , webConfig.getBoolean("shippingclientfields.usepassword")
                                , webConfig.getBoolean("shippingclientfields.requirepassword")
                                , webConfig.getString("shippingclientfields.passwordtext")
                                , webConfig.getBoolean("shippingclientfields.usecompany")
                                , webConfig.getBoolean("shippingclientfields.requirecompany")
                                , webConfig.getString("shippingclientfields.companytext")
                                , webConfig.getBoolean("shippingclientfields.usefirstname")
                                , webConfig.getBoolean("shippingclientfields.requirefirstname")
                                , webConfig.getString("shippingclientfields.firstnametext")
                                , webConfig.getBoolean("shippingclientfields.uselastname")
                                , webConfig.getBoolean("shippingclientfields.requirelastname")
                                , webConfig.getString("shippingclientfields.lastnametext")
                                , webConfig.getBoolean("shippingclientfields.useaddress1")
                                , webConfig.getBoolean("shippingclientfields.requireaddress1")
                                , webConfig.getString("shippingclientfields.address1text")
                                , webConfig.getBoolean("shippingclientfields.useaddress2")
                                , webConfig.getBoolean("shippingclientfields.requireaddress2")
                                , webConfig.getString("shippingclientfields.address2text")
                                , webConfig.getBoolean("shippingclientfields.useaddress3")
                                , webConfig.getBoolean("shippingclientfields.requireaddress3")
                                , webConfig.getString("shippingclientfields.address3text")
                                , webConfig.getBoolean("shippingclientfields.usecity")
                                , webConfig.getBoolean("shippingclientfields.requirecity")
                                , webConfig.getString("shippingclientfields.citytext")
                                , webConfig.getBoolean("shippingclientfields.usestate")
                                , webConfig.getBoolean("shippingclientfields.requirestate")
                                , webConfig.getString("shippingclientfields.statetext")
                                , webConfig.getBoolean("shippingclientfields.usecountry")
                                , webConfig.getBoolean("shippingclientfields.requirecountry")
                                , webConfig.getString("shippingclientfields.countrytext")
                                , webConfig.getBoolean("shippingclientfields.usepostalcode")
                                , webConfig.getBoolean("shippingclientfields.requirepostalcode")
                                , webConfig.getString("shippingclientfields.postalcodetext")
                                , webConfig.getBoolean("shippingclientfields.useother")
                                , webConfig.getBoolean("shippingclientfields.requireother")
                                , webConfig.getString("shippingclientfields.othertext")
                                , webConfig.getBoolean("shippingclientfields.usefax")
                                , webConfig.getBoolean("shippingclientfields.requirefax")
                                , webConfig.getString("shippingclientfields.faxtext")
                                , webConfig.getBoolean("shippingclientfields.usephone1")
                                , webConfig.getBoolean("shippingclientfields.requirephone1")
                                , webConfig.getString("shippingclientfields.phone1text")
                                , webConfig.getBoolean("shippingclientfields.usephone2")
                                , webConfig.getBoolean("shippingclientfields.requirephone2")
                                , webConfig.getString("shippingclientfields.phone2text")
                                , webConfig.getBoolean("shippingclientfields.usebirthday")
                                , webConfig.getBoolean("shippingclientfields.requirebirthday")
                                , webConfig.getString("shippingclientfields.birthdaytext")
                                , webConfig.getBoolean("shippingclientfields.usetaxnumber")
                                , webConfig.getBoolean("shippingclientfields.requiretaxnumber")
                                , webConfig.getString("shippingclientfields.taxnumbertext")
                                , webConfig.getBoolean("shippingclientfields.usenotes")
                                , webConfig.getBoolean("shippingclientfields.requirenotes")
                                , webConfig.getString("shippingclientfields.notestext")
    );
    // The error texts are the shippingclientaccounttexts group titles held in sessionSuffix,
    // cartPrefix and cartSuffix.
    currentLevel.setLoginError(sessionSuffix);
    currentLevel.setFormError(cartPrefix);
    currentLevel.setTaxError(cartSuffix);

    saveLog("Loading the clients login settings...");
    // showAll holds clientslogin.useusername, showEmailField holds useemail and showOnlyNew holds
    // useusernameandemail.
    showAll = webConfig.getBoolean("clientslogin.useusername");
    showEmailField = webConfig.getBoolean("clientslogin.useemail");
    showOnlyNew = webConfig.getBoolean("clientslogin.useusernameandemail");

    saveLog("Loading the clients login text settings...");
    searchLabel = webConfig.getString("clientslogintexts.pagetitletext");
    formTitle = webConfig.getString("clientslogintexts.topzonetext");
    footerHtml = webConfig.getString("clientslogintexts.bottomzonetext");
    headerHtml = webConfig.getString("clientslogintexts.helpzonetext");
    loginNote = webConfig.getString("clientslogintexts.helpzonewidth");
    searchHeader = toHexColor(webConfig.getColor("clientslogintexts.helpzonebordercolor"));
    closingHtml = toHexColor(webConfig.getColor("clientslogintexts.helpzonebackgroundcolor"));
    loginLabel = webConfig.getString("clientslogintexts.usernametext");
    emailLabel = webConfig.getString("clientslogintexts.emailtext");
    passwordLabel = webConfig.getString("clientslogintexts.passwordtext");
    loginButtonText = webConfig.getString("clientslogintexts.loginbuttontext");
    registerButtonText = webConfig.getString("clientslogintexts.registerbuttontext");
    registerText = webConfig.getString("clientslogintexts.registertext");
    // From here the keys come from clientsresetpass, still under the login texts step.
    resetButtonText = webConfig.getString("clientsresetpass.resetbuttontext");
    resetText = webConfig.getString("clientsresetpass.resetpasswordtext");
    emailFormButton = webConfig.getString("clientsresetpass.resethelpzonetext");
    searchClass = webConfig.getString("clientsresetpass.resetpagetitletext");
    emailFormTitle = webConfig.getString("clientsresetpass.resettopzonetext");
    emailFormFooter = webConfig.getString("clientsresetpass.resetbottomzonetext");
    searchTarget = webConfig.getString("clientsresetpass.fromemail");
    searchAction = webConfig.getString("clientsresetpass.subject");
    searchMethod = webConfig.getString("clientsresetpass.beforepasswordtext");
    searchEncoding = webConfig.getString("clientsresetpass.afterpasswordtext");

    saveLog("Loading the order shipping settings...");
    searchAccept = webConfig.getString("ordershipping.pagetitletext");
    searchCharset = webConfig.getString("ordershipping.topzonetext");
    searchLanguage = webConfig.getString("ordershipping.bottomzonetext");
    searchCountry = webConfig.getString("ordershipping.helpzonetext");
    searchRegion = webConfig.getString("ordershipping.helpzonewidth");
    searchZone = toHexColor(webConfig.getColor("ordershipping.helpzonebordercolor"));
    searchTimeZone = toHexColor(webConfig.getColor("ordershipping.helpzonebackgroundcolor"));
    searchDate = webConfig.getString("ordershipping.addressgrouptitle");
    searchTime = webConfig.getString("ordershipping.optionsgrouptitle");
    showSearchResults = webConfig.getBoolean("ordershipping.showsummary");
    resultsPrefix = webConfig.getString("ordershipping.summarytitletext");

    saveLog("Loading the order payment settings...");
    resultsSuffix = webConfig.getString("orderpayment.pagetitletext");
    resultsTitle = webConfig.getString("orderpayment.topzonetext");
    resultsText = webConfig.getString("orderpayment.bottomzonetext");
    resultsLink = webConfig.getString("orderpayment.helpzonetext");
    resultsImage = webConfig.getString("orderpayment.helpzonewidth");
    resultsHeader = toHexColor(webConfig.getColor("orderpayment.helpzonebordercolor"));
    resultsFooter = toHexColor(webConfig.getColor("orderpayment.helpzonebackgroundcolor"));
    resultsBorder = webConfig.getString("orderpayment.paymentgrouptitle");
    resultsColor = webConfig.getString("orderpayment.paymentmethodlabel");
    errorText = webConfig.getString("orderpayment.creditcardlabel");
    resultsWidth = webConfig.getString("orderpayment.cardnumberlabel");
    resultsHeight = webConfig.getString("orderpayment.expirationdatelabel");
    showResultsLink = webConfig.getBoolean("orderpayment.showsummary");
    resultsMargin = webConfig.getString("orderpayment.summarytitletext");
    resultsAlign = webConfig.getString("orderpayment.continueorderbuttontext");
    resultsValign = webConfig.getString("orderpayment.confirmorderbuttontext");
    resultsStyle = webConfig.getString("orderpayment.cancelorderbuttontext");
    resultsClass = webConfig.getString("orderpayment.continueshoppingbuttontext");

    saveLog("Loading the order confirm settings...");
    resultsId = webConfig.getString("orderconfirm.pagetitletext");
    resultsName = webConfig.getString("orderconfirm.topzonetext");
    resultsTarget = webConfig.getString("orderconfirm.bottomzonetext");
    resultsAction = webConfig.getString("orderconfirm.helpzonetext");
    resultsMethod = webConfig.getString("orderconfirm.helpzonewidth");
    resultsEncoding = toHexColor(webConfig.getColor("orderconfirm.helpzonebordercolor"));
    resultsAccept = toHexColor(webConfig.getColor("orderconfirm.helpzonebackgroundcolor"));
    showResultsImage = webConfig.getBoolean("orderconfirm.showsummary");
    resultsCharset = webConfig.getString("orderconfirm.summarytitletext");
    resultsLanguage = webConfig.getString("orderconfirm.placeorderbuttontext");

    saveLog("Loading the paypal settings...");
    // exportFolder holds paypal.usesandbox.
    exportFolder = webConfig.getBoolean("paypal.usesandbox");
    resultsCountry = webConfig.getString("paypal.businessemail");
    resultsRegion = webConfig.getString("paypal.businessimage");

    saveLog("Loading the images settings...");
    showResultsTitle = webConfig.getBoolean("webimages.preservedimension");
    thumbWidth = webConfig.getString("webimages.catalogsheadersize");
    thumbHeight = webConfig.getString("webimages.catalogsbodysize");
    mediumWidth = webConfig.getString("webimages.itemsheadersize");
    imageScale = webConfig.getString("webimages.shoppingcaretsize");
    largeWidth = webConfig.getString("webimages.zoomsize");

    /**********************************************/
    /* Setting the CSS properties                 */
    /**********************************************/
    saveLog("Setting the CSS properties...");

    // The stylesheet is rebuilt from scratch on each load from the values read above. Every font
    // and color local must be assigned before this point. Rules guarded by a flag are left out
    // entirely when the flag is off.
    styleSheet = "  <style type=\"text/css\">\n";
    styleSheet += "  <!--\n";
    styleSheet += "    .stDebug {\n";
    styleSheet += "      color: #000000;\n";
    styleSheet += "      font-size: 8pt;\n";
    styleSheet += "      font-family: verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSuperBody {\n";
    styleSheet += "      margin-top: " + headerMarginTop + ";\n";
    styleSheet += "      margin-left: " + bodyMarginLeft + ";\n";
    styleSheet += "      background-color: " + pageBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + pageBackgroundImage + ");\n";
    styleSheet += "    }\n";

    styleSheet += "    .stHeader {\n";
    styleSheet += "      height: " + headerHeight + ";\n";
    styleSheet += "      background-color: " + headerBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + headerBackgroundImage + ");\n";
    styleSheet += "      border-top: " + headerBorderColor + (headerShowTopBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-left: " + headerBorderColor + (headerShowLeftBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-right: " + headerBorderColor + (headerShowRightBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-bottom: " + headerBorderColor + (headerShowBottomBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stHeaderSpace {\n";
    styleSheet += "      height: " + headerSpaceHeight + ";\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSide {\n";
    styleSheet += "      width: " + sideWidth + ";\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSideBody {\n";
    styleSheet += "      background-color: " + sideBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + sideBackgroundImage + ");\n";
    styleSheet += "      border-top: " + sideBorderColor + (sideShowTopBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-left: " + sideBorderColor + (sideShowLeftBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-right: " + sideBorderColor + (sideShowRightBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-bottom: " + sideBorderColor + (sideShowBottomBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "    }\n";

    if (!pageAutoResize)
    {
      styleSheet += "    .stBody {\n";
      // Written only when auto resize is off. The body width is the page width less the side
      // column and its spacer: with the defaults, 800 - (150 + 6) = 644. A side column wider than
      // the page gives a negative width.
      styleSheet += "      width: " + (pageWidth - (sideWidth + sideSpaceWidth)) + ";\n";
      styleSheet += "    }\n";
    }

    styleSheet += "    .stSideSpace {\n";
    styleSheet += "      width: " + sideSpaceWidth + ";\n";
    styleSheet += "    }\n";

    styleSheet += "    .stMultiMenu {\n";
    styleSheet += "      color: " + sideMenuFontColor + ";\n";
    // A null font writes the fixed fallback size, 9pt here, and only the generic family list.
    // Otherwise the font's own size comes first and its name leads the list.
    styleSheet += "      font-size: " + (sideMenuFont == null ? 9 : sideMenuFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (sideMenuFont == null ? "" : sideMenuFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    // The four menu borders are written only when showSale, from webmenus.sidemenuflyby, is off.
    if (!showSale)
    {
      styleSheet += "      border-top: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "      border-left: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "      border-right: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "      border-bottom: " + sideMenuBorderColor + " 1px solid;\n";
    }
    styleSheet += "    }\n";
    styleSheet += "    .stMultiMenu a {\n";
    styleSheet += "      color: " + sideMenuFontColor + ";\n";
    styleSheet += "      text-decoration: none;\n";
    styleSheet += "    }\n";
    styleSheet += "    .stMultiMenu a:link {\n";
    styleSheet += "      color: " + sideMenuFontColor + ";\n";
    styleSheet += "      text-decoration: none;\n";
    styleSheet += "    }\n";
    styleSheet += "    .stMultiMenu a:visited {\n";
    styleSheet += "      color: " + sideMenuFontColor + ";\n";
    styleSheet += "      text-decoration: none;\n";
    styleSheet += "    }\n";
    styleSheet += "    .stMultiMenu a:hover {\n";
    styleSheet += "      color: " + sideMenuFontColor + ";\n";
    styleSheet += "      text-decoration: none;\n";
    styleSheet += "    }\n";
    // The two-level classes are written only when saveSessionState is on. They use the
    // second-plane font and color read above.
    if (saveSessionState)
    {
      styleSheet += "    .stMultiMenuTwoLevelsVolatile {\n";
      styleSheet += "      border-left: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "      border-right: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevelsNonVolatile {\n";
      styleSheet += "      color: " + sideMenuFontColor + ";\n";
      styleSheet += "      font-size: " + (sideMenuFont == null ? 9 : sideMenuFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (sideMenuFont == null ? "" : sideMenuFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "      border-top: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "      border-left: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "      border-right: " + sideMenuBorderColor + " 1px solid;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevelsNonVolatile a {\n";
      styleSheet += "      color: " + sideMenuFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevelsNonVolatile a:link {\n";
      styleSheet += "      color: " + sideMenuFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevelsNonVolatile a:visited {\n";
      styleSheet += "      color: " + sideMenuFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevelsNonVolatile a:hover {\n";
      styleSheet += "      color: " + sideMenuFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevels {\n";
      styleSheet += "      color: " + sideMenuVolatileFontColor + ";\n";
      styleSheet += "      font-size: " + (sideMenuVolatileFont == null ? 8 : sideMenuVolatileFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (sideMenuVolatileFont == null ? "" : sideMenuVolatileFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "      border-top: #bbbbbb 1px solid;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevels a {\n";
      styleSheet += "      color: " + sideMenuVolatileFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevels a:link {\n";
      styleSheet += "      color: " + sideMenuVolatileFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevels a:visited {\n";
      styleSheet += "      color: " + sideMenuVolatileFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
      styleSheet += "    .stMultiMenuTwoLevels a:hover {\n";
      styleSheet += "      color: " + sideMenuVolatileFontColor + ";\n";
      styleSheet += "      text-decoration: none;\n";
      styleSheet += "    }\n";
    }
    styleSheet += "    .stSideMenu {\n";
    styleSheet += "      height: 1;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSideMenuSpace {\n";
    styleSheet += "      height: " + imageBorder + ";\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSideArt {\n";
    styleSheet += "      height: " + sideArtHeight + ";\n";
    styleSheet += "    }\n";

    styleSheet += "    .stFunctions {\n";
    styleSheet += "      color: " + functionsFontColor + ";\n";
    styleSheet += "      font-size: " + (functionsFont == null ? 8 : functionsFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (functionsFont == null ? "" : functionsFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSubHeader {\n";
    styleSheet += "      padding: 3;\n";
    styleSheet += "      color: " + subHeaderFontColor + ";\n";
    styleSheet += "      font-size: " + (subHeaderFont == null ? 8 : subHeaderFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (subHeaderFont == null ? "" : subHeaderFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "      background-color: " + subHeaderBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + subHeaderBackgroundImage + ");\n";
    styleSheet += "      border-bottom: " + bodyBorderColor + (bodyShowTopBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSubFunctions {\n";
    styleSheet += "      color: #000000;\n";
    styleSheet += "      font-size: 9pt;\n";
    styleSheet += "      font-family: verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stBodyMain {\n";
    styleSheet += "      color: " + bodyFontColor + ";\n";
    styleSheet += "      font-size: " + (bodyFont == null ? 12 : bodyFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (bodyFont == null ? "" : bodyFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "      background-color: " + bodyBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + bodyBackgroundImage + ");\n";
    styleSheet += "      border-top: " + bodyBorderColor + (bodyShowTopBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-left: " + bodyBorderColor + (bodyShowLeftBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-right: " + bodyBorderColor + (bodyShowRightBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "      border-bottom: " + bodyBorderColor + (bodyShowBottomBorder ? " 1px" : " 0px") + " solid;\n";
    styleSheet += "    }\n";

    styleSheet += "    a:link {\n";
    styleSheet += "      color: " + linkColor + ";\n";
    styleSheet += "      text-decoration: none;\n";
    styleSheet += "    }\n";
    styleSheet += "    a:visited {\n";
    styleSheet += "      color: " + linkVisitedColor + ";\n";
    styleSheet += "      text-decoration: none;\n";
    styleSheet += "    }\n";
    styleSheet += "    a:hover {\n";
    styleSheet += "      color: " + linkHoverColor + ";\n";
    styleSheet += "      text-decoration: underline;\n";
    styleSheet += "    }\n";

    // The .stButton rule exists only when the native look is off. The button font, colors and
    // borders read above are used nowhere else in this method.
    if (!buttonNativeLookAndFeel)
    {
      styleSheet += "    .stButton {\n";
      styleSheet += "      color: " + buttonFontColor + ";\n";
      styleSheet += "      font-size: " + (buttonFont == null ? 10 : buttonFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (buttonFont == null ? "" : buttonFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "      background-color: " + buttonBackgroundColor + ";\n";
      styleSheet += "      border-top: " + buttonBorderColor + (buttonShowTopBorder ? " 1px" : " 0px") + " solid;\n";
      styleSheet += "      border-left: " + buttonBorderColor + (buttonShowLeftBorder ? " 1px" : " 0px") + " solid;\n";
      styleSheet += "      border-right: " + buttonBorderColor + (buttonShowRightBorder ? " 1px" : " 0px") + " solid;\n";
      styleSheet += "      border-bottom: " + buttonBorderColor + (buttonShowBottomBorder ? " 1px" : " 0px") + " solid;\n";
      styleSheet += "    }\n";
    }

    styleSheet += "    .stHorFill {\n";
    styleSheet += "      background-color: " + borderColor + ";\n";
    styleSheet += "      background-image: url(" + horFillBackgroundImage + ");\n";
    styleSheet += "    }\n";

    styleSheet += "    .stTablesBorder {\n";
    styleSheet += "      background-color: " + tablesBorderColor + ";\n";
    styleSheet += "    }\n";

    styleSheet += "    .stTablesHeader {\n";
    styleSheet += "      color: " + tablesHeaderTextColor + ";\n";
    styleSheet += "      font-size: " + (tablesHeaderFont == null ? 9 : tablesHeaderFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (tablesHeaderFont == null ? "" : tablesHeaderFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "      background-color: " + tablesHeaderBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + tablesHeaderBackgroundImage + ");\n";
    styleSheet += "      text-align: center;\n";
    styleSheet += "      vertical-align: middle;\n";
    styleSheet += "    }\n";

    styleSheet += "    .stTablesBody {\n";
    styleSheet += "      color: " + tablesBodyTextColor + ";\n";
    styleSheet += "      font-size: " + (tablesBodyFont == null ? 9 : tablesBodyFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (tablesBodyFont == null ? "" : tablesBodyFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "      background-color: " + tablesBodyBackgroundColor + ";\n";
    styleSheet += "      background-image: url(" + tablesBodyBackgroundImage + ");\n";
    styleSheet += "    }\n";

    styleSheet += "    .stSalePrice {\n";
    styleSheet += "      color: #ff0000;\n";
    styleSheet += "      font-size: 11pt;\n";
    styleSheet += "      font-weight: bold;\n";
    styleSheet += "      font-family: verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    styleSheet += "    .chtStyle {\n";
    styleSheet += "      color: " + catHeaderStyleColor + ";\n";
    styleSheet += "      font-size: " + (catHeaderStyleFont == null ? 18 : catHeaderStyleFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (catHeaderStyleFont == null ? "" : catHeaderStyleFont.getName() + ", ") + "arial, verdana, helvetica, sans-serif;\n";
    styleSheet += "    }\n";
    // The .chtNotes, .cbtNotes, .ihtNotes and .sctNotes rules are each written only when their
    // use-notes flag is on.
    if (catHeaderUseNotes)
    {
      styleSheet += "    .chtNotes {\n";
      styleSheet += "      color: " + catHeaderNotesColor + ";\n";
      styleSheet += "      font-size: " + (catHeaderNotesFont == null ? 9 : catHeaderNotesFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (catHeaderNotesFont == null ? "" : catHeaderNotesFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "    }\n";
    }

    styleSheet += "    .cbtStyle {\n";
    styleSheet += "      font-size: " + (catBodyStyleFont == null ? 9 : catBodyStyleFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (catBodyStyleFont == null ? "" : catBodyStyleFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";
    if (catBodyUseNotes)
    {
      styleSheet += "    .cbtNotes {\n";
      styleSheet += "      color: " + catBodyNotesColor + ";\n";
      styleSheet += "      font-size: " + (catBodyNotesFont == null ? 9 : catBodyNotesFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (catBodyNotesFont == null ? "" : catBodyNotesFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "    }\n";
    }

    styleSheet += "    .ihtStyle {\n";
    styleSheet += "      color: " + itemsHeadStyleColor + ";\n";
    styleSheet += "      font-size: " + (itemsHeadStyleFont == null ? 18 : itemsHeadStyleFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (itemsHeadStyleFont == null ? "" : itemsHeadStyleFont.getName() + ", ") + "arial, verdana, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    if (showDescriptionFooter)
    {
      styleSheet += "    .ihtNotes {\n";
      styleSheet += "      color: " + itemsHeadNotesColor + ";\n";
      styleSheet += "      font-size: " + (itemsHeadNotesFont == null ? 9 : itemsHeadNotesFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (itemsHeadNotesFont == null ? "" : itemsHeadNotesFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "    }\n";
    }

    styleSheet += "    .ihtOptTitle {\n";
    styleSheet += "      color: " + optionsTitleColor + ";\n";
    styleSheet += "      font-size: " + (optionsTitleFont == null ? 9 : optionsTitleFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (optionsTitleFont == null ? "" : optionsTitleFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "      font-weight: bold;\n";
    styleSheet += "    }\n";

    styleSheet += "    .ihtOptText {\n";
    styleSheet += "      color: " + optionsTextColor + ";\n";
    styleSheet += "      font-size: " + (optionsTextFont == null ? 9 : optionsTextFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (optionsTextFont == null ? "" : optionsTextFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    styleSheet += "    .ihtPrice {\n";
    styleSheet += "      color: " + priceColor + ";\n";
    styleSheet += "      font-size: " + (priceFont == null ? 9 : priceFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (priceFont == null ? "" : priceFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
    styleSheet += "    }\n";

    styleSheet += "    .sctStyle {\n";
    styleSheet += "      color: " + shoppingStyleColor + ";\n";
    styleSheet += "      font-size: " + (shoppingStyleFont == null ? 10 : shoppingStyleFont.getSize()) + "pt;\n";
    styleSheet += "      font-family: " + (shoppingStyleFont == null ? "" : shoppingStyleFont.getName() + ", ") + "arial, verdana, helvetica, sans-serif;\n";
    styleSheet += "    }\n";
    if (logEnabled)
    {
      styleSheet += "    .sctNotes {\n";
      styleSheet += "      color: " + shoppingNotesColor + ";\n";
      styleSheet += "      font-size: " + (shoppingNotesFont == null ? 9 : shoppingNotesFont.getSize()) + "pt;\n";
      styleSheet += "      font-family: " + (shoppingNotesFont == null ? "" : shoppingNotesFont.getName() + ", ") + "verdana, arial, helvetica, sans-serif;\n";
      styleSheet += "    }\n";
    }

    styleSheet += "  -->\n";
    styleSheet += "  </style>";

    /**********************************************/
    /* Creating the navigators                    */
    /**********************************************/
    saveLog("Creating the navigators...");

    //Category Navigator Hierarchy
    categoryNavigator = new QueryDefinition(0);
    // Each navigator gets its optional levels in a fixed order, ln, cl, sc, ty, dp, and then
    // always st and it. Only the it entry points at itemsServletMapping; "it" is the same literal
    // as itemParam. With all five flags off, the category navigator still holds st and it.
    if (showCategoryTitle) categoryNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ln"); // Lines
    if (showCategoryText) categoryNavigator.addEntry(encodeSpaces(catalogsServletMapping), "cl"); // Classes
    if (showCategoryImage) categoryNavigator.addEntry(encodeSpaces(catalogsServletMapping), "sc"); // Sub Classes
    if (showCategoryLink) categoryNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ty"); // Types
    if (showCategoryCount) categoryNavigator.addEntry(encodeSpaces(catalogsServletMapping), "dp"); // Departments
    categoryNavigator.addEntry(encodeSpaces(catalogsServletMapping), "st"); // Styles
    categoryNavigator.addEntry(encodeSpaces(itemsServletMapping), "it"); // Items

    //Brand Navigator Hierarchy
    brandNavigator = new QueryDefinition(1);
    // Brand and collection navigators start with a fixed top level, br and co, before the optional
    // ones. Category and sale navigators have none.
    brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "br"); // Brands
    if (showBrandTitle) brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ln"); // Lines
    if (showBrandText) brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "cl"); // Classes
    if (showBrandImage) brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "sc"); // Sub Classes
    if (showCollectionTitle) brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ty"); // Types
    if (showCollectionText) brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "dp"); // Departments
    brandNavigator.addEntry(encodeSpaces(catalogsServletMapping), "st"); // Styles
    brandNavigator.addEntry(encodeSpaces(itemsServletMapping), "it"); // Items

    //Collections Navigator Hierarchy
    collectionNavigator = new QueryDefinition(2);
    collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "co"); // Collections
    if (showCollectionImage) collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ln"); // Lines
    if (logEnabled2) collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "cl"); // Classes
    if (showCollectionCount) collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "sc"); // Sub Classes
    if (showSalePrices) collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ty"); // Types
    if (showSaleLink) collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "dp"); // Departments
    collectionNavigator.addEntry(encodeSpaces(catalogsServletMapping), "st"); // Styles
    collectionNavigator.addEntry(encodeSpaces(itemsServletMapping), "it"); // Items

    //Sale Navigator Hierarchy
    saleNavigator = new QueryDefinition(3);
    if (showSaleTitle) saleNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ln"); // Lines
    if (showSaleText) saleNavigator.addEntry(encodeSpaces(catalogsServletMapping), "cl"); // Classes
    if (showSaleImage) saleNavigator.addEntry(encodeSpaces(catalogsServletMapping), "sc"); // Sub Classes
    if (showSaleDiscount) saleNavigator.addEntry(encodeSpaces(catalogsServletMapping), "ty"); // Types
    if (showSaleTax) saleNavigator.addEntry(encodeSpaces(catalogsServletMapping), "dp"); // Departments
    saleNavigator.addEntry(encodeSpaces(catalogsServletMapping), "st"); // Styles
    saleNavigator.addEntry(encodeSpaces(itemsServletMapping), "it"); // Items

    // links is replaced on every load, so the previous load's entries are dropped. The home
    // mapping is appended after the menu is built.
    links = new Vector();

    /**********************************************/
    /* Creating the side menus                    */
    /**********************************************/
    saveLog("Creating the side menus...");

    // The menu tree is rebuilt on every load. Entries are added in this order: home, the first
    // optional button, client login, cart, optional gift registry, the second optional button.
    // Catalog entries come from buildMenu or loadMenuLinks, and the search-keyed button goes last.
    // All use headerColor.
    dataStore = new MenuNode();

    dataStore.addChild(new MenuNode(encodeSpaces(homeServletMapping), cookieValue, headerColor));
    if (showCategory == true) dataStore.addChild(new MenuNode(categorySuffix, categoryPrefix, headerColor));
    dataStore.addChild(new MenuNode(encodeSpaces(clientsLogInServletMapping), clientLoginText, headerColor));
    dataStore.addChild(new MenuNode(encodeSpaces(cartServletMapping), defaultLanguage, headerColor));
    if (flagW == true) dataStore.addChild(new MenuNode(encodeSpaces(giftHomeServletMapping), cookieName, headerColor));
    if (showNew == true) dataStore.addChild(new MenuNode(newSuffix, newPrefix, headerColor));

    // The full tree is built only when both plane modes are off; otherwise only the menu links are
    // loaded. Both calls read through poolConn, so they must run before it is freed.
    if (!loadOnStart && !saveSessionState) buildMenu(poolConn);
    else loadMenuLinks(poolConn);

    if (showSearch == true) dataStore.addChild(new MenuNode(searchSuffix, searchPrefix, headerColor));

    links.add(encodeSpaces(homeServletMapping));

    // loadOnStart takes priority over showSale, and showSale over saveSessionState. In the first
    // two cases the menu is rendered once into the static MenuNode.defaultName and the tree is
    // dropped. In the third, defaultName is cleared and the tree kept. With all three off, neither
    // field is touched here and dataStore keeps the tree.
    if (loadOnStart)
    {
      MenuNode.defaultName = dataStore.toHtml();
      dataStore = null;
    }
    else if (showSale)
    {
      MenuNode.defaultName = dataStore.buildMenuScript();
      dataStore = null;
    }
    else if (saveSessionState)
    {
      MenuNode.defaultName = null;
    }

    // poolConn is released only after the menu reads, its last use in this method.
    if (poolConn != null)
    {
      poolConn.freeConnection2();
      poolConn = null;
    }

    // The flag is released last, after poolConn is freed, so it covers every read of this load.
    if (!testMode)
    {
      saveLog("The synchronization flag control is on " + synchingFlagThread.isRunning() + "...");
      saveLog("Execute clear synchronization flag...");
      synchingFlagThread.releaseFlag();
      saveLog("The synchronization flag control is on " + synchingFlagThread.isRunning() + "...");
    }

    saveLog("The configuration loaded successfully.");
  }
}
