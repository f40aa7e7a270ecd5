/*
 * Builds purchase orders for stock that is short of its maximum level, running as an SqlThread.
 * execute() opens its own read and write connections, asks the user for a print flag, two dates,
 * an optional receiving store and a stock filter, then fills two Query objects by hand: stock
 * levels against maximums, and purchase order lines not yet fully received. It walks both result
 * sets in step, takes the open quantity off each shortfall, and feeds each positive amount to a
 * PurchaseOrderForm that saves and prints orders in batches. setPerStore must be called before
 * execute, since it shapes the dialog, grouping and store filters. Each early return after the
 * connections open, and the normal end, calls freeConnections.
 */
package com.teldelix.procs;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseUtils;
import com.qualavan.db.Link;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.util.LatteOut;

import java.awt.Color;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComponent;

/**
 * This class programmatically finds all items that are below their maximum 
 * level in stock on the shelf and orders them automatically.
 */

public class AutoPurchaseOrders extends SqlThread
{
	/**
	 * The builders only supply the two Query objects that the run fills in; they are connected to
	 * the inherited connection, not to the read connection.
	 */
	private com.qualavan.query.QueryPanel2 stockQueryBuilder = null;	
	private com.qualavan.query.QueryPanel2 orderQueryBuilder = null;	

	private Column storeColumn = null;
	private Condition condition = null;	
	private Condition storeCondition = null;	

	private Query filterQuery;
	private Query stockQuery;
	private Query orderQuery;

	/**
	 * Table objects are shared between the two queries: vendorsTable and itemsTable are added to
	 * both, while stylesTable is replaced by a new STYLES table before the order query uses it.
	 */
	Table stockTable = null;
	Table itemsTable = null;
	Table stylesTable = null;
	Table vendorsTable = null;
	Table orderDetailTable = null;	
	Table purchaseOrdersTable = null;

	/**
	 * Taken from the dialog and set as the delivery and cancel dates of every purchase order
	 * opened in the run.
	 */
	private Date dateFrom = null;
	private Date dateTo = null;

	/**
	 * Set only through setPerStore; when true, stock and on-order rows are grouped and totalled
	 * instead of filtered to the configured default store, and the dialog also asks for
	 * recStoreId, which becomes the store of each order.
	 */
	private boolean perStore = false;	
	private int recStoreId = 0;	
	private Link qtyLink = null;
	
	/**
	 * autoPOsConnection is opened from the inherited connection and the other two from it; reads
	 * run on readConnection and the order form writes on writeConnection, both with auto-commit
	 * off.
	 */
	com.qualavan.db.DatabaseConnection autoPOsConnection = null;
	com.qualavan.db.DatabaseConnection readConnection = null;
	com.qualavan.db.DatabaseConnection writeConnection = null;

	private JComponent panel = null;

	/**
	 * Static, so one object is shared by all instances and replaced on each run; execute calls
	 * grantAll() on it and hands it to the PurchaseOrderForm.
	 */
	protected static com.qualavan.security.Permissions userSecurity = null;
	
	public AutoPurchaseOrders(com.qualavan.db.DatabaseConnection connection, int retryCount, HelpBroker helpBroker, 
			com.teldelix.config.LicensedAction config, int stationNumber)
	{
		super(connection, 0, retryCount, helpBroker, config, stationNumber, LABundle.getLAString(234));
	}

	/**
	 * Runs the whole job in order: connections, dialogs, query building, the merge loop, then
	 * cleanup. Both cancel points, the dialog result and a null filter, free the connections
	 * before returning.
	 */
	@Override
	public void execute()
	{
			try {
				// A failure here ends the run; in the next two blocks it is only logged, and the run carries on.
				autoPOsConnection = connection.openSeparateConnection("AutoPOs");
			} catch(Exception x) {
				LatteOut.println("8 Exception x = " + x);
				return;
			}
	
			try
			{	
				readConnection = autoPOsConnection.openSeparateConnection("AutoPOsRead");
				readConnection.setAutoCommit(false);		
			} catch(Exception e) {
				LatteOut.println("2 e = " + e);
				e.printStackTrace();
			}
			try
			{	
				writeConnection = autoPOsConnection.openSeparateConnection("AutoPOsRead");
				writeConnection.setAutoCommit(false);		
			} catch(Exception e) {
				LatteOut.println("2 e = " + e);
				e.printStackTrace();
			}

			userSecurity = new com.qualavan.security.Permissions();
			userSecurity.grantAll();

			statusLabel.setText("   " + LABundle.getLAString(243));
			frame.setVisible(true);
		
			// *************************************************************************************
			//				SETUP STOCK QUERY
			// *************************************************************************************
						
			stockQueryBuilder = new com.qualavan.query.QueryPanel2();

			try {
				stockQueryBuilder.connect(connection);
			} catch(Exception x) {
				LatteOut.println("Exception x = " + x);
				x.printStackTrace();
			}
			stockQuery = stockQueryBuilder.getQuery();

			stockQueryBuilder.setLinkEnabled(true);

			// Positions matter: values are read back by index below, 0 the print flag, 1 and 2 the
			// two dates, and 3 the receiving store, present only when perStore is true.
			Vector parameters = new Vector();
			parameters.addElement(new com.qualavan.db.Parameter("PrintFlag", LABundle.getLAString(218), 10, new Boolean(false)));
						
			parameters.addElement(new com.qualavan.db.Parameter("Dates", LABundle.getLAString(236), 6, null));

			parameters.addElement(new com.qualavan.db.Parameter("Dates", LABundle.getLAString(237), 6, null));

			if(perStore) {
				parameters.addElement(new com.qualavan.db.Parameter("recStore", LABundle.getLAString(238), 2, new Integer(0)));
			}

			// The status frame is hidden while each dialog is up and shown again with a new status
			// text after it closes.
			frame.setVisible(false);

			com.qualavan.util.ParameterPanel2 parameterPanel = new com.qualavan.util.ParameterPanel2(parameters);

			// Show the control dialog. Return if the user cancels..

			com.qualavan.component.MessageDialog messageDialog = new com.qualavan.component.MessageDialog(null, parameterPanel, LABundle.getLAString(219), 0, -1);
				      
			// Any result other than 0 is treated as a cancel.
			if (messageDialog.getResult() != 0) {
			freeConnections();
			return;
			}

			statusLabel.setText("   " + LABundle.getLAString(235));
			frame.setVisible(true);
								
			// Receive parameter values when OK button is closed..

			parameterPanel.commitValues();

			com.qualavan.db.Parameter p = (com.qualavan.db.Parameter)parameters.elementAt(0);

			// The flag is rebuilt from its string form, so any value whose toString is not "true",
			// ignoring case, gives false.
			boolean printFlag = (new Boolean(p.getValue(0).toString()));

			dateFrom = (Date)(((com.qualavan.db.Parameter)parameters.elementAt(1)).getValue(0));
		
			dateTo = (Date)(((com.qualavan.db.Parameter)parameters.elementAt(2)).getValue(0));	

			if(perStore) {
				recStoreId = ((com.qualavan.db.Parameter)parameters.elementAt(3)).getInt();
			}
			
		    com.qualavan.dialog.Configuration configData = new com.teldelix.config.StoreConfig();

			configData.load();
			
			// defaultStore becomes the STORES_ID value of both store conditions when perStore is
			// false.
			Object defaultStore = configData.getEntry("stores.store");

			Query query = null;
			
			com.teldelix.tools.StockQueryBuilder stockQueryPanel = new com.teldelix.tools.StockQueryBuilder(connection, retryCount, helpBroker, config, stationNumber, false, false, LABundle.getLAString(400));

			frame.setVisible(false);

			// A null filter ends the run after freeing the connections; the filter is merged into
			// both queries only when the filter builder reports conditions.
			filterQuery = stockQueryPanel.buildQuery();
			
			if(filterQuery == null) {
				freeConnections();
				return;
			}

			statusLabel.setText("   " + LABundle.getLAString(239));
			frame.setVisible(true);

			if(stockQueryPanel.hasConditions()) {
				stockQuery.addQuery(filterQuery);
			}

			// ***************************************************************************************
			//						VENDORS
			// ***************************************************************************************

			vendorsTable = new Table("VENDORS");
			stockQuery.addTable(vendorsTable);

			Column column5 = new Column("VENDORS_ID");
			column5.setTable(vendorsTable);
			stockQuery.addColumn(column5);

			// With perStore, stock rows are grouped on VENDORS_ID and ITEMS_ID and QTY and MAXIMUM
			// are marked with setTotal(1), with no store filter and no QTY below MAXIMUM link, so
			// the loop below alone decides what to order.
			if(perStore) {
				stockQuery.addGroup(column5);
			}

			// ***************************************************************************************
			//						STOCK
			// ***************************************************************************************

			stockTable = new Table("STOCK");
			stockQuery.addTable(stockTable);

			Column column1 = new Column("ITEMS_ID");
			column1.setTable(stockTable);
			stockQuery.addColumn(column1);	

			if(perStore) {
				stockQuery.addGroup(column1);
			}

			Column column2 = new Column("QTY");
			column2.setTable(stockTable);

			if(perStore) {
				column2.setTotal(1);
			}

 			stockQuery.addColumn(column2);	
			
			Column column3 = new Column("MAXIMUM");
			column3.setTable(stockTable);	

			if(perStore) {
				column3.setTotal(1);
			}

 			stockQuery.addColumn(column3);	

			// Without perStore, stock rows are limited to the default store and, through the link
			// below, to rows whose QTY is below MAXIMUM.
			if(!perStore) {
				storeColumn = new Column("STORES_ID");
				storeColumn.setTable(stockTable);
				storeCondition = new Condition(storeColumn);
				storeCondition.setOperator("=");
				storeCondition.setExpression(defaultStore.toString());
				stockQuery.addCondition(storeCondition);
			}

			if(!perStore) {
				qtyLink = new Link(column2, column3);
				qtyLink.setOperator("<");
				stockQuery.addLink(qtyLink);
			}

			// ***************************************************************************************
			//						ITEMS
			// ***************************************************************************************

			itemsTable = new Table("ITEMS");
			stockQuery.addTable(itemsTable);

			Column column6 = new Column("ITEMS_ID");
			column6.setTable(itemsTable);

			// Joins STOCK to ITEMS, ITEMS to STYLES and STYLES to VENDORS on their ID columns,
			// tying each stock row to a vendor.
			Link link1 = new Link(column6, column1);
			link1.setOperator("=");
			stockQuery.addLink(link1);

			// ***************************************************************************************
			//						STYLES
			// ***************************************************************************************

			stylesTable = new Table("STYLES");
			stockQuery.addTable(stylesTable);

			Column column7 = new Column("STYLES_ID");
			column7.setTable(itemsTable);

			Column column8 = new Column("STYLES_ID");
			column8.setTable(stylesTable);

			Link link3 = new Link(column7, column8);
			link3.setOperator("=");
			stockQuery.addLink(link3);

			Column column9 = new Column("VENDORS_ID");
			column9.setTable(stylesTable);

			Link link6 = new Link(column9, column5);
			link6.setOperator("=");
			stockQuery.addLink(link6);


			// ***************************************************************************************
			//						order
			// ***************************************************************************************

			stockQuery.addOrder(column5);
			stockQuery.addOrder(column1);

			// *************************************************************************************
			//				SETUP ON-ORDER QUERY
			// *************************************************************************************
						
			orderQueryBuilder = new com.qualavan.query.QueryPanel2();

			try {
				orderQueryBuilder.connect(connection);
			} catch(Exception x) {
				LatteOut.println("Exception x = " + x);
				x.printStackTrace();
			}
			orderQuery = orderQueryBuilder.getQuery();

			orderQueryBuilder.setLinkEnabled(true);	
	
			if(stockQueryPanel.hasConditions()) {
				orderQuery.addQuery(filterQuery);
			}

			// ***************************************************************************************
			//						VENDORS
			// ***************************************************************************************

			orderQuery.addTable(vendorsTable);

			// Unlike the stock query, the on-order query is always grouped, so each vendor and
			// item pair yields one row with QUANTITY and RECVED totalled.
			orderQuery.addColumn(column5);
			orderQuery.addGroup(column5);

			// ***************************************************************************************
			//						ORDERDETAIL
			// ***************************************************************************************

			orderDetailTable = new Table("PORDDET");
			orderQuery.addTable(orderDetailTable);

			Column column12 = new Column("ITEMS_ID");
			column12.setTable(orderDetailTable);
			orderQuery.addColumn(column12);		
			orderQuery.addGroup(column12);		

			Column column10 = new Column("QUANTITY");
			column10.setTable(orderDetailTable);	
			column10.setTotal(1);
			orderQuery.addColumn(column10);	

			Column column11 = new Column("RECVED");
			column11.setTable(orderDetailTable);
			column11.setTotal(1);
			orderQuery.addColumn(column11);	

			if(!perStore) {
				storeColumn = new Column("STORES_ID");
				storeColumn.setTable(orderDetailTable);
				storeCondition = new Condition(storeColumn);
				storeCondition.setOperator("=");
				storeCondition.setExpression(defaultStore.toString());
				orderQuery.addCondition(storeCondition);
			}

			orderQuery.addTable(itemsTable);

			Link link2 = new Link(column6, column12);
			link2.setOperator("=");
			orderQuery.addLink(link2);

			// Only detail lines with more ordered than received are counted; the qtyLink field is
			// reused here with the opposite comparison.
			qtyLink = new Link(column10, column11);
			qtyLink.setOperator(">");
			orderQuery.addLink(qtyLink);

			// A fresh STYLES table with its own column objects is joined here instead of the one
			// in the stock query.
			stylesTable = new Table("STYLES");
			orderQuery.addTable(stylesTable);

			Column column13 = new Column("STYLES_ID");
			column13.setTable(itemsTable);

			Column column14 = new Column("STYLES_ID");
			column14.setTable(stylesTable);

			Link link4 = new Link(column13, column14);
			link4.setOperator("=");
			orderQuery.addLink(link4);

			Column column15 = new Column("VENDORS_ID");
			column15.setTable(stylesTable);

			Link link5 = new Link(column15, column5);
			link5.setOperator("=");
			orderQuery.addLink(link5);

			// ***************************************************************************************
			//						PURCHASEORDER
			// ***************************************************************************************

			purchaseOrdersTable = new Table("PORDERS");
			orderQuery.addTable(purchaseOrdersTable);

			Column column16 = new Column("PORDERS_ID");
			column16.setTable(purchaseOrdersTable);

			Column column17 = new Column("PORDERS_ID");
			column17.setTable(orderDetailTable);

			Link link7 = new Link(column17, column16);
			link7.setOperator("=");
			orderQuery.addLink(link7);

			// The cutoff clears the time-of-day fields of today and steps back two days; for a run
			// on the 10th it falls on the 8th, and only orders whose CANCDATE is later count as on
			// order.
			Date today = new Date(System.currentTimeMillis());

			GregorianCalendar calendar = new GregorianCalendar();
			calendar.setTime(today);

		    calendar.clear(GregorianCalendar.HOUR_OF_DAY);
			calendar.clear(GregorianCalendar.HOUR);
			calendar.clear(GregorianCalendar.MINUTE);
			calendar.clear(GregorianCalendar.SECOND);
			calendar.clear(GregorianCalendar.MILLISECOND);
			calendar.add(GregorianCalendar.DAY_OF_MONTH, -2);
			Date yesterday = new Date(calendar.getTime().getTime());
			
		    Column cAdvCancDate = new Column("CANCDATE");
			cAdvCancDate.setTable(purchaseOrdersTable);
			Condition condCancDate = new Condition(cAdvCancDate);
			condCancDate.setOperator(">");
			condCancDate.setExpression(connection.toSqlLiteral(yesterday));
			orderQuery.addCondition(condCancDate);

			orderQuery.addOrder(column5);
			orderQuery.addOrder(column12);
			
			ResultSet stockResultSet = null;

			try
			{
				// A failed stock query is only logged and the run goes on; a failed on-order query
				// below ends it.
				stockResultSet = DatabaseUtils.executeQuery2(readConnection.getConnection(), stockQuery);
			} catch(SQLException sqle) {
				LatteOut.println("needed sqle = " + sqle);
				sqle.printStackTrace();		
			}

			statusLabel.setText("   " + LABundle.getLAString(240));
			frame.setVisible(true);

			ResultSet orderResultSet = null;

			try
			{
				orderResultSet = DatabaseUtils.executeQuery2(readConnection.getConnection(), orderQuery);
			} catch(SQLException sqle) {
				LatteOut.println("onOrder sqle = " + sqle);
				sqle.printStackTrace();		
				freeConnections();
				return;
			}		
	
			com.teldelix.trans.POrders.form.PurchaseOrderForm purchaseOrderForm = null;

			try
			{
			 	// The form writes through writeConnection; if it cannot be built the run stops.
			 	purchaseOrderForm = new com.teldelix.trans.POrders.form.PurchaseOrderForm(writeConnection, retryCount, 
					helpBroker, config, stationNumber, Color.yellow, userSecurity, "", false);

			} catch(Exception e) {
				LatteOut.println("Exception opening DoPOrder..");
				freeConnections();
				return;
				}
			purchaseOrderForm.setAttached(false);
			purchaseOrderForm.refreshRoot();
				
			int itemsId = 0;
			int qty = 0;
			int maximum = 0;
			int vendorsId = 0;
			int recved = 0;
			int quantity = 0;

			int itemsIdOnOrder = 0;				
			int vendorsIdOnOrder = 0;	
			int quantityOnOrder = 0;				
			int recvedOnOrder = 0;	

			int orderQty = 0;
			int currentVendorId = 0;
			int currentItemsId = 0;

			int reorderCount = 0;

			// Stays true until the on-order cursor runs out; after that the merge is skipped and
			// every later stock row gets onOrderQty 0.
			boolean currentOnOrderExists = true;

			statusLabel.setText("   " + LABundle.getLAString(241));
			frame.setVisible(true);

			try 
			{
				// Columns 1 to 4 of each stock row are read as itemsId, vendorsId, qty and
				// maximum, and on-order rows are read in the same column order.
				while(stockResultSet.next()) {
		
					itemsId = new Integer(stockResultSet.getObject(1).toString()).intValue();
					vendorsId = new Integer(stockResultSet.getObject(2).toString()).intValue();
					qty = new Integer(stockResultSet.getObject(3).toString()).intValue();
					maximum = new Integer(stockResultSet.getObject(4).toString()).intValue();		
				
					// A negative QTY counts as empty, so it cannot raise the amount ordered above
					// maximum.
					if(qty < 0) {
						qty = 0;
					}					

					int onOrderQty = 0;		
	
					if(currentOnOrderExists)
					{
						try
						{		
							// The on-order cursor advances until its first column reaches the
							// stock row's value, then, within that value, until its second column
							// does.
							while(itemsIdOnOrder < itemsId && currentOnOrderExists)
							{							
								if((currentOnOrderExists = orderResultSet.next())) {
									itemsIdOnOrder = new Integer(orderResultSet.getObject(1).toString()).intValue();
									vendorsIdOnOrder = new Integer(orderResultSet.getObject(2).toString()).intValue();
									quantityOnOrder = new Integer(orderResultSet.getObject(3).toString()).intValue();
									recvedOnOrder = new Integer(orderResultSet.getObject(4).toString()).intValue();
								} else 	{
									currentOnOrderExists = false;
								}
							}
									
							if(itemsIdOnOrder == itemsId)
							{						
								while(vendorsIdOnOrder < vendorsId && itemsIdOnOrder == itemsId && currentOnOrderExists) {
									if((currentOnOrderExists = orderResultSet.next())) {
										itemsIdOnOrder = new Integer(orderResultSet.getObject(1).toString()).intValue();
										vendorsIdOnOrder = new Integer(orderResultSet.getObject(2).toString()).intValue();
										quantityOnOrder = new Integer(orderResultSet.getObject(3).toString()).intValue();
										recvedOnOrder = new Integer(orderResultSet.getObject(4).toString()).intValue();
									} else 	{
										currentOnOrderExists = false;
									}
								}
							}

							// On an exact match the open quantity is ordered minus received,
							// floored at 0: 10 ordered and 4 received leave 6.
							if(itemsIdOnOrder == itemsId && vendorsIdOnOrder == vendorsId) {
								onOrderQty = quantityOnOrder - recvedOnOrder;								
	
									if(onOrderQty < 0) {
									onOrderQty = 0;
								}			
							}							
						} catch(Exception e) {
							LatteOut.println("Exception ex = " + e);
							e.printStackTrace();
						}
					} 
					
					// For example maximum 20, qty 5 and 6 on order give 9 to order; a result of 0
					// or less orders nothing.
					orderQty = maximum - (qty + onOrderQty);

					if(orderQty > 0) {
										
						// New Vendor...
			
						if( itemsId != currentItemsId) 
						{
						
							// A change of itemsId among rows that need ordering closes the current
							// order if it has lines, so each order covers one itemsId value;
							// currentItemsId only moves on such rows.
							currentItemsId = itemsId;

							// Finish this PO and allow another to be created..

							if(reorderCount != 0) {	
								purchaseOrderForm.refreshGrid();
								purchaseOrderForm.saveAndPrint(printFlag, false);	
								reorderCount = 0;
							}
						}

						if(reorderCount == 0) {			
							// A new order is opened whenever none is in progress: on the first
							// row, after a key change, or after the 25-line limit.
							purchaseOrderForm.open();
							purchaseOrderForm.tryUpdate();

							purchaseOrderForm.appendText(LABundle.getLAString(220));

							// Open another order..

							purchaseOrderForm.setDeliveryDate(dateFrom);
							purchaseOrderForm.setCancelDate(dateTo);

							// The order's vendor ID is taken from currentItemsId, the first result
							// column, and each line's item from vendorsId, the second.
							purchaseOrderForm.setVendorId(currentItemsId);

							if(perStore) {
								purchaseOrderForm.setStoreId(recStoreId);
							}
						}

						// **********************************************************************
						//		LOAD ALL THE ITEM DATA..
						// **********************************************************************
						  
						purchaseOrderForm.addItem(new Integer(vendorsId), orderQty);

						reorderCount++;

						// Limit the order to 25 items..

						if(reorderCount == 25) {		
							// Thirty lines with the same itemsId thus become one order of 25 and a
							// second of 5, both with the same vendor ID.
							purchaseOrderForm.refreshGrid();
							purchaseOrderForm.saveAndPrint(printFlag, false);
							reorderCount = 0;						
						} 
					}
				}			
				
				// Saves the last partly filled order, which no key change closed.
				if(reorderCount != 0) {
					purchaseOrderForm.refreshGrid();
					purchaseOrderForm.saveAndPrint(printFlag, false);						
				}				
			 			
				stockResultSet = null;
				orderResultSet = null;
					

			} catch(Exception x) {
				LatteOut.println("Exception x = " + x);
				x.printStackTrace();
			}
							
			// reloadAll runs on the form even when the loop failed part way.
			if(purchaseOrderForm != null) {
				purchaseOrderForm.reloadAll();		
				purchaseOrderForm = null;		
			}

			// Queries are closed before the connections are freed.
			if(filterQuery != null) {
				filterQuery.close();
				filterQuery = null;
			}

			if(stockQuery != null) {
				stockQuery.close();
				stockQuery = null;
			}

			if(orderQuery != null) {
				orderQuery.close();
				orderQuery = null;
			}

			freeConnections();
	}

	/**
	 * Must be called before execute starts, since execute reads perStore while building the dialog
	 * and both queries.
	 */
	public void setPerStore(boolean perStore) {
		this.perStore = perStore;	
	}

	/**
	 * Releases each connection that is still set and nulls its field, so a second call does
	 * nothing.
	 */
	private void freeConnections() {
		if(autoPOsConnection != null) {
			autoPOsConnection.freeConnection2();
			autoPOsConnection = null;
		}
		if(readConnection != null) {
			readConnection.freeConnection2();
			readConnection = null;
		}
		if(writeConnection != null) {
			writeConnection.freeConnection2();
			writeConnection = null;
		}
	}
}
