package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

/**
 * Starts the price update thread when the process id is 8 or config.isExpired() returns true. The
 * access check can be turned off with the perms flag; the shorter constructor leaves it on.
 * Exceptions thrown while starting are shown in a message dialog.
 */
public class UpdatePricesAction extends AbstractAction {
    /** Database used by this action. */
    protected DatabaseConnection database;
    int procId = 0;
    HelpBroker helpBroker = null;
    LicensedAction config = null;
    int companyId = 0;
    int batchSize = 0;
    boolean usePerms = true;

    public UpdatePricesAction(DatabaseConnection database, int procId,
            HelpBroker broker, LicensedAction config, int companyId,
            int batchSize) {
        // Delegates with perms set to true, so this form always applies the UpdatePrices access
        // check.
        this(database, procId, broker, config, companyId, batchSize, true);
    }

    public UpdatePricesAction(DatabaseConnection database, int procId,
            HelpBroker broker, LicensedAction config, int companyId,
            int batchSize, boolean perms) {
        super();
        this.database = database;
        this.procId = procId;
        this.helpBroker = broker;
        this.companyId = companyId;
        this.config = config;
        this.batchSize = batchSize;
        usePerms = perms;
    }

    public void actionPerformed(ActionEvent e) {
        // When procId is not 8 and isExpired returns false, the event is ignored and nothing is
        // shown.
        if ((procId == 8) || config.isExpired()) {
            try {
                startPriceThread();
            } catch (Exception e1) {
                JOptionPane.showMessageDialog(null, String.valueOf(e1));
            }
        }
    }

    protected void startPriceThread() {
        // With usePerms false the thread starts without the UpdatePrices check.
        if (usePerms) {
            if (!config.checkAccess(companyId, "UpdatePrices").getCanUse()) {
                return;
            }
        }

        PriceThread thread = new PriceThread(database, procId, helpBroker,
                config, companyId, batchSize);
        thread.start();
    }
}
