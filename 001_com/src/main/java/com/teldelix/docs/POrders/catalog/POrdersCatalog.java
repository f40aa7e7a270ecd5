package com.teldelix.docs.POrders.catalog;

import com.qualavan.db.Database;
import com.qualavan.forms.InternalForm;
import com.qualavan.security.Usage;
import com.qualavan.util.LatteOut;
import com.teldelix.config.AppConfig;
import com.teldelix.docs.DocumentCatalog;
import com.teldelix.docs.POrders.m.POrdersForm;

import javax.help.HelpBroker;

/**
 * <p>Title: POrdersCatalog </p>
 * <p>Description: Catalog for POrders. It creates the form that lists them,
 * attaches the query screen used to filter them and refreshes it. </p>
 */
public class POrdersCatalog extends DocumentCatalog {

    // select mode flag handed on to the form
    boolean selectMode = false;

    /**
     * Without the extra flag, the catalog is created with select mode off.
     */
    public POrdersCatalog(Database database, int multiNum, HelpBroker hb, AppConfig appConfig, int modeNum) {
        this(database, multiNum, hb, appConfig, modeNum, false);
    }

    public POrdersCatalog(Database database, int multiNum, HelpBroker hb, AppConfig appConfig, int modeNum, boolean isSelectMode) {
        super(database, multiNum, hb, appConfig, modeNum);
        // The flag is kept so createForm can pass it on to every POrdersForm it builds.
        selectMode = isSelectMode;
    }

    /**
     * creates the POrders form, or returns null when access is denied
     */
    @Override
    protected InternalForm createForm() {
        InternalForm tmpInternalForm = null;
        Usage tmpUsage = null;
        // Access is checked against "SeePOrders". This is a different key from the multistore
        // catalog's "SeeMultiPOrders", so each catalog can be granted separately.
        tmpUsage = appConfig.checkAccess(multiNum, "SeePOrders");

        if (tmpUsage.getCanUse() == true) {

            try {
                // The write flags are cleared on this Usage before the form receives it.
                tmpUsage.clearWriteFlags();
                tmpInternalForm = new POrdersForm(
                    database, docsMode, helpBroker, appConfig, multiNum,
                    colorsConfig.getString("documents.POrders"), tmpUsage,
                    selectMode);
                // The screen must be attached before refreshRoot so the refresh sees it.
                tmpInternalForm.setQueryScreen(docsQueryScreen);
                tmpInternalForm.refreshRoot();
            } catch (Exception ex) {
                // Failures are only logged. The method then returns null or a form that was only
                // partly set up.
                LatteOut.println("createCatalog exception");
                ex.printStackTrace();
            }
        } //end if
        // The result is null when access is denied or POrdersForm could not be created.
        return tmpInternalForm;
    }

} //end class
