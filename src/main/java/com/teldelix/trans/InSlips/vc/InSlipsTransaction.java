/*
 * Builds the In Slips document form, in a plain or a prepack variant fixed at construction.
 * isAttached yields a form only after checkStationDate(limit) passes and the access check for
 * "MakeInSlips" allows use. It then widens those permissions, picks the variant's title and
 * colour, and hands everything to DoInSlip. Any exception while building returns null.
 */
package com.teldelix.trans.InSlips.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.InSlips.m.DoInSlip;

import java.awt.Color;

import javax.help.HelpBroker;

public class InSlipsTransaction extends BaseTransactionForm {

    /**
     * When true, isAttached uses title index 2 and colour key documents.InSlipsPP instead of index
     * 1 and documents.InSlips.
     */
    boolean prePack = false;

    public InSlipsTransaction(DatabaseConnection db, int transNo,
		    		      HelpBroker hb,
		    		      LicensedAction _systemConfig,
		    		      int userID) {
	    // Defaults to the plain, non-prepack variant.
	    this(db, transNo, hb, _systemConfig, userID, false);
    }

    public InSlipsTransaction(DatabaseConnection db, int transNo,
    					      HelpBroker hb,
    					      LicensedAction _systemConfig,
    					      int userID, boolean _prePack) {
    	super(db, transNo, hb, _systemConfig, userID);
    	prePack = _prePack;
    }



    @Override
    protected ReportForm isAttached(){

        ReportForm f = null;


        f = null;
	    String mess = null;

	    if (checkStationDate(limit)) {
	        Permissions p = systemConfig.checkAccess(limit, "MakeInSlips");
            if (p.getCanUse()) {
                try {
                	// Once use is allowed, edit, add and delete are granted on the returned
                	// Permissions whatever the check reported for them.
                	p.setCanEdit(true);
                	p.setCanAdd(true);
                	p.setCanDelete(true);

                	String title = null;
	            	java.awt.Color c = null;

	            	if (!prePack) {
	            		title = LABundle.getLAString(1);
	                    c = colorsConfig.getColor("documents.InSlips");
	            	} else {
	            		title = LABundle.getLAString(2);
	                    c = colorsConfig.getColor("documents.InSlipsPP");
	            	}

                    f = new DoInSlip( database, transactionType, helpBroker, systemConfig, limit, c, p, title, prePack);
                    // If this throws, the built form is dropped and null is returned.
                    f.refreshRoot();
	   	        }catch(Exception e){
		            com.qualavan.util.LatteOut.println("createTransaction exception");
		            e.printStackTrace();
		            f = null;
	            }
    	    }
        }

        return f;

    }
}
