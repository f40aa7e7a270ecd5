/*
 * Builds the journal-type catalog form for a configurable window. It reads the permissions for
 * "GLJournalTypes" from the settings and calls reset on them for station numbers 0, 2 and 6. Only
 * if getCanUse then holds does it construct a JournalTypeTable in the catalog colour, attach the
 * permissions and refresh it.
 */
package com.teldelix.cats.GLJournalTypes.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.GLJournalTypes.m.JournalTypeTable;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class GLJournalTypesCatalog extends ConfigurableForm
{
  public GLJournalTypesCatalog(DatabaseConnection dBConn, int stNum, HelpBroker hBroker, LicensedAction set, int wMode)
  {
    super(dBConn, stNum, hBroker, set, wMode);
  }

  @Override
  protected ExportForm createForm()
  {
    Permissions permitions;

    ExportForm form = null;

    permitions = settings.checkAccess(windowMode, "GLJournalTypes");

    // The reset runs before getCanUse is read, so for these stations the check sees the reset
    // permissions.
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
      permitions.reset();

    if (permitions.getCanUse())
    {
      try
      {
        form = new JournalTypeTable(database,
                                    stationNumber,
                                    helpBroker,
                                    settings,
                                    windowMode,
                                    colorsConfig.getColor(
            "glcatalogs.GLJournalTypes"));
        form.setPermissions(permitions);
        form.refreshRoot();
      }
      catch (Exception xcp)
      {
        LatteOut.println("createCatalog exception");
        xcp.printStackTrace();
        // A form that was built but then failed in setPermissions or refreshRoot is dropped, so
        // callers get either a refreshed form or null.
        form = null;
      }
    }

    return form;
  }
}
