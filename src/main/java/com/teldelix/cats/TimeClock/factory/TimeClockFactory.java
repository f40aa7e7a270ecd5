package com.teldelix.cats.TimeClock.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.TimeClock.m.TimeClockForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Creates the time clock form when access to it is granted.
 */

public class TimeClockFactory extends ConfigurableForm{

    public TimeClockFactory(DatabaseConnection database,int windowMode,HelpBroker helpBroker,LicensedAction linkedAction,int station){
        //call the parents constructor
        super(database,windowMode,helpBroker,linkedAction,station);
    }

    //builds the time clock form
   @Override
   protected ExportForm createForm(){
        // Stays null when access is denied or construction fails, so callers must handle a null
        // form.
        ExportForm form = null;
        //we check to see if we have access to this catalog
        Permissions permissions = settings.checkAccess(windowMode,"TimeClock");
        //here we can mask out access for certain stations
        if(stationNumber == 0 || stationNumber == 2 || stationNumber == 6){
            // Stations 0, 2 and 6 have their permissions reset before the getCanUse check below.
            permissions.reset();
        }
        if(permissions.getCanUse()){
            //create the actual form
            try{
                form = new TimeClockForm(database,stationNumber,helpBroker,settings,windowMode,colorsConfig.getColor("emplcatalogs.TimeClock"));
                // Permissions are applied before refreshRoot so the form loads with them in place.
                form.setPermissions(permissions);
                form.refreshRoot();
            }
            catch(Exception x){
                //log the error
                LatteOut.println("createCatalog exception");
                x.printStackTrace();
                form = null;
            }
        }
        return form;
    }

}
