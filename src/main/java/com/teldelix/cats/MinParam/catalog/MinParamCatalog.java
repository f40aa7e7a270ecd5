/*
 * Builds the minimum-parameters catalog form for the hosting ConfigurableForm. createForm checks
 * access for the "MinParam" entry. Only when use is allowed does it construct the concrete form,
 * hand it the permissions and load its root; otherwise it returns null.
 */
package com.teldelix.cats.MinParam.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class MinParamCatalog extends ConfigurableForm
{    
    public MinParamCatalog( DatabaseConnection database, int station,
                            HelpBroker helpBroker, LicensedAction licensedAction, int windowMode )
    {
        super( database, station, helpBroker, licensedAction, windowMode );
    }

    @Override
    protected ExportForm createForm()
    {
        ExportForm catPage = null;
        Permissions perms = settings.checkAccess( windowMode, "MinParam" );
        // For stations 0, 2 and 6, reset is called on the permissions before the use check, so
        // what getCanUse reports after that reset decides those stations.
        if ( stationNumber == 0 || stationNumber == 2 || stationNumber == 6 )
            perms.reset();
        
        if ( perms.getCanUse() )
        {
            try
            {
                // The concrete form shares the simple name MinParamCatalog with this class, so it
                // has to be named with its full package path.
                catPage = new com.teldelix.cats.MinParam.m.MinParamCatalog(
                    database, stationNumber, helpBroker,
                    settings, windowMode, colorsConfig.getColor( "invencatalogs.MinParam" ) 
                );
                
                // Permissions are set before refreshRoot, so the form already holds them when it
                // loads its root.
                catPage.setPermissions( perms );
                catPage.refreshRoot();
            }
            catch ( Exception e )
            {
                // An exception from building or refreshing discards the form, so a failure returns
                // null just as denied access does.
                LatteOut.println( "createCatalog exception" );
                e.printStackTrace();
                catPage = null;
            }   
        }
        return catPage;
    }
}
