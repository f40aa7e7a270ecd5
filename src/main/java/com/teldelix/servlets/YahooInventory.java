/*
 * Answers a storefront stock query with the number of units available for one item variant. Each
 * request's parameters are logged to a file and, when a display is present, to a temporary window.
 * The style code, quantity and the color and size values are picked out, with the color and size
 * parameter names taken from the web store configuration. The variant id is resolved through
 * YahooOrderImporter, and its stock is read from a StockItemForm, either chain-wide or for one
 * configured store, then returned only in response headers.
 */
package com.teldelix.servlets;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Stock.m.StockItemForm;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.WebStoreConfig;
import com.teldelix.procs.YahooOrderImporter;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.help.HelpBroker;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class YahooInventory extends HttpServlet {

	ConnectionData connection = null;
	private DatabaseConnection database;
	int storeId = 1;
	HelpBroker helpBroker = null;
	LicensedAction stockCache = null;
	int mode = 0;
	/**
	 * Reset to 0 at the start of each request and left at 0 when any lookup fails, which the
	 * response then reports as out of stock.
	 */
	public int available = 0;
	Configuration generalConfig = null;
	Configuration webConfig = null;

	protected static boolean stockOfChain = true;
	protected static String stockOfStore = "1";
	protected static int stockOfStoreId = 0;

	protected static boolean colorAndSizes = true;
	protected static String colorText = "Colors";
	protected static String sizeText = "Sizes";
	protected static String secSizeText = "Second Sizes";
	protected static String colorSizeText = "Colors and Sizes";
	protected static String separator = "/";
	protected static String outOfStockText = "Out of Stock";

	YahooOrderImporter processor = null;
	StockItemForm stockChecker = null;

	int styleId = 0;
	int variantId = 0;
	int quantity = 0;
	/**
	 * Request values are kept in fields, so doGet is synchronized to let only one request at a
	 * time fill and read them.
	 */
	String colorValue = null;

	String colorStr = null;
	String sizeStr = null;
	String secondSizeStr = null;

	public synchronized void doGet( HttpServletRequest req, HttpServletResponse res ) throws IOException, ServletException {
		System.out.println( "doGet" );

		// webConfig is set only after the database has opened, so an initialize that throws leaves
		// it null and the next request retries.
		if( webConfig == null ) {
			initialize();
		}

		final JTextArea textArea = new JTextArea( 15, 15 );
		JFrame frame = null;
		// On a headless server frame stays null and the finally block skips dispose.
		if( !GraphicsEnvironment.isHeadless() ) {
			frame = new JFrame( "Yahoo Inventory" );
			frame.getContentPane().add( new JScrollPane( textArea ));
			frame.pack();
			frame.setVisible( true );
		}

		available = 0;
		FileOutputStream f = null;
		try {
			// Opened in append mode, so each request's parameters follow the earlier ones,
			// separated by a dashed line.
			f = new FileOutputStream( "YahooInventoryLog", true );
			PrintWriter printer = new PrintWriter( f );

			styleId = 0;

			quantity = 0;
			colorValue = null;
			colorStr = null;
			sizeStr = null;
			secondSizeStr = null;

			System.out.println( " -- " );

			Enumeration parms = req.getParameterNames();
			while( parms.hasMoreElements() ) {
				String key = (String) parms.nextElement();
				System.out.println( "parameter = " + key );

				String value = req.getParameter( key );
				String pr = key + ": " + value;

				// Parameter names are compared with the configured labels. With sizetext set to
				// "Sizes", a request carrying Sizes=M sets sizeStr to "M"; a label that matches
				// nothing leaves its value null.
				if( key.equals( colorText )) {
					colorStr = value;
					System.out.println( "ColorStr = " + colorStr );
				}

				if( key.equals( sizeText )) {
					sizeStr = value;
					System.out.println( "SizeStr = ->" + sizeStr + "<-");
				}

				if( key.equals( secSizeText )) {
					secondSizeStr = value;
					System.out.println( "SecSizeStr = " + secondSizeStr );
				}

				// A non-numeric code is logged and leaves styleId at 0, which is the value
				// lookupItemId then receives.
				if( key.equals( ".code" ))  {
					try {
						styleId = new Integer( value ).intValue();
						System.out.println( "stylesID = " + styleId );
					}
					catch( Exception x ) {
						System.out.println( "1 Exception x = " + x );
					}
				}

				if( key.equals( ".quantity" )) {
					try {
						quantity = new Integer( value ).intValue();
						System.out.println( "qty = " + quantity );
					}
					catch( Exception x ) {
						System.out.println( "2 Exception x = " + x );
					}
				}

				textArea.append( pr + "\n" );
				printer.println( pr );
			}

			LatteOut.println( " " );
			LatteOut.println( " -- Yahoo Inventory -- " );

			// colorValue was reset to null above and nothing in the loop sets it.
			variantId = processor.lookupItemId( styleId, colorValue, colorStr, sizeStr, secondSizeStr );

			// If openStock fails, stockChecker stays null. The call below then throws a
			// NullPointerException that its catch logs, available stays 0, and the next request
			// tries openStock again.
			if( stockChecker == null ) {
				openStock();
			}

			// Chain mode uses the total over all stores; otherwise only the on-hand stock of store
			// stockOfStoreId counts.
			if( stockOfChain == true ) {
				try {
					available = stockChecker.getTotalQty( variantId );
				}
				catch( Exception x ) {
					System.out.println( "3 Exception x = " + x );
				}
			}
			else {
				try {
					available = stockChecker.getOnHandStore( variantId, stockOfStoreId );
				}
				catch( Exception x ) {
					System.out.println( "4 Exception x = " + x );
				}
			}

			LatteOut.println( "  Available = " + available );
			LatteOut.println( " " );

			printer.println("--------------------------------------");
			printer.flush(); // to ensure all output is written to file

			// always good to close the filestream
			f.close();
		}
		catch( Exception e ) {
			System.out.println( "4 Exception e = " + e );
		}
		finally {
			if( frame != null ) frame.dispose();
			// Closes the stream when an exception skipped the close inside the try; closing a
			// FileOutputStream a second time has no effect.
			if( f != null ) {
				try {
					f.close();
				}
				catch( IOException x ) {
				}
			}
		}

		// No body is written. With 0 units, for example, the response carries Available: 0 plus
		// Inventory-Message set to the configured out-of-stock text.
		res.setIntHeader( "Available", available );
		
		if( available <= 0 ) {
			res.setHeader( "Inventory-Message", outOfStockText );	
		}	

		res.setContentType("text/html");
	}

	public void doPost( HttpServletRequest req, HttpServletResponse res ) throws IOException, ServletException {
		System.out.println( "doPost" );
		doGet( req, res );
	}



	/**
	 * Loads the database settings from GeneralConfig and opens the connection, then loads the web
	 * store settings from the database and builds the importer used for variant lookup. The web
	 * settings overwrite the static defaults, so every instance of this class sees the values
	 * loaded last.
	 */
	private void initialize() {
		generalConfig = new GeneralConfig();
		generalConfig.load();
		connection = new ConnectionData( generalConfig.getString("database.name"),
		generalConfig.getString("database.driver"),
		generalConfig.getString("database.database"),
		generalConfig.getString("database.username"),
		generalConfig.getString("database.password"),
		true );
		database = new DatabaseConnection( connection );

		try {
			database.openConnection2( "YInv" );
		}
		catch( Exception ex ) {
			System.out.println( "5 Exception ex = " + ex );
			ex.printStackTrace();
			throw new IllegalStateException( "database connection failed", ex );
		}

		System.out.println( "database = " + database );

		stockCache = new LicensedAction( database, storeId, helpBroker, stockCache, mode );

		webConfig = new WebStoreConfig( database );
		webConfig.load();

		stockOfChain = webConfig.getBoolean( "webstock.stockofchain" );
		stockOfStore = webConfig.getString( "webstock.stockofstore" );

		colorAndSizes = webConfig.getBoolean( "webcolorsizes.colorandsizes" );
		colorText = webConfig.getString( "webcolorsizes.colortext" );
		sizeText = webConfig.getString( "webcolorsizes.sizetext" );
		secSizeText = webConfig.getString( "webcolorsizes.secsizetext" );
		colorSizeText = webConfig.getString( "webcolorsizes.colorsizetext" );
		separator = webConfig.getString( "webcolorsizes.separator" );
		outOfStockText = webConfig.getString( "webstock.outofstocktext" );

		try {
			// If stockofstore is not a whole number, the previous stockOfStoreId (0 at start) is
			// kept.
			stockOfStoreId = new Integer( stockOfStore ).intValue();
		}
		catch( Exception x ) {
			System.out.println( "6 Exception x = " + x );
		}

		processor = new YahooOrderImporter( database, storeId, helpBroker, stockCache, mode );
		processor.loadConfig();
		processor.createCatalogs();
	}

	/**
	 * Builds the stock form detached, then refreshRoot loads its data. If construction fails it
	 * returns without assigning stockChecker, so it stays null.
	 */
	void openStock() {
	    try {
			stockChecker = new StockItemForm( database, storeId, helpBroker, stockCache, mode, Color.yellow, false );
		}
		catch( Exception ex ) {
			System.out.println( "7 Exception opening stock.." );
			System.out.println( "ex = " + ex );
			return;
		}

		stockChecker.setAttached( false );
	    stockChecker.refreshRoot();
    }


 }
