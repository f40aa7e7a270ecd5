/*
 * Builds the adjust types catalog form when the access check allows it, and returns null
 * otherwise. createForm asks settings for the AdjustTypes permissions and resets them for stations
 * 0, 2 and 6. Only if they still allow use does it build an AdjustTypesForm, hand it those
 * permissions and refresh it.
 */
package com.teldelix.cats.AdjustTypes.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.AdjustTypes.m.AdjustTypesForm;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class AdjustTypesCatalog extends ConfigurableForm
{
    /**
     * Passes every argument straight to ConfigurableForm; nothing is stored here.
     */
    public AdjustTypesCatalog(DatabaseConnection catalogDatabase, int newStationNumber, HelpBroker newHelpBroker, LicensedAction licensed, int newWindowMode)
    {
        super(catalogDatabase, newStationNumber, newHelpBroker, licensed, newWindowMode);
    }

    @Override
    protected ExportForm createForm()
    {
        ExportForm catalog = null;
        Permissions p = settings.checkAccess(windowMode, "AdjustTypes");
        if ((stationNumber == 0) ||
            (stationNumber == 2) ||
            (stationNumber == 6))
        {
            // For stations 0, 2 and 6 the permissions are reset before getCanUse is read, so for
            // those stations the outcome rests on what reset leaves.
            p.reset();
        }
        if (p.getCanUse())
        {
            try
            {
                // settings is passed as the form's LicensedAction, and the background color is
                // looked up under the key systemcatalogs.AdjustTypes.
                catalog = new AdjustTypesForm(database,
                        stationNumber,
                        helpBroker,
                        settings,
                        windowMode,
                        colorsConfig.getColor("systemcatalogs." +
                            "AdjustTypes"));
                // Permissions are set before refreshRoot, so they are in place for the first
                // refresh.
                catalog.setPermissions(p);
                catalog.refreshRoot();
            } catch (Exception ex1){
                // A failure in construction, permission setup or refresh is printed and gives a
                // null result, the same as denied access.
                LatteOut.println("createCatalog exception");
                ex1.printStackTrace(); catalog = null; }
        }
        return catalog;
    }
}
