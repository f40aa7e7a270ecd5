/*
 * Builds the GL departments maintenance form behind an access check under "GLDepartments". The
 * permissions are reset for stations 0, 2 and 6. A DepartmentMaintenanceForm is created, given
 * those permissions and refreshed, but only when they allow use.
 */
package com.teldelix.cats.GLDepartments.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.GLDepartments.m.DepartmentMaintenanceForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class GLDepartmentsCatalog extends ConfigurableForm
{
  public GLDepartmentsCatalog(DatabaseConnection dc,int stationNum,HelpBroker helpSeePlease,LicensedAction ac,int mode)
  {
    super(dc,stationNum,helpSeePlease,ac,mode);
  }

  protected ExportForm createForm()
  {
	Permissions perms;
	ExportForm  thisForm = null;

    perms = settings.checkAccess(windowMode,"GLDepartments");
    if(stationNumber == 0
      || stationNumber == 2
      || stationNumber == 6) perms.reset();

    if(perms.getCanUse())
      try {
	    thisForm = new DepartmentMaintenanceForm(database,stationNumber,helpBroker,settings,windowMode,colorsConfig.getColor("glcatalogs.GLDepartments"));
	    thisForm.setPermissions(perms);
	    thisForm.refreshRoot();
	    } catch(Exception x) {
	      // Any exception while building or refreshing leaves the result null, the same as the
	      // denied case.
	      LatteOut.println("createCatalog exception");
	      x.printStackTrace(); thisForm = null;}

	return thisForm;}

}
