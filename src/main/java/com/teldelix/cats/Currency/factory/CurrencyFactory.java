package com.teldelix.cats.Currency.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Currency.m.CurrencyCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 *  CurrencyFactory creates the currency catalog form when the user
 *  is permitted to use it.
 *
 */
public class CurrencyFactory extends ConfigurableForm {
    /**
     *  Constructs a new CurrencyFactory
     *
     * @param  database       Database link.
     * @param  stationNumber  Machine number
     * @param  helpBroker     Help broker
     * @param  settings       Permissions access class
     * @param  windowMode     Window mode
     */
    public CurrencyFactory(DatabaseConnection database, int stationNumber, HelpBroker helpBroker, LicensedAction settings, int windowMode) {
        super(database, stationNumber, helpBroker, settings, windowMode);
    }

    /**
     *  Sets up the currency catalog form.
     *
     * @return        CurrencyCatalog instance, or null if not permitted or creation failed
     */
    @Override
    protected ExportForm createForm() {
        ExportForm eform = null;
        Permissions permits = null;

        // Access is looked up for this window mode under the "Currency" key, and the same
        // Permissions object is later handed to the form.
        permits = settings.checkAccess(windowMode, "Currency");
        /*
         *  Stations 0, 2 and 6 reset the permissions before they are checked.
         */
        if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) {
            // The reset has to come before getCanUse below, so the check sees the reset
            // permissions on these stations.
            permits.reset();
        }

        // Without use permission no form is built and null is returned.
        if (permits.getCanUse()) {
            try {
                // The "poscatalogs.Currency" key picks this form's background color from the
                // colors configuration.
                eform = new CurrencyCatalog(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("poscatalogs.Currency"));
                eform.setPermissions(permits);
                eform.refreshRoot();
            } catch (Exception x) {
                // If the constructor, setPermissions or refreshRoot throws, null is returned.
                LatteOut.println("createCatalog exception");
                x.printStackTrace();
                eform = null;
            }
        }
        return eform;
    }

}
