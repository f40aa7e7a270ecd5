/*
 * Builds the price list catalog form for this view after checking the user's access to price
 * lists, and returns null when access is refused or building the form fails.
 */
package com.teldelix.cats.PriceLists.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.PriceLists.m.PriceListCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class PriceListCatalogView extends ConfigurableForm {

    public PriceListCatalogView(DatabaseConnection db, int stationNumber, HelpBroker hb, LicensedAction lc,int config) {
        super(db, stationNumber, hb, lc, config);
    }

    @Override
    protected ExportForm createForm() {
        ExportForm form = null;
        // Access rights for the current window mode under the PriceLists key. For stations 0, 2
        // and 6 they are reset before the use check.
        Permissions perms = settings.checkAccess(windowMode, "PriceLists");

        if ((stationNumber == 0) || (stationNumber == 2) || (stationNumber == 6))
            perms.reset();
        
        if (perms.getCanUse()) {
            try {

                // Passing false as the last argument builds the editable catalog, which includes
                // the tax zone block.
                form = new PriceListCatalog(database, 
                                      stationNumber,
                                      helpBroker,
                                      settings,
                                      windowMode,
                                      colorsConfig.getColor("poscatalogs.PriceLists"), false);
                    form.setPermissions(perms);
                    form.refreshRoot();

            } catch (Exception ex) {
                LatteOut.println("createCatalog exception");
                ex.printStackTrace();
                // A failed build yields null, the same result as having no use permission.
                form = null;
            }
            
        }
        return form;
        
    }

}
