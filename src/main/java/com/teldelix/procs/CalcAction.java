/*
 * Swing action that, when fired, checks access for "DoCout" at the stored user level and, if
 * allowed, starts a CalcStockThread with its connection, help broker, config and level, passing
 * storeId as the thread's storeType so the work runs off the event thread.
 */
package com.teldelix.procs;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

public class CalcAction extends AbstractAction {

    protected DatabaseConnection connection;
    int		storeId = 0;
    HelpBroker helpBroker = null;
    LicensedAction config = null;
    int userLevel = 0;

    public CalcAction(DatabaseConnection connection, int storeId,
        HelpBroker helpBroker, LicensedAction config, int userLevel) {

        this.connection = connection;
        this.storeId = storeId;
        this.userLevel = userLevel;
        this.config = config;
        this.helpBroker = helpBroker;
    }

    public void actionPerformed(ActionEvent ae) {
        
        // A denied check returns quietly, with no message and no thread started.
        if (!config.checkAccess(userLevel, "DoCout").getCanUse())
        {
            return;
        }

          new CalcStockThread(connection, storeId, 
          		helpBroker, config, userLevel).start();
  
    }

}
