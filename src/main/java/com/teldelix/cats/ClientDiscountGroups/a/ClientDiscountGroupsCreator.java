/*
 * Creates the client discount groups form behind a permission check. createForm looks up the
 * rights for the "ClientDiscountGroups" area and resets them for stations 0, 2 and 6. It then
 * builds, permissions and refreshes the model only if those rights allow use. Otherwise, or when
 * building fails, it returns null.
 */
package com.teldelix.cats.ClientDiscountGroups.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class ClientDiscountGroupsCreator extends ConfigurableForm {

    /** Creates a new instance of ClientDiscountGroupsCreator */
    public ClientDiscountGroupsCreator(DatabaseConnection database,int stationNumber,HelpBroker helpBroker, LicensedAction config,int viewType) {
        super(database,stationNumber,helpBroker,config,viewType);
    }    
  @Override
  protected ExportForm createForm() {
    ExportForm catalog = null;
    Permissions rights = settings.checkAccess(windowMode,"ClientDiscountGroups");
    if ((stationNumber==0)||(stationNumber==2)||(stationNumber==6)) rights.reset();
    if (rights.getCanUse()) {
      try {
    	  catalog = new com.teldelix.cats.ClientDiscountGroups.m.ClientDiscountGroupsModel(database,stationNumber,helpBroker,settings,windowMode,colorsConfig.getColor("clientcatalogs.ClientDiscountGroups"));
        catalog.setPermissions(rights);
        catalog.refreshRoot();
      }
      catch(Exception ex) {
          LatteOut.println("createCatalog exception");
          ex.printStackTrace();
          // Null tells the caller that no form could be built, the same result as lacking rights.
          catalog = null;
      }
    }
    return catalog;    
  }        
}
