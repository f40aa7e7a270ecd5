package com.teldelix.cats.DocumentTypes.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.DocumentTypes.m.DocumentTypesForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Builds the document types form, but only when the settings grant access to "DocumentTypes".
 */
public class DocumentTypesCatalog extends ConfigurableForm {

  public DocumentTypesCatalog(DatabaseConnection aDatabase, int TerminalId, HelpBroker aHelpBroker, LicensedAction aSettings, int windowType) {

    super(aDatabase, TerminalId, aHelpBroker, aSettings, windowType);

  }

  /** createForm
   * @return fif
   */
  @Override
  protected ExportForm createForm() {
    // Stays null when access is denied or building the form throws.
    ExportForm fif = null;
    Permissions pcDocumentTypes = settings.checkAccess(super.windowMode, "DocumentTypes");
    // stations 0, 2 and 6 get their access reset
    if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6)
      pcDocumentTypes.reset();

    // The if above has no braces and guards only reset(). This access check runs for every
    // station.
    if (pcDocumentTypes.getCanUse()) {
      try {
        fif = new DocumentTypesForm(super.database, super.stationNumber, super.helpBroker, super.settings, super.windowMode,colorsConfig.getColor("systemcatalogs.DocumentTypes"));
        fif.setPermissions(pcDocumentTypes);
        fif.refreshRoot();
      }
      catch (Exception e) {
        // The error is logged. A failure in setPermissions or refreshRoot returns null, as a
        // constructor failure does.
        LatteOut.println("createCatalog exception");
        e.printStackTrace();
        fif = null;
      }        
    }
    return fif;
  }

}
