package com.teldelix.cats.PrePackAudit.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.PrePackAudit.m.PrePackAuditForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * This catalog implements the method createForm() to fit to the PrePack Catalogs.
 */
public class PrePackAuditCatalog
    extends ConfigurableForm
{

  /**
   * Creates a PrePack Catalog.
   * @param database The current database connection.
   * @param stationNumber The configured station number.
   * @param helpBroker A HelpBroker used by the Form for online help.
   * @param settings Licensing limits.
   * @param source whether this catalog comes from a main window, child window or popup.
   */
  public PrePackAuditCatalog(DatabaseConnection database, int stationNumber,
                            HelpBroker helpBroker, LicensedAction settings, int source)
  {
    super(database, stationNumber, helpBroker, settings, source);
  }

  /**
   * Creates a configured PrePackAuditForm to be shown as a catalog.
   *
   * @return The ExportForm to be shown.
   */
  @Override
  protected ExportForm createForm()
  {
    ExportForm form = null;

    // Access is looked up for the current window mode under the "PrePackAudit" key, and that same
    // object is later attached to the form.
    Permissions permission = settings.checkAccess(windowMode, "PrePackAudit");
    // permissions are not checked for station types 0, 2 and 6
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
    {
      // reset() runs before getCanUse() is read, so for stations 0, 2 and 6 the checked result is
      // replaced by whatever reset leaves.
      permission.reset();
    }

    // When use is denied, or construction throws, null is returned, so callers must handle a null
    // form.
    if (permission.getCanUse())
    {
      try
      {
        form = new PrePackAuditForm(database, stationNumber, helpBroker, settings,
                                windowMode, colorsConfig.getColor("prepackcatalogs.PrePackAudit"));
        // Permissions are attached before refreshRoot, so the first refresh already carries them.
        form.setPermissions(permission);
        form.refreshRoot();
      }
      catch (Exception e)
      {
        LatteOut.println("createCatalog exception");
        e.printStackTrace();
        form = null;
      }
    }
    return form;
  }
}
