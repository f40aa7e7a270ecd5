package com.teldelix.docs.POrders.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.DocsFormBase;
import com.teldelix.docs.POrders.m.MultiPOrderForm;

import javax.help.HelpBroker;

/**
 * <p>Title: MultiPOrdersCatalog </p>
 * <p>Description: Catalog for multistore POrders. It creates the form that
 * lists them, attaches the query screen used to filter them and refreshes it. </p>
 */
public class MultiPOrdersCatalog extends DocsFormBase {

    public MultiPOrdersCatalog(DatabaseConnection database, int multiNum,
                                  HelpBroker hb, LicensedAction appConfig,
                                  int modeNum) {
        super(database, multiNum, hb, appConfig, modeNum);
    }

    /**
     * creates the multistore POrders form, or returns null when access is denied
     */
    @Override
    protected ColoredCommand createForm() {
        ColoredCommand tmpInternalForm = null;
        Permissions tmpUsage = null;
        // The access key "SeeMultiPOrders" is checked for this instanceNo. When getCanUse() is
        // false, no form is built and createForm returns null.
        tmpUsage = appConfig.checkAccess(instanceNo, "SeeMultiPOrders");
        if (tmpUsage.getCanUse() == true) {
            try {
                // The write flags on this Usage are cleared before it is handed to the form, so
                // the form is built from the cleared flags.
                tmpUsage.clearWriteFlags();
                tmpInternalForm = new MultiPOrderForm(session,
                                                                 docsMode,
                                                                 helpBroker,
                                                                 appConfig,
                                                                 instanceNo,
                                                                 colorsConfig.getColor(
                        "documents.MultiPOrders"),
                                                                 tmpUsage);
                // The query screen is attached before refreshRoot, so the first refresh runs with
                // the filter screen already in place.
                tmpInternalForm.
                        setQueryScreen(docsQueryScreen);
                tmpInternalForm.
                        refreshRoot();
            } catch (Exception ex) {
                // Exceptions are logged and swallowed, and null is returned.
                LatteOut.println(
                        "createCatalog exception");
                ex.printStackTrace();
                tmpInternalForm = null;
            }
        } //end if
        // The result is null when access is denied or the form could not be constructed.
        return tmpInternalForm;
    }

} //end class
