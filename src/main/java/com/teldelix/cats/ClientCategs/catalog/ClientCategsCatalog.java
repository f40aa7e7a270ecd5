/*
 * Creates the client categories catalog: createForm fetches the "ClientCategs" rights for the
 * current window mode and resets them on stations 0, 2 and 6. Only if getCanUse then holds does it
 * build the ClientCategs form panel with its configured colour, give it the rights and refresh its
 * root.
 */
package com.teldelix.cats.ClientCategs.catalog;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class ClientCategsCatalog extends ConfigurableForm{

  public ClientCategsCatalog(DatabaseConnection database,
      int stationNumber, HelpBroker helpBroker, LicensedAction config, int windowMode) {
      super(database,stationNumber,helpBroker,config,windowMode);
  }

  @Override
  protected com.qualavan.forms.ExportForm createForm(){
    com.qualavan.forms.ExportForm catalog=null;

    com.qualavan.security.Permissions rights = settings.checkAccess(windowMode, "ClientCategs");
    // these station types get their permissions reset
    if(stationNumber == 0 ||
       stationNumber == 2 ||
       stationNumber == 6){

        rights.reset();
    }

    if(rights.getCanUse()){

        try{
            catalog = new com.teldelix.cats.ClientCategs.m.ClientCategsCatalog(database,stationNumber, helpBroker, settings,windowMode,colorsConfig.getColor("clientcatalogs.ClientCategs"));
            catalog.setPermissions(rights);
            catalog.refreshRoot();
        }
        catch(Exception ex){
            // Any exception during construction is logged with its stack trace and yields null,
            // the same result as denied access.
            com.qualavan.util.LatteOut.println("createCatalog exception");
            ex.printStackTrace();
            catalog = null;
        }
    }
    return catalog;
  }

}
