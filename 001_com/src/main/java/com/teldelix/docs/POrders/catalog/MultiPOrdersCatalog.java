package com.teldelix.docs.POrders.catalog;

import com.qualavan.db.Database;
import com.qualavan.forms.InternalForm;
import com.qualavan.security.Usage;
import com.qualavan.util.LatteOut;
import com.teldelix.config.AppConfig;
import com.teldelix.docs.DocumentCatalog;
import com.teldelix.docs.POrders.m.MultiPOrdersForm;

import javax.help.HelpBroker;

/**
 * <p>Title: MultiPOrdersCatalog </p>
 * <p>Description: Catalog for multistore POrders. It creates the form that
 * lists them, attaches the query screen used to filter them and refreshes it. </p>
 */
public class MultiPOrdersCatalog extends DocumentCatalog {

    public MultiPOrdersCatalog(Database database, int multiNum,
                                  HelpBroker hb, AppConfig appConfig,
                                  int modeNum) {
        super(database, multiNum, hb, appConfig, modeNum);
    }

    /**
     * creates the multistore POrders form, or returns null when access is denied
     */
    @Override
    protected InternalForm createForm() {
        InternalForm tmpInternalForm = null;
        Usage tmpUsage = null;
        // The access key "SeeMultiPOrders" is checked for this multiNum. When getCanUse() is
        // false, no form is built and createForm returns null.
        tmpUsage = appConfig.checkAccess(multiNum, "SeeMultiPOrders");
        if (tmpUsage.getCanUse() == true) {
            try {
                // The write flags on this Usage are cleared before it is handed to the form, so
                // the form is built from the cleared flags.
                tmpUsage.clearWriteFlags();
                tmpInternalForm = new MultiPOrdersForm(database,
                                                                 docsMode,
                                                                 helpBroker,
                                                                 appConfig,
                                                                 multiNum,
                                                                 colorsConfig.getString(
                        "documents.MultiPOrders"),
                                                                 tmpUsage);
                // The query screen is attached before refreshRoot, so the first refresh runs with
                // the filter screen already in place.
                tmpInternalForm.
                        setQueryScreen(docsQueryScreen);
                tmpInternalForm.
                        refreshRoot();
            } catch (Exception ex) {
                // Exceptions are logged and swallowed. If the constructor throws, null is
                // returned. If setQueryScreen or refreshRoot throws, the form built so far is
                // still returned.
                LatteOut.println(
                        "createCatalog exception");
                ex.printStackTrace();
            }
        } //end if
        // The result is null when access is denied or the form could not be constructed.
        return tmpInternalForm;
    }

} //end class
