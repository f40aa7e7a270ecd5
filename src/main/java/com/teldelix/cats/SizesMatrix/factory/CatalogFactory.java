/*
 * Decides whether the user gets a sizes matrix catalog and builds it. Permissions are looked up
 * for the "SizesMatrix" key and reset for a fixed set of station numbers. Only if they then allow
 * use is a SizesMatrixCatalog created, given those permissions and refreshed. A failure during
 * creation yields null, the same result as denied access, so callers must handle null.
 */
package com.teldelix.cats.SizesMatrix.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CatalogFactory extends ConfigurableForm
{

  public CatalogFactory(DatabaseConnection database,
                        int newStatus,
                        HelpBroker mainFrame,
                        LicensedAction settings,
                        int myInstance
                        )
  {
    super(database, newStatus, mainFrame, settings, myInstance);
  }


  /**
   *  Creates the sizes matrix catalog if the current user may use it
   *
   * @return    the catalog, or null if access is denied or creation failed
   */
  @Override
  protected ExportForm createForm()
  {
    ExportForm newMenu = null;
    Permissions checkAccess = settings.checkAccess(windowMode, "SizesMatrix");

    // Reset permissions for certain station types.
    if (
         stationNumber == 0
         || stationNumber == 2
         || stationNumber == 6
         || stationNumber == 10
         || stationNumber == 11
         )
    {
      // Runs before the use check, so for stations 0, 2, 6, 10 and 11 the check below sees the
      // reset permissions.
      checkAccess.reset();
    }

    if (checkAccess.getCanUse())
    {
      try
      {
        newMenu = new SizesMatrixCatalog(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("systemcatalogs.Audit"));
        newMenu.setPermissions(checkAccess);
        newMenu.refreshRoot();
      } catch (Exception exception)
      {
        LatteOut.println("createCatalog exception");
        exception.printStackTrace();
        // Discards a catalog built before the exception, so a partly set-up form is never
        // returned.
        newMenu = null;
      }
    }
    return newMenu;
  }

}
