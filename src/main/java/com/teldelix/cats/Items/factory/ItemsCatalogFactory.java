/*
 * Builds the items catalog form for ConfigurableForm. It first adjusts the Items folder
 * permissions according to the station number, then passes them to ItemForm and loads the form's
 * root data. It yields null when use is not allowed or when building the form fails.
 */
package com.teldelix.cats.Items.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class ItemsCatalogFactory extends ConfigurableForm
{
  public ItemsCatalogFactory(DatabaseConnection database, int stationNumber,
          HelpBroker helpBroker, LicensedAction settings, int windowMode)
  {
    super(database, stationNumber, helpBroker, settings, windowMode);
  }

  @Override
  protected ExportForm createForm(){
    ExportForm catalogForm = null;
    com.qualavan.security.Permissions subfolders;
    // permissions of the "Items" folder for this window mode
    subfolders=settings.checkAccess(windowMode, "Items");
    // Stations 0, 2 and 6 call reset() on the permissions before the checks below. Stations 10 and
    // 11 lose add and delete, and their other flags are left as checkAccess returned them.
    if(stationNumber==0||stationNumber==2||stationNumber==6)
      subfolders.reset();
    if(stationNumber==10||stationNumber==11)
    {
    subfolders.setCanAdd(false );//can never add
    subfolders.setCanDelete(false);//can never delete
    }
    // Callers get null both when use is denied and after a caught exception, so they must check
    // the result.
    if(subfolders.getCanUse())
    {
      try
      {
        catalogForm = new ItemForm(database,
                stationNumber, helpBroker, settings, windowMode,
                colorsConfig.getColor("itemscatalogs.Items"),subfolders
                );

        // If refreshRoot throws, the form already built is dropped and null is returned.
        catalogForm.refreshRoot();
      }
      catch (Exception ex)
      {
        LatteOut.println("createCatalog exception");
        ex.printStackTrace();
        catalogForm = null;
      }
    }
    return catalogForm;
  }
  
}
