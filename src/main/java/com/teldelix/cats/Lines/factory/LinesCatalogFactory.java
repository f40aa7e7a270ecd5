/*
 * Builds the Lines catalog form. It looks up permissions for the window mode, resets them for five
 * station numbers, and returns a LineEditor only if the resulting permissions allow use. The
 * editor receives its permissions before refreshRoot runs. Null comes back when use is denied or
 * when construction throws.
 */
package com.teldelix.cats.Lines.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Lines.m.LineEditor;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class LinesCatalogFactory extends ConfigurableForm
	{
    public LinesCatalogFactory(DatabaseConnection dbConnection, int stationNumber, HelpBroker helpBroker, LicensedAction settingsLA, int windowMode)
        {
        super(dbConnection,stationNumber,helpBroker, settingsLA, windowMode);
        }
    @Override
    protected ExportForm createForm()
        {
        ExportForm catalogPanel=null;
        Permissions permissions=settings.checkAccess(windowMode,"Lines");
		// Stations 0, 2, 6, 10 and 11 have reset applied before the getCanUse check. All other
		// stations keep the result of checkAccess.
		if ( (stationNumber==0)||(stationNumber==2)||
			(stationNumber==6)||(stationNumber==10)||
			(stationNumber==11) )
			permissions.reset();
        if (permissions.getCanUse())
        try 
            {
            catalogPanel = new LineEditor(database,stationNumber,helpBroker, settings, windowMode,colorsConfig.getColor("deptcatalogs.Lines"));
            catalogPanel.setPermissions(permissions);
            catalogPanel.refreshRoot();
            }
        catch (Exception x)
            {
            LatteOut.println("createCatalog exception");
            x.printStackTrace();
            catalogPanel = null;
            }
        return catalogPanel;
        }
	}
