/*
 * Builds the cost-adjustment catalog form for the docs framework. createForm asks appConfig for
 * the SeeCostAdjust permissions of this instance. Only when getCanUse allows it does it create a
 * CostAdjustDoc in the CostAdjusts document color, attach the shared docsQueryScreen and refresh
 * its root.
 */
package com.teldelix.docs.CostAdjusts.catalog;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ColoredCommand;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.CostAdjusts.m.CostAdjustDoc;
import com.teldelix.docs.DocsFormBase;

import javax.help.HelpBroker;

public class CostAdjustCatalog extends DocsFormBase {
    public CostAdjustCatalog(DatabaseConnection connection, int docsMode, javax.help.HelpBroker helpBroker, LicensedAction appConfig, int instanceNo) {
        super(connection,docsMode,helpBroker,appConfig,instanceNo);
    }

    @Override
    protected ColoredCommand createForm() {
        Permissions flags = appConfig.checkAccess(instanceNo,"SeeCostAdjust");
        flags.clear();
        // Stays null when use is not allowed, so callers get null both for denied access and for a
        // failed build.
        ColoredCommand catalog = null;
        if (flags.getCanUse()) {
            try {
                // The write flags are cleared before the permissions object is handed to the
                // CostAdjustDoc constructor.
                flags.clearWriteFlags();
                catalog = new CostAdjustDoc(session, docsMode, helpBroker, appConfig, instanceNo,
                    colorsConfig.getColor("documents.CostAdjusts"),flags);
                catalog.setQueryScreen(docsQueryScreen);
                catalog.refreshRoot();
            }
            catch (Exception e) {
                // Any exception from construction, setQueryScreen or refreshRoot is printed and
                // discarded, and the half-built form is dropped.
                LatteOut.println("createCatalog exception");
                e.printStackTrace();
                catalog = null;
            }
        }
        return catalog;

    }
}
