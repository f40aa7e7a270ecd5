/*
 * Builds the discount-reasons catalog form for the current station, or returns null. The
 * permissions found for "DiscReasons" under the window mode decide whether a DiscReasonsForm is
 * built at all. When it is built, the form receives that same Permissions object and a color
 * looked up under "poscatalogs.DiscReasons", and only then is its root refreshed.
 */
package com.teldelix.cats.DiscReasons.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.DiscReasons.m.DiscReasonsForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class DiscReasonsCatalog extends ConfigurableForm {

  public DiscReasonsCatalog(DatabaseConnection aDatabase, int TerminalId, HelpBroker aHelpBroker, LicensedAction aSettings, int windowType) {
    super(aDatabase, TerminalId, aHelpBroker, aSettings, windowType);

  }

  /** createForm
   * @return fif
   */
  @Override
  protected ExportForm createForm() {
    // Returned unchanged as null when use is not allowed, so callers get null both for a denied
    // check and for a failed build.
    ExportForm fif = null;
    Permissions pcDiscReasons = settings.checkAccess(windowMode, "DiscReasons");
    // stations 0, 2 and 6 get their access reset
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6) {
      pcDiscReasons.reset();
    }
    // Read after any reset, so a reset on those stations has already taken effect before this
    // decision.
    if (pcDiscReasons.getCanUse()) {
      try {
        fif = new DiscReasonsForm(super.database, super.stationNumber, super.helpBroker, super.settings, super.windowMode,colorsConfig.getColor("poscatalogs.DiscReasons"));
        // The Permissions object that passed the check is handed to the form before refreshRoot
        // runs.
        fif.setPermissions(pcDiscReasons);
        fif.refreshRoot();
      }
      catch (Exception e) {
        // The error is logged. If setPermissions or refreshRoot throws, no form is returned.
        LatteOut.println("createCatalog exception");
        e.printStackTrace();
        fif = null;
      }        
    }
    return fif;
  }

}
