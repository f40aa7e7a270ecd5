/*
 * Base servlet holding the state shared by the order servlets and the desktop server: database
 * connection, store settings, import folder and the color and size parameter names. initServlet
 * fills it by loading database settings from GeneralConfig, opening the connection, loading the
 * web store configuration from the database and building a YahooOrderImporter. It also stores two
 * products of PriceAdjuster results on syncState. Subclasses treat a null webConfig as the sign
 * that initServlet has not yet run.
 */
package com.teldelix.servlets;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.LatteOut;
import com.licensing.LayoutSettings;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.WebStoreConfig;
import com.teldelix.procs.YahooOrderImporter;
import com.teldelix.tools.PriceAdjuster;

import java.io.IOException;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class YahooServlet extends HttpServlet {

  private Locale locale = null;

  protected static ConnectionData connection = null;
  protected static DatabaseConnection database;
  protected static int storeId = 0;
  protected static HelpBroker helpBroker = null;
  protected static LicensedAction stockCache = null;
  protected static int mode = 0;

  private int maxRetries;

  protected static Configuration generalConfig = null;
  /**
   * Per instance, unlike most of the shared state here; initServlet creates it.
   */
  protected LayoutSettings syncState;

  private int stockLimit = 0;

  protected static Configuration webConfig = null;

  protected static JFrame frame = null;
  protected static JTextArea logArea = null;
  protected static JScrollPane logScroll = null;
  protected static JButton runButton = null;
  protected static JButton stopButton = null;

  protected static String importFolder = "";

  protected static boolean stockOfChain = true;
  protected static String stockOfStore = "1";
  protected static int stockOfStoreId = 0;

  protected static boolean colorAndSizes = true;
  protected static String colorText = "Colors";
  protected static String sizeText = "Sizes";
  protected static String secSizeText = "Second Sizes";
  protected static String colorSizeText = "Colors and Sizes";
  protected static String separator = "/";


  protected PriceAdjuster calculator = null;

  protected static YahooOrderImporter processor = null;

  private int computeMaxRows() {
    return calculator.adjust( true, 777, true, 11, true, 1, false, 1017 );
  }

  /**
   * Both handlers are empty in this class; subclasses override them.
   */
  public void doGet( HttpServletRequest req, HttpServletResponse res ) throws IOException, ServletException {
  }

  public void doPost( HttpServletRequest req, HttpServletResponse res ) throws IOException, ServletException {
  }

  protected void initServlet() {
    generalConfig = new GeneralConfig();
    generalConfig.load();

    syncState = new LayoutSettings();

    connection = new ConnectionData(generalConfig.getString("database.name"), generalConfig.getString("database.driver"), generalConfig.getString("database.database"), generalConfig.getString("database.username"), generalConfig.getString("database.password"),true);
    database = new DatabaseConnection( connection );

    calculator = new PriceAdjuster();

    try {
      // A failure is only logged, so the method continues with an unopened connection.
      database.openConnection2( "YServ" );
    }
    catch( Exception ex ) {
       com.qualavan.util.LatteOut.println( "Yahoo Servlet 1 Exception ex = " + ex );
       ex.printStackTrace();
    }

    // Must be set before initLocale runs, because initLocale multiplies maxRetries into
    // syncState.w2.
    maxRetries = calculator.adjust( true, 11, true, 4, false, 2, false, 12 );

    stockCache = new LicensedAction( database, storeId, helpBroker, stockCache, mode );
    stockLimit = initLocale();

    // From here on webConfig is non-null, so subclasses stop calling initServlet even if a later
    // step in this method throws.
    webConfig = new WebStoreConfig( database );
    webConfig.load();

    // stockLimit holds the 443 returned by initLocale, so w1 is 443 times getDefaultLimit().
    syncState.w1 = ( stockLimit * getDefaultLimit() );

    importFolder = webConfig.getString( "webexportfolders.import" );

    stockOfChain = webConfig.getBoolean( "webstock.stockofchain" );
    stockOfStore = webConfig.getString( "webstock.stockofstore" );

    colorAndSizes = webConfig.getBoolean( "webcolorsizes.colorandsizes" );
    colorText = webConfig.getString( "webcolorsizes.colortext" );
    sizeText = webConfig.getString( "webcolorsizes.sizetext" );
    secSizeText = webConfig.getString( "webcolorsizes.secsizetext" );
    colorSizeText = webConfig.getString( "webcolorsizes.colorsizetext" );
    separator = webConfig.getString( "webcolorsizes.separator" );

    try {
      // If stockofstore is not a whole number, stockOfStoreId keeps its previous value (0 at
      // start).
      stockOfStoreId = new Integer( stockOfStore ).intValue();
    }
    catch( Exception x ) {
      com.qualavan.util.LatteOut.println( "Yahoo Servlet Exception 2 x = " + x );
    }

    processor = new YahooOrderImporter( database, storeId, helpBroker, stockCache, mode );
    processor.loadConfig();
    processor.createCatalogs();
  }

  private int getDefaultLimit() {
    return calculator.adjust( true, 13, true, 13, true, 1, false, 19 );
  }

  /**
   * Sets syncState.w2 and records the default locale as side effects, and always returns 443.
   */
  private int initLocale() {
    syncState.w2 = ( maxRetries * computeMaxRows() );
    locale = Locale.getDefault();
    return 443;
  }


}
