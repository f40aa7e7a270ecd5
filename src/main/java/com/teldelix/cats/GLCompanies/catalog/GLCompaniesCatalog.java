/*
 * Builds the GL companies maintenance form for the catalog framework, gated by an access check
 * under "GLCompanies". createForm reads the permissions for the window mode and resets them for
 * stations 0, 2 and 6. It then builds a GLCompaniesForm, gives it those permissions and refreshes
 * it, but only when they allow use.
 */
package com.teldelix.cats.GLCompanies.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.GLCompanies.m.GLCompaniesForm;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class GLCompaniesCatalog extends ConfigurableForm {

  public GLCompaniesCatalog(DatabaseConnection con, int aStation, HelpBroker h, LicensedAction set, int mode) {
    super(con, aStation, h, set, mode);
  }

  protected ExportForm createForm() {
    Permissions perms;
    ExportForm  form = null;

    perms = settings.checkAccess(windowMode,"GLCompanies");
    // The reset comes before getCanUse is read, so for these stations the reset permissions decide
    // whether a form is built at all.
    if(stationNumber == 0
      || stationNumber == 2
      || stationNumber == 6) perms.reset();

    if(perms.getCanUse())
      try {
        form = new GLCompaniesForm(database, stationNumber, helpBroker, settings, windowMode,colorsConfig.getColor("glcatalogs.GLCompanies"));
        form.setPermissions(perms);
        form.refreshRoot();
      } catch(Exception x) {
        // A failure while building or refreshing gives null, the same result as denied access, so
        // callers must handle a null form.
        LatteOut.println("createCatalog exception");
        x.printStackTrace(); form = null;}

    return form;}

}
