/*
 * Swing action that may start a SalesStatsProcess built from the connection, ids, help broker and
 * licence config given to it. actionPerformed first filters by procId and expiry, then
 * runStatistics optionally checks menu access before it constructs and starts the process.
 */
package com.teldelix.procs;

import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class CalcStatisticsAction  extends AbstractAction{
  protected com.qualavan.db.DatabaseConnection connection;
  int procId = 0;
  HelpBroker helpBroker = null;
  LicensedAction config = null;
  int menuId = 0;
  /**
   * When false, runStatistics skips the CalcStatistics access check; the five-argument constructor
   * always passes true.
   */
  boolean checkStats = true;
  public CalcStatisticsAction(com.qualavan.db.DatabaseConnection connection,int procId,HelpBroker helpBroker,LicensedAction config,int menuId) {
    this(connection,procId,helpBroker,config,menuId,true);
  }

  public CalcStatisticsAction(com.qualavan.db.DatabaseConnection connection,int procId,HelpBroker helpBroker,LicensedAction config,int menuId,boolean checkStats) {
    this.connection = connection;
    this.procId = procId;
    this.helpBroker = helpBroker;
    this.menuId = menuId;
    this.config = config;
    this.checkStats = checkStats;
  }
 
  public void actionPerformed(ActionEvent e) {  
    // For procId 1, 10 or 12 the action returns at once unless config reports expired; any other
    // procId goes on whatever the expiry state.
    if((procId == 1 || procId == 10 || procId == 12) && !config.isExpired()){
      return;
    }

    // Any exception from runStatistics is shown in an error dialog, so actionPerformed never throws.
    try{
      runStatistics();
    }catch(Exception ex){ JOptionPane.showMessageDialog(null, String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE); }
      
  }

  protected void runStatistics(){
    if(checkStats && !config.checkAccess(menuId,"CalcStatistics").getCanUse()){
      return;
    }
    SalesStatsProcess p = new SalesStatsProcess(connection,procId,helpBroker,config,menuId);
    p.start();
  }

}
