package com.teldelix.docs.CostAdjusts.catalog;

import com.qualavan.db.DbConnection;
import com.qualavan.forms.Form;
import com.qualavan.security.AccessFlags;
import com.qualavan.util.LatteOut;
import com.teldelix.config.AppConfig;
import com.teldelix.docs.CostAdjusts.m.CostAdjustForm;
import com.teldelix.docs.DocCatalog;

import javax.help.HelpBroker;

/**
 * Catalog for cost adjustment documents. It builds its form only when the instance has the
 * SeeCostAdjust right.
 */
public class CostAdjustCatalog extends DocCatalog {
    public CostAdjustCatalog(DbConnection connection, int docsMode, javax.help.HelpBroker helpBroker, AppConfig appConfig, int instanceNo) {
        super(connection,docsMode,helpBroker,appConfig,instanceNo);
    }

    @Override
    protected Form createForm() {
        AccessFlags flags = appConfig.checkAccess(instanceNo,"SeeCostAdjust");
        flags.clear();
        // Stays null when access is refused or construction throws, so callers get null rather
        // than an exception.
        Form catalog = null;
        if (flags.getCanUse()) {
            try {
                flags.clearWriteFlags();
                catalog = new CostAdjustForm(connection, docsMode, helpBroker, appConfig, instanceNo,
                    colorsConfig.getString("documents.CostAdjusts"),flags);
                catalog.setQueryScreen(docsQueryScreen);
                catalog.refresh();
            }
            catch (Exception e) {
                LatteOut.println("createCatalog exception");
                e.printStackTrace();
            }
        }
        return catalog;

    }
}
