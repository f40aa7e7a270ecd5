/*
 * Builds a form panel over a per-store count table and fills it in three stages. populateCounts
 * seeds one row per item with the store's stock on hand. subtractPrepackPairs moves the quantities
 * held in prepacks into PREPACKQTY and sets INITQTY to what remains. applyCounts sums the recorded
 * counts into PHYSQTY and derives DIFQTY from it. Each stage reads columns the one before it
 * writes, so the order matters; bulk steps use extra connections opened per call, while single-row
 * edits go through the panel's data set via refreshConditions and changeStock.
 */
package com.teldelix.cats.Physical.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;
import com.teldelix.tools.ItemLine;
import com.teldelix.tools.ItemsVector;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * Count panel for one store. Rows live in countTableName, keyed by ITEMS_ID and STORES_ID. The store
 * is the one set in the local store configuration.
 */
public class PhysicalCount extends CatalogPanel {
	
	Integer lastTotal = null;
	int mode = 1;
	static Value defaultValue = new Value (new Integer(0));	
    boolean changed  = false;
    
    /**
     * The configured store as an Integer, used in SQL text and statement parameters; storeIdValue
     * holds the same id as an int for comparisons and changeStock calls, and both are set once in
     * the constructor.
     */
    protected Integer storeIdObj = null;	
	protected int storeIdValue = 0;
	
	/**
	 * Rebuilt by openPrepacks on each subtractPrepackPairs call and used to look up the item lines
	 * of each prepack id.
	 */
	com.teldelix.cats.PrePacks.m.PrePackCatalog prepackPanel = null;
				UpdatableQuery prepackTable = null;	
				/**
				 * Both table names are pasted straight into SQL strings, so they must be plain
				 * table identifiers.
				 */
				String countTableName = null;
				String prepackTableName = null;
	
	/**
	 * Extra connections held only while populateCounts or applyCounts runs;
	 * freeSeparateConnections releases any that are non-null and clears the field.
	 */
	DatabaseConnection connection1 = null, connection2 = null, 
								connection3 = null;
	
	/**
	 * The panel's own data set over countTableName, filtered by refreshConditions for the
	 * single-row edits in changeStock.
	 */
	UpdatableQuery stockTable;
	FormColumn itemsIdField;
	FormColumn qtyField;
	FormColumn storesIdField, prepackQtyField;
	Condition storesCondition, itemCondition;
	UpdatableQuery table = null;
	Value currentValue = new Value();
	boolean needsUpdate = false;
				
								
    /**
     * countTableName holds the count rows and prepackTableName holds the prepack counts for the same
     * store. Subclasses pass their own pair so that different counts keep separate tables.
     */
    public PhysicalCount(DatabaseConnection connection, int windowWidth, 
	    HelpBroker helpBroker, LicensedAction actions, int mode, 
                                    Color parmColor, String countTableName, String prepackTableName) throws Exception{
		
		// Label 18 is passed as the panel title.
		super(connection,LABundle.getLAString(18), 
						windowWidth, helpBroker, actions, mode, parmColor );

		this.countTableName = countTableName;
		this.prepackTableName = prepackTableName;

        // Count table columns: the ITEMS_ID and STORES_ID keys plus the five quantities that
        // populateCounts inserts and the later stages update.
        FormColumn[] col1 = {
	        new FormColumn(countTableName, "ITEMS_ID",true,0,0,true,null,null,
	        null,false,false,true,false,FieldType.INTEGER_RANGE,
	        LABundle.getLAString(1),LABundle.getLAString(1),"helpID",0,0,0,0,
	        0.5D,0.0D,10,2,margins,false,false,0,null),
	    
	        new FormColumn(countTableName, "STORES_ID",true,0,0,true,null,null,
	        null,false,false,true,false,FieldType.INTEGER_RANGE,
	        LABundle.getLAString(2),LABundle.getLAString(3),
	        "helpID",0,4,2,1,0.5D,0.0D,10,2,margins,true,false,0,null),
	    
	        new FormColumn(countTableName, "TOTALQTY",false,0,0,false,new 
	                    Integer(0),null,
	        null,false,false,true,false,FieldType.INTEGER_RANGE,
	        LABundle.getLAString(35),LABundle.getLAString(36),"helpID",2,4,2,1,
	        0.5D,0.0D,10,2,margins,true,false,0,null),

	        new FormColumn(countTableName, "PREPACKQTY",false,0,0,false,new 
	                    Integer(0),null,
	        null,false,false,true,false,FieldType.INTEGER_RANGE,
	        LABundle.getLAString(37),
	        LABundle.getLAString(38),"helpID",2,5,2,1,0.5D,0.0D,10,2,
	        margins,true,false,0,null),

	        new FormColumn(countTableName, "INITQTY",false,0,0,false,new 
	                    Integer(0),null,
	        null,false,false,true,false,FieldType.INTEGER_RANGE,
	        LABundle.getLAString(4),LABundle.getLAString(5),
	        "helpID",2,6,2,1,0.5D,0.0D,10,2,margins,true,false,0,null),
	    
	        new FormColumn(countTableName, "PHYSQTY",false,0,0,false,new 
	                    Integer(0),null,
	        null,false,false,true,false,FieldType.INTEGER_RANGE,
	        LABundle.getLAString(6),LABundle.getLAString(7),
	        "helpID",2,7,2,1,0.5D,0.0D,10,2,margins,true,false,0,null),

	        new FormColumn(countTableName, "DIFQTY",false,0,0,false,new 
	                    Integer(0),null,
	        null,false,false,true,false,FieldType.INTEGER_RANGE,
	        LABundle.getLAString(8),LABundle.getLAString(9),
	        "helpID",2,8,2,1,0.5D,0.0D,10,2,margins,true,false,0,null)};

        // Descriptive columns shown alongside each count row, taken from ITEMS and its lookup
        // tables.
        FormColumn[] col2 = {
	        new FormColumn("ITEMS", "ITEMS_ID",true,0,0,true,null,null,
	        null,false,true,false,false,FieldType.INTEGER_RANGE,
	        LABundle.getLAString(1),LABundle.getLAString(1),"helpID",0,0,0,0,
	        0.5D,0.0D,10,2,margins,false,false,0,null),
	    
	        new FormColumn("STYLES", "STYLE",false,0,0,true,null,null,
	        null,false,true,false,false,FieldType.SHORT_TEXT,
	        LABundle.getLAString(10),LABundle.getLAString(11),
	        "helpID",0,0,4,1,0.5D,0.0D,10,2,margins,true,false,0,null),
	    
	        new FormColumn("COLORS", "COLOR",false,0,0,true,null,null,null,
	        false,true,false,false,FieldType.SHORT_TEXT,
	        LABundle.getLAString(12),LABundle.getLAString(13),"helpID",0,
	        1,4,1,0.5D,0.0D,10,2,margins,true,false,0,null),
	    
	        new FormColumn("SIZES", "SSIZE",false,0,0,true,null,null,null,
	        false,true,false,false,FieldType.SHORT_TEXT,
	        LABundle.getLAString(14),LABundle.getLAString(15),"helpID",0,2,
	        4,1,0.5D,0.0D,10,2,margins,true,false,0,null),

	        new FormColumn("SECSIZES", "SECSIZE",false,0,0,true,null,
	        null,null,false,true,false,false,FieldType.SHORT_TEXT,
	        LABundle.getLAString(16),LABundle.getLAString(17),"helpID",0,
	        3,4,1,0.5D,0.0D,10,2,margins,true,false,0,null),
        };

        // The count block comes first and the item block second; b2 below relies on that position.
        FormBlock[] blocks = {
	        new FormBlock(connection, countTableName,false,null,
	        null,null,null,null,
	        0,0,4,6,0.0D,0.0D,10,2,margins,col1,null),
	    
	        new FormBlock(connection, "ITEMS",true,LABundle.getLAString(19),
	        null,"ITEMS_ID","ITEMS_ID",
	        "ITEMS_ID",0,0,4,4,0.0D,0.0D,10,2,margins,col2,null)
        };
	    
	    FormBlock b2 = blocks[1];
	    // Each link joins ITEMS to a lookup table on the matching id column, which is where the
	    // STYLE, COLOR, SSIZE and SECSIZE columns come from.
	    b2.createLink("ITEMS", "STYLES_ID"  , "STYLES"    , "STYLES_ID" );	    
		b2.createLink("ITEMS", "COLORS_ID"  , "COLORS"    , "COLORS_ID" );
		
		b2.createLink("ITEMS", "SIZES_ID"   , "SIZES"     , "SIZES_ID" );
									
		b2.createLink("ITEMS", "SECSIZES_ID", "SECSIZES"  , "SECSIZES_ID" );

		setNodes(blocks);				
		// Pharmacy and generic modes change only the labels and descriptions of the item columns;
		// the generic branch leaves the SIZES column with its original labels.
		if (isPharmacy) {		    				
			b2.findColumnInTable("STYLES","STYLE").setLabel(LABundle.getLAString(20));
			b2.findColumnInTable("STYLES","STYLE").setDescription(LABundle.getLAString(21));
			
			b2.findColumnInTable("COLORS","COLOR").setLabel(LABundle.getLAString(22));
			b2.findColumnInTable("COLORS","COLOR").setDescription(LABundle.getLAString(23));
			
			b2.findColumnInTable("SIZES","SSIZE").setLabel(LABundle.getLAString(24));
			b2.findColumnInTable("SIZES","SSIZE").setDescription(LABundle.getLAString(25));
			
			b2.findColumnInTable("SECSIZES","SECSIZE").setLabel(LABundle.getLAString(26));
			b2.findColumnInTable("SECSIZES","SECSIZE").setDescription(LABundle.getLAString(27));
		} else if (isGeneric) {			
			b2.findColumnInTable("STYLES","STYLE").setLabel(LABundle.getLAString(20));
			b2.findColumnInTable("STYLES","STYLE").setDescription(LABundle.getLAString(21));
			
			b2.findColumnInTable("COLORS","COLOR").setLabel(LABundle.getLAString(31));
			b2.findColumnInTable("COLORS","COLOR").setDescription(LABundle.getLAString(32));
			
			b2.findColumnInTable("SECSIZES","SECSIZE").setLabel(LABundle.getLAString(33));
			b2.findColumnInTable("SECSIZES","SECSIZE").setDescription(LABundle.getLAString(34));
		}

        stockTable = getDataSet();

        //to get store
        StoreConfig cfg = new StoreConfig();
        cfg.load();
        Object obj2 = cfg.getEntry("stores.store");
        // The entry goes through toString and is parsed, so a missing entry throws
        // NullPointerException and a non-numeric one NumberFormatException, and either escapes the
        // constructor.
        Integer storeId3 = new Integer(obj2.toString());
        storeIdObj = storeId3;
        storeIdValue = storeIdObj;
        
        // Fields are looked up by column name after setNodes; refreshConditions and changeStock
        // rely on the ITEMS_ID, STORES_ID and PREPACKQTY fields.
        itemsIdField = getField("ITEMS_ID");
        qtyField = getField("QTY");
        storesIdField = getField("STORES_ID");
        prepackQtyField = getField("PREPACKQTY");
        
    }

	
	//This method populates the physical count table
	//with all item ids from the ITEMS table.  It
	//assigns the current store to be counted to
	//each row and assigns totalqty = the
	//quantity on hand in the STOCK table
	public void populateCounts(){
		long		timer1	= 0;
	    long		timer2	= 0;
		
		// Each connection is opened on its own and a failure is only logged here; the null check
		// below then frees any that did open and returns before anything is changed.
		try {    		    	
	    	connection1 = database.openSeparateConnection("StartPhys1");
    	} catch (Exception x) {
	    	LatteOut.println("8 Exception x = " + x);
    	}
		try {    		    	
	    	connection2 = database.openSeparateConnection("StartPhys2");
    	} catch (Exception x) {
	    	LatteOut.println("8 Exception x = " + x);
    	}
		try {    		    	
	    	connection3 = database.openSeparateConnection("StartPhys3");
    	} catch (Exception x) {
	    	LatteOut.println("8 Exception x = " + x);
    	}
		if (connection1 == null || connection2 == null || connection3 == null) {
			freeSeparateConnections();
			return;
		}
		
		//delete contents of the count table for current store
		String delsql = "DELETE FROM " + countTableName + " WHERE STORES_ID = " +
			  storeIdObj.toString();

		//uses different connection than main connection
		try {		
			PreparedStatement pstmt = connection3.prepareStatement(delsql);
			int didExecute = pstmt.executeUpdate( );    		
			pstmt.close();
			pstmt = null;
	    } catch (Exception x) {
			// OK lets population go ahead over whatever rows remain for this store, and any other
			// choice frees the connections and stops.
			int choice = JOptionPane.showConfirmDialog(null, x.toString(),
			LABundle.getLAString(40) + countTableName,
							  JOptionPane.OK_CANCEL_OPTION,
							  JOptionPane.WARNING_MESSAGE);
			if (choice != JOptionPane.OK_OPTION) {
				freeSeparateConnections();
				return;
			}
		}		
		
		//sql for ITEMS
		String sql1 = "select items_id from items order by items_id";  
		//sql for STOCK
			String sql2 = "select items_id, qty from stock where stores_id = " +
			  storeIdObj.toString() + " order by items_id";
			
			// Both queries are ordered by items_id, which the merge below depends on: it walks the
			// two result sets in step and advances the stock cursor only when its id is at or
			// below the current item.
			ResultSet rs1, rs2;
			Statement stmt1 = null, stmt2 = null;
			PreparedStatement pstmt2 = null;
			try {
				timer1 = System.currentTimeMillis();
				//SQL on items
		        stmt1 = 
		                connection1.createStatement();              
        		// Each cursor has its own connection so both result sets stay open together while
        		// the inserts run on the main connection.
        		rs1 = stmt1.executeQuery(sql1);
				
				timer2 = System.currentTimeMillis();
				//SQL on stock
		        stmt2 = 
		                connection2.createStatement();              
        		rs2 = stmt2.executeQuery(sql2);
				
				timer2 = System.currentTimeMillis();				
				//sql to write physical record	
				String sql3 = new String(
							"INSERT INTO " +
							countTableName +
							" (ITEMS_ID, STORES_ID, TOTALQTY, PREPACKQTY, " +
							"INITQTY, PHYSQTY, DIFQTY) " +
							"VALUES (?, ?, ?, ?, ?, ?, ?)" 
							);				
				// Inserts go through the main database connection, not through any of the three
				// separate ones.
				pstmt2 = database.prepareStatement(sql3);
					
				int itemsId = 0;		//itemsId pointer
				int itemsIdHolder = 0; 	//itemsId holder
				int stockId = 0;		//stockId pointer
				boolean hasStock = false;  //initialize flag
				//set flag if stock table rs has first record..
				if (rs2.next() == true) hasStock = true;
					
				
				while (rs1.next() == true) {//advance items pointer
					Object obj1 = rs1.getObject(1);
					itemsId = rs1.getInt(1);  //get items_id
					
					//if stock record exists....
					if (hasStock == true) { 		
						rs2.getObject(1);
						stockId = rs2.getInt(1);  //get stock_id
						// Equal ids mean the item has stock in this store, so its row carries the
						// stock qty as TOTALQTY and the stock cursor moves on.
						if (itemsId == stockId) {
							obj1 = null;
							//write to physical
						    obj1 = rs1.getObject(1);		//items_id							
					    	if (obj1 != null)	{
					    		pstmt2.setObject(1, obj1);
					    	} else {
					    		pstmt2.setNull(1, Types.INTEGER);
					    	}
							
				    		// Every inserted row takes the configured store, whatever store the
				    		// stock query was filtered by.
				    		pstmt2.setObject(2, storeIdObj);				
					    	
						    obj1 = rs2.getObject(2);    	//qty
					    	if (obj1 != null)	{
					    		//record this for reference
					    		pstmt2.setObject(3, obj1);
					    	} else {
					    		pstmt2.setNull(3, Types.INTEGER);
					    	}
							
							//initialize to zero
							Integer myInt = new Integer(0);
					    		// The remaining quantity columns start at 0; subtractPrepackPairs
					    		// and applyCounts fill them later.
					    		pstmt2.setObject(4, myInt);   //preppackqty
					    		pstmt2.setObject(5, myInt);   //initqty
				    		pstmt2.setObject(6, myInt);   //physqty
				    		pstmt2.setObject(7, myInt);   //difqty
		    				//write to physical					
							int i = pstmt2.executeUpdate( );					
							
							//if no more records in stock table..
							if (rs2.next() == false) {							
								hasStock = false; //turn off flag
							}
						} else if (itemsId < stockId) {//not found					
							//write just item info to physical					
							obj1 = null;
							//write to physical
						    obj1 = rs1.getObject(1);		//items_id							
					    	if (obj1 != null)	{
					    		pstmt2.setObject(1, obj1);
					    	} else {
					    		pstmt2.setNull(1, Types.INTEGER);
					    	}
					    	pstmt2.setObject(2, storeIdObj);	//stores_id
							//initialize to zero
							Integer myInt = new Integer(0);
					    		pstmt2.setObject(3, myInt);   //totalqty
					    		pstmt2.setObject(4, myInt);   //preppackqty
					    		pstmt2.setObject(5, myInt);   //initqty
				    		pstmt2.setObject(6, myInt);   //physqty
				    		pstmt2.setObject(7, myInt);   //difqty
		    				//write to physical					
							int i = pstmt2.executeUpdate( );							
						} else {   //stock < items so continue to next stock						
														
								// Trace with items 1, 2, 5 and stock ids 2, 3, 5: item 1 is below
								// stock 2 and gets a zero row, and item 2 matches and gets its
								// stock qty. For item 5 this loop writes a row for stock id 3,
								// then one for 5, sets matched, and exhausts the stock cursor. A
								// stock id below the current item therefore gets a row under its
								// own id.
								boolean matched = false;
								while (itemsId >= stockId) {
								obj1 = null;
								//write to physical
							    obj1 = rs2.getObject(1);		//items_id							
						    	if (obj1 != null)	{
						    		pstmt2.setObject(1, obj1);
						    	} else {
						    		pstmt2.setNull(1, Types.INTEGER);
						    	}
								
					    		pstmt2.setObject(2, storeIdObj);				
						    	
							    obj1 = rs2.getObject(2);    	//qty
						    	if (obj1 != null)	{
						    		//record this for reference
						    		pstmt2.setObject(3, obj1);
						    	} else {
						    		pstmt2.setNull(3, Types.INTEGER);
						    	}
								
								//initialize to zero
								Integer myInt = new Integer(0);
						    		pstmt2.setObject(4, myInt);   //preppackqty
						    		pstmt2.setObject(5, myInt);   //initqty
					    		pstmt2.setObject(6, myInt);   //physqty
					    		pstmt2.setObject(7, myInt);   //difqty
			    				//write to physical					
								int i = pstmt2.executeUpdate( );			
								// matched records that a stock row with the current item's id was
								// written, so no second row is needed for that item.
								if (itemsId == stockId) matched = true;
								// When stock runs out the loop breaks with hasStock off, so every
								// later item takes the without-stock branch.
								if (rs2.next() == false) {
									hasStock = false; //turn off flag
									break;
								}
								stockId = rs2.getInt(1);  //get stock_id
							}
							// No stock row equal to the item was seen, so the item still gets its
							// own row with zero quantities.
							if (matched == false) {
								//write just item info to physical
								obj1 = rs1.getObject(1);		//items_id
								if (obj1 != null)	{
									pstmt2.setObject(1, obj1);
								} else {
									pstmt2.setNull(1, Types.INTEGER);
								}
								pstmt2.setObject(2, storeIdObj);	//stores_id
								Integer myInt = new Integer(0);
								pstmt2.setObject(3, myInt);   //totalqty
								pstmt2.setObject(4, myInt);   //preppackqty
								pstmt2.setObject(5, myInt);   //initqty
								pstmt2.setObject(6, myInt);   //physqty
								pstmt2.setObject(7, myInt);   //difqty
								pstmt2.executeUpdate( );
							}
						} 
				    } else { //without stock
						obj1 = null;
						//write to physical
					    obj1 = rs1.getObject(1);		//items_id							
				    	if (obj1 != null)	{
				    		pstmt2.setObject(1, obj1);
				    	} else {
				    		pstmt2.setNull(1, Types.INTEGER);
				    	}
						
			    		pstmt2.setObject(2, storeIdObj);				
					   		
						//initialize to zero
						Integer myInt = new Integer(0);
				    		pstmt2.setObject(3, myInt);   //totalqty
				    		pstmt2.setObject(4, myInt);   //preppackqty
				    		pstmt2.setObject(5, myInt);   //initqty
			    			pstmt2.setObject(6, myInt);   //physqty
			    			pstmt2.setObject(7, myInt);   //difqty
		    			//write to physical					
						int i = pstmt2.executeUpdate( );
					}					
				}
				
				//done test for time...
				timer2 = System.currentTimeMillis();				
				//close connections and return

				stmt1.close();
				stmt1 = null;
			
				stmt2.close();
				stmt2 = null;
			
				pstmt2.close();
				pstmt2 = null;

				// The connections are freed here and again in finally; on the second pass
				// freeSeparateConnections finds the fields null and does nothing.
				if (connection1 != null) {
					connection1.freeConnection2();
	    			connection1 = null;   				    			
				}
				if (connection2 != null) {
					connection2.freeConnection2();
	    			connection2 = null;   				    	
				}
				if (connection3 != null) {
					connection3.freeConnection2();
	    			connection3 = null;
				}
			} catch (SQLException sqle) {
				// SQL errors are only logged, and the caller gets no sign of failure.
				LatteOut.println("sqle = " + sqle);
				sqle.printStackTrace();
			} finally {
				try {
					if (stmt1 != null) stmt1.close();
					if (stmt2 != null) stmt2.close();
					if (pstmt2 != null) pstmt2.close();
				} catch (SQLException sqle) {
					LatteOut.println("sqle = " + sqle);
				}
				freeSeparateConnections();
			}
					
	}
	
	/**
	 * Releases each separate connection still held and nulls its field, so repeated calls do
	 * nothing further.
	 */
	private void freeSeparateConnections() {
		if (connection1 != null) {
			connection1.freeConnection2();
			connection1 = null;
		}
		if (connection2 != null) {
			connection2.freeConnection2();
			connection2 = null;
		}
		if (connection3 != null) {
			connection3.freeConnection2();
			connection3 = null;
		}
	}

	public void subtractPrepackPairs() {
	    
	    // Rebuilds the prepack catalog, then for each prepack of this store with non-zero INITQTY
	    // fetches its item lines, calls setAllCounts with that INITQTY, and adds every line's qty
	    // to PREPACKQTY through applyPrepackLines. changeStock adds to the current PREPACKQTY, so
	    // running this twice without populateCounts in between counts each prepack twice. Finally
	    // INITQTY becomes TOTALQTY minus PREPACKQTY; for example, 10 on hand with 4 in prepacks
	    // gives 6.
	    long		timer1	= 0;
	    long		timer2	= 0;

		openPrepacks();
		
		//get list of prepack ids		
		String sql = new StringBuilder().append("select PREPACKS_ID , INITQTY from ")
                       .append(prepackTableName).append(" where stores_id = ")
                       .append(storeIdObj.toString()).append(" and INITQTY != 0 ")
                       .append(" order by PREPACKS_ID ").toString();

		ResultSet rs;
		Statement stmt1;
			
			try {
				timer1 = System.currentTimeMillis();
										
				stmt1 = 
	                database.createStatement();             
       			rs = stmt1.executeQuery(sql);				
				
				timer2 = System.currentTimeMillis();
				ItemsVector items;
				int preppacksId;
				int initQty;
 				
				while (rs.next() == true) {
					preppacksId = rs.getInt(1);
					initQty = rs.getInt(2);
					// getItemByIndex is called with the prepack id read from the prepack count
					// table.
					items = prepackPanel.getItemByIndex(preppacksId);
					items.setAllCounts(initQty);
					applyPrepackLines(storeIdValue, items);
				}
				
				timer2 = System.currentTimeMillis();
				
				stmt1.close();
				stmt1 = null;				

			} catch (SQLException sqle) {
				// A failure while reading prepacks is only logged, and the INITQTY update below
				// still runs with whatever PREPACKQTY values were reached.
				LatteOut.println("sqle = " + sqle);
				sqle.printStackTrace();
			}

		String updatesql = 
				"UPDATE " + countTableName + " SET INITQTY = " +
				" (TOTALQTY - PREPACKQTY)" +
				" WHERE STORES_ID = " + 
				storeIdObj.toString(); 
		
		try {		
			PreparedStatement pstmt = 
			           database.prepareStatement(updatesql);
			int didExecute = pstmt.executeUpdate( );    		
			pstmt.close();
			pstmt = null;
		} catch (Exception x) {
			// The dialog's choice is not used; the error is also logged.
			int choice = JOptionPane.showConfirmDialog(null, x.toString(),
			LABundle.getLAString(39),
							JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.WARNING_MESSAGE);
			LatteOut.println("subtracting prepack pairs SQL exception = " + x);
		}	
	}
	
	public void applyCounts(){
		
		// Recomputes PHYSQTY and DIFQTY for the store in five updates: both are zeroed, PHYSQTY is
		// replaced by the summed counts, NULL sums become 0, and DIFQTY is set where the two
		// differ. Each failure shows a warning whose choice is ignored, so the later steps still
		// run. connection1 serves every step except the summing one and is freed at the end.
		try {    		    	
	    	connection1 = database.openSeparateConnection("ApplyCounts");
    	} catch (Exception x) {
	    	LatteOut.println("8 Exception x = " + x);
    	}					
		//reset the physqty for all items for current store to zero		
		String updatesql1 = "UPDATE " + 
			                countTableName + 
			                " SET PHYSQTY = 0" +
							" WHERE STORES_ID = " + 
							storeIdObj.toString(); 
			
		try {		
			PreparedStatement pstmt = 
			           connection1.prepareStatement(updatesql1);
			int didExecute = pstmt.executeUpdate( );
			pstmt.close( );
			pstmt = null;				
		} catch (Exception x) {			
			int choice = JOptionPane.showConfirmDialog(null, x.toString(),
			LABundle.getLAString(29),
							  JOptionPane.OK_CANCEL_OPTION,
							  JOptionPane.WARNING_MESSAGE);
		}
		LatteOut.println("Set Physqty to zero... ");
		
		//reset difqty for all items for current store to zero
		String updatesql2 = "UPDATE " +
							countTableName +
							" SET DIFQTY = 0" +
							" WHERE STORES_ID = " + 
							storeIdObj.toString(); 
			
		try {		
			PreparedStatement pstmt = 
			           connection1.prepareStatement(updatesql2);
			int didExecute = pstmt.executeUpdate( );
			pstmt.close( );
			pstmt = null;				
		} catch (Exception x) {
			int choice = JOptionPane.showConfirmDialog(null, x.toString(),
			LABundle.getLAString(29),
							  JOptionPane.OK_CANCEL_OPTION,
							  JOptionPane.WARNING_MESSAGE);
		}
		LatteOut.println("Set Difqty to zero... ");
		
		
		
		
		// The outer UPDATE is limited to the current store, and each of its rows receives a sum. An item with no
		// matching count rows gets NULL from the subquery, which the NULL fill below turns into 0.
		// Only counts whose CCOUNT.PPNUMBARTS is 0 are summed.
		String updatesql = 
			"UPDATE " + countTableName + " SET PHYSQTY = " +
				" (SELECT SUM(QUANTITY) FROM CNTDET, CCOUNT "+
				" WHERE ITEMS_ID = " + countTableName + ".ITEMS_ID "+
				" AND CNTDET.COUNT_ID = CCOUNT.COUNT_ID "+
				" AND CCOUNT.PPNUMBARTS = 0 " +
				" AND CNTDET.STORES_ID = " + 
				storeIdObj.toString() +
				") WHERE STORES_ID = " +
				storeIdObj.toString(); 
		
		// The summing update runs on its own connection with auto-commit off and is committed
		// before the NULL fill, which runs on connection1 against the same rows.
		DatabaseConnection physical = null;
		
		try {		
			physical = database.openSeparateConnection("Physical");
			physical.setAutoCommit(false);
			PreparedStatement pstmt = 
			           physical.prepareStatement(updatesql);
			int didExecute = pstmt.executeUpdate( );
			pstmt.close( );
			pstmt = null;
		} catch (Exception x) {			
			int choice = JOptionPane.showConfirmDialog(null, x.toString(),
			LABundle.getLAString(29),
							  JOptionPane.OK_CANCEL_OPTION,
							  JOptionPane.WARNING_MESSAGE);
		}
		// If opening this connection failed, physical is null here; the commit then throws, and
		// the exception is caught and printed.
		try {
			physical.commit();
		} catch (Exception x) {
			x.printStackTrace();
		}
					
		if (physical != null) {
			physical.freeConnection2();
			physical = null;
		}					
		LatteOut.println("Added Counts to physical table... ");
		
		//set all of the null quantities to 0 
		String updatesql3 = 
					"UPDATE " + countTableName + " SET PHYSQTY = 0" +
								" WHERE PHYSQTY IS NULL "; 
			
		try {		
			PreparedStatement pstmt = 
			           connection1.prepareStatement(updatesql3);
			int didExecute = pstmt.executeUpdate( );
			pstmt.close( );
			pstmt = null;				
		} catch (Exception x) {			
			int choice = JOptionPane.showConfirmDialog(null, x.toString(),
			LABundle.getLAString(30),
							  JOptionPane.OK_CANCEL_OPTION,
							  JOptionPane.WARNING_MESSAGE);
		}
		LatteOut.println("Set null physqty to zero... ");
					
		String updatesql4 = null;
		// Rows where PHYSQTY equals INITQTY keep the 0 set earlier; for example, INITQTY 6 and
		// PHYSQTY 4 gives DIFQTY -2.
		updatesql4 = 
				"UPDATE " + countTableName + " SET DIFQTY = " +
							" (PHYSQTY - INITQTY)" +
							" WHERE STORES_ID = " + 
							storeIdObj.toString() +
							" AND (PHYSQTY != INITQTY)"; 
		
						 
		try {		
		    PreparedStatement pstmt = 
		    	          connection1.prepareStatement(updatesql4);
			int didExecute = pstmt.executeUpdate( );    		
			pstmt.close();
			pstmt = null;
		} catch (Exception x) {			
		    int choice = JOptionPane.showConfirmDialog(null, x.toString(),
		    	LABundle.getLAString(29),
					    	  JOptionPane.OK_CANCEL_OPTION,
					    	  JOptionPane.WARNING_MESSAGE);
		    LatteOut.println("Calc difqty SQL exception = " + x);
		}
		if (connection1 != null) {
			connection1.freeConnection2();
	    	connection1 = null;
		}
											
	}
	/**
	 * Default count, with rows in PHYSICAL and prepack counts in PHYSICALPP.
	 */
	public PhysicalCount(DatabaseConnection conn, int pWinWidth, 
								HelpBroker pHelpBroker, 
								LicensedAction pActions, int mode,
								Color color) throws Exception{
					
		this(conn, pWinWidth, pHelpBroker, pActions, mode,
								color, "PHYSICAL", "PHYSICALPP");
	}	
	
    /**
     * Replaces the stock table's conditions with two built from the current STORES_ID and ITEMS_ID
     * field values and prepares the select without refreshing the panel, so callers must set those
     * values first.
     */
    private void refreshConditions() {
        //form conditions and prepare the stock search...
        storesCondition = new Condition(storesIdField);
        storesCondition.setExpression( storesIdField );
        itemCondition = new Condition(itemsIdField);
        itemCondition.setExpression( itemsIdField );                                                
        stockTable.clearConditions();
        stockTable.addCondition(storesCondition);
        stockTable.addCondition(itemCondition);
        stockTable.setRefreshOnFilter(false);
        try{ 
            stockTable.prepareSelect();
        } catch (Exception ex) {
            LatteOut.println("Exception x = " + ex);
        }
    }

    //add quantity to PREPACKQTY of the count row for items_id and store
    public int changeStock (int storesId, int itemsIdr, int qty) {        	
        // Returns qty when the PREPACKQTY update is written; it returns 0 when no count row exists
        // for the pair, the select throws, or tryUpdate does not return 1. For example, PREPACKQTY
        // 3 plus qty 2 stores 5 and returns 2.
        int newBal = 0;
		
		//setup search Fields to search for item		
		storesIdField.setValue(new Integer(storesId));
		// The search values must be set before refreshConditions, which builds the conditions from
		// these fields.
		itemsIdField.setValue(new Integer(itemsIdr));
		refreshConditions();	
	
		try{ 			
			stockTable.selectWithRetryNoRefresh();
			try{
				boolean b = stockTable.next();
				if (b == false) {
					return 0;
				}
			} catch (Exception ex) {
				LatteOut.println("Exception in changeStock = " + ex);
				ex.printStackTrace();
				return 0;
			}				
     			
			// Reads PREPACKQTY from the first row the select returned; only that row is changed.
			int current = prepackQtyField.getInt();
			newBal = current + qty;
			prepackQtyField.setValue(new Integer(newBal));	
			
			try{
				if (tryUpdate() == 1)  {
					return qty;
				}
				return 0;
			} catch (Exception ex) {
				LatteOut.println("Exception writing stock in changeStock = " + ex);		
				return 0;
			}
		} catch (Exception sqlex) {
		LatteOut.println("changeStock Exception!!! = " + sqlex);
		return 0;
		}
    }
    
    //adds the quantity of each line of a prepack to its PREPACKQTY
    public void applyPrepackLines (int storesId, ItemsVector items) {         
        // Each line calls changeStock separately, so a repeated item adds once per line, and a
        // line whose item has no count row for the store adds nothing; the returned amount is not
        // kept.
        int newBal = 0;
		int lineQty = 0;

	    int itemsId = 0;

        for (int xx = 0; xx < items.size(); xx++) {
			itemsId = ((ItemLine) (items.elementAt(xx))).getItemsId();
			lineQty = 	((ItemLine) (items.elementAt(xx))).getQty();
			newBal = changeStock(storesId, itemsId, lineQty);
		}
	}
		
	private void openPrepacks() {
        // Creates a new read-only PrePackCatalog with every permission granted on each call,
        // replacing any earlier one, and keeps its data set in prepackTable. If construction
        // throws, only a message is logged and the calls below use whatever prepackPanel held
        // before.
        Permissions permissionsPrepack = new Permissions();
        permissionsPrepack.grantAll();
        try {
            prepackPanel = new com.teldelix.cats.PrePacks.m.PrePackCatalog(database,
		                                                                   viewType,
	                                                                       helpBroker,
		                                                                   appConfig,
	                                                                       instanceId,
		                                                                   java.awt.Color.yellow,
		                                                                   permissionsPrepack);
        }
        catch (Exception ex1) {
            LatteOut.println("Exception opening PrePacks..");
		}
        prepackPanel.refreshRoot();
        prepackPanel.setReadOnly(true);
        prepackTable = prepackPanel.getDataSet();
	}


	//overrides CatalogPanel method
    @Override
    protected void matchRecord(){
		//load value into search field
		for (int i = 0; i < nColumns; i++) {
			// Loads the incoming values into the key search fields, then selects. If a row is
			// found and STORES_ID differs from the configured store, the other fields are set and
			// the row is deleted, counted in matchCount; a found row of this store is left
			// unchanged. With no match, all fields are set and a new row is inserted, counted in
			// insertCount. Errors are only logged.
			if (conditionFlags[i] && searchFields[i] != null) {
				searchFields[i].setSearch(true);
				searchFields[i].setValue(values[i]);
			}
        }		        
         
        try {  
            query.selectWithRetryNoRefresh(); 

			if(query.next()) {//found available record
				try {
					if(storesIdField.getInt() != storeIdValue) {	
						for (int i = 0; i < nColumns; i++) {
					        if (conditionFlags[i] == false && searchFields[i] != null){
								searchFields[i].setValue(values[i]);			
							}
						}
						query.deleteCurrent(readOnly);
	        			matchCount++;								   
	                } 
				} catch (Exception ex) {
					LatteOut.println("Exception deleting Row = " + ex);
				} catch (Throwable ex) {
					LatteOut.println("Exception updating Row = " + ex);
				}
            } else {//no available record exists - create new location
				try { 
					for (int i = 0; i < nColumns; i++) {
			        	if (searchFields[i] != null) searchFields[i].setValue(values[i]);
					}					
					query.insertRow(readOnly);
					insertCount++;
                } catch(Exception ex) {
					LatteOut.println("Exception inserting Row = " + ex);
	    		} 
			}
		} catch(Exception ex) {
			ex.printStackTrace();			
        }
    }
	       

	
}
