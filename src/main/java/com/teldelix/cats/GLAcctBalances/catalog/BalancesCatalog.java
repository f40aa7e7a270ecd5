package com.teldelix.cats.GLAcctBalances.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Factory class that creates and controls the Catalog form for exporting.
 */
public class BalancesCatalog
    extends ConfigurableForm
{

    public BalancesCatalog(DatabaseConnection database,
                           int stationCode,
                           HelpBroker hb,
                           LicensedAction setgs,
                           int type)
    {
        super(database, stationCode, hb, setgs, type);
    }

    /**
     * Creates the catalog form
     *
     * @return ExportForm    Form that was created
     */
    @Override
    protected com.qualavan.forms.ExportForm createForm()
    {

        ExportForm
            catDialogForm = null;

        // get login permissions to the form
        Permissions
            formPerms = settings.checkAccess(windowMode, "GLAcctBalances");
        // Permissions are reset for every station, unlike the account catalog, which resets them
        // only for stations 0, 2 and 6.
        formPerms.reset();

        // Returns null when the form may not be used, or when construction throws. In the second
        // case the exception is only logged.
        if (formPerms.getCanUse()) // check if we can use it
        {
            // build the catalog
            try
            {
                catDialogForm = new com.teldelix.cats.GLAcctBalances.m.
                    AcctBalance(database, stationNumber, helpBroker, settings,
                                windowMode,
                                (this.colorsConfig.getColor("glcatalogs." +
                    "GLAcctBalances")), true);
                catDialogForm.setPermissions(formPerms);
                catDialogForm.refreshRoot();
            } catch (Exception catEx)
            {
                LatteOut.println("createCatalog exception");
                catEx.printStackTrace();
                catDialogForm = null;
            }
        }

        return catDialogForm;
    }
}
