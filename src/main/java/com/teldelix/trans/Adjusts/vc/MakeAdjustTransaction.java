/*
 * Opens an adjustment form once the station date check and the MakeAdjust access right both pass.
 * The prepack flag is fixed at construction. It picks title label 2 and the AdjustsPP colour
 * instead of label 1 and the Adjusts colour, and it is also passed on to AdjustForm. The form is
 * refreshed before it is returned, and any exception while building or refreshing it gives null.
 */
package com.teldelix.trans.Adjusts.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.TransactionDocument;
import com.teldelix.trans.Adjusts.m.AdjustForm;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Opens the adjustment form, or the prepack adjustment form when prepack is set.
 * 
 */
public class MakeAdjustTransaction extends BaseTransactionForm
{
	/**
	 * Defaults to false; the five-argument constructor also passes false.
	 */
	boolean prepack = false;
    public MakeAdjustTransaction(DatabaseConnection dbConnect, 
            int transactionType,
            HelpBroker helpBroker,
            LicensedAction systemConfig,
            int associate)
    {
    	this(dbConnect, 
                transactionType,
                helpBroker,
                systemConfig,
                associate,false);
    }

    public MakeAdjustTransaction(DatabaseConnection dbConnect, 
            int transactionType,
            HelpBroker helpBroker,
            LicensedAction systemConfig,
            int associate,
            boolean prepack)
    {
        super(dbConnect,transactionType,helpBroker,systemConfig,associate);
        this.prepack = prepack;
    }
    
	/**
	 * Returns null when the station date check fails, when use is denied, or when the AdjustForm
	 * constructor or refreshRoot throws.
	 */
	@Override
	protected ReportForm isAttached()
	{
        ReportForm doc = null;
        
        TransactionDocument m = null;
        // A failed date check returns null without checking access.
        if (checkStationDate(limit))
        {
            Permissions permissions = systemConfig.checkAccess(limit,"MakeAdjust");
            if (permissions.getCanUse())
            {
                try{
                    // Once use is allowed, edit, add and delete are switched on in the permissions
                    // object before it reaches the form, whatever the access check reported for
                    // them.
                    permissions.setCanEdit(true);
                    permissions.setCanAdd(true);
                    permissions.setCanDelete(true);
                    String cp;
                    Color backgroundColor;
                    if(!prepack) {
						cp = LABundle.getLAString(1);
						backgroundColor = colorsConfig.getColor("documents.Adjusts");                    	
                    } else {
						cp = LABundle.getLAString(2);
						backgroundColor = colorsConfig.getColor("documents.AdjustsPP");                    	                    	
                    }
                	doc = new AdjustForm(database,
                            transactionType,
                            helpBroker,
                            systemConfig,
                            limit,
                            backgroundColor,
                            permissions,
                            cp,
                            prepack);
                    // Refreshing happens inside the try, so a failure here also discards the form.
                    doc.refreshRoot();
                }
                catch(Exception e)
                {
                    LatteOut.println("createTransaction exception");
                    e.printStackTrace();
                    doc = null;
                }
            }                
		}
        return doc;
	}
}
