/*
 * Builds the Colors catalog panel for the form framework. createForm looks up the window's access
 * rights for "Colors" and adjusts them for some station numbers. Only when they allow use does it
 * construct a ColorCatalog, hand it those permissions and load its root data. A null result means
 * no catalog, whether use was denied or construction failed.
 */
package com.teldelix.cats.Colors.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Colors.m.ColorCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class ColorCatalogFactory extends ConfigurableForm
{
  public ColorCatalogFactory(DatabaseConnection dbase, int lWindowMode, HelpBroker lHelpBroker, LicensedAction appConfig, int lInstanceNumber)
  {
    super(dbase, lWindowMode, lHelpBroker, appConfig, lInstanceNumber);
  }

  /**
   * Creates the catalog for Colors
   */
  @Override
  protected ExportForm createForm()
  {
    ExportForm catalog = null;
    Permissions perms = settings.checkAccess(windowMode, "Colors");

    // perms.reset() runs before getCanUse is read for stations 0, 2, 6, 10 and 11, so what reset
    // leaves in perms decides whether these stations get a catalog at all.
    if ( (stationNumber == 0) || (stationNumber == 2) || (stationNumber == 6) ||
         (stationNumber == 10)|| (stationNumber == 11) )
      perms.reset();
    if ( perms.getCanUse() )
    {
      try
      {
        // stationNumber is passed as the catalog's instance number and settings as its
        // LicensedAction, following ColorCatalog's parameter order, with windowMode fifth.
        catalog = new ColorCatalog(database, stationNumber, helpBroker, settings, windowMode,
                                   colorsConfig.getColor("itemscatalogs.Colors"));
        catalog.setPermissions(perms);
        catalog.refreshRoot();
      }
      catch (Exception e)
      {
        // A failure while building or loading is logged and gives a null result, the same as a
        // denied use check.
        LatteOut.println("createCatalog exception");
        e.printStackTrace();
        catalog = null;
      }
    }
    return catalog;
  }
}
