/*
 * Builds the brand catalog form for the inherited createForm hook. It asks settings for this
 * window mode's access to "Brands", resets those permissions for some station numbers, and only
 * when use is allowed constructs a BrandForm, gives it the permissions and refreshes it.
 */
package com.teldelix.cats.Brands.create;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Brands.m.BrandForm;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class BrandCatalogCreator extends ConfigurableForm {

    public BrandCatalogCreator(DatabaseConnection aDatabase, int db_type, HelpBroker aHelpBroker, LicensedAction aSettings, int mode) {
    	super(aDatabase, db_type, aHelpBroker, aSettings, mode);
    }

    @Override
    protected ExportForm createForm() {
        ExportForm view = null;
        Permissions aQuotes = settings.checkAccess(windowMode, "Brands");
        // For station numbers 0, 2, 6, 10 and 11, reset() runs before getCanUse is read, so the
        // use check sees the reset permissions.
        if ((stationNumber == 0) || (stationNumber ==  2) || (stationNumber ==  6) || (stationNumber ==  10) || (stationNumber ==  11)) {
            aQuotes.reset();
        }
        if (aQuotes.getCanUse()) {
            try {
                view = new BrandForm(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("vendcatalogs.Brands"));
                view.setPermissions(aQuotes);
                view.refreshRoot();
            } catch(Exception e) {LatteOut.println("createCatalog exception");e.printStackTrace();view = null;}
        }
        // Null covers two cases: no use right, or an exception while building or refreshing the
        // form.
        return view;
    }


}
