/*
 * Builds the size-run catalog form for the current window mode and station. createForm gets the
 * "SizeRun" permissions from the licensed settings and resets them for a fixed list of station
 * numbers. Only if use is then allowed does it build a SizeRunEditor with the configured catalog
 * color and refresh it.
 */
package com.teldelix.cats.SizeRun.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.SizeRun.m.SizeRunEditor;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class SizeRunCatalog extends ConfigurableForm
{
  public SizeRunCatalog (DatabaseConnection db, int windowMode, HelpBroker hb,
                         LicensedAction settings, int site) {
    super(db, windowMode, hb, settings, site);
  }

  @Override
  protected ExportForm createForm () {
    ExportForm theForm = null;
    Permissions perm = settings.checkAccess(windowMode, "SizeRun");
    // these sites reset the permissions before they are checked
    if (stationNumber == 0 ||
        stationNumber == 2 ||
        stationNumber == 6 ||
        stationNumber == 10 ||
        stationNumber == 11)
      perm.reset();
    // When use is denied, no editor is built and theForm stays null.
    if (perm.getCanUse()) {
      // Construction and refresh share one try block, so a failure in either discards the editor
      // and prints the stack trace.
      try {
        theForm = new SizeRunEditor(database, stationNumber, helpBroker, settings, windowMode,
                                    colorsConfig.getColor("prepackcatalogs.sizerun"),
                                    perm);

        theForm.refreshRoot();
      } catch (Exception ex1) {
        LatteOut.println("createCatalog exception");
        ex1.printStackTrace();
        theForm = null;
      }
    }
    // Null when access is denied or when building or refreshing the editor throws.
    return theForm;
  }
}
