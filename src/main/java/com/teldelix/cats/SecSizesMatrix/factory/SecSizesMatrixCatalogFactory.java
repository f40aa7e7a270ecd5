/*
 * Creates the second-size matrix form for the configurable-form framework, but only when the
 * SecSizesMatrix permissions for the window mode allow use. It returns null when access is refused
 * or the form cannot be built.
 */
package com.teldelix.cats.SecSizesMatrix.factory;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.SecSizesMatrix.m.SecSizesMatrixForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public class SecSizesMatrixCatalogFactory extends ConfigurableForm {


    public SecSizesMatrixCatalogFactory(DatabaseConnection dbaccess0,int windowMode,HelpBroker theHelpBroker, LicensedAction config, int sysID) {
        super(dbaccess0,windowMode,theHelpBroker, config, sysID);
    }


    @Override
    protected com.qualavan.forms.ExportForm createForm() {
        ExportForm form = null;
        Permissions localPerms = settings.checkAccess(windowMode, "SecSizesMatrix");
        // For station numbers 0, 2, 6, 10 and 11, the permissions are reset before getCanUse is
        // tested.
        if((stationNumber == 0) || (stationNumber== 2) || (stationNumber == 6 ||  stationNumber == 10 || stationNumber == 11))
            localPerms.reset();
        if(localPerms.getCanUse()) {
            try {
                // The form's colour comes from the "systemcatalogs.Audit" entry of the colour
                // configuration.
                form = new SecSizesMatrixForm( database,  stationNumber, helpBroker,  settings, windowMode,  colorsConfig.getColor("systemcatalogs.Audit"));
                form.setPermissions(localPerms);
                form.refreshRoot();
            }
            catch(Exception x){
                LatteOut.println("createCatalog exception");
                x.printStackTrace();
                // Any failure to build or refresh the form leaves the result null, the same as
                // having no access.
                form = null;
            }
        }
        return form;
    }



}
