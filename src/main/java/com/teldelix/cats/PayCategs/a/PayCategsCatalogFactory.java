/*
 * Builds the PayCategs catalog form: createForm looks up permissions for the current window mode,
 * possibly resets them by station, and builds the catalog only when use is allowed. It then hands
 * the catalog those permissions and loads its root, turning any failure into a null result.
 */
package com.teldelix.cats.PayCategs.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.PayCategs.m.PayCategsCatalog;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class PayCategsCatalogFactory extends ConfigurableForm {

  public PayCategsCatalogFactory(DatabaseConnection dbConnection, int stationNumber,
                        HelpBroker hb, LicensedAction aboBean, int ownerType) {
    super(dbConnection,stationNumber,hb,aboBean,ownerType);
  
  }


  @Override
  protected ExportForm createForm() {
    
	ExportForm result = null;
    // For station numbers 0, 2 and 6, the permissions are reset before the use check below.
    com.qualavan.security.Permissions p = settings.checkAccess(this.windowMode, "PayCategs");
    if ((this.stationNumber == 0) || (this.stationNumber == 2) || (this.stationNumber == 6))
        p.reset();
    	 

    	// Returns null when use is not allowed, so callers must handle a null form.
    	if (!p.getCanUse()) {
    		return result;
    	}

      try {
        // Passes along the connection, station, help broker, settings and window mode this factory
        // was built with, plus the color stored under the catalog's own key.
        result = new PayCategsCatalog(this.database, this.stationNumber, this.helpBroker, this.settings, this.windowMode,
                               this.colorsConfig.getColor("poscatalogs.PayCategs"));
        result.setPermissions(p);
        
        result.refreshRoot();
      }
      catch (Exception ex) {
        LatteOut.println("createCatalog exception");
        ex.printStackTrace();
        // Drops a half-built form if construction or refreshRoot throws, so callers see the same
        // null as when use is denied.
        result = null;
      }
      return result;
    	}
 
}
