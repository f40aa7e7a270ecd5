package com.teldelix.cats.Employees.a;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Employees.m.EmployeeCatalog;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/** 
 * This is the factory to create the Employees Catalog.
 */
public class CatalogFactory extends ConfigurableForm {
    public CatalogFactory(DatabaseConnection db, int station, HelpBroker hb, LicensedAction ca, int windowMode) {
        super(db, station, hb, ca, windowMode);
    } //end of constructor
    
    @Override
    protected ExportForm createForm(){
        // Stays null, and is returned as null, when the permissions deny use or the
        // EmployeeCatalog constructor throws.
        ExportForm catalog = null;
        Permissions permissions = settings.checkAccess(windowMode, "Employees");

        // On station numbers 0, 2 and 6 the permissions read from settings are reset before the
        // canUse check, so that check sees the reset state.
        if (stationNumber == 0 ||
            stationNumber == 2 ||
            stationNumber == 6)
            permissions.reset();
        if (permissions.getCanUse()){
            try{
                catalog = new EmployeeCatalog(database, 
                                              stationNumber,
                                              helpBroker,
                                              settings,
                                              windowMode,
                                              colorsConfig.getColor("emplcatalogs.Employees"));
                catalog.setPermissions(permissions);
                catalog. refreshRoot();
            }catch (Exception e){
                // Errors are only logged. If setPermissions or refreshRoot throws, the partly
                // set-up catalog is dropped and null is returned.
                LatteOut.println("createCatalog exception");
                e.printStackTrace();
                catalog = null;
            }//end of try-catch
        }//end of if
        
        return catalog;
    }    
}//end of class
