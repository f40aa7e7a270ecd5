/*
 * Swing action that checks the station's license access for "CreateGLMonth" and, if allowed,
 * starts a GLPostingProcess thread on the given database connection.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

  public class CreateGLMonthAction extends AbstractAction
  {
        protected DatabaseConnection database;
        int storeNumber = 0;
        HelpBroker helpBroker = null;
        LicensedAction settings = null;
        int stationNumber = 0;

        public CreateGLMonthAction(DatabaseConnection database, int storeNumber, HelpBroker helpBroker, LicensedAction settings, int stationNumber)
        {
            this.database = database;
            this.storeNumber = storeNumber;
            this.helpBroker = helpBroker;
            this.stationNumber = stationNumber;
            this.settings = settings;
        }

        public void actionPerformed(ActionEvent e)
        {
          // Returns silently when access is denied; no message is shown.
          if(!settings.checkAccess(stationNumber, "CreateGLMonth").getCanUse()) return;

          // Exceptions thrown while starting the job are logged and shown to the user.
          try { startGLMonthJob(); } catch(Exception xy) { xy.printStackTrace(); JOptionPane.showMessageDialog(null, xy.toString()); }
        }

        /**
         * start() runs the posting in its own thread, so only exceptions from building or starting
         * it reach the catch in actionPerformed.
         */
        protected void startGLMonthJob() {
          new GLPostingProcess(database, storeNumber, helpBroker, settings, stationNumber, 0, LABundle.getLAString(360)).start();
        }
  }
