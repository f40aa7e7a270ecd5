/*
 * Builds the promotions catalog form. Permissions for the "Promotions" action in the current
 * window mode are fetched from the licensed settings. Only when they allow use is a PromotionForm
 * created in its configured color, given those permissions and refreshed. Exceptions are printed
 * and not rethrown.
 */
package com.teldelix.cats.Promotions.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Promotions.m.PromotionForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class PromotionsCatalog extends ConfigurableForm {

    public PromotionsCatalog(DatabaseConnection database, int stationNumber, HelpBroker helpBroker,
            LicensedAction settings, int windowMode) {
        super(database, stationNumber, helpBroker, settings, windowMode);
    }

    @Override
    protected ExportForm createForm() {
        ExportForm form = null;
        Permissions permissions = this.settings.checkAccess(windowMode, "Promotions");
        // Stations 0, 2, 6, 10 and 11 have their permissions reset before the getCanUse check,
        // which is two more stations than the promotion market catalog resets.
        if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6 || stationNumber == 10 || stationNumber == 11) {
            permissions.reset();
        }
        if (permissions.getCanUse()) {
            try {
                form = new PromotionForm(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("promotionCatalogs.Promotions"));
                form.setPermissions(permissions);
                form.refreshRoot();
            } catch (Exception ex) {
                LatteOut.println("createCatalog exception");
                ex.printStackTrace();
                form = null;
            }
        }
        // Null when access is denied or the form constructor throws. If setPermissions or
        // refreshRoot throws, null is returned as well.
        return form;
    }
}
