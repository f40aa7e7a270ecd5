/*
 * When fired, this Swing action opens a corporate sale-order assigner for the stored store and
 * user. It does so only if the license key is attached and the user's "AssignCorporateSOs" access
 * check passes. Any exception thrown while starting is caught and dropped.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class AssignSOsAction extends AbstractAction {
  
  protected DatabaseConnection database;
  int storeId = 0;
  HelpBroker helpBroker = null;
  LicensedAction config = null;
  int userId = 0;
    
  public AssignSOsAction(DatabaseConnection db, int storeId, 
    HelpBroker helpBroker,LicensedAction config, int key) {
    database = db;
    this.storeId = storeId;
    this.helpBroker = helpBroker;
    userId = key;
    this.config = config;
  }  
    
  public void actionPerformed(ActionEvent evt) {
    
    // Returns at once when no key is attached, before any access check or assigner is created.
    if (config.isKeyAttached() == false)  return;
    try {
      startProcess();
    } catch (Exception e) {
      ;
    }
  }  
  
  protected void startProcess() {
    if (config.checkAccess(userId, "AssignCorporateSOs").getCanUse() == false) return;
    CorpSaleOrderAssigner corp = new CorpSaleOrderAssigner(database, storeId, helpBroker, config, userId);
    corp.start();
    
  } 
}
