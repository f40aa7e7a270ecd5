/*
 * Builds the prepack break form by giving AdjustForm fixed PPBREAK table and column names and a
 * title looked up by index. The short constructor opens the form editable, and the long one takes
 * readOnly. Callers check isSerialsLoaded after construction, and SeePrepackBreakTransaction
 * closes and drops the form when it reports false.
 */
package com.teldelix.trans.Adjusts.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Adjustment form for prepack breaks, stored in the PPBREAK tables.
 * 
 */
public class PrepackBreakTransaction extends AdjustForm
{
    public PrepackBreakTransaction(DatabaseConnection dbConnect,
            int transactionType,
            HelpBroker helpBroker,
            LicensedAction systemConfig,
            int associate, 
            Color backgroundColor,
            Permissions permissions)
    throws Exception
    {
        this(dbConnect,transactionType,helpBroker,systemConfig,associate, 
                backgroundColor,permissions,false);
    }

    public PrepackBreakTransaction(DatabaseConnection dbConnect,
            int transactionType,
            HelpBroker helpBroker,
            LicensedAction systemConfig,
            int associate, 
            Color backgroundColor,
            Permissions permissions,
            boolean readOnly)
    throws Exception
    {
    	// The names PPBREAK, PPBREAK_ID, PPBRKDET, PPBRKPPDET and PPBREAKNUM are literals here, so
    	// renaming a table means editing this call; the title is label 79.
    	super(dbConnect,transactionType,helpBroker,systemConfig,associate, 
                backgroundColor,permissions,LABundle.getLAString(79),
                readOnly,
                "PPBREAK","PPBREAK_ID","PPBRKDET","PPBRKPPDET",
                "PPBREAKNUM",true);
    }

    /** True once the serial-number catalog the break is numbered from has been opened. */
    public boolean isSerialsLoaded()
    {
        return serialNumbersCatalog != null;
    }

}
