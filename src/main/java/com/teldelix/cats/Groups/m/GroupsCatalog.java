package com.teldelix.cats.Groups.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * Catalog of the security groups (GROUPS). Employees are assigned to a group by its GROUPS_ID
 * and the security manager lists the groups by their GROUPNAME. Row 0 is the blank group and is
 * never listed, counted or removed.
 */
public class GroupsCatalog extends CatalogPanel
{
	String tableName = "GROUPS";

	FormColumn[] groupColumns =
	{
		new FormColumn(tableName, "GROUPS_ID",
			true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE,
			LABundle.getLAString(2), LABundle.getLAString(3),
			"helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
		new FormColumn(tableName, "DLM",
			false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD,
			LABundle.getLAString(4), LABundle.getLAString(5),
			"helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false, 0, null),
		new FormColumn(tableName, "GROUPNAME",
			false, 0, 0, true, blankName, null, null, true, false, true, false, FieldType.SHORT_TEXT,
			LABundle.getLAString(6), LABundle.getLAString(7),
			"helpID", 0, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, null)
	};

	FormColumn idColumn;
	FormColumn nameColumn;

	public GroupsCatalog(DatabaseConnection database, int stationNumber, HelpBroker helpBroker,
		LicensedAction settings, int windowMode, Color headerColor) throws Exception
	{
		super(database, LABundle.getLAString(8), stationNumber, helpBroker, settings, windowMode, headerColor);
		setNodes(new FormBlock[] {
			new FormBlock(database, tableName, false, null, null, "GROUPS_ID", null, null, 0, 0, 0, 0, 0.0, 0.0,
				10, 2, margins, groupColumns, null)
		});
		idColumn = getField("GROUPS_ID");
		nameColumn = getField("GROUPNAME");
	}

	/**
	 * Id of the named group, or -1 when there is no such group or the query fails.
	 */
	public int getGroupId(String name)
	{
		try
		{
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.addEqualityCondition(tableName, "GROUPNAME", "=", name);
			query.selectWithRetry();
			if (query.next())
			{
				return idColumn.getInt();
			}
		}
		catch (Exception e)
		{
			LatteOut.println("ERROR: GroupsCatalog.getGroupId(...) " + e);
		}
		return -1;
	}

	/**
	 * Name of the group with the given id, or "" when there is no such group or the query fails.
	 */
	public String getGroupName(int id)
	{
		try
		{
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.addEqualityCondition(tableName, "GROUPS_ID", "=", Integer.toString(id));
			query.selectWithRetry();
			if (query.next())
			{
				return nameColumn.getString();
			}
		}
		catch (Exception e)
		{
			LatteOut.println("ERROR: GroupsCatalog.getGroupName(...) " + e);
		}
		return "";
	}

	/**
	 * Ids (Integer) of all groups except the blank group 0.
	 */
	public Vector getGroupIds()
	{
		Vector ids = new Vector();
		try
		{
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.selectWithRetry();
			while (query.next())
			{
				if (idColumn.getInt() != 0) ids.addElement(new Integer(idColumn.getInt()));
			}
		}
		catch (Exception e)
		{
			LatteOut.println("ERROR: GroupsCatalog.getGroupIds() " + e);
		}
		return ids;
	}

	/**
	 * Names of all groups except the blank group 0, in table order.
	 */
	public Vector getGroupNames()
	{
		Vector names = new Vector();
		try
		{
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.selectWithRetry();
			while (query.next())
			{
				if (idColumn.getInt() != 0) names.addElement(nameColumn.getString());
			}
		}
		catch (Exception e)
		{
			LatteOut.println("ERROR: GroupsCatalog.getGroupNames() " + e);
		}
		return names;
	}

	/**
	 * Number of groups, the blank group 0 not counted.
	 */
	public int getCount()
	{
		return getGroupIds().size();
	}

	/**
	 * Inserts a group of that name. False when the name is empty, already taken, or the insert
	 * fails.
	 */
	public boolean addGroup(String name)
	{
		if (name == null || name.length() < 1) return false;
		try
		{
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.addEqualityCondition(tableName, "GROUPNAME", "=", name);
			query.selectWithRetry();
			if (!query.next())
			{
				query.commit();
				nameColumn.setValue(new Value(name));
				return tryUpdate() > 0;
			}
		}
		catch (Exception e)
		{
			LatteOut.println("ERROR: GroupsCatalog.addGroup(...) " + e);
		}
		return false;
	}

	/**
	 * Deletes the named group. False when there is no such group (or it is the blank group 0) or
	 * the delete fails.
	 */
	public boolean removeGroup(String name)
	{
		try
		{
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.addEqualityCondition(tableName, "GROUPNAME", "=", name);
			query.selectWithRetry();
			if (query.next() && idColumn.getInt() != 0)
			{
				return query.deleteRow() > 0;
			}
		}
		catch (Exception e)
		{
			LatteOut.println("ERROR: GroupsCatalog.removeGroup(...) " + e);
		}
		return false;
	}
}
