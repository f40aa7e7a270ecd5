/*
 * Manages the LABELLIST table through a CatalogPanel with a single FormBlock whose only column is
 * ITEMS_ID. After setNodes installs the block, the constructor keeps the ITEMS_ID field and the
 * panel's data set. Callers then use saveItem to add rows and deleteAll to clear the table, and
 * neither method throws to its caller.
 */
package com.teldelix.cats.labellist;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.PreparedStatement;

import javax.help.HelpBroker;

public class LabelListManager extends CatalogPanel
	{
	UpdatableQuery dataSet = null;

	FormColumn [] columns = {
		new FormColumn( "LABELLIST", "ITEMS_ID", false, 0, 0, true, null, null, null,
			false, false, true, false, FieldType .INTEGER_RANGE, "", "", "helpID", 0, 1, 4, 1,
			0.5, 0.0, 10, 2, margins, true, true,
			0, null )
		};
	/**
	 * Assigned in the constructor from getField, only after setNodes has installed the block.
	 */
	FormColumn itemIdField;

	public LabelListManager(DatabaseConnection connection, int stationNumber, HelpBroker helpBroker, LicensedAction settings,
			int windowMode, Color backColor)throws Exception
		{
		super( connection, " ", stationNumber, helpBroker, settings, windowMode,
			backColor );

		setNodes( new FormBlock[]
			{
				new FormBlock( connection, "LABELLIST", false, null, null, "ITEMS_ID", null, null,
					0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, columns, null )
			} );

		itemIdField = getField( "ITEMS_ID" );
		dataSet = getDataSet();
		}

	/**
	 * Calls save2 twice with different flag sets, one before and one after writing itemId into the
	 * ITEMS_ID field. It returns true only when both calls finish; any exception is logged and
	 * reported as false.
	 */
	public boolean saveItem( int itemId )
		{
		try
			{
			dataSet .save2( true, false, false );
			itemIdField .setValue( new Integer( itemId ) );
			dataSet .save2( false, false, true );
			return true;
			}
		catch ( Exception err )
			{
			LatteOut .println( "labelList Exception!!! " + err );
			err .printStackTrace();
			}
		return false;
		}

	/**
	 * Removes every LABELLIST row with one statement; a failure is only logged, so callers get no
	 * signal.
	 */
	public void deleteAll()
		{
		String qry = "DELETE FROM LABELLIST";
		PreparedStatement ps = null;
		try
			{
			ps = database .prepareStatement( qry );
			ps .executeUpdate();
			ps .close();
			// Clearing ps after a normal close stops the finally block from closing the statement
			// a second time; the block only closes it when executeUpdate or close threw.
			ps = null;
			}
		catch ( Exception err )
			{
			LatteOut .println( "Delete from label list exception = " + err );
			}
		finally
			{
			if ( ps != null )
				{
				try
					{
					ps .close();
					}
				catch ( Exception closeErr )
					{
					}
				}
			}
		}
	}
