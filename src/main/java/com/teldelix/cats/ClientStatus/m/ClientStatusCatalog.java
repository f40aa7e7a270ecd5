package com.teldelix.cats.ClientStatus.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Catalog over the CLIENTSTATUS table. A status can't be committed while any client still refers
 * to it.
 */
public class ClientStatusCatalog extends CatalogPanel
{
	UpdatableQuery clientStatusQuery = null;
	String clientStatusTable = "CLIENTSTATUS";
	FormColumn[] fields = new FormColumn[]
	{
		new FormColumn(clientStatusTable, "CLIENTSTATUS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE,LABundle.getLAString(1),LABundle.getLAString(2),"helpID",0,0,0,0,0.0,0.0,10,2, margins,false, false, 0,null),
		new FormColumn(clientStatusTable, "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.0,0.0,10,1, margins,false, false, 0,null),
		new FormColumn(clientStatusTable, "CODE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT,LABundle.getLAString(5),LABundle.getLAString(6),"helpID",0,0,4,1,0.5,0.0,10,2, margins,true, true, 1,null),
		new FormColumn(clientStatusTable, "CLIENTSTAT",false, 0, 0, true, blankName, null, null, true, false, true, false, FieldType.SHORT_TEXT,LABundle.getLAString(7),LABundle.getLAString(8),"helpID",0,1,4,1,0.5,0.0,10,2, margins,true, true, 2,null),
		new FormColumn(clientStatusTable, "NOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT,LABundle.getLAString(9),LABundle.getLAString(10),"helpID",0,2,4,3,0.5,1.0,10,1, margins,true, true, 3,null)
	};
	FormColumn idField;
	/**
	 * Bound to the CLIENTSTAT column, which holds the status name, not to CODE.
	 */
	FormColumn codeField;
	
	public ClientStatusCatalog(DatabaseConnection d, int i, HelpBroker h, LicensedAction c, int viewType,Color color) throws Exception
	{
		super(d, LABundle.getLAString(11), i, h, c, viewType, color);
		//Call setNodes to define the main database table with its fields
		setNodes(new FormBlock[] 
		{
			new FormBlock(d, clientStatusTable, false, null, null, "CLIENTSTATUS_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, fields, null)
		});
		// These lookups come after setNodes, which registers the block that holds these columns.
		idField = getField("CLIENTSTATUS_ID");
		codeField = getField("CLIENTSTAT");
		clientStatusQuery = getDataSet();
	}
	/*
	 * This function checks if there is a client with the Client Status field set to this client status
	 * */
	@Override
	public boolean canCommit()
	{
		ClientsCatalog cClientSearch = null;
		try
		{
			 // If building the search catalog throws, this returns false, so the commit is refused
			 // rather than let through unchecked.
			 cClientSearch = new ClientsCatalog(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);
		}
		catch (Exception e)
		{
			if(cClientSearch != null)
			{
				cClientSearch.closeForm();
			}
			return false;
		}
		// Checks against the ID of the current record. The search catalog is closed on both
		// outcomes.
		if(cClientSearch.findByStatusId(this.getField("CLIENTSTATUS_ID").getInt()) == true)
		{
			new MessageDialog(LABundle.getLAString(12)).show();
			//Make sure to close the catalog
			cClientSearch.closeForm();
			return false;
		}
		else
		{
			//Make sure to close the catalog
			cClientSearch.closeForm();
			return true;
		}
	}
	
	/**
	 * Finds the ID for the first ClientStatus that matches the name given.  If none is
	 * found, a new one is created with this name.  If that fails, the returned
	 * ClientStatus ID will be zero(no ClientStatus).
	 * 
	 * @param  name of the ClientStatus
	 * @return ClientStatus ID
	 */
	public int findOrAddStatusId(String name)
	{
		// A 0 from the lookup means no match, so a new status is added. That add also returns 0 on
		// failure.
		int result = findStatusId(name);
		if(result != 0)
		{
			return result;
		}
		else
		{
			return addNewStatus(name);
		}
	}
	/**
	 * Finds the ID for the first ClientStatus that matches the name given.  If none is
	 * found, the returned ClientStatus ID will be zero(no ClientStatus).
	 * 
	 * @param  name of the ClientStatus
	 * @return ClientStatus ID
	 */
	public int findStatusId(String name)
	{
		int resultId = 0;
		// A null name returns 0 without querying.
		if(name != null)
		{
			try
			{
				// Cleared first so that conditions from an earlier search don't narrow this one.
				// Only the first matching row is read.
				clientStatusQuery.clearConditions();
				clientStatusQuery.addEqualityCondition("CLIENTSTATUS", "CLIENTSTAT", "=", name);
				clientStatusQuery.selectWithRetry();
				if(clientStatusQuery.next())
				{
					resultId = idField.getInt();
				}
			}
			catch(Exception e)
			{
				LatteOut.println("ERROR: ClientStatus.getStatuId(...)");
				e.printStackTrace();
			}
		}
		return resultId;
	}
	/**
	 * Adds a ClientStatus with a name matching the name given.  The ID for the new ClientStatus is
	 * returned.
	 * 
	 * @param  name of the ClientStatus
	 * @return ClientStatus ID
	 */
	public int addNewStatus(String name)
	{
		try
		{
			// clientStatusQuery is committed before the name is set and tryUpdate runs. The ID is read back
			// only after the update, and any exception gives 0.
			clientStatusQuery.commit();
			codeField.setValue(new Value(name));
			tryUpdate();
			return idField.getInt();
		}
		catch(Exception e)
		{
			LatteOut.println("ERROR: ClientStatus.addNewStatus(...)");
			e.printStackTrace();
			return 0;
		}
	}
}
