/*
 * Opens the prepack break form once the station date check and the SeePPBreak access right pass.
 * The form is kept only if its serial-number catalog is loaded. It is then refreshed and returned;
 * otherwise it is closed and null is returned. Unlike the adjustment opener, the permissions from
 * the access check are passed on unchanged.
 */
package com.teldelix.trans.Adjusts.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.TransactionDocument;
import com.teldelix.trans.Adjusts.m.PrepackBreakTransaction;

import javax.help.HelpBroker;

/**
 * Opens the prepack break form if the user may see it.
 * 
 */
public class SeePrepackBreakTransaction extends BaseTransactionForm
{
	/**
	 * Passed to PrepackBreakTransaction as its readOnly argument.
	 */
	boolean editable = true;
    public SeePrepackBreakTransaction(DatabaseConnection dbConnect, 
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

    public SeePrepackBreakTransaction(DatabaseConnection dbConnect, 
            int transactionType,
            HelpBroker helpBroker,
            LicensedAction systemConfig,
            int associate,
            boolean editable)
    {
        super(dbConnect,transactionType,helpBroker,systemConfig,associate);
    }
    
	@Override
	protected ReportForm isAttached()
	{
        PrepackBreakTransaction m = null;
        // A failed date check or denied use returns null without building a form.
        if (checkStationDate(limit))
        {
                Permissions permissions = systemConfig.checkAccess(limit,"SeePPBreak");
                if (permissions.getCanUse())
                {
                    try{
                        m = new PrepackBreakTransaction(database,
                                transactionType,
                                helpBroker,
                                systemConfig,
                                limit,
                                colorsConfig.getColor("documents.PPBreak"),
                                permissions,
                                editable);
                        // The refresh runs only for a form whose catalog is present;
                        // isSerialsLoaded only reads a field, so this check loads nothing.
                        if (m.isSerialsLoaded())
                        {
                            m.refreshRoot();
                        }
                        else
                        {
                            // closeForm is called before the reference is dropped, so the built
                            // form is shut rather than left open.
                            m.closeForm();
                            m = null;
                        }
                    }
                    catch(Exception e)
                    {
                        // An exception from isSerialsLoaded or refreshRoot also returns null, not a
                        // built form.
                        LatteOut.println("createTransaction exception");
                        e.printStackTrace();
                        m = null;
                    }
                }                
        }
        return m;
	}
}
