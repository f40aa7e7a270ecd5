/*
 * Builds the credit card processor catalog when the ConfigurableForm base calls createForm. Access
 * for the window mode is checked first, then the catalog is built, given those permissions and
 * refreshed; null comes back both when use is denied and when building fails.
 */
package com.teldelix.cats.CCProcessors.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CCProcessors.m.CCProcessorCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * CatalogFactory creates the credit card processors catalog form.
 **/
public class CatalogFactory extends ConfigurableForm
{
  public CatalogFactory(DatabaseConnection connection,int station_number,HelpBroker help,LicensedAction config,int mode)
  {
    super(connection,station_number,help,config,mode);
  }
  @Override
  protected ExportForm createForm()
  {
    // launch a new credit card processors catalog registering teldelix configuration
    ExportForm catalog=null;
    Permissions permissions=settings.checkAccess(windowMode,"CCProcessors");
    // On stations 0, 2 and 6 the permissions are reset before the use check, so getCanUse reads
    // the reset state.
    if(stationNumber==0 || stationNumber==2 || stationNumber==6)
      permissions.reset();
    if(permissions.getCanUse())
    {
      try
      {
        catalog=new CCProcessorCatalog(database,stationNumber,helpBroker,settings,windowMode,colorsConfig.getColor("poscatalogs.CCProcessors"));
        catalog.setPermissions(permissions);
        catalog.refreshRoot();
      }
      catch(Exception x)
      {
        // Any exception from building, setting permissions or refreshing is logged and ends as a
        // null result.
        LatteOut.println("createCatalog exception");
        x.printStackTrace();
        catalog = null;
      }
    }
    return catalog;
  }
}
