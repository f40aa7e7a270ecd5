/*
 * Swing action that checks the station's AutoPorder license and, when use is allowed, builds an
 * AutoPurchaseOrders run for this action's store and station and starts it. Any exception raised
 * while starting is shown in an error dialog.
 */
package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

public class AutoPorderAction2 extends AbstractAction {
    protected DatabaseConnection connection;
    int storeId = 0;
    HelpBroker helpBroker = null;
    LicensedAction config = null;
    int stationId = 0;

    public AutoPorderAction2(DatabaseConnection connectionIn, int storeIdIn, HelpBroker helpBrokerIn,
            LicensedAction configIn, int stationIdIn)
    {
        connection = connectionIn;
        storeId = storeIdIn;
        stationId = stationIdIn;
        config = configIn;
    }

    /**
     * Returns silently when the station lacks AutoPorder access. Any exception from starting the
     * run is reported to the user.
     */
    public void actionPerformed(ActionEvent recent) {
        if ( !config.checkAccess(stationId, "AutoPorder").getCanUse())
            return;
        try {
            // Hands the run the same connection, store, license config and station this action was
            // built with, and asks for one run per store.
            runAutoPorder();
        } catch (Exception e) {
            // The whole exception text, class name included, becomes the message; a null parent
            // lets Swing place the dialog on its own default frame.
            JOptionPane.showMessageDialog(null, e.toString(), "AutoPorder", JOptionPane.ERROR_MESSAGE);
        }
    }

    protected void runAutoPorder() {
        AutoPurchaseOrders autoPorders = new AutoPurchaseOrders(connection, storeId, helpBroker, config, stationId);
        autoPorders.setPerStore(true);
        autoPorders.start();
    }
}
