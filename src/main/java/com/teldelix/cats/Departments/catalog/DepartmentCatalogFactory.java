/*
 * Builds the Departments catalog form for the current station and window mode, or returns null
 * when access is denied or building fails. createForm reads the Departments permissions, resets
 * them for certain stations, and only then decides whether to build a DepartmentsForm, give it
 * those permissions and refresh its root.
 */
package com.teldelix.cats.Departments.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.ConfigurableForm;
import com.teldelix.cats.Departments.m.DepartmentsForm;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Creates the Departments catalog form and applies the Departments permissions to it.
 */
public class DepartmentCatalogFactory extends ConfigurableForm {

    /**
     * Passes every argument straight to ConfigurableForm; settings, windowMode, stationNumber,
     * database, helpBroker and colorsConfig, which createForm reads, are not declared here, so
     * they come from that superclass.
     */
    public DepartmentCatalogFactory(DatabaseConnection db, int sf, HelpBroker hb,
                                    LicensedAction lic, int iwm) {
        super(db, sf, hb, lic, iwm);
    }

    @Override
    protected ExportForm createForm() {
        ExportForm ef = null;
        Permissions ce = settings.checkAccess(windowMode, "Departments");
        // These stations get their permissions reset.
        if (stationNumber == 0 || stationNumber == 2 || stationNumber == 6
                || stationNumber == 10 || stationNumber == 11) {
            ce.reset();
        }
        // The check comes after the reset, so for the listed stations the reset permissions decide
        // whether a form is built; when getCanUse is false the method returns null without logging
        // anything.
        if (ce.getCanUse()) {
            try {
                ef = new DepartmentsForm(database, stationNumber, helpBroker,
                        settings, windowMode, colorsConfig.getColor("deptcatalogs.Departments"));
                ef.setPermissions(ce);
                ef.refreshRoot();
            } catch (Exception e) {
                LatteOut.println("createCatalog exception");
                e.printStackTrace();
                // An exception from the constructor, setPermissions or refreshRoot drops the
                // partly built form, so the caller gets null rather than a half-initialised form.
                ef = null;
            }
        }
        return ef;
    }
}
