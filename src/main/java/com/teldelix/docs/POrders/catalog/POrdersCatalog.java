package com.teldelix.docs.POrders.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsFormBase;
import com.teldelix.docs.POrders.m.PurchaseOrderDoc;

import javax.help.HelpBroker;

/**
 * <p>Title: POrdersCatalog </p>
 * <p>Description: Catalog for POrders. It creates the form that lists them,
 * attaches the query screen used to filter them and refreshes it. </p>
 */
public class POrdersCatalog extends DocsFormBase {

    // select mode flag handed on to the form
    boolean selectMode = false;

    /**
     * Without the extra flag, the catalog is created with select mode off.
     */
    public POrdersCatalog(DatabaseConnection database, int multiNum, HelpBroker hb, LicensedAction appConfig, int modeNum) {
        this(database, multiNum, hb, appConfig, modeNum, false);
    }

    public POrdersCatalog(DatabaseConnection database, int multiNum, HelpBroker hb, LicensedAction appConfig, int modeNum, boolean isSelectMode) {
        super(database, multiNum, hb, appConfig, modeNum);
        // The flag is kept so createForm can pass it on to every POrdersForm it builds.
        selectMode = isSelectMode;
    }

    /**
     * creates the POrders form, or returns null when access is denied
     */
    @Override
    protected ColoredCommand createForm() {
        ColoredCommand tmpInternalForm = null;
        Permissions tmpUsage = null;
        // Access is checked against "SeePOrders". This is a different key from the multistore
        // catalog's "SeeMultiPOrders", so each catalog can be granted separately.
        tmpUsage = appConfig.checkAccess(instanceNo, "SeePOrders");

        if (tmpUsage.getCanUse() == true) {

            try {
                // The write flags are cleared on this Usage before the form receives it.
                tmpUsage.clearWriteFlags();
                tmpInternalForm = new PurchaseOrderDoc(
                    session, docsMode, helpBroker, appConfig, instanceNo,
                    colorsConfig.getColor("documents.POrders"), tmpUsage,
                    selectMode);
                // The screen must be attached before refreshRoot so the refresh sees it.
                tmpInternalForm.setQueryScreen(docsQueryScreen);
                tmpInternalForm.refreshRoot();
            } catch (Exception ex) {
                // Failures are only logged. The method then returns null, not a partly set up form.
                LatteOut.println("createCatalog exception");
                ex.printStackTrace();
                tmpInternalForm = null;
            }
        } //end if
        // The result is null when access is denied or POrdersForm could not be created.
        return tmpInternalForm;
    }

} //end class
