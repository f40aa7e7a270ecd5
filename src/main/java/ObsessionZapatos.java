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

/**
Given a date, produce an inventory list of shoe styles and colors with
the following info for the given date:
<pre>
  beginning qty == stock + sales + out - in
  on-hand qty == stock
  in qty == slips 2
  out qty == slips 1
  sales qty == invoices
</pre>
Algorithm (pseudocode)
<ol>
<li>Create table Obsesion with fields styles_id colors_id style color onhand_qty sales_qty in_qty out_qty begin_qty
<li> Create cursor C1 with set of all style & color ids from dept zapatos items table ( zapatos)
<li> As we walk through C1 load in values from 4 other cursors (C2,C3,C4,C5) which have same sort( style, color) so
they can be matched by walking them in step.
<li> Write C1 values and matching C2-C5 values as line in the table, then update begin_qty as onhand_qty + sales_qty + out_qty - in_qty
</ol>
*/
public class ObsessionZapatos extends AbstractProcess {

	DatabaseConnection db = null;
	Integer store = null;

	protected static boolean serialPort     = false;
 
	protected static int docPortNumber 		= 1;
	protected static int docBaudRate 		= 9600;

	FormColumn itemsid = null;
	FormColumn storesid = null;
	FormColumn stockqty = null;
	FormColumn salesqty = null;

	long startTime = 0;
	long finishTime = 0;
	private java.sql.Date theDate = null;

	/**
	 * set the database instance to use
	 */
	public void setDatabase(DatabaseConnection db) {
		this.db = db;
	}


	/* set comm info */

	boolean CommFlag = false;
	int portNum  = 1;
	int speed    = 9600;


	/**
	 * f, portNumber and baudRate are passed to EpsonLpt when doProcess opens the printer.
	 */
	public void setPort(boolean f, int portNumber, int baudRate){
		CommFlag = f;
		portNum = portNumber;
		speed = baudRate;
	}






	/**
	 * set the store to work with
	 */
	public void setStore(Integer theStore) {

		store = theStore;
	}


	/**
	 * Builds the Obsesion table for the prompted date, then prints the
	 * movement summary and the count sheet if requested.
	 */
	public void doProcess() {

		String sql1 = null;
		String sql2 = null;
		String sql3 = null;
		String sql4 = null;
		String sql5 = null;

		long start = 0;
		long finish = 0;

		long baseTime = 0;


		PrintLpt LPT = new EpsonLpt(CommFlag, portNum, speed);
		try {

		// setup parameter and show dialog
		Vector p = new Vector();
		p.addElement(new Parameter(null,"Para que fecha",6, null));
		p.addElement(new Parameter("Movimiento","Imprimir Resumen de Movimientos",10, new Boolean(true)));
		p.addElement(new Parameter("Conteo","Imprimir Hoja de Conteo",10, new Boolean(true)));
		
		
		
		ParameterPanel2 pp = new ParameterPanel2(p);
		// commitValues reads the fields only after Yes; No or closing the dialog ends the
		// process.
		if (JOptionPane.showConfirmDialog(null, pp, "Fecha del reporte", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		pp.commitValues();

		// get report date
		Date theDate = (Date) ((Parameter)p.elementAt(0)).getValue(0);
		
		
		boolean doMove = ((Boolean)((Parameter)p.elementAt(1)).getValue(0)).booleanValue();
		boolean doCount = ((Boolean)((Parameter)p.elementAt(2)).getValue(0)).booleanValue();

	 

		try{
			// On the first run there is no table yet, so a failure here is expected and only
			// logged.
			PreparedStatement dropPS = db.prepareStatement("drop table Obsesion");
			try {
				dropPS.executeUpdate();
			} finally {
				dropPS.close();
			}
		}catch(SQLException sqle){
			System.out.println("--> *** No table to drop");

		}

		try {
			// If creation fails it is only logged. The inserts below then fail and end the merge
			// block.
			db.executeDdl("CREATE TABLE Obsesion(STYLES_ID  INTEGER NOT NULL, COLORS_ID  INTEGER NOT NULL, STYLE VARCHAR(80), COLOR VARCHAR(80), ONHAND_QTY INTEGER, SALES_QTY INTEGER, IN_QTY INTEGER, OUT_QTY INTEGER, BEGIN_QTY INTEGER, PRIMARY KEY (STYLES_ID, COLORS_ID))");
		} catch (SQLException sqle) {
			System.out.println("Unable to create table");
			System.out.println("sqle = "+sqle);
			sqle.printStackTrace();
		}

		// departments_id == 2 is for zapatos
		sql1 = "select distinct items.styles_id, items.colors_id, style, color "
					+"from items, styles, colors "
					+"where items.styles_id = styles.styles_id "
					+"and items.colors_id = colors.colors_id "
					+"and styles.departments_id = 2 "
					+"order by items.styles_id, items.colors_id";
		System.out.println("sql1 = "+sql1);

		Statement st1 = null, st2 = null, st3 = null, st4 = null, st5 = null;
		PreparedStatement ps6 = null, insertPS = null;

		try{
			
			start = System.currentTimeMillis();
			st1 = db.createStatement();
			System.out.println("going to execute Query1");
			ResultSet rs1 = st1.executeQuery(sql1);
			System.out.println("executed Query1");
			finish = System.currentTimeMillis();
			System.out.println("Query1 executed in "+((((double)finish - (double)start))/1000)+" seconds");

			// From here on, Query2–Query5 times are measured from the end of Query1, so each
			// reported time includes the queries before it.
			baseTime = finish;
			

			// Only this query is limited to the store. The sales and slip queries filter by date
			// and department.
			sql2 = "select ITEMS.styles_id, ITEMS.colors_id, SUM(STOCK.QTY) AS QTY_SUM "
					+"from stock, items, styles "
					+"WHERE STOCK.ITEMS_ID = ITEMS.ITEMS_ID "
					+"and items.styles_id = styles.styles_id "
					+"AND STOCK.STORES_ID = " + store.toString() + " "
					+"and styles.departments_id = 2 "
					+"group by ITEMS.styles_id, ITEMS.colors_id "
					+"order by ITEMS.styles_id, ITEMS.colors_id";
			System.out.println("sql2 = "+sql2);
			
			st2 = db.createStatement();
			System.out.println("going to execute Query2");
			ResultSet rs2 = st2.executeQuery(sql2);
			System.out.println("executed Query2");
			finish = System.currentTimeMillis();
			System.out.println("Query2 executed in "+((((double)finish - (double)baseTime))/1000)+" seconds");


			sql3 = "select ITEMS.styles_id, ITEMS.colors_id, SUM(INVDET.QUANTITY) AS QUANTITY_SUM "
					+"from invdet, items, styles, invoices "
					+"WHERE INVDET.ITEMS_ID = ITEMS.ITEMS_ID "
					+"AND INVDET.INVOICES_ID = INVOICES.INVOICES_ID "
					+"AND INVOICES.INVDATE = '" + theDate.toString() + "' "
					+"and items.styles_id = styles.styles_id "
					+"and styles.departments_id = 2 "
					+"group by ITEMS.styles_id, ITEMS.colors_id "
					+"order by ITEMS.styles_id, ITEMS.colors_id";
			System.out.println("sql3 = "+sql3);

			st3 = db.createStatement();
			System.out.println("going to execute Query3");
			ResultSet rs3 = st3.executeQuery(sql3);
			System.out.println("executed Query3");
			finish = System.currentTimeMillis();
			System.out.println("Query3 executed in "+((((double)finish - (double)baseTime))/1000)+" seconds");


			sql4 = "select ITEMS.styles_id, ITEMS.colors_id, SUM(SLIPDET.SLIPQTY) AS SLIPQTY_SUM "
					+"from SLIPDET, items, styles, SLIPS "
					+"WHERE SLIPDET.ITEMS_ID = ITEMS.ITEMS_ID "
					+"AND SLIPDET.SLIPS_ID = SLIPS.SLIPS_ID "
					+"AND SLIPS.SLIPTYPE = 1 "
					+"AND SLIPS.SLIPDATE = '" + theDate.toString() + "' "
					+"and items.styles_id = styles.styles_id "
					+"and styles.departments_id = 2 "
					+"group by ITEMS.styles_id, ITEMS.colors_id "
					+"order by ITEMS.styles_id, ITEMS.colors_id";
			System.out.println("sql4 = "+sql4);
	
			st4 = db.createStatement();
			System.out.println("going to execute Query4");
			ResultSet rs4 = st4.executeQuery(sql4);
			System.out.println("executed Query4");
			finish = System.currentTimeMillis();
			System.out.println("Query4 executed in "+((((double)finish - (double)baseTime))/1000)+" seconds");

			sql5 = "select ITEMS.styles_id, ITEMS.colors_id, SUM(SLIPDET.SLIPQTY) AS SLIPQTY_SUM "
					+"from SLIPDET, items, styles, SLIPS "
					+"WHERE SLIPDET.ITEMS_ID = ITEMS.ITEMS_ID "
					+"AND SLIPDET.SLIPS_ID = SLIPS.SLIPS_ID "
					+"AND SLIPS.SLIPTYPE = 2 "
					+"AND SLIPS.SLIPDATE = '" + theDate.toString() + "' "
					+"and items.styles_id = styles.styles_id "
					+"and styles.departments_id = 2 "
					+"group by ITEMS.styles_id, ITEMS.colors_id "
					+"order by ITEMS.styles_id, ITEMS.colors_id";
			System.out.println("sql5 = "+sql5);
	
			st5 = db.createStatement();
			System.out.println("going to execute Query5");
			ResultSet rs5 = st5.executeQuery(sql5);
			System.out.println("executed Query5");
			finish = System.currentTimeMillis();
			System.out.println("Query5 executed in "+((((double)finish - (double)baseTime))/1000)+" seconds");

			baseTime = finish;

			//
			// Start updating the database
			//
			// updating the database, everything we do is /styleid.colorid 
			// all the result sets are ordered by those 2 fields
			//
			System.out.println("going to start merge");

			// The column list puts OUT_QTY before IN_QTY, so parameter 7 takes slip type 1 (rs4)
			// and parameter 8 takes slip type 2 (rs5). Reordering the list means swapping those
			// setObject indexes too.
			String insertString = new String("INSERT INTO Obsesion(STYLES_ID, COLORS_ID, STYLE, COLOR, ONHAND_QTY, SALES_QTY, OUT_QTY, IN_QTY) VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
			System.out.println("insertString = "+insertString);
			insertPS = db.prepareStatement(insertString);
			System.out.println("insertStatement = "+insertPS);

			
			
			
			//
			// which rs has data
			//
			boolean moreStockData = false;
			boolean moreSalesData = false;
			boolean moreSlip1Data = false;
			boolean moreSlip2Data = false;
			
			// Each flag records whether its cursor currently sits on an unconsumed row. Once it is
			// false, all remaining rows get 0 for that column.
			if (rs2.next()){		// stock
				moreStockData = true;
			}

			if (rs3.next()){  // invdet
				moreSalesData = true;
			}

			if (rs4.next()){  // slips1
				moreSlip1Data = true;
			}

			if (rs5.next()){  // slips2
				moreSlip2Data = true;
			}
			
			Integer zeroVal = new Integer(0);
			String anEmpty = new String("");
			
			// Merge join: rs1 drives one Obsesion row per style/color, and rs2–rs5 each hold at
			// most one row per key in the same ascending (styles_id, colors_id) order. A secondary
			// cursor advances only when its current key equals the rs1 key, so every key it
			// returns must also occur in rs1 for later rows to line up.
			while(rs1.next()){
				
	
				Object sty1 = null;
				Object sty2 = null;
				Object sty3 = null;
				Object sty4 = null;
				Object val5 = null;


				// items
				// styles_id
				if ((sty1=rs1.getObject(1)) != null){
					insertPS.setObject(1, sty1);
				}else{
					// A NULL key is stored as 0 because both id columns are NOT NULL and form the
					// primary key.
					insertPS.setObject(1, zeroVal);
				}

				// colors_id
				if ((sty1=rs1.getObject(2)) != null){
					insertPS.setObject(2, sty1);
				}else{
					insertPS.setObject(2, zeroVal);
				}

				// style
				if ((sty1=rs1.getObject(3)) != null){
					insertPS.setObject(3, sty1);
				}else{
					// NULL names become empty strings so the printouts can trim and join them.
					insertPS.setObject(3, anEmpty);
				}

				// color
				if ((sty1=rs1.getObject(4)) != null){
					insertPS.setObject(4, sty1);
				}else{
					insertPS.setObject(4, anEmpty);
				}

				// sty1 was reused for the style and color values above, so the two ids are read
				// again for key matching.
				sty1=rs1.getObject(1);
				sty2=rs1.getObject(2);
			
				// stock file
				
				if(moreStockData){
					// test the ids, it could be that more than 1 of the items is not in other rs data
					sty3=rs2.getObject(1);
					sty4=rs2.getObject(2);

					// stock file		
					if(sty1.equals(sty3) && sty2.equals(sty4)){
						// they are the same, set it, then read another record
						if ((val5=rs2.getObject(3)) != null){
							insertPS.setObject(5, val5);
						}else{
							// A NULL sum becomes 0 so the BEGIN_QTY arithmetic below never
							// produces NULL.
							insertPS.setObject(5, zeroVal);
						}

						// get next
						if (rs2.next()){
							moreStockData = true;
						}else{
							moreStockData = false;
						}

					}else{
						// not the same, set this one to zero, and don't read a new one
						insertPS.setObject(5, zeroVal);
					}

				}else{
					insertPS.setObject(5, zeroVal);
				}// stock

				// invdet file
				if(moreSalesData){

					// test the ids, it could be that more than 1 of the items is not in other rs data
					sty3=rs3.getObject(1);
					sty4=rs3.getObject(2);

					if(sty1.equals(sty3) && sty2.equals(sty4)){
						// they are the same, set it, then read another record
						if ((val5=rs3.getObject(3)) != null){
							insertPS.setObject(6, val5);
						}else{
							insertPS.setObject(6, zeroVal);
						}

						// get next
						if (rs3.next()){
							moreSalesData = true;
						}else{
							moreSalesData = false;
						}

					}else{
						// not the same, set this one to zero, and don't read a new one
						insertPS.setObject(6, zeroVal);
					}

				}else{
					insertPS.setObject(6, zeroVal);
				}// invdet

				// slips 1 file
				if(moreSlip1Data){

					// test the ids, it could be that more than 1 of the items is not in other rs data
					sty3=rs4.getObject(1);
					sty4=rs4.getObject(2);

					if(sty1.equals(sty3) && sty2.equals(sty4)){
						// they are the same, set it, then read another record
						if ((val5=rs4.getObject(3)) != null){
							insertPS.setObject(7, val5);
						}else{
							insertPS.setObject(7, zeroVal);
						}

						// get next
						if (rs4.next()){
							moreSlip1Data = true;
						}else{
							moreSlip1Data = false;
						}

					}else{
						// not the same, set this one to zero, and don't read a new one
						insertPS.setObject(7, zeroVal);
					}

				}else{
					insertPS.setObject(7, zeroVal);
				}// slips 1

				// slips 2 file
				if(moreSlip2Data){

					// test the ids, it could be that more than 1 of the items is not in other rs data
					sty3=rs5.getObject(1);
					sty4=rs5.getObject(2);

					if(sty1.equals(sty3) && sty2.equals(sty4)){
						// they are the same, set it, then read another record
						if ((val5=rs5.getObject(3)) != null){
							insertPS.setObject(8, val5);
						}else{
							insertPS.setObject(8, zeroVal);
						}

						// get next
						if (rs5.next()){
							moreSlip2Data = true;
						}else{
							moreSlip2Data = false;
						}

					}else{
						// not the same, set this one to zero, and don't read a new one
						insertPS.setObject(8, zeroVal);
					}

				}else{
					insertPS.setObject(8, zeroVal);
				}// slips 2
	
				// write it
				insertPS.executeUpdate();
	
				
			}//rs1

			System.out.println("finished merge");
			finish = System.currentTimeMillis();
			System.out.println("Merge executed in "+((((double)finish - (double)baseTime))/1000)+" seconds");

			baseTime = finish;

			// OK.  Now update the begin = onhand + sales + out - in
			sql4 = "UPDATE OBSESION SET BEGIN_QTY = ((ONHAND_QTY + SALES_QTY + OUT_QTY) - IN_QTY)";
			System.out.println("sql6 = "+sql4);

			ps6 = db.prepareStatement(sql4);
			System.out.println("going to execute Query6");
			ps6.executeUpdate();
			System.out.println("executed Query6");

			finish = System.currentTimeMillis();
			System.out.println("Query6 executed in "+((((double)finish - (double)baseTime))/1000)+" seconds");

			baseTime = finish;



		} catch (SQLException sqle){
			
	 		System.out.println("sqle = "+sqle);
	 		sqle.printStackTrace();
	 		return;

		} finally {
			DatabaseConnection.closeStatement(st1);
			DatabaseConnection.closeStatement(st2);
			DatabaseConnection.closeStatement(st3);
			DatabaseConnection.closeStatement(st4);
			DatabaseConnection.closeStatement(st5);
			DatabaseConnection.closeStatement(ps6);
			DatabaseConnection.closeStatement(insertPS);
		}

		// Rows whose sales, out, in and on-hand are all zero are left off both printouts.
		// BEGIN_QTY plays no part in the filter.
		sql4 = "SELECT STYLE, COLOR, BEGIN_QTY, SALES_QTY, OUT_QTY, IN_QTY, ONHAND_QTY FROM OBSESION where SALES_QTY != 0 or OUT_QTY != 0 or IN_QTY != 0 or ONHAND_QTY != 0 ORDER BY STYLE ASC";
		System.out.println("** sql7 = "+sql4);

		try{
			start = System.currentTimeMillis();
			Statement st7 = db.createStatement();
			System.out.println("going to execute Query7");
			ResultSet rs7 = st7.executeQuery(sql4);
			System.out.println("executed Query7");
			finish = System.currentTimeMillis();
			System.out.println("Query7 executed in "+((((double)finish - (double)start))/1000)+" seconds");



	
			if (doMove){
				try {
	
					Object t1 = null;
					Object t2 = null;
					Object t3 = null;
					Object t4 = null;
					Object t5 = null;
					Object t6 = null;
					Object t7 = null;

					LPT.pCrLf();
					LPT.pString("Movimientos del Dia", 38);
					LPT.pCrLf();
					LPT.pDate(theDate, 38);
					LPT.pCrLf();
					LPT.pString("Zapatos", 38);
					LPT.pCrLf();
					LPT.pString("De la Tienda: ", 20);
					LPT.pString(store.toString(), 3);
					LPT.pCrLf();
					LPT.pString("Fecha Emision Reporte", 38);
					LPT.pCrLf();
					LPT.pDate(new java.util.Date(System.currentTimeMillis()), 38);
					LPT.pCrLf();

					LPT.pCrLf();

					// Widths 23 + 5 x 3 = 38 match the title lines. The five headers follow the
					// selected columns in order: BEGIN, SALES, OUT, IN, ONHAND.
					LPT.pString("--Lote / Estilo ---", 23);
					LPT.pString("-I-", 3);
					LPT.pString("-V-", 3);
					LPT.pString("-S-", 3);
					LPT.pString("-E-", 3);
					LPT.pString("-F-", 3);
					LPT.pCrLf();

					while(rs7.next()){

	
						t1 = rs7.getObject(1);
						t2 = rs7.getObject(2);
						t3 = rs7.getObject(3);
						t4 = rs7.getObject(4);
						t5 = rs7.getObject(5);
						t6 = rs7.getObject(6);
						t7 = rs7.getObject(7);

						LPT.pCrLf();
						LPT.pString(t1.toString().trim()+" "+t2.toString().trim(), 23);
						// Each value goes through toString into Long. NULLs never reach here from
						// the insert path because every quantity was set to 0 or a sum.
						LPT.pNumber(new Long(t3.toString()), 3);
						LPT.pNumber(new Long(t4.toString()), 3);
						LPT.pNumber(new Long(t5.toString()), 3);
						LPT.pNumber(new Long(t6.toString()), 3);
						LPT.pNumber(new Long(t7.toString()), 3);

					}

					LPT.pCrLf();
					LPT.pCrLf();
					LPT.pCrLf();
					LPT.pCrLf();



				}catch(Exception e) {
					System.out.println("x = "+e);
					e.printStackTrace();
				}


			} // doMove 
			st7.close();
			
		} catch (SQLException sqle){
	 		System.out.println("sqle = "+sqle);
	 		sqle.printStackTrace();
		}
			
		// do the count
		try {

			start = System.currentTimeMillis();
			// The query runs again because the movement loop above already read rs7 to the end. It
			// runs even when doCount is false.
			Statement st7 = db.createStatement();
			ResultSet rs7 = st7.executeQuery(sql4);
			System.out.println("executed Query7");
			finish = System.currentTimeMillis();
			System.out.println("Query7 executed in "+((((double)finish - (double)start))/1000)+" seconds");

			if (doCount){

				Object t1 = null;
				Object t2 = null;

				LPT.pCrLf();
				LPT.pCrLf();
				LPT.pCrLf();
				LPT.pString("Zapatos", 38);
				LPT.pCrLf();
				LPT.pString("De la Tienda: ", 20);
				LPT.pString(store.toString(), 3);
				LPT.pCrLf();
				LPT.pString("Fecha Emision Reporte", 38);
				LPT.pCrLf();
				LPT.pDate(new java.util.Date(System.currentTimeMillis()), 38);
				LPT.pCrLf();

				LPT.pCrLf();

				// 30 + 8 = 38, the same line width as the movement report.
				LPT.pString("--Lote / Estilo ---", 30);
				LPT.pString("Cantidad", 8);
				LPT.pCrLf();

				while(rs7.next()){

					t1 = rs7.getObject(1);
					t2 = rs7.getObject(2);

					String t3 = t1.toString().trim()+" "+t2.toString().trim();

					LPT.pCrLf();
					LPT.pString(t3, 30);
					// A blank field for writing the physical count by hand.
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
			st7.close();

		} catch (SQLException sqle){
	 		System.out.println("sqle = "+sqle);
	 		sqle.printStackTrace();
			
		}

		// Runs whatever happened above, also when doProcess returns early or throws.
		} finally {
			LPT.closeIt();
		}

	}	// doProcess

} // end class ObsessionZapatos
