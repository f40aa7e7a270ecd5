/*
 * Builds an inventory JavaCube from the INVDET table over its own "Cube" connection. execute first
 * opens that connection, then runs six single-dimension queries whose first columns become the
 * cube's store, line, class, vendor, brand and style value arrays, and finally runs one aggregate
 * query grouped by all six dimensions, reading each row into a Vector of strings. queryFirstColumn
 * shares the connection5 field with execute and only works while execute holds it open. A finally
 * block frees the connection whether execution ends normally, early or by an exception.
 */
package com.teldelix.procs;

import com.LSWCube.JavaCube;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * Reads inventory dimension values and aggregate rows into a JavaCube over a separate "Cube"
 * connection.
 */
public class InventoryCubeLoader extends SqlThread {
	
	com.qualavan.charts.ChartDataSource dataSource;
	/**
	 * Opened at the start of execute and freed and nulled at its end. queryFirstColumn relies on
	 * it being open.
	 */
	DatabaseConnection connection5 = null; //Connection to the cube

	/**
	 * The connection and action settings go to SqlThread unchanged, with a fixed 0 as the second
	 * argument and a string looked up from LABundle as the last.
	 */
	public InventoryCubeLoader(DatabaseConnection conn,int procId,HelpBroker helpBroker,LicensedAction config,int menuId) {
		super(conn,0,procId,helpBroker,config,menuId, LABundle.getLAString(138) );
	}

	/**
	 * The outer try/finally wraps every step, so any runtime exception from a query or a cube
	 * setter still releases connection5 before it leaves the method.
	 */
	@Override
	void execute(){
		//generate the selects for MDC
		//execute each to get distinct values

		try {
		try{
			// Auto-commit is turned off on this separate connection. If opening fails, the error
			// is logged and execution stops.
			connection5 = connection.openSeparateConnection("Cube");
			connection5.setAutoCommit(false);
		} catch(Exception e ) {
			LatteOut.println("1 - Exception e = " + e);
			// This return still passes through the outer finally, so if setAutoCommit failed after
			// the connection opened, that connection is freed. If openSeparateConnection itself
			// failed, connection5 is still null and the finally does nothing.
			return;
		}


		Statement stmt = null;
		ResultSet rs = null;

		int colCount = 0;
		int row = 0;
		int passcount = 50;

		//Instantiate the cube
		JavaCube cube = new JavaCube(false);

		
		// Every dimension query uses the same join chain rooted at INVDET, so a value appears only
		// if some INVDET row reaches it. ORDER BY keeps each dimension array sorted ascending.
		// Only the first column is kept.
		String distinctStores = "SELECT DISTINCT STORES.STORECODE, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM FROM INVDET LEFT JOIN ITEMS     ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID)  LEFT JOIN STORES     ON (INVDET.STORES_ID = STORES.STORES_ID)  LEFT JOIN STYLES     ON (ITEMS.STYLES_ID = STYLES.STYLES_ID)  LEFT JOIN BRANDS     ON (STYLES.BRANDS_ID = BRANDS.BRANDS_ID)  LEFT JOIN DEPARTMENTS     ON (STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID)  LEFT JOIN VENDORS     ON (STYLES.VENDORS_ID = VENDORS.VENDORS_ID)  LEFT JOIN LINES    ON (DEPARTMENTS.LINES_ID = LINES.LINES_ID) LEFT JOIN CLASSES    ON (DEPARTMENTS.CLASSES_ID = CLASSES.CLASSES_ID) GROUP BY    STORES.STORECODE ORDER BY    STORES.STORECODE ASC";
		// Each setter gets whatever queryFirstColumn managed to read; a failed query yields an
		// empty array, not an exception. For two stores "A" and "B" the array is {"A","B"}, and a
		// NULL store code arrives as the string "null".
		cube.setStores( queryFirstColumn( distinctStores ) );

		String distinctLines = "SELECT DISTINCT LINES.LINE, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM FROM INVDET LEFT JOIN ITEMS     ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID)  LEFT JOIN STORES     ON (INVDET.STORES_ID = STORES.STORES_ID)  LEFT JOIN STYLES     ON (ITEMS.STYLES_ID = STYLES.STYLES_ID)  LEFT JOIN BRANDS     ON (STYLES.BRANDS_ID = BRANDS.BRANDS_ID)  LEFT JOIN DEPARTMENTS     ON (STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID)  LEFT JOIN VENDORS     ON (STYLES.VENDORS_ID = VENDORS.VENDORS_ID)  LEFT JOIN LINES    ON (DEPARTMENTS.LINES_ID = LINES.LINES_ID) LEFT JOIN CLASSES    ON (DEPARTMENTS.CLASSES_ID = CLASSES.CLASSES_ID) GROUP BY    LINES.LINE ORDER BY    LINES.LINE ASC";
		cube.setLine( queryFirstColumn( distinctLines ) );

		String distinctClasses = "SELECT DISTINCT CLASSES.CLASS, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM FROM INVDET LEFT JOIN ITEMS     ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID)  LEFT JOIN STORES     ON (INVDET.STORES_ID = STORES.STORES_ID)  LEFT JOIN STYLES     ON (ITEMS.STYLES_ID = STYLES.STYLES_ID)  LEFT JOIN BRANDS     ON (STYLES.BRANDS_ID = BRANDS.BRANDS_ID)  LEFT JOIN DEPARTMENTS     ON (STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID)  LEFT JOIN VENDORS     ON (STYLES.VENDORS_ID = VENDORS.VENDORS_ID)  LEFT JOIN LINES    ON (DEPARTMENTS.LINES_ID = LINES.LINES_ID) LEFT JOIN CLASSES    ON (DEPARTMENTS.CLASSES_ID = CLASSES.CLASSES_ID) GROUP BY    CLASSES.CLASS ORDER BY    CLASSES.CLASS ASC";
		cube.setClasses( queryFirstColumn( distinctClasses ) );

		String distinctVendors = "SELECT DISTINCT VENDORS.COMPANY, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM FROM INVDET LEFT JOIN ITEMS     ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID)  LEFT JOIN STORES     ON (INVDET.STORES_ID = STORES.STORES_ID)  LEFT JOIN STYLES     ON (ITEMS.STYLES_ID = STYLES.STYLES_ID)  LEFT JOIN BRANDS     ON (STYLES.BRANDS_ID = BRANDS.BRANDS_ID)  LEFT JOIN DEPARTMENTS     ON (STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID)  LEFT JOIN VENDORS     ON (STYLES.VENDORS_ID = VENDORS.VENDORS_ID)  LEFT JOIN LINES    ON (DEPARTMENTS.LINES_ID = LINES.LINES_ID) LEFT JOIN CLASSES    ON (DEPARTMENTS.CLASSES_ID = CLASSES.CLASSES_ID) GROUP BY    VENDORS.COMPANY ORDER BY    VENDORS.COMPANY ASC";
		cube.setVendor( queryFirstColumn( distinctVendors ) );

		String distinctBrands = "SELECT DISTINCT BRANDS.BRAND, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM FROM INVDET LEFT JOIN ITEMS     ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID)  LEFT JOIN STORES     ON (INVDET.STORES_ID = STORES.STORES_ID)  LEFT JOIN STYLES     ON (ITEMS.STYLES_ID = STYLES.STYLES_ID)  LEFT JOIN BRANDS     ON (STYLES.BRANDS_ID = BRANDS.BRANDS_ID)  LEFT JOIN DEPARTMENTS     ON (STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID)  LEFT JOIN VENDORS     ON (STYLES.VENDORS_ID = VENDORS.VENDORS_ID)  LEFT JOIN LINES    ON (DEPARTMENTS.LINES_ID = LINES.LINES_ID) LEFT JOIN CLASSES    ON (DEPARTMENTS.CLASSES_ID = CLASSES.CLASSES_ID) GROUP BY    BRANDS.BRAND ORDER BY    BRANDS.BRAND ASC";
		cube.setBrand( queryFirstColumn( distinctBrands ) );

		String distinctStyles = "SELECT DISTINCT STYLES.STYLE, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM FROM INVDET LEFT JOIN ITEMS     ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID)  LEFT JOIN STORES     ON (INVDET.STORES_ID = STORES.STORES_ID)  LEFT JOIN STYLES     ON (ITEMS.STYLES_ID = STYLES.STYLES_ID)  LEFT JOIN BRANDS     ON (STYLES.BRANDS_ID = BRANDS.BRANDS_ID)  LEFT JOIN DEPARTMENTS     ON (STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID)  LEFT JOIN VENDORS     ON (STYLES.VENDORS_ID = VENDORS.VENDORS_ID)  LEFT JOIN LINES    ON (DEPARTMENTS.LINES_ID = LINES.LINES_ID) LEFT JOIN CLASSES    ON (DEPARTMENTS.CLASSES_ID = CLASSES.CLASSES_ID) GROUP BY    STYLES.STYLE ORDER BY    STYLES.STYLE ASC";
		cube.setStyle( queryFirstColumn( distinctStyles ) );

		//aggregate query over all cube dimensions
		String cubeSQL = "SELECT DISTINCT STORES.STORECODE, LINES.LINE, CLASSES.CLASS, VENDORS.COMPANY, BRANDS.BRAND, STYLES.STYLE, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM, SUM(INVDET.GLOBEXTPRICE) AS INVDET_GLOBEXTPRICE_SUM, sum( INVDET.QUANTITY  *  INVDET.ITMCOST ) AS theCost FROM INVDET LEFT JOIN ITEMS     ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID)  LEFT JOIN STORES     ON (INVDET.STORES_ID = STORES.STORES_ID)  LEFT JOIN STYLES     ON (ITEMS.STYLES_ID = STYLES.STYLES_ID)  LEFT JOIN BRANDS     ON (STYLES.BRANDS_ID = BRANDS.BRANDS_ID)  LEFT JOIN DEPARTMENTS     ON (STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID)  LEFT JOIN VENDORS     ON (STYLES.VENDORS_ID = VENDORS.VENDORS_ID)  LEFT JOIN LINES    ON (DEPARTMENTS.LINES_ID = LINES.LINES_ID) LEFT JOIN CLASSES    ON (DEPARTMENTS.CLASSES_ID = CLASSES.CLASSES_ID) GROUP BY STORES.STORECODE, LINES.LINE, CLASSES.CLASS, VENDORS.COMPANY, BRANDS.BRAND,    STYLES.STYLE ORDER BY STORES.STORECODE ASC, LINES.LINE ASC, CLASSES.CLASS ASC, VENDORS.COMPANY ASC, BRANDS.BRAND ASC,    STYLES.STYLE ASC";
		// Declared outside the try so that a failed executeQuery leaves theResults null, which
		// makes the read loop below skip entirely.
		ResultSet theResults = null;
		Statement stmt2 = null;
		Vector theVector = new Vector( );
		try {
			// Runs on connection5 rather than the action's main connection, so the read happens
			// inside the separate session opened above, with auto-commit off.
			stmt2 = connection5.createStatement( );
			theResults = stmt2.executeQuery( cubeSQL );
		} 
		catch ( SQLException sqle ) {
			LatteOut.println("29 sqle = " + sqle );
			sqle.printStackTrace( );
		}

		try {
			// Each row becomes a Vector of nine strings in select-column order.
			while ( theResults != null && theResults.next( ) ) {
				Vector input = new Vector( );
				// Columns 1 to 6 are the dimension values and 7 to 9 are the quantity sum, the
				// extended price sum and the quantity times cost sum. String.valueOf turns a SQL
				// NULL, such as a missing vendor from a LEFT JOIN, into the text "null".
				input.add( String.valueOf( theResults.getObject( 1 ) ) );
				input.add( String.valueOf( theResults.getObject( 2 ) ) );
				input.add( String.valueOf( theResults.getObject( 3 ) ) );
				input.add( String.valueOf( theResults.getObject( 4 ) ) );
				input.add( String.valueOf( theResults.getObject( 5 ) ) );
				input.add( String.valueOf( theResults.getObject( 6 ) ) );
				input.add( String.valueOf( theResults.getObject( 7 ) ) );
				input.add( String.valueOf( theResults.getObject( 8 ) ) );
				input.add( String.valueOf( theResults.getObject( 9 ) ) );
				theVector.add( input );
			}
		}
		catch ( SQLException sqlex ) {
			LatteOut.println("12 sqle = " + sqlex );
			sqlex.printStackTrace( );		
		}

		// Under JDBC, closing the statement also closes its current result set.
		try {
			// If createStatement failed, stmt2 is still null here, and the resulting
			// NullPointerException is caught and printed below rather than escaping.
			stmt2.close( );
			stmt2 = null;
		} catch ( Exception e ) {
			System.out.println("Exception x = " + e );
		}
		try {
			theResults = null;
		} catch ( Exception e ) {
			System.out.println("Exception x = " + e );
		}

		} finally {
		// Nulling the field lets a later execute open a fresh connection.
		if(connection5 != null) {
			// Frees the connection with freeConnection2 instead of closing it directly, and this
			// runs on every exit path of execute.
			connection5.freeConnection2();
			connection5 = null;
		}
		}
	}

	//Runs the query and returns the first column of every row
	String[ ] queryFirstColumn( String cubeSQL ) {
		ResultSet theResults = null;
			Statement stmt2 = null;
		Vector theVector = new Vector( );
		try {
			// connection5 must already be open. Called outside execute it is null, and the
			// NullPointerException is not caught by the SQLException handler, so it reaches the
			// caller.
			stmt2 = connection5.createStatement( );
			theResults = stmt2.executeQuery( cubeSQL );
		} 
		catch ( SQLException sqle ) {
			LatteOut.println("29 sqle = " + sqle );
			sqle.printStackTrace( );
		}

		// Counts the rows added, so the array is sized exactly to theVector's contents.
		int i = 0;
		try {
			// The null check covers a failed executeQuery, so the method then returns an empty
			// array.
			while ( theResults != null && theResults.next( ) ) {
				theVector.add( String.valueOf( theResults.getObject( 1 ) ) );
				i++;
			}
		}
		catch ( SQLException sqlex ) {
			LatteOut.println("12 sqle = " + sqlex );
			sqlex.printStackTrace( );		
		}
		finally {
			// Closing in finally releases the statement even when next or getObject throws
			// partway, and any rows read before the failure stay in theVector and are returned.
			DatabaseConnection.closeStatement( stmt2 );
		}

		Object[ ] theObjects = theVector.toArray( );
		// i always equals theVector.size(), because it is incremented only after a successful add.
		// Three rows read gives an array of length 3.
		String[]	simpleVector = new String[ i ];
		for ( int j = 0; j < i; j++ ) {
			// The elements are already Strings from String.valueOf, so toString returns the same
			// text and never sees null.
			simpleVector[ j ] = theObjects[ j ].toString( );
		}
		return simpleVector;
	}
}
