package com.teldelix.cats.Chains.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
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

/**
 * Catalog of store chains (CHAINS), each with a manager from EMPLOYEES, like the store regions.
 */
public class ChainCatalogForm extends CatalogPanel
{
	String tableName = "CHAINS";

	FormColumn[] chainColumns =
	{
		new FormColumn(tableName, "CHAINS_ID",
			true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE,
			LABundle.getLAString(2), LABundle.getLAString(3),
			"helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
		new FormColumn(tableName, "DLM",
			false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD,
			"", "",
			"helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false, 0, null),
		new FormColumn(tableName, "CODE",
			false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT,
			LABundle.getLAString(6), LABundle.getLAString(7),
			"helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, null),
		new FormColumn(tableName, "CHAIN",
			false, 0, 0, true, blankName, null, null, true, false, true, false, FieldType.SHORT_TEXT,
			LABundle.getLAString(8), LABundle.getLAString(9),
			"helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, null),
		new FormColumn(tableName, "NOTES",
			false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT,
			LABundle.getLAString(10), LABundle.getLAString(11),
			"helpID", 0, 4, 4, 3, 0.5, 1.0, 10, 1, margins, true, true, 0, null),
		new FormColumn(tableName, "EMPLOYEES_ID",
			false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE,
			"", "",
			"helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null)
	};

	FormColumn[] employeeColumns =
	{
		new FormColumn("EMPLOYEES", "EMPLOYEES_ID",
			false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_LOOKUP,
			LABundle.getLAString(14), LABundle.getLAString(15),
			"helpID", 0, 0, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 1,
			new ColumnRelation("EMPLOYEES", "EMPNUM", "EMPLOYEES_ID")),
		new FormColumn("EMPLOYEES", "NAME",
			false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT,
			LABundle.getLAString(8), LABundle.getLAString(16),
			"helpID", 2, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
		new FormColumn("EMPLOYEES", "LASTNAME",
			false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT,
			LABundle.getLAString(17), LABundle.getLAString(18),
			"helpID", 6, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
	};

	FormColumn employeesIdColumn;
	FormColumn chainIdColumn;
	UpdatableQuery idQuery = null;
	boolean idQueryReady = false;

	public ChainCatalogForm(DatabaseConnection database, int stationNumber, HelpBroker helpBroker,
		LicensedAction settings, int windowMode, Color headerColor) throws Exception
	{
		super(database, LABundle.getLAString(12), stationNumber, helpBroker, settings, windowMode, headerColor);
		setNodes(new FormBlock[] {
			new FormBlock(database, tableName, false, null, null, "CHAINS_ID", null, null, 0, 0, 0, 0, 0.0, 0.0,
				10, 2, margins, chainColumns, null),
			new FormBlock(database, "EMPLOYEES", true, LABundle.getLAString(19),
				new CatalogFactory(database, stationNumber, helpBroker, settings, windowMode),
				"EMPLOYEES_ID", "EMPLOYEES_ID", "EMPLOYEES_ID",
				0, 2, 6, 2, 0.0, 0.0, 10, 2, margins, employeeColumns, null)
		});
		employeesIdColumn = getField("EMPLOYEES_ID");
		chainIdColumn = getField("CHAINS_ID");
		idQuery = getDataSet();
	}

	// refuse the commit while a store still belongs to this chain
	@Override
	public boolean canCommit()
	{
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
		if (storeCatalog.existsChain(chainIdColumn.getInt()))
		{
			new MessageDialog(LABundle.getLAString(13)).show();
			loadingStores = false;
			return false;
		}
		loadingStores = false;
		return true;
	}

	public int getEmployeesId()
	{
		return employeesIdColumn.getInt();
	}

	/**
	 * Manager (EMPLOYEES_ID) of the given chain, or 0 when there is no such chain. Moves the
	 * catalog onto that chain.
	 */
	public int getEmployeeIdForChain(int chainId)
	{
		if (getChainById(chainId) != 0)
		{
			return employeesIdColumn.getInt();
		}
		return 0;
	}

	private void setupIdQuery()
	{
		idQueryReady = false;
		Condition idCondition = new Condition(chainIdColumn);
		idCondition.setExpression(chainIdColumn);
		idQuery.clearConditions();
		idQuery.addCondition(idCondition);
		try
		{
			idQuery.prepareSelect();
		}
		catch (Exception x)
		{
			LatteOut.println("Chains Cat readyForId Exception x = " + x);
		}
		idQueryReady = true;
	}

	/**
	 * Returns id when the chain exists, else 0.
	 */
	public int getChainById(int id)
	{
		if (id != 0 && chainIdColumn.getInt() == id)
		{
			return id;
		}
		chainIdColumn.setValue(new Integer(id));
		if (!idQueryReady)
		{
			setupIdQuery();
		}
		idQuery.selectWithRetryNoRefresh();
		try
		{
			if (idQuery.next())
			{
				return chainIdColumn.getInt();
			}
		}
		catch (Exception x)
		{
			LatteOut.println("getChainById Exception x = " + x);
		}
		chainIdColumn.setValue(new Integer(0));
		return 0;
	}
}
