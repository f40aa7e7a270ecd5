/*
 * Builds a one-day stock movement report per style for one store and prints it on a line printer.
 * doProcess asks for a date and two print options, then rebuilds the work table Obsesion. It runs
 * five queries, all sorted by STYLES_ID: the style list, the store's stock on hand, invoiced
 * quantities for the date, and slip quantities of types 1 and 2 for the date. A merge walk writes
 * one row per style, and an UPDATE derives each beginning quantity. The table is then read back by
 * style name to print a movement summary and a counting sheet; setDatabase, setStore and setPort
 * must be called before doProcess.
 */
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.forms.FormColumn;
import com.qualavan.util.EpsonLpt;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.util.PrintLpt;
import com.teldelix.drivers.AbstractProcess;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ObsessionVestidos extends AbstractProcess {
	DatabaseConnection db= null;
	/**
	 * Store whose stock is summed and whose number heads both printouts; doProcess calls toString
	 * on it, so it must be set before doProcess runs.
	 */
	Integer store = null;
	protected static boolean serialPort = false;
	protected static int docPortNumber = 1;	
	protected static int docBaudRate = 9600;

	FormColumn itemsid = null;
	FormColumn storesid = null;
	FormColumn stockqty = null;
	FormColumn salesqty = null;
	
	long startTime = 0;
	long finishTime = 0;
	private Date theDate = null;

	/**
	 * Printer settings passed to EpsonLpt at the start of doProcess; the defaults apply when
	 * setPort is never called.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;

	public void setPort(boolean commFlag, int portNum, int speed) {
		this.CommFlag = commFlag;
		this.portNum = portNum;
		this.speed = speed;
	}

	public void setDatabase (DatabaseConnection db) {
		this.db = db;
	}

	public void setStore(Integer store) {
		this.store = store;
	}

	/**
	 * Runs in fixed phases: prompt, rebuild the table, five queries, merge, derive BEGIN_QTY,
	 * print. An SQLException anywhere in the query-and-merge phase is logged and the method
	 * returns before any printing. The two printing phases each catch their own failures, so one
	 * can fail while the other still runs.
	 */
	public void doProcess() {
		ResultSet rs = null;
		ResultSet rs1 = null;
		ResultSet rs2 = null;
		ResultSet rs3 = null;
		ResultSet rs4 = null;
		long   beforeTime1 = 0;
		long   afterTime1 = 0;
		PrintLpt LPT = null;
		// The printer is opened before any query and closed when doProcess ends.
		LPT = new EpsonLpt(CommFlag, portNum, speed);
		try {

		Vector prompts = new Vector();
		// Prompt 0 is the report date; prompts 1 and 2 default to true and choose which of the two
		// printouts are produced.
		prompts.addElement(new Parameter(null, "Para que fecha", 6, null));
		prompts.addElement(new Parameter("Movimiento", "Imprimir Resumen de Movimientos", 10, new Boolean(true)));
		prompts.addElement(new Parameter("Conteo", "Imprimir Hoja de Conteo", 10, new Boolean(true)));

		ParameterPanel2 prompter = new ParameterPanel2(prompts);

		// The values are read only when the user confirms the dialog.
		if (JOptionPane.showConfirmDialog(null, prompter, "Fecha del reporte", JOptionPane.OK_CANCEL_OPTION, JOptionPane.DEFAULT_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}

		// Values typed into the panel are committed first, so the reads by index below see what
		// the user entered.
		prompter.commitValues();
		Date date1 = (Date)((Parameter)prompts.elementAt(0)).getValue(0);
		boolean item1 = ((Boolean)((Parameter)prompts.elementAt(1)).getValue(0)).booleanValue();
		boolean item2 = ((Boolean)((Parameter)prompts.elementAt(2)).getValue(0)).booleanValue();
		
		try {
			PreparedStatement pstmt;
			// Dropping first gives each run an empty table; the SQLException raised when the table
			// does not yet exist is caught and only logged, so the first run continues.
			pstmt = db.prepareStatement("drop table Obsesion");
			try {
				pstmt.executeUpdate();
			} finally {
				pstmt.close();
			}
		}
		catch (SQLException sqle) {
			System.out.println("--> *** No table to drop");	
		}

		try {	
			// STYLES_ID is the primary key, so the merge may insert each style only once. A failed
			// create is only logged; the inserts below would then throw and end the method through
			// the outer catch.
			db.executeDdl("CREATE TABLE Obsesion(STYLES_ID  INTEGER NOT NULL, STYLE VARCHAR(80), ONHAND_QTY INTEGER, SALES_QTY INTEGER, IN_QTY INTEGER, OUT_QTY INTEGER, BEGIN_QTY INTEGER, PRIMARY KEY (STYLES_ID))");
		} catch (SQLException sqle) {
			System.out.println("Unable to create table");
			System.out.println("sqle = " + sqle);
			sqle.printStackTrace();
		}

		// Get List of All Styles
		String sql1 = "SELECT STYLES.STYLES_ID, STYLES.STYLE FROM STYLES STYLES where styles_id != 0 and departments_id != 2 ORDER BY STYLES.STYLES_ID ASC";
		
		System.out.println("sql1 = " + sql1);
		try {
			/* Beginning of timing Query */
			beforeTime1 = System.currentTimeMillis();

			Statement pstmt1 = db.createStatement();
			System.out.println("going to execute Query1");
			rs1 = pstmt1.executeQuery(sql1);
			System.out.println("executed Query1");

			/* End of timing query */
			afterTime1 = System.currentTimeMillis();
			System.out.println("Query1 executed in " + (double)(afterTime1 - beforeTime1)/1000.0 + " seconds");

			//===== Get the list of Store Stock On Hand

			String sql2 = "SELECT ITEMS.STYLES_ID, SUM(STOCK.QTY) AS QTY_SUM FROM STOCK, ITEMS, STYLES "
			+ "WHERE (STOCK.ITEMS_ID = ITEMS.ITEMS_ID)  AND (STOCK.STORES_ID = " + store.toString() + ") "
			+ " AND ITEMS.STYLES_ID != 0 "
			+ " AND ITEMS.STYLES_ID = STYLES.STYLES_ID "
			+ "and STYLES.departments_id != 2 "
			+ "GROUP BY ITEMS.STYLES_ID "
			+ "ORDER BY ITEMS.STYLES_ID ASC";

			System.out.println("sql2 = " + sql2);
			
			/* Beginning of timing Query */
			beforeTime1 = System.currentTimeMillis();

			Statement pstmt2 = db.createStatement();
			System.out.println("going to execute Query2");
			rs2 = pstmt2.executeQuery(sql2);
			System.out.println("executed Query2");

			/* End of timing query */
			afterTime1 = System.currentTimeMillis();
			System.out.println("Query2 executed in " + (double)(afterTime1 - beforeTime1)/1000.0 + " seconds");

			//===== Get the list of Invoice  Detail

			String sql3 = "SELECT ITEMS.STYLES_ID, SUM(INVDET.QUANTITY) AS QUANTITY_SUM FROM INVDET INVDET, "
			+ "ITEMS ITEMS, STYLES, INVOICES INVOICES "
			+ "WHERE (INVDET.ITEMS_ID = ITEMS.ITEMS_ID AND INVDET.INVOICES_ID = INVOICES.INVOICES_ID) "
			+ "AND (INVOICES.INVDATE = '" + date1.toString() + "') "
			+ "AND ITEMS.STYLES_ID != 0 "
			+ " AND ITEMS.STYLES_ID = STYLES.STYLES_ID "
			+ "and STYLES.departments_id != 2 "
			+ "GROUP BY ITEMS.STYLES_ID "
			+ "ORDER BY ITEMS.STYLES_ID ASC";

			System.out.println("sql3 = " + sql3);

			/* Beginning of timing Query */
			beforeTime1 = System.currentTimeMillis();

			Statement pstmt3 = db.createStatement();
			System.out.println("going to execute Query3");
			rs3 = pstmt3.executeQuery(sql3);
			System.out.println("executed Query3");

			/* End of timing query */
			afterTime1 = System.currentTimeMillis();
			System.out.println("Query3 executed in " + (double)(afterTime1 - beforeTime1)/1000.0 + " seconds");


			//===== Get The Slip data for Transfer out (Slip Type = 1)
			String sql4 = "SELECT ITEMS.STYLES_ID, SUM(SLIPDET.SLIPQTY) AS SLIPQTY_SUM FROM SLIPDET SLIPDET, "
			+ "ITEMS ITEMS, STYLES, SLIPS SLIPS "
			+ "WHERE (ITEMS.ITEMS_ID = SLIPDET.ITEMS_ID AND SLIPDET.SLIPS_ID = SLIPS.SLIPS_ID) "
			+ "AND (SLIPS.SLIPTYPE = 1 AND SLIPS.SLIPDATE = '" + date1.toString() + "') "
			+ "AND ITEMS.STYLES_ID != 0 "
			+ " AND ITEMS.STYLES_ID = STYLES.STYLES_ID "
			+ "and STYLES.departments_id != 2 "
			+ "GROUP BY ITEMS.STYLES_ID "
			+ "ORDER BY ITEMS.STYLES_ID ASC";

			System.out.println("sql4 = " + sql4);
			
			/* beginning of timing Query */
			beforeTime1 = System.currentTimeMillis();

			Statement pstmt4 = db.createStatement();
			System.out.println("going to execute Query4");
			rs4 = pstmt4.executeQuery(sql4);
			System.out.println("executed Query4");

			/* End of timing query */
			afterTime1 = System.currentTimeMillis();
			System.out.println("Query4 executed in " + (double)(afterTime1 - beforeTime1)/1000.0 + " seconds");

			//===== Get The Slip data for Transfer in (Slip Type = 2)
			String sql5 = "SELECT ITEMS.STYLES_ID, SUM(SLIPDET.SLIPQTY) AS SLIPQTY_SUM FROM SLIPDET SLIPDET, "
			+ "ITEMS ITEMS, STYLES, SLIPS SLIPS "
			+ "WHERE (ITEMS.ITEMS_ID = SLIPDET.ITEMS_ID AND SLIPDET.SLIPS_ID = SLIPS.SLIPS_ID) "
			+ "AND (SLIPS.SLIPTYPE = 2 AND SLIPS.SLIPDATE = '" + date1.toString() + "') "
			+ "AND ITEMS.STYLES_ID != 0 "
			+ " AND ITEMS.STYLES_ID = STYLES.STYLES_ID "
			+ "and STYLES.departments_id != 2 "
			+ "GROUP BY ITEMS.STYLES_ID "
			+ "ORDER BY ITEMS.STYLES_ID ASC";

			System.out.println("sql5 = " + sql5);
			
			/* Beginning of timing Query */
			beforeTime1 = System.currentTimeMillis();
			Statement pstmt5 = db.createStatement();
			System.out.println("going to execute Query5");
			// This fifth result goes into rs, the same variable later reused for reading the
			// finished table.
			rs = pstmt5.executeQuery(sql5);
			System.out.println("executed Query5");
			
			/* End of timing query */
			afterTime1 = System.currentTimeMillis();
			System.out.println("Query5 executed in " + (double)(afterTime1 - beforeTime1)/1000.0 + " seconds");

			/* beginning of timing query */
			beforeTime1 = System.currentTimeMillis();
			System.out.println("going to start merge");
				
			// BEGIN_QTY is left out and filled by the UPDATE after the merge. Parameters 3 to 6
			// bind ONHAND, SALES, OUT and IN in that order, which is not the column order of the
			// CREATE.
			String insertString = new String("INSERT INTO Obsesion(STYLES_ID, STYLE, ONHAND_QTY, SALES_QTY, OUT_QTY, IN_QTY) VALUES (?, ?, ?, ?, ?, ?)");

			System.out.println("insertString = " + insertString);
			PreparedStatement insertStatement = db.prepareStatement(insertString);
			System.out.println("insertStatement = " + insertStatement);

			// Each recsN flag records that its cursor sits on a valid row; placing every secondary
			// cursor on its first row before the loop lets the loop compare the current row
			// without advancing it.
			boolean recs2 = false;
			if (rs2.next()) {
				recs2 = true;
			}
			boolean recs3 = false;
			if (rs3.next()) {
				recs3 = true;
			}
			boolean recs4 = false;
			if (rs4.next()) {
				recs4 = true;
			}
			boolean recs5 = false;
			if (rs.next()) {
				recs5 = true;
			}
			Integer zeroInt = new Integer(0);
			String zeroString = new String("");
			
			// Sorted merge: rs1 drives one insert per style, and each secondary cursor advances
			// only when its current STYLES_ID equals this style's id; otherwise that column gets
			// 0. This relies on all five results sharing the same ascending id order and on every
			// id in a secondary result also appearing in rs1. Example: styles 3, 5, 8 and on-hand
			// rows 5 and 8 give 0 for style 3; style 5 matches and the cursor moves to 8; style 8
			// matches, the cursor runs out and recs2 becomes false.
			while (rs1.next()) {  // Retreive Styles ID as Key
				Object stylesId = null;
				stylesId = rs1.getObject(1);
				if (stylesId != null) {
					insertStatement.setObject(1, stylesId);
				}
				else {
					// A null id or style name is bound as 0 or an empty string rather than as SQL
					// null.
					insertStatement.setObject(1, zeroInt);
				}
				Object style = null;
				style = rs1.getObject(2);
				if (style != null) {
					insertStatement.setObject(2, style);
				}
				else {
					insertStatement.setObject(2, zeroString);
				}
				// Matching uses equals, so the driver must return ids of the same Java type from
				// rs1 and from each secondary query for a match to occur.
				Object item = rs1.getObject(1);  // For use in selection below
				
				// Get the Onhand Quantity if an entry exists
				if (recs2 == true) {
			  // Get item at main key
				if (item.equals(rs2.getObject(1))){
					Object qty = null;  // get the onhand quantity for this record
					qty = rs2.getObject(2);
					if (qty != null) {
						insertStatement.setObject(3, qty);
					}
					else {
						insertStatement.setObject(3, zeroInt);
					}
					// The cursor moves past the matched row; if no row follows, recs2 stays false
					// and every later style gets 0 on hand.
					recs2 = false;
					if (rs2.next()) {
						recs2 = true;
					}
				}
				else {
					insertStatement.setObject(3, zeroInt);
				}
				}
				else {
					insertStatement.setObject(3, zeroInt);
				}
			// Get the Sales Quantity if an entry exists
			if (recs3 == true) {
				// Get item at main key
				if (item.equals(rs3.getObject(1))) {
					Object qty = null;  // get the sales quantity for this record
					qty = rs3.getObject(2);
					if (qty != null) {
						insertStatement.setObject(4, qty);
					}
					else {
						insertStatement.setObject(4, zeroInt);
					}
					recs3 = false;
					if (rs3.next()) {
						recs3 = true;
					}
				}
				else {
					insertStatement.setObject(4, zeroInt);
				}
			} else {
				insertStatement.setObject(4, zeroInt);
			}
			// Get the Out Quantity if an entry exists
			if (recs4 == true) {
			// Get item at main key
				if (item.equals(rs4.getObject(1))) {
					Object qty = null;  // get the out quantity for this record
					qty = rs4.getObject(2);
					if (qty != null) {
						insertStatement.setObject(5, qty);
					}
					else {
						insertStatement.setObject(5, zeroInt);
					}
					recs4 = false;
					if (rs4.next()) {
						recs4 = true;
					}
				}
				else {
					insertStatement.setObject(5, zeroInt);
				}
			} else {
				insertStatement.setObject(5, zeroInt);
			}
			// Get the In Quantity if an entry exists
			if (recs5 == true) {
				// Get item at main key
				if ((item.equals(rs.getObject(1)))) {
					Object qty = null;  // get the In quantity for this record
					qty = rs.getObject(2);
					if (qty != null) {
						insertStatement.setObject(6, qty);
					}
					else {
						insertStatement.setObject(6, zeroInt);
					}
					recs5 = false;
					if (rs.next()) {
						recs5 = true;
					}
				}
				else {
					insertStatement.setObject(6, zeroInt);
				}
			} else {
				insertStatement.setObject(6, zeroInt);
			}
			// Each of parameters 1 to 6 is set on every pass through the branches above, so no
			// value carries over from the previous style.
			insertStatement.executeUpdate();
		}
		System.out.println("finished merge");

		/* End of timing query */
		afterTime1 = System.currentTimeMillis();
		System.out.println("Merge executed in " + (double)(afterTime1 - beforeTime1)/1000.0 + " seconds");
		/* beginning of timing query */
		beforeTime1 = System.currentTimeMillis();
		// Works back from the end of the day: start = on hand + sold + transferred out −
		// transferred in. Example: on hand 5, sales 2, out 1, in 3 gives 5 + 2 + 1 − 3 = 5.
		String sql6 = "UPDATE OBSESION SET BEGIN_QTY = ((ONHAND_QTY + SALES_QTY + OUT_QTY) - IN_QTY)";
		System.out.println("sql6 = " + sql6);
		PreparedStatement pstmt6 = db.prepareStatement(sql6);
		System.out.println("going to execute Query6");
		pstmt6.executeUpdate();
		System.out.println("executed Query6");

		/* End of timing query */
		afterTime1 = System.currentTimeMillis();
		System.out.println("Query6 executed in " + (double)(afterTime1 - beforeTime1)/1000.0 + " seconds");

		pstmt1.close();
		pstmt2.close();
		pstmt3.close();
		pstmt4.close();
		pstmt5.close();
		pstmt6.close();
		insertStatement.close();
		} catch (SQLException sqle) {
			System.out.println("sqle = " + sqle);
			sqle.printStackTrace();
			return;
		}
		// Styles with no sales, no transfers and no stock are left out, and rows come out by style
		// name rather than by id.
		String sql7 = "SELECT STYLE, BEGIN_QTY, SALES_QTY, OUT_QTY, IN_QTY, ONHAND_QTY FROM OBSESION where SALES_QTY != 0 or OUT_QTY != 0 or IN_QTY != 0 or ONHAND_QTY != 0 ORDER BY STYLE ASC";
		
		System.out.println("** sql7 = " + sql7);
		/* beginning of timing query */

		try {
			beforeTime1 = System.currentTimeMillis();
			Statement pstmt7 = db.createStatement();
			System.out.println("going to execute Query7");
			rs = pstmt7.executeQuery(sql7);
			System.out.println("executed Query7");

			/* End of timing query */
			afterTime1 = System.currentTimeMillis();
			System.out.println("Query7 executed in " + (double)(afterTime1 - beforeTime1)/1000.0 + " seconds");
			// The query above runs whether or not the movement summary is wanted; only the
			// printing depends on item1.
			if (item1 == true) {

				try {
					//********** Movement  

					LPT.pCrLf();
					LPT.pString("Movimientos del Dia", 38);
					LPT.pCrLf();
					LPT.pDate(date1, 38);
					LPT.pCrLf();
					LPT.pString("Vestidos", 38);
					LPT.pCrLf();
					LPT.pString("De la Tienda: ", 20);
					LPT.pString(store.toString(), 3);
					LPT.pCrLf();
					LPT.pString("Fecha Emision Reporte", 38);
					LPT.pCrLf();
					LPT.pDate(new java.util.Date(System.currentTimeMillis()), 38);
					LPT.pCrLf();
					LPT.pCrLf();
					// The widths 23 + 5 × 3 add up to the 38 used by the title lines. The five
					// columns follow the select order: begin, sales, out, in, on hand.
					LPT.pString("--Lote / Estilo ---", 23);
					LPT.pString("-I-", 3);
					LPT.pString("-V-", 3);
					LPT.pString("-S-", 3);
					LPT.pString("-E-", 3);
					LPT.pString("-F-", 3);
					LPT.pCrLf();

					while (rs.next()) {
						Object style = null;
						style = rs.getObject(1);
						Object begin = null;
						begin = rs.getObject(2);
						Object sales = null;
						sales = rs.getObject(3);
						Object out = null;
						out = rs.getObject(4);
						Object in = null;
						in = rs.getObject(5);	
						Object onhand = null;
						onhand = rs.getObject(6);	
						LPT.pCrLf();
						LPT.pString(style.toString(), 23);
						// Each value is turned into a Long through its string form, so whatever
						// numeric type the driver returns is printed the same way.
						LPT.pNumber(new Long(begin.toString()), 3);
						LPT.pNumber(new Long(sales.toString()), 3);
						LPT.pNumber(new Long(out.toString()), 3);
						LPT.pNumber(new Long(in.toString()), 3);
						LPT.pNumber(new Long(onhand.toString()), 3);
					}
					LPT.pCrLf();
					LPT.pCrLf();
					LPT.pCrLf();
					LPT.pCrLf();
				}
				catch (Exception x) {
					System.out.println("x = " + x);
					x.printStackTrace();
				}

			} // Movements
			pstmt7.close();

		} catch (SQLException sqle) {
			System.out.println("sqle = " + sqle);
			sqle.printStackTrace();
		}

		//********** Counting Sheet
		try {
			/* Beggining of Timing Query */
			beforeTime1 = System.currentTimeMillis();
			Statement pstmt8 = db.createStatement();
			// sql7 runs again on a new statement because the movement summary read the first
			// result to its end; it runs even when item2 is false.
			rs = pstmt8.executeQuery(sql7);
			System.out.println("executed Query7");

			/* end of timing query */
			afterTime1 = System.currentTimeMillis();
			System.out.println("Query7 executed in " + (double)(afterTime1 - beforeTime1)/1000.0 + " seconds");

			if (item2 == true) {
				LPT.pCrLf();
				LPT.pCrLf();
				LPT.pCrLf();
				LPT.pString("Vestidos", 38);
				LPT.pCrLf();
				LPT.pString("De la Tienda: ", 20);
				LPT.pString(store.toString(), 3);
				LPT.pCrLf();
				LPT.pString("Fecha Emision Reporte", 38);
				LPT.pCrLf();
				LPT.pDate(new java.util.Date(System.currentTimeMillis()), 38);
				LPT.pCrLf();
				LPT.pCrLf();
				// 30 + 8 again fills the 38-column width; each listed style gets a blank line for
				// writing the counted quantity by hand.
				LPT.pString("--Lote / Estilo ---", 30);
				LPT.pString("Cantidad", 8);
				LPT.pCrLf();

				while (rs.next()) {
					Object style = null;
					style = rs.getObject(1);
					Object begin = null;
					begin = rs.getObject(2);
					Object sales = null;
					sales = rs.getObject(3);
					Object out = null;
					out = rs.getObject(4);
					Object in = null;
					in = rs.getObject(5);	
					Object onhand = null;
					onhand = rs.getObject(6);	
					LPT.pCrLf();
					LPT.pString(style.toString(), 30);
					LPT.pString("________", 8);
				}
				LPT.pCrLf();
				LPT.pCrLf();
				LPT.pCrLf();
				LPT.pCrLf();
				LPT.pCrLf();
				LPT.pCrLf();
				LPT.pCrLf();
				LPT.pCrLf();
				LPT.pCrLf();
				LPT.pCrLf();
			}
			pstmt8.close();
		} // Count
		catch (SQLException sqle) {
			System.out.println("sqle = " + sqle);
			sqle.printStackTrace();
		}
		} finally {
			// Runs on every exit from doProcess, including a cancelled dialog and the early return
			// after a query error.
			LPT.closeIt();
		}
	}
}
