package com.teldelix.cats.Items.factory;

import com.qualavan.db.Database;
import com.qualavan.forms.Form;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogFactory;
import com.teldelix.cats.Items.m.ItemsCatalogForm;
import com.teldelix.config.Settings;

import javax.help.HelpBroker;

public class ItemsCatalogFactory extends CatalogFactory
{
  public ItemsCatalogFactory(Database database, int stationNumber,
          HelpBroker helpBroker, Settings settings, int windowMode)
  {
    super(database, stationNumber, helpBroker, settings, windowMode);
  }

  @Override
  protected Form createCatalog(){
    Form catalogForm = null;
    com.qualavan.security.Permissions subfolders;
    // permissions of the "Items" folder for this window mode
    subfolders=settings.checkAccess(windowMode, "Items");
    // Station rules are applied after checkAccess, so they override the folder settings for those
    // stations.
    if(stationNumber==0||stationNumber==2||stationNumber==6)
      subfolders.reset();
    if(stationNumber==10||stationNumber==11)
    {
    subfolders.setCanAdd(false );//can never add
    subfolders.setCanDelete(false);//can never delete
    }
    if(subfolders.getCanUse())
    {
      try
      {
        catalogForm = new ItemsCatalogForm(database,
                stationNumber, helpBroker, settings, windowMode,
                colorsConfig.getString("itemscatalogs.Items"),subfolders
                );

        // If refreshRoot throws, the form already built is still returned; only a failing
        // constructor leaves null.
        catalogForm.refreshRoot();
      }
      catch (Exception ex)
      {
        LatteOut.println("createCatalog exception");
        ex.printStackTrace();
      }
    }
    // Null when the folder cannot be used or the form could not be built.
    return catalogForm;
  }
  
}
