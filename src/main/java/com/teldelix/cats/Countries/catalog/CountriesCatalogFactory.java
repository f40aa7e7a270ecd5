/*
 * Builds the Countries catalog window. createForm gets the inherited settings' access rights for
 * "Countries" and, only when use is allowed, builds a CountriesForm coloured from the
 * "addresscatalogs.Countries" entry. It then gives the form those permissions and refreshes its
 * root block. It returns null when use is denied or construction fails.
 */
package com.teldelix.cats.Countries.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Countries.m.CountriesForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class CountriesCatalogFactory extends ConfigurableForm {

   public CountriesCatalogFactory(DatabaseConnection database,
                                 int stationNumber, HelpBroker helpBroker, LicensedAction licensedActionIn, int windowModeIn) {
 		super(database, stationNumber, helpBroker, licensedActionIn, windowModeIn);
   }

    @Override
 	protected ExportForm createForm() {
  			ExportForm module = null;
        Permissions permissions = settings.checkAccess(windowMode, "Countries");
       // For station numbers 0, 2 and 6 the permissions are reset before getCanUse() is read;
       // every other station uses checkAccess's result unchanged.
       if(stationNumber==0 || stationNumber==2 ||
      		  stationNumber==6) {
           permissions.reset();
        }
         if(permissions.getCanUse()) {
         try {
            module = new CountriesForm(database, stationNumber, helpBroker, settings, windowMode, colorsConfig.getColor("addresscatalogs.Countries"));
            module.setPermissions(permissions);
  	        module.refreshRoot();
   } catch (Exception e2) {
 	   	LatteOut.println("createCatalog exception");
   		e2.printStackTrace();
   		module = null;
  	  }
}
  	 return module;
    }
}
