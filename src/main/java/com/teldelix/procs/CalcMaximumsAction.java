/*
 * Swing action that, when fired, checks the "CalcMaximums" right at the stored access level and,
 * if it is granted, starts a CalcStockThread. The thread gets the same connection, store number,
 * help broker, rights and level that were given to the constructor. A denied check does nothing.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class CalcMaximumsAction extends AbstractAction {
   protected DatabaseConnection connection;
   int storeNumber = 0;
   HelpBroker helpBroker = null;
   LicensedAction accessRights = null;
   int accessLevel = 0;

   public CalcMaximumsAction(DatabaseConnection connection, int storeNumber, HelpBroker helpBroker, LicensedAction accessRights, int access) {
      this.connection = connection;
      this.storeNumber = storeNumber;
      this.helpBroker = helpBroker;
      this.accessLevel = access;
      this.accessRights = accessRights;
   }

   public void actionPerformed(ActionEvent event) {
      // Any exception from the check or the thread start is shown in an error dialog, and a
      // denied check does nothing.
      try {
         this.startCalculation();
      } catch (Exception ex) {
         JOptionPane.showMessageDialog(null, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE);
      }

   }

   protected void startCalculation() {
      // A new thread is built on every permitted call, so firing the action twice starts two
      // calculations that run at the same time.
      if (this.accessRights.checkAccess(this.accessLevel, "CalcMaximums").getCanUse()) {
         CalcStockThread calcThread = new CalcStockThread(this.connection, this.storeNumber, this.helpBroker, this.accessRights, this.accessLevel);
         calcThread.start();
      }
   }
}
