/*
 * Runs a background job that sets each stock row's maximum from invoice detail quantities in a
 * chosen date range. run builds a small progress window and opens a separate connection, then
 * calculateStock asks for dates, a multiple and min/max limits, and for item and store filters. It
 * reads stock keys and detail quantities as two result sets, both ordered by item then store, and
 * merges them. For each stock row it logs the inputs through a MaxParamCatalog and writes the
 * clamped maximum through a StockMinMaxForm. Closing the progress window sets cancelled, which
 * stops the merge; run's finally block disposes the window and frees both connections.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.DatabaseUtils;
import com.qualavan.db.Link;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.query.QueryPanel2;
import com.qualavan.util.DateRange;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.MaxParam.m.MaxParamCatalog;
import com.teldelix.cats.MinMax.m.StockMinMaxForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.StockQueryBuilder;
import com.teldelix.tools.StoreQueryBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class CalcStockThread extends Thread {
	
    private Query itemsQuery;
    private Query storesQuery;
    private QueryPanel2 calcQuery = null;
    /**
     * The one query behind calcQuery, used for both reads: first shaped to return stock keys, then
     * reshaped in place to return detail quantities.
     */
    private Query	mainQuery;
    private DateRange dateRange = null;
    private Date startDate = null;
    private Date endDate = null;
    private Condition startCondition = null;
    private Condition endCondition = null;
    private Query	stockQuery = null;
    int		storeType = 0;
    HelpBroker helpBroker = null;
    LicensedAction config = null;
    int userLevel = 0;
    

    /**
     * rowCount counts stock rows since the last progress update; each time it reaches batchSize
     * (25) progressCount grows by 25, so after 50 rows the label shows 50.
     */
    int rowCount = 0;
    int progressCount = 0;
    int batchSize = 25;

	Table invdetTable = null;
	Table stockTable = null;
	Table storesTable = null;
    Table itemsTable = null;

    private StockMinMaxForm minMaxPanel = null;
    private MaxParamCatalog maxParamPanel = null;
    private JComponent panel = null;

    /**
     * Written by the window listener on the event thread and read by this thread in the merge
     * loop, hence volatile.
     */
    volatile boolean cancelled = false;
	final latteJFrame progressFrame = new latteJFrame(LABundle.getLAString(104));

	DatabaseConnection connection = null;
	/**
	 * calcStatement is opened in run and readStatement is opened from it in calculateStock with
	 * autocommit off; run's finally frees each one that is not null.
	 */
	DatabaseConnection calcStatement = null;
	DatabaseConnection readStatement = null;
	JLabel label = new JLabel();
	long time1 = 0;
	long time2 = 0;

    public CalcStockThread(DatabaseConnection connection, int storeType, 
    		HelpBroker helpBroker, LicensedAction config, int userLevel) {
       
        super();
        this.connection = connection;
        this.storeType = storeType;
        this.userLevel = userLevel;
        this.config = config;
        this.helpBroker = helpBroker;
    }
    
    private void prepareStock() {
    	
    }


    /** Calculates max Stock
     *
     */
    public void calculateStock() {

    	// The progress frame is hidden around every modal dialog or query builder and shown again
    	// with a new label afterwards.
    	progressFrame.setVisible(true);
	    label.setText("   " + LABundle.getLAString(105));

        // eliminate null max values
    	String stmt1 = new String("update stock set maximum = 0 where maximum is null");

		// This update runs before the parameter dialog, so it takes effect even if the user
		// cancels later; a failure is only logged and the job goes on.
		try {
			PreparedStatement s1 = calcStatement.prepareStatement(stmt1);
			s1.executeUpdate();
			s1.close();
		} catch (Exception e1) {
			
			LatteOut.println("Eliminate nulls in detail SQL exception = " + e1);
		}
      

    	// The values are read back by position 0 to 3 below, so the order of these parameters must
    	// match those reads.
    	Vector params = new Vector();
        params.addElement(new Parameter("Dates", LABundle.getLAString(93), 9, null));
        params.addElement(new Parameter("Multiple", LABundle.getLAString(94), 2, new Float(1.0)));
        params.addElement(new Parameter("minStock", LABundle.getLAString(95), 2, new Integer(0)));
        params.addElement(new Parameter("maxStock", LABundle.getLAString(96), 2, new Integer(0)));

        ParameterPanel2 parameterPanel = new ParameterPanel2(params);

    	progressFrame.setVisible(false);
        MessageDialog md = new MessageDialog(null, parameterPanel, 
			LABundle.getLAString(106),
			2, 
			3);
        // Any result other than 0 ends the job here; run's finally still disposes the frame and
        // frees the connection.
        if (md.getResult() != 0) {
    		return;
        }

        label.setText("   " + LABundle.getLAString(98));
    	progressFrame.setVisible(true);

        // Values must be committed before they are read back from the parameters.
        parameterPanel.commitValues();
        dateRange = (DateRange) ((Parameter) params.elementAt(0)).getValue(0);
        startDate = dateRange.getStartDate();
        endDate = dateRange.getEndDate();
        
        Parameter pm = (Parameter) params.elementAt(1);
    	float multiple = new Float(pm.getValue(0).toString());
        Parameter pn = (Parameter) params.elementAt(2);
    	int minStock = new Integer(pn.getValue(0).toString()).intValue();
        Parameter px = (Parameter) params.elementAt(3);
    	int maxStock = new Integer(px.getValue(0).toString()).intValue();

    	// now show the QueryBuilder
		StockQueryBuilder stockQueryBuilder = new StockQueryBuilder(
			connection, storeType, 
			helpBroker, config, userLevel, 
			false, false, LABundle.getLAString(402));

    	progressFrame.setVisible(false);
		// A null query from either builder ends the job without further work.
		itemsQuery = stockQueryBuilder.buildQuery();
		if (itemsQuery == null) {
			return;
		}

        label.setText("   " + LABundle.getLAString(99));
    	progressFrame.setVisible(true);

		StoreQueryBuilder storeQueryBuilder = new StoreQueryBuilder(
			connection, storeType, 
			helpBroker, config, userLevel, 
			LABundle.getLAString(403));

    	progressFrame.setVisible(false);
		storesQuery = storeQueryBuilder.buildQuery();
		if (storesQuery == null) {
			return;
		}

        label.setText("   " + LABundle.getLAString(107));
    	progressFrame.setVisible(true);

		calcQuery = new QueryPanel2();

		// A connection failure here is only logged; the query is still taken from the panel.
		try {
			calcQuery.connect(connection);
    	} catch (Exception ex1) {
    		LatteOut.println("Exception x = " + ex1);
    	}
		mainQuery = calcQuery.getQuery();

        calcQuery.setLinkEnabled(true);

		// add a stores table
		mainQuery.addQuery(storesQuery);

		// add an items table
		if (stockQueryBuilder.hasConditions()) {
			// The item filter query is added only when the item builder has conditions; otherwise
			// every item in the selected stores is taken.
			mainQuery.addQuery(itemsQuery);
		}

		// STOCK supplies the two key columns, items id then stores id, that form the first result
		// set.
		stockTable = new Table("STOCK");
		mainQuery.addTable(stockTable);

		Column stockItemsIdColumn = new Column("ITEMS_ID");
		stockItemsIdColumn.setTable(stockTable);
		mainQuery.addColumn(stockItemsIdColumn);

		Column stockStoresIdColumn = new Column("STORES_ID");
		stockStoresIdColumn.setTable(stockTable);
		mainQuery.addColumn(stockStoresIdColumn);

		storesTable = new Table("STORES");

		Column storesTableIdColumn = new Column("STORES_ID");
		storesTableIdColumn.setTable(storesTable);

		Link stockStoresLink = new Link(stockStoresIdColumn, storesTableIdColumn);
		// The stock rows are tied to the stores filter through STORES_ID, with join type 0.
		stockStoresLink.setJoinType(0);
		mainQuery.addLink(stockStoresLink);

		// add the stock - items link
		if (stockQueryBuilder.hasConditions()) {

			// add an items table
			itemsTable = new Table("ITEMS");
			// ITEMS is joined only when there are item conditions, so the item filter applies to
			// stock rows.
			mainQuery.addTable(itemsTable);
			
			Column itemsItemsIdColumn = new Column("ITEMS_ID");
			itemsItemsIdColumn.setTable(itemsTable);

			Link stockItemsLink = new Link(stockItemsIdColumn, itemsItemsIdColumn);
			stockItemsLink.setOperator("=");
			mainQuery.addLink(stockItemsLink);
		}

		// Both reads are ordered by item then store; the merge loop depends on this shared order
		// to match rows.
		mainQuery.addOrder(stockItemsIdColumn);
		mainQuery.addOrder(stockStoresIdColumn);

        label.setText("   " + LABundle.getLAString(101));
    	progressFrame.setVisible(true);

		ResultSet rsx = null;
		try {
			// Opened from calcStatement; if it stays null the job stops before reading.
			readStatement = calcStatement.openSeparateConnection("CalcMinRead");
            readStatement.setAutoCommit(false);
		} catch (Exception e1) {
			LatteOut.println("2 e = " + e1);
			e1.printStackTrace();
		}
		if (readStatement == null) {
			return;
		}

		try {
			// rsx holds the stock keys; a failure is only logged.
			rsx = DatabaseUtils.executeQuery2(readStatement.getConnection(), mainQuery);
        } catch (SQLException sqle) {
            LatteOut.println("sqle = " + sqle);
            sqle.printStackTrace();
        }
        System.gc();

		// The stock columns and table are removed so the same query, still holding the store and
		// item filters, can be reused for the detail read.
		mainQuery.removeColumn(stockItemsIdColumn);
		mainQuery.removeColumn(stockStoresIdColumn);

		mainQuery.removeTable(stockTable);

		// add an invdet table
		invdetTable = new Table("INVDET");
		mainQuery.addTable(invdetTable);

		Column invdetItemsIdColumn = new Column("ITEMS_ID");
		invdetItemsIdColumn.setTable(invdetTable);
		mainQuery.addColumn(invdetItemsIdColumn);

		Column invdetStoresIdColumn = new Column("STORES_ID");
		invdetStoresIdColumn.setTable(invdetTable);
		mainQuery.addColumn(invdetStoresIdColumn);

		// QUANTITY is the third column and is marked as a total; the merge reads it by index 3.
		Column quantityColumn = new Column("QUANTITY");
		quantityColumn.setTable(invdetTable);
        quantityColumn.setTotal(1);
        mainQuery.addColumn(quantityColumn);
	
		// add an invoices table
		Column invoicesIdColumn = new Column("INVOICES_ID");
		invoicesIdColumn.setTable(invdetTable);
    	Table invoicesTable = new Table("INVOICES");
		Column invoicesTableIdColumn = new Column("INVOICES_ID");
		invoicesTableIdColumn.setTable(invoicesTable);
		mainQuery.addTable(invoicesTable);

		//  add the date range criteria
        Column date = new Column("INVDATE");
        date.setTable(invoicesTable);

		// Both bounds are inclusive, and both conditions are removed from the query after the
		// merge.
		startCondition = new Condition(date);
		startCondition.setOperator(">=");
		startCondition.setExpression(connection.toSqlLiteral(startDate));
		mainQuery.addCondition(startCondition);

		endCondition = new Condition(date);
		endCondition.setOperator("<=");
		endCondition.setExpression(connection.toSqlLiteral(endDate));
		mainQuery.addCondition(endCondition);

		Link invdetInvoicesLink = new Link(invoicesIdColumn, invoicesTableIdColumn);
		invdetInvoicesLink.setJoinType(0);
		mainQuery.addLink(invdetInvoicesLink);

		// A fresh STORES table object is used for the detail-to-stores link.
		storesTable = new Table("STORES");

		Column storesIdColumn = new Column("STORES_ID");
		storesIdColumn.setTable(storesTable);

		Link invdetStoresLink = new Link(invdetStoresIdColumn, storesIdColumn);
		invdetStoresLink.setJoinType(0);
		mainQuery.addLink(invdetStoresLink);

		// add the invdet - items link
		if (stockQueryBuilder.hasConditions()) {

			// add an items table
			itemsTable = new Table("ITEMS");
			mainQuery.addTable(itemsTable);
			
			Column itemsItemsIdColumn = new Column("ITEMS_ID");
			itemsItemsIdColumn.setTable(itemsTable);

			Link invdetItemsLink = new Link(invdetItemsIdColumn, itemsItemsIdColumn);
			invdetItemsLink.setOperator("=");
			mainQuery.addLink(invdetItemsLink);

		}

		// Same item-then-store order as the stock read, so rsy can be walked forward alongside
		// rsx.
		mainQuery.addOrder(invdetItemsIdColumn);
		mainQuery.addOrder(invdetStoresIdColumn);

    	label.setText("   " + LABundle.getLAString(102));
    	progressFrame.setVisible(true);

		ResultSet rsy = null;
		try {
			// rsy holds detail rows of item id, store id and quantity; a failure is only logged.
			rsy = DatabaseUtils.executeQuery2(readStatement.getConnection(), mainQuery);
        } catch (SQLException sqle) {
            LatteOut.println("sqle = " + sqle);
            sqle.printStackTrace();
        }
        System.gc();

        // Each panel is opened only once per thread, before any row is processed.
        if (minMaxPanel == null) {
        	openMinMax();
        }
        if (maxParamPanel == null) {
        	openMaxParam();
        }

		// iterate through results, updating stock where necessary
		int itemsId = 0, storesId = 0;
		int oldQuantity = 0;

    	int maxVal = 0;
    	// itemsId1, storesId1 and quantity1 hold one buffered detail row; nextRead is 1 while that
    	// buffer is valid and 0 once rsy is used up.
    	int nextRead = 0;
    	int itemsId1 = 0, storesId1 = 0;
    	int xItemsId1 = 0, xStoresId1 = 0;
		int calcMax = 0;
		int quantity = 0, quantity1 = 0;
        
    	label.setText("   " + LABundle.getLAString(108));
    	progressFrame.setVisible(true);
        try {

        	// get first set of detail data
            if (rsy.next() == true) {
            	nextRead = 1;
        		itemsId1 = new Integer(rsy.getObject(1).toString()).intValue();
        		storesId1 = new Integer(rsy.getObject(2).toString()).intValue();
        		quantity1 = new Integer(rsy.getObject(3).toString()).intValue();
            }

            // loop through the stock data
	        while (!cancelled && rsx.next() == true) {

	        	rowCount += 1;
    	    	if (rowCount == batchSize) {
            		progressCount += batchSize;
        	    	label.setText("   " + LABundle.getLAString(108) + " : " + progressCount);
        	    	rowCount = 0;
    	        	System.gc();
        		}

        		// get the stock
        		itemsId = new Integer(rsx.getObject(1).toString()).intValue();
        		storesId = new Integer(rsx.getObject(2).toString()).intValue();

				// the detail rows are read ahead one at a time,
				// using the buffered row as if it were the result set itself

                // skip detail rows that have no stock row
                while (nextRead == 1 && (itemsId1 < itemsId
                        || (itemsId1 == itemsId && storesId1 < storesId))) {
                    if (rsy.next() == true) {
                        itemsId1 = new Integer(rsy.getObject(1).toString()).intValue();
                        storesId1 = new Integer(rsy.getObject(2).toString()).intValue();
                        quantity1 = new Integer(rsy.getObject(3).toString()).intValue();
                    } else {
                        nextRead = 0;
                    }
                }

                // a stock row with no detail row for it gets a quantity of 0
                quantity = 0;

                // see if the buffered detail row is for this stock row
                if (nextRead == 1 && itemsId == itemsId1 && storesId == storesId1) {

                    quantity = quantity1;

                    // read the next detail row
                    if (rsy.next() == true) {
                        itemsId1 = new Integer(rsy.getObject(1).toString()).intValue();
                        storesId1 = new Integer(rsy.getObject(2).toString()).intValue();
                        quantity1 = new Integer(rsy.getObject(3).toString()).intValue();
                    } else {
                        nextRead = 0;
                    }
                }

                // apply the multiple and the limits
        		calcMax = (int) (quantity * multiple + 0.5);
        		if (calcMax < minStock) {
        			calcMax = minStock;
        		}
        		if (maxStock != 0) {
        			if (calcMax > maxStock) {
        				calcMax = maxStock;
        			}
        		}
				// update MaxParam - log
	        	maxParamPanel.addMaxParam(itemsId, storesId, startDate, endDate, 
    	        		quantity, multiple, minStock, maxStock, calcMax);

				// update Stock Max - live
    	        minMaxPanel.setMaximum(itemsId, storesId, calcMax);

		    }  // iterate

			// The statements behind both result sets are closed, and the date conditions are
			// removed from the query.
			rsx.getStatement().close();
			rsy.getStatement().close();
			rsx = null;
			rsy = null;
			mainQuery.removeCondition(startCondition);
			mainQuery.removeCondition(endCondition);

        } catch (Exception ex2) {
        	LatteOut.println("Exception x = " + ex2);
    		ex2.printStackTrace();
    	}
    }

    /**
     * Creates the MaxParam catalog on this thread's connection; if creation fails it logs and
     * returns before the settings below are applied.
     */
    private void openMaxParam() {
        try {
            maxParamPanel =
                new MaxParamCatalog(connection, storeType, 
                			helpBroker, config, userLevel, 
                			Color.yellow
                			);
        } catch (Exception ex1) {
        	LatteOut.println("Exception opening MaxParam..");
        	return;
        }
        maxParamPanel.setRootEnabled(false);
        maxParamPanel.setAttached(false);
        maxParamPanel.refreshRoot();
    }

    /**
     * Creates the min-max form the same way, with editing off; on failure it logs and returns
     * before configuring it.
     */
    private void openMinMax() {
        try {
            minMaxPanel = new StockMinMaxForm(
                    	connection, storeType, 
                    	helpBroker, config, userLevel, 
                    	Color.yellow
                    	);
        } catch (Exception ex1) {
        	LatteOut.println("Exception opening MinMax..");
        	return;
        }
        minMaxPanel.setAttached(false);
        minMaxPanel.setEditingState(false);
        minMaxPanel.refreshRoot();
    }

    public void run() {

    	// Closing the window only sets the flag; the merge loop notices it before its next stock
    	// row.
    	progressFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancelled = true;
            }
        });

		// A Japanese default locale gets a font able to show Japanese text; other locales get
		// Dialog.
		if (Locale.getDefault().toString().equals("ja_JP")){
			label.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
		} else {
		label.setFont(new Font("Dialog", Font.BOLD, 14));
		}
		label.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        progressFrame.getContentPane().setLayout(new BorderLayout());
        progressFrame.getContentPane().add(label, BorderLayout.CENTER);
        progressFrame.setSize(500, 60);
        progressFrame.setLocation(new Point (150, 380));
        progressFrame.setVisible(true);

    	try {
    		// a separate DB connection for the calculation
	    	calcStatement = connection.openSeparateConnection("CalcMaxStock");
    	} catch (Exception e) {
    		LatteOut.println("Exception x = " + e);
    		progressFrame.dispose();
    		return;
    	}

    	// The finally block runs on every exit from calculateStock, including early returns and
    	// runtime exceptions, so the frame is disposed and both connections freed.
    	try {
    		calculateStock();
    	} finally {
    	progressFrame.dispose();
    	
		if (calcStatement != null) {
			calcStatement.freeConnection2();
			calcStatement = null;
		}
	    if (readStatement != null) {
    		readStatement.freeConnection2();
    		readStatement = null;
    	}
    	}

    }

}
