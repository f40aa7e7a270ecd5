/*
 * Keeps the client-origins table as a catalog and maps origin names to ids, adding a row when a
 * name is missing. The constructor builds one form block over the CLIENTORIGINS columns and keeps
 * handles on the CLIENTORG column (held in codeField), the id column and the block's dataset.
 * findId writes the name into codeField, installs a filter on that column on its first call, and
 * reads the id of the first match. findOrAddId reuses the same field value to save a new row when
 * nothing matched. canCommit refuses the commit while any client record points at the current
 * origin id.
 */
package com.teldelix.cats.ClientOrigins.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

public class ClientOriginsCatalog  extends CatalogPanel {
	String catalogName = "CLIENTORIGINS";
	/**
	 * Only CLIENTORIGINS_ID passes true as the third argument, and it is also named as the block's
	 * id column below. DLM has empty labels, so bundle entries 3 and 4 are not used here.
	 */
	FormColumn[] fieldDefs = {
			new FormColumn(catalogName,"CLIENTORIGINS_ID"	,true	, 0,0,true,new Integer(0),null ,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(1),
										LABundle.getLAString(2),"helpID", 0,0 , 0,0,0.0,0.0, 10,2, margins,false,false,0 , null	),

			new FormColumn(catalogName,"DLM"				,false	, 0,0,true,null,null ,null,false,false,true,false,FieldType.DATE_FIELD,"","",
					"helpID", 0,0 , 0,0,0.0,0.0, 10,1, margins,false,false, 0, null	),

			new FormColumn(catalogName,"CODE"				,false	, 0,0,true,null,null ,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(5),
					LABundle.getLAString(6),"helpID", 0,0 , 4,1,0.5,0.0, 10,2, margins,true,true,1, null),

			new FormColumn(catalogName,"CLIENTORG"			,false	, 0,0,true,blankName,null ,null,true,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(7),
					LABundle.getLAString(8),"helpID", 0,1 , 4,1,0.5,0.0, 10,2, margins,true,true,2, null),

			new FormColumn(catalogName,"NOTES"				,false	, 0,0,true,null,null ,null,false,false,true,false,FieldType.MEMO_TEXT,LABundle.getLAString(9),
					LABundle.getLAString(10),"helpID", 0,2 , 4,3,0.5,1.0, 10,1, margins,true,true,3, null)
	};


	/**
	 * Despite its name this holds the CLIENTORG column, set in the constructor. findId and
	 * findOrAddId use it both as the search key and as the value of a newly saved row.
	 */
	FormColumn codeField;
	FormColumn idField;
	UpdatableQuery clientOriginsQuery;
	/**
	 * Built lazily by applyFilter on the first findId call; conditionApplied stops it from being
	 * rebuilt on later calls.
	 */
	Condition condition = null;
	boolean conditionApplied = false;

	public ClientOriginsCatalog(DatabaseConnection aDatabase,int aConfig,javax.help.HelpBroker hb, LicensedAction settings, int viewPoint, java.awt.Color aColor)
		throws Exception {

		super(aDatabase,LABundle.getLAString(11),aConfig,hb,settings,viewPoint,aColor);
		setNodes(new FormBlock[] {new FormBlock(aDatabase,catalogName,false,
                                     null,null,
                                     "CLIENTORIGINS_ID"//idField
                                     ,null
                                     ,null ,0,0,0,0,0.0,0.0, 10,2, margins, fieldDefs, null)});
		codeField = getField("CLIENTORG");
		idField = getField("CLIENTORIGINS_ID");
		// Lookups and inserts go through this same dataset that backs the form block.
		clientOriginsQuery = getDataSet();
    }

	/**
	 * Dont allow record to be deleted if there is at least one client that points at it!
	 * @return false if a client refers to this origin
	 */
	@Override
	public boolean canCommit() {
		ClientsCatalog clientsCatalog = null;
		try {
			// A fresh clients catalog is built on each commit check only to search by origin id;
			// if construction throws, the commit is refused.
			clientsCatalog = new ClientsCatalog(database, viewType, helpBroker, appConfig, instanceId, java.awt.Color.yellow);
		}
		catch (Exception x) {
			if (clientsCatalog != null) clientsCatalog.reloadAll() ;
			return false;
		}
		// A client whose origin matches the current CLIENTORIGINS_ID shows message 12 and blocks
		// the commit; reloadAll runs on both branches before returning.
		if (clientsCatalog.findByOriginId(getField("CLIENTORIGINS_ID").getInt())) {
			new MessageDialog(LABundle.getLAString(12)).show();
			clientsCatalog.reloadAll() ;
			return false;
		} else {
			clientsCatalog.reloadAll() ;
			return true;
		}
	}

	/**
	 * Find the C-O-ID for the Origin name that is passed in, adding the origin when it is missing.
	 * @param origin origin name
	 * @return C-O-ID
	 */
	public int findOrAddId(String origin) {
		// findId returns 0 both for no match and for a failed read. Because of that, an origin
		// stored with id 0 would be added again.
		int inFormHash = findId(origin);
		if (inFormHash == 0) {  // don't exist, add using this
			try {
				 // findId already placed origin in codeField; it is set again so the saved row
				 // carries that name.
				 codeField.setValue(origin);
				 clientOriginsQuery.save2(false,true,true);
				 // After the save the new row's id is read from idField; any exception in the save
				 // returns 0, the same as not found.
				 inFormHash = idField.getInt();
			}
			catch (Exception x) {LatteOut.println("Exception add clientOrigin");return 0;}
		}
		return inFormHash;
	}

	private void applyFilter() {
        // The condition is built on codeField itself, so later findId calls only change the field
        // value and rerun the prepared select.
        condition = new Condition(codeField);
        condition.setExpression(codeField);
        clientOriginsQuery.clearConditions();
        clientOriginsQuery.addCondition(condition);
        clientOriginsQuery.setRefreshOnFilter(false);
        try {
         	clientOriginsQuery.prepareSelect();
        }
        catch (Exception x) {
        	LatteOut.println("Exception x = " + x);
        }
        conditionApplied = true;
	}

	public int findId(String origin) {
		codeField.setValue(origin);
		if (!conditionApplied) applyFilter();
		// Runs the prepared select with the current codeField value. For example, if "Web" is
		// stored with id 7, findId("Web") returns 7, while an unknown name returns 0.
		clientOriginsQuery.selectWithRetryNoRefresh();
		try {
			if (clientOriginsQuery.next()) return idField.getInt();
			else return 0;
		} catch (Exception x) {
			return 0;
		}
	}
}
