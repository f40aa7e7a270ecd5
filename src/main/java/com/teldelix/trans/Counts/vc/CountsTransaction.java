/*
 * Opens the counts transaction form in plain or prepack mode. The constructor records the mode.
 * isAttached then checks the station date and the MakeCounts access for the limit, grants edit,
 * add and delete, and picks the title (LABundle entry 1 or 2) and the color key by that mode. It
 * builds the count form with the same flag and refreshes it. A null result means no form is
 * opened.
 */
package com.teldelix.trans.Counts.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;

import java.awt.Color;

import javax.help.HelpBroker;

public class CountsTransaction extends BaseTransactionForm {

    /**
     * Set once at construction. False selects the plain counts title and color, true the prepack
     * ones, and the value is passed on to the count form.
     */
    boolean prepacks=false;
	
	public CountsTransaction(DatabaseConnection database,int connectionNum,
    HelpBroker helpBroker, LicensedAction systemConfig, int limit) 
	{
		// Delegates with prepacks false, so this constructor always opens plain counts.
		this(database,connectionNum,helpBroker,systemConfig, limit, false);
	}

    public CountsTransaction(DatabaseConnection database,int connectionNum,
    HelpBroker helpBroker, LicensedAction systemConfig, int limit, boolean prepacks) {
        super(database, connectionNum,helpBroker,systemConfig, limit);
        this.prepacks = prepacks;
    }

    @Override
    protected ReportForm isAttached() {
        ReportForm trans = null;
        Permissions permissions = null;
        Color theColor = null;

		String title="";
        // A failed limit date check returns null before any access check.
        if (!this.checkStationDate(limit)) 
			return trans;

        // Access is looked up for this limit under the MakeCounts action; without use rights the
        // method returns null.
        permissions = systemConfig.checkAccess(limit, "MakeCounts");
        if (permissions.getCanUse()) {
            try {
                // Edit, add and delete are granted whenever use is allowed, before the permissions
                // are handed to the form.
                permissions.setCanEdit(true);
                permissions.setCanAdd(true);
                permissions.setCanDelete(true);

                if(prepacks==false) 
				{
					title=LABundle.getLAString(1);
                    theColor = colorsConfig.getColor("documents.Counts");
				}
                else
				{
                    title=LABundle.getLAString(2);
                    theColor = colorsConfig.getColor("documents.CountsPP");
				}
					
                // If the constructor or refreshRoot throws, null is returned.
                trans = new com.teldelix.trans.Counts.m.CountTransaction(
                database,transactionType,
                helpBroker,systemConfig,
                limit,theColor,permissions,title,prepacks);

                // Runs after construction so the new form has loaded its data before it is
                // returned.
                trans.refreshRoot();
            } catch (Exception ev) {
                LatteOut.println("createTransaction exception");
                ev.printStackTrace();
                trans = null;
            }
        }
        return trans;
    }
}
