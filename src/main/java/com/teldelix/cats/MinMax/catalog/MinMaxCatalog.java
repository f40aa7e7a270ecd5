package com.teldelix.cats.MinMax.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.MinMax.m.StockMinMaxForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Window for the min/max stock records. It builds a StockMinMaxForm only when the "MinMax"
 * permissions for this window mode allow use.
 */
public class MinMaxCatalog extends ConfigurableForm
{
    public MinMaxCatalog(DatabaseConnection pDatabase, int pStationNum, 
                            HelpBroker HelpBroker, LicensedAction pLic, int pWindowMode)
    {
        super(pDatabase, pStationNum, HelpBroker,pLic, pWindowMode);
    }
    /**
    create the main window
    */
    @Override
    protected ExportForm createForm()
    {
        // Stays null when use is denied or the constructor throws, so callers must handle a null
        // form.
        ExportForm form=null;
        Permissions permissions=settings.checkAccess(windowMode, 
									"MinMax");
       //In these station modes the permissions are reset.
		if(stationNumber==0 
				|| stationNumber==2
 				|| stationNumber==6)
		{
			// This runs before getCanUse is checked, so in station modes 0, 2 and 6 the reset
			// decides whether the form is built at all.
			permissions.reset();
		}
                    
        if(permissions.getCanUse())
        {
            try
            {
				form = new StockMinMaxForm(database, stationNumber, helpBroker, settings,
					windowMode, 
					colorsConfig.getColor("invencatalogs.MinMax"));
				form.setPermissions(permissions);
				form.refreshRoot();

            }
            catch(Exception e)
            {
                // The exception is only printed. If setPermissions or refreshRoot threw, form is
                // already assigned, so it is cleared and no partly set up form is returned.
                LatteOut.println("createCatalog exception");e.printStackTrace();
                form = null;
            }
        }
        return form;
    }
}
