package com.teldelix.procs;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.DatabaseUtils;
import com.qualavan.db.Link;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.dialog.Configuration;
import com.qualavan.component.MessageDialog;
import com.qualavan.query.QueryPanel2;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.MinMax.m.StockMinMaxForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;
import com.teldelix.tools.StockQueryBuilder;
import com.teldelix.trans.OutSlips.m.OutSlipForm2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class StockAutoTransfer  extends Thread
{
	protected DatabaseConnection connection;
	protected DatabaseConnection dbtConnection;

	int stationId = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int terminalNumber = 0;
	private QueryPanel2 queryBuilder = null;
	private Condition minimumCondition = null;
	private Condition storeCondition = null;

	private Query filterQuery;
	private Query mainQuery;

	Table defaultTable = null;
	Table stockTable = null;
	Table itemsTable = null;

	private StockMinMaxForm minMaxHandler = null;
	private JComponent contentComponent = null;

	final latteJFrame frame = new latteJFrame(LABundle.getLAString(315));
	JLabel statusLabel = new JLabel();

	public StockAutoTransfer(DatabaseConnection dbConnection, int stationId, HelpBroker helpBroker, LicensedAction config, int terminalNumber )
	{
		this.connection = dbConnection;
		this.stationId = stationId;
		this.terminalNumber = terminalNumber;
		this.config = config;
		this.helpBroker = helpBroker;
		this.contentComponent = contentComponent;
	}

	public void performTransfer()
	{
		if( !config.checkAccess( terminalNumber, "AutoTransfer" ).getCanUse() )
			return;

		queryBuilder = new QueryPanel2();
		try{queryBuilder.connect(connection);}catch(Exception x)
		{LatteOut.println("Exception x = "+x);}

		mainQuery = queryBuilder.getQuery();
		queryBuilder.setLinkEnabled( true );

		Vector parameters = new Vector();
		parameters.addElement( new Parameter( "StoreNum", LABundle.getLAString( 43 ),
		2, new Integer( 0 )) );

		parameters.addElement( new Parameter( "PrintFlag", LABundle.getLAString( 44 ),
		10, new Boolean(false)) );

		ParameterPanel2 ppanel = new ParameterPanel2( parameters );
		MessageDialog md = new MessageDialog( null, ppanel, LABundle.getLAString(45), 0, -1 );

		if(md.getResult()!= 0)
			return;
		ppanel.commitValues();

		Parameter supplieridPar = (Parameter) parameters.elementAt( 0 );
		Integer inputb = new Integer(supplieridPar.getValue(0).toString() );
		int storeId = inputb.intValue();

		supplieridPar = (Parameter) parameters.elementAt(1);
		Boolean bInput = new Boolean(supplieridPar.getValue( 0 ).toString() );
		boolean printIt = bInput.booleanValue();

		// get your location
		Configuration c = new StoreConfig();
		c.load();
		Object yourLocation = c.getEntry( "stores.store" );

		Object r = null;
		StockQueryBuilder sqb = new StockQueryBuilder( connection, stationId, helpBroker, config, terminalNumber, false, false,
				LABundle.getLAString( 401 ) );

		filterQuery = sqb.buildQuery();
		if(filterQuery==null)
			return;

		if(sqb.hasConditions())
			mainQuery.addQuery( filterQuery );
		// main query for your store
		stockTable = new Table("STOCK");
		mainQuery.addTable( stockTable );

		Column itemsId = new Column("ITEMS_ID");
		itemsId.setTable(stockTable );
		mainQuery.addColumn( itemsId );

		Column qty = new Column("QTY");
		qty.setTable(stockTable );
		mainQuery.addColumn( qty );

		Column min = new Column("MINIMUM");
		min.setTable( stockTable );
		mainQuery.addColumn( min );

		Column store = new Column("STORES_ID");
		store.setTable( stockTable );
		storeCondition = new Condition(store);
		storeCondition.setOperator("=");
		storeCondition.setExpression( yourLocation.toString() );
		mainQuery.addCondition( storeCondition );

		Link minLink = new Link( qty, min );
		minLink.setOperator(">");
		mainQuery.addLink( minLink );

		// if you have any conditions then
		// connect this query to the items table
		if(sqb.hasConditions())
		{
			itemsTable = new Table( "ITEMS");
			mainQuery.addTable( itemsTable );
			Column itemsId2 = new Column("ITEMS_ID");
			itemsId2.setTable( itemsTable );
			Link iIlink = new Link( itemsId, itemsId2 );
			iIlink.setOperator( "=" );
			mainQuery.addLink( iIlink );
		}

		mainQuery.addOrder( itemsId );
		// the query returns the items of your store whose quantity is above the minimum

		// now we need to find which quantities are available
		ResultSet available =  null;

		try{available=DatabaseUtils.executeQuery2(connection.getConnection(),mainQuery);}
		catch(SQLException sqle)
		{
			LatteOut.println("available sqle = "+sqle);
			sqle.printStackTrace();
		}

		// same query for the entered store, items below the minimum
		storeCondition.setExpression(inputb);
		minLink.setOperator("<");
		ResultSet in = null;
		try{in=DatabaseUtils.executeQuery2(connection.getConnection(),mainQuery);}
		catch(SQLException sqle)
		{
			LatteOut.println("in sqle = "+sqle);
			sqle.printStackTrace();
		}

		// make the transfer out
		Permissions perms = new Permissions();
		perms.grantAll();
		OutSlipForm2 doCount = null;
		try{doCount = new OutSlipForm2( dbtConnection, stationId, helpBroker, config, terminalNumber, Color.yellow, perms );}
		catch(Exception x)
		{
			LatteOut.println("Exception opening DoCount..");
			closeResult(available);
			closeResult(in);
			return;
		}
		doCount.setEditingState(false);
		doCount.refreshRoot();

		int itemsInt = 0;
		int qtyInt = 0;

		int minQtyInt = 0;

		int items2Int = 0;
		int qty2Int = 0;
		int min2Int = 0;

		int nextOne = 0;

		try
		{
			// initial start point
			if(in.next())
			{
				nextOne = 1;

				items2Int = (new Integer(in.getObject(1).toString())).intValue();
				qty2Int = (new Integer(in.getObject(2).toString())).intValue();
				min2Int = (new Integer(in.getObject(3).toString())).intValue();
			}

			// list of items
			int separateStock = 0;
			while(available.next())
			{
				int itemsId2Int = (new Integer(available.getObject(1).toString())).intValue();
				int qty3 = (new Integer(available.getObject(2).toString())).intValue();
				int outQty = (new Integer(available.getObject(3).toString())).intValue();

				if(nextOne == 1)
				{
		        	while( (items2Int < itemsId2Int) && (nextOne == 1) )
		        	{
			        	if(in.next())
			        	{
							nextOne = 1;
							items2Int = (new Integer(in.getObject(1).toString())).intValue();
							qty2Int = (new Integer(in.getObject(2).toString())).intValue();
							min2Int = (new Integer(in.getObject(3).toString())).intValue();
						}
						else
						{
							nextOne = 0;
						}
					}

					if(items2Int == itemsId2Int)
					{
							// value available
						int availableQty = qty3 - outQty;
						if(qty2Int < 0) qty2Int = 0;
						int minDiff = min2Int - qty2Int;

						if(minDiff > 0)
						{
							if(minDiff > availableQty)
							{
								minDiff = availableQty;
							}

							if(separateStock == 0)
							{
								doCount.open();
								doCount.setToStoreIndex( storeId );
								doCount.tryUpdate();
								doCount.appendText( LABundle.getLAString( 46 ));
							}
							doCount.addItem( new Integer(items2Int), minDiff );
							separateStock++;
							// post the slip every 25 lines
							if(separateStock == 25)
							{
								doCount.refreshGrid();
								doCount.doOutSlip(printIt, false);
								separateStock = 0;
							}
						}
						if(in.next())
						{
							nextOne = 1;
							items2Int = (new Integer(in.getObject(1).toString())).intValue();
							qty2Int = (new Integer(in.getObject(2).toString())).intValue();
							min2Int = (new Integer(in.getObject(3).toString())).intValue();
						}
						else
						{
							nextOne = 0;
						}
					}
				}
			}

			if(separateStock != 0)
			{
				doCount.refreshGrid();
				doCount.doOutSlip(printIt, false);
			}

			Object availableRef = null;
			Object inRef = null;
		}
        catch(Exception x)
		{
			LatteOut.println("Exception x = "+x);
		}
		finally
		{
			closeResult(available);
			closeResult(in);
		}
	}

	private static void closeResult(ResultSet rs)
	{
		if(rs==null)
			return;
		try{rs.getStatement().close();}catch(Exception x){}
		try{rs.close();}catch(Exception x){}
	}

	public void run()
    {
	    frame.addWindowListener(new WindowAdapter()
		{
		    public void windowClosing( WindowEvent e )
		    {
				// do nothing
	    	}
		});

		if( Locale.getDefault().toString().equals("ja_JP"))
			statusLabel.setFont(new Font( "Arial Unicode MS", Font.BOLD, 14 ));
		else
			statusLabel.setFont(new Font( "Dialog", Font.BOLD, 14 ));
			statusLabel.setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));

		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(statusLabel,BorderLayout.CENTER);
		frame.setSize(500, 60);
		frame.setLocation(new Point(150, 380));
		frame.setVisible(true);

		try{connection=connection.openSeparateConnection("AutoTrans 2");
		}catch(Exception x){LatteOut.println("8 Exception x = "+x);connection=null;}

		try
		{
	    	dbtConnection=connection.openSeparateConnection("AutoTransDBT");
	    	dbtConnection.setAutoCommit(false);
		}
		catch(Exception x)
		{
			LatteOut.println("AutoTransDBT Exception x = "+x);
			if(dbtConnection!=null)
			{
				dbtConnection.freeConnection2();
				dbtConnection=null;
			}
		}

		if(connection!=null && dbtConnection!=null)
			performTransfer();

		frame.dispose();
		if(connection!=null)
		{
			connection.freeConnection2();
			connection=null;
		}

		if(dbtConnection!=null)
		{
			dbtConnection.freeConnection2();
			dbtConnection=null;
		}
	}
}
