/*
 * Builds the lost sales entry form when the station date check passes and the user has Sales
 * access. The form is colored by documents.LostSales and refreshed before it is returned. Unlike
 * invoicing there is no promotions prompt, and any failed check leaves the result null.
 */
package com.teldelix.trans.LostSales.transactions;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.LostSales.m.LostSalesEntry;

import javax.help.HelpBroker;

public class LostSalesTransaction extends BaseTransactionForm {

	protected static boolean voided = false;

	public LostSalesTransaction(DatabaseConnection db,int tType,HelpBroker hb,LicensedAction myConfig,int usr){
		super(db,tType,hb,myConfig,usr);
	}


	/** Creates a Lost Sales Transaction */
	@Override
	protected ReportForm isAttached(){
		ReportForm myForm = null;
		if (checkStationDate(limit)){
			// Checks the Sales area, the same name that InvoiceTransaction passes to checkAccess.
			Permissions perms = systemConfig.checkAccess(limit,"Sales");
			if (perms.getCanUse()){
				try{
					myForm = new LostSalesEntry(database,
						transactionType,
						helpBroker,
						systemConfig,
						limit,
						colorsConfig.getColor("documents.LostSales"),
						perms);
					// If the constructor or refreshRoot throws, null is returned.
					myForm.refreshRoot();
				} catch (Exception e){
					LatteOut.println("Create Transaction Exception");
					e.printStackTrace();
					myForm = null;
				}
			}
		}
		return myForm;
	}


}
