/*
 * Shows and edits STOREREGIONS rows, each joined to a manager from EMPLOYEES, and lets other code
 * find a region's manager by region id. The constructor installs two form blocks built from the
 * column arrays, then caches the id columns and the form's own data set as idQuery.
 * getStoreRegionById moves that shared data set onto a region by setting the id column and running
 * a select that setupIdQuery prepares once. getEmployeeIdForRegion then reads the manager id left
 * in the current row.
 */
package com.teldelix.cats.StoreRegions.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Employees.a.CatalogFactory;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class StoreRegionsCatalog extends CatalogPanel
{
	String tableName = "STOREREGIONS";

	String title = LABundle.getLAString(1);		//Store Regions
	/**
	 * Labels come from LABundle slots 2, 3 and 6 to 11, while DLM and EMPLOYEES_ID carry empty
	 * labels. The constructor fetches STOREREGIONS_ID and EMPLOYEES_ID by name, so renaming either
	 * breaks those lookups.
	 */
	FormColumn[] storeRegionColumns =
	{
		new FormColumn(tableName,"STOREREGIONS_ID",
			true, 0, 0, true, new Integer(0), null, null, false, false, true,false,FieldType.INTEGER_RANGE,
			LABundle.getLAString(2),		//ID:
			LABundle.getLAString(3),		//StoreRegions ID number
			"helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null
		),
		new FormColumn(tableName,"DLM",
			false,0,0, true, null, null,null, false, false, true,false,FieldType.DATE_FIELD,
			"",		//Mod-Date
			"",		//Date last modified
			"helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false, 0, null
		),
		new FormColumn(tableName,"CODE",
			false, 0, 0, true, null, null, null,
			false, false, true, false, FieldType.SHORT_TEXT,
			LABundle.getLAString(6),
			//"Codice:"  Code:
			LABundle.getLAString(7),
			//"Codice RegioniPuntoVendita"   StoreRegions Code
			"helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, null
		),
		new FormColumn(tableName,"STOREREGION",
			false, 0, 0, true, blankName, null, null,
			true, false, true, false, FieldType.SHORT_TEXT,
			LABundle.getLAString(8),
			//"Nome:"   Name:
			LABundle.getLAString(9),
			//"Nome Tipo"    Name of the Type
			"helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, null
		),
		new FormColumn(tableName,"NOTES",
			false, 0, 0, true, null, null,null,
			false, false, true, false, FieldType.MEMO_TEXT,
			LABundle.getLAString(10),
			//"Note"   Notes:
			LABundle.getLAString(11),
			//"Note su Linea"  Notes about the Line
			"helpID", 0, 4, 4, 3, 0.5, 1.0, 10, 1, margins, true, true, 0, null
		),
		new FormColumn(tableName,"EMPLOYEES_ID",
			false, 0, 0, true, new Integer(0), null, null,
			false, false, true, false, FieldType.INTEGER_RANGE,
			"",
			"",
			"helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null
		)
	};

	/**
	 * The employee number column is an INTEGER_LOOKUP related through EMPLOYEES EMPNUM and
	 * EMPLOYEES_ID. The name and last name columns sit beside it at x offsets 2 and 6.
	 */
	FormColumn[] employeeColumns =
	{
		// the keyID
		new FormColumn("EMPLOYEES","EMPLOYEES_ID",
			false, 0, 0, true, null, null,null,
			false, false, true, false, FieldType.INTEGER_LOOKUP,
			LABundle.getLAString(14),
			//"Number #:"
			LABundle.getLAString(15),
			//"Employee Number:"
			"helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, margins, true, true,	1,
			new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID")
		),
		new FormColumn("EMPLOYEES","NAME",
			false, 0, 0, true, null, null,null,
			false, false, true, false, FieldType.SHORT_TEXT,
			LABundle.getLAString(8),
			//"Nome:" Name:
			LABundle.getLAString(16),
			//"Employee's name"
			"helpID", 2, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, false,	0, null
		),
		new FormColumn("EMPLOYEES","LASTNAME",
			false, 0, 0, true, null, null,null,
			false, false, true, false, FieldType.SHORT_TEXT,
			LABundle.getLAString(17),
			//"Cognome:"  Last Name:
			LABundle.getLAString(18),
			//"Cognome Impiegato "
			//"Employee's last name:"
			"helpID", 6, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, false,	0, null
		)
	};

	FormColumn employeesIdColumn;
	FormColumn storeRegionIdColumn;
	
	/**
	 * The constructor assigns the form's own data set here, so replacing its conditions in
	 * setupIdQuery also changes the query behind the displayed rows. The ready flag stays false
	 * until setupIdQuery runs.
	 */
	UpdatableQuery idQuery = null;  //for lookup of id
	boolean idQueryReady = false;
	Condition idCondition = null;
		
	public 	StoreRegionsCatalog(
		DatabaseConnection database,
		int stationNumber,
		HelpBroker helpBroker,
		LicensedAction settings,
		int windowMode,
		Color headerColor
	)
	throws Exception
	{
		super(database, LABundle.getLAString(12),/*"Store Regions Catalog" */
			stationNumber, helpBroker, settings, windowMode, headerColor);

		// The first block holds the region, keyed by STOREREGIONS_ID. The second joins EMPLOYEES
		// on EMPLOYEES_ID, takes its title from slot 19 and opens the employee catalog through its
		// CatalogFactory.
		FormBlock[] nodes =
		{
			new FormBlock(database, tableName, false, null, null,"STOREREGIONS_ID", null, null, 0, 0, 0, 0, 0.0, 0.0,
				10, 2, margins, storeRegionColumns, null
			),
			new FormBlock
			(
				database,
				"EMPLOYEES",
				true,
				LABundle.getLAString(19),
				/*"Manager"*/
				new CatalogFactory(database, stationNumber, helpBroker, settings, windowMode),
				"EMPLOYEES_ID", //relation Name
				"EMPLOYEES_ID", //targetColumnName,
				"EMPLOYEES_ID", //sourceColumnName,
				0, 2, 6, 2, 0.0, 0.0, 10, 2, margins,
				employeeColumns, null
			)
		};
		setNodes(nodes);

		// These columns are cached once setNodes has installed the blocks. getEmployeesId,
		// getStoreRegionById and setupIdQuery use them directly.
		employeesIdColumn = getField("EMPLOYEES_ID");
		storeRegionIdColumn = getField("STOREREGIONS_ID");
		idQuery = getDataSet();
	}
	
	//refuse the commit while a store still refers to this region
	@Override
	public boolean canCommit()
	{
		// loadingStores is raised for the whole check and lowered on each return path. If
		// openStores still leaves no store catalog, the commit is refused.
		loadingStores = true;
		if (storeCatalog == null)
		{
			openStores();
		}
		if (storeCatalog == null)
		{
			loadingStores = false;
			return false;
		}
		FormColumn column = getField("STOREREGIONS_ID");
		// Any store that uses the current region id blocks the save and shows the slot 13 message.
		if (storeCatalog.existsStoreRegion(column.getInt()))
		{
			new MessageDialog(/*"There is at least one store that refers to this store region."*/ LABundle.getLAString(13)).show();
			loadingStores = false;
			return false; //cannot commit
		}
		loadingStores = false;
		return true;
	}
	
	public int getEmployeesId()
	{
		return employeesIdColumn.getInt();
	}
	
	/**
	 * Positions the form on the region first, then reads the manager id from the shared employee
	 * column. If region 7 is found, this returns that row's EMPLOYEES_ID; if there is no match, it
	 * returns 0.
	 */
	public int getEmployeeIdForRegion(int regionId)
	{
		int storeRegionId = getStoreRegionById(regionId);
		if (storeRegionId != 0)
		{
			return employeesIdColumn.getInt();
		}
		return 0;
	}
	
	private void setupIdQuery()
	{
		resetReadyFlag(); //suspend use of query
		// After this step, the query's only condition is the one built from the id column. The
		// ready flag is set even if prepareSelect throws.
		idCondition = new Condition(storeRegionIdColumn);
		idCondition.setExpression(storeRegionIdColumn);
		idQuery.clearConditions();
		idQuery.addCondition(idCondition);
		try
		{
			idQuery.prepareSelect();
		}
		catch(Exception x)
		{
			LatteOut.println("Stores Cat readyForId Exception x = " + x);
		}
		idQueryReady = true;
	}
	
	public int getStoreRegionById(int id)
	{
		// Skips the query when the column already holds the wanted id.
		if (storeRegionIdColumn.getInt() == id)
		{
			return storeRegionIdColumn.getInt();
		}

		// The wanted id is written into the column that the condition is built from before the
		// select runs.
		storeRegionIdColumn.setInt2(id);
		if (!idQueryReady)
		{
			setupIdQuery();
		}
		try
		{
			// A failed select is only logged, and next() below then decides the result.
			idQuery.selectWithRetryNoRefresh();
		}
		catch(Exception x)
		{
			LatteOut.println("StoreRegions Cat update() Exception x = " + x);
		}
		try
		{
			if (idQuery.next())
			{
				return storeRegionIdColumn.getInt();
			}
			// Clearing the column on no match or error keeps the fast path above from treating the
			// missing id as already loaded.
			storeRegionIdColumn.setInt2(0);
			return 0;
		}
		catch(Exception x)
		{
			LatteOut.println("getStoreRegionByID Exception x = "+x);
			storeRegionIdColumn.setInt2(0);
			return 0;
		}
	}
	
	void resetReadyFlag()
	{
		idQueryReady = false;
	}
}
