package com.teldelix.config;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class WebStoreConfigAction extends BaseConfigAction {
    public WebStoreConfigAction(com.qualavan.db.DatabaseConnection d, JComponent c, int m,
            HelpBroker b, final LicensedAction appContext, final int u) {
        super(d, c, m, b, appContext, u);
    }

    /**
     * Access is checked before the config is built. Any exception from load or the dialog is
     * logged and reported to the user in an error message.
     */
    public void actionPerformed(ActionEvent e) {
        if (appContext.checkAccess(userRole, "WebStoreConfigure").getCanUse() == false) {
            return;
        }
        try {

            com.qualavan.dialog.Configuration config = new WebStoreConfig(database);

            config.load();

            new com.qualavan.dialog.WizardDialog(null, LABundle.getLAString(2143), config).showDialog();

        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);

        }

    }

}
