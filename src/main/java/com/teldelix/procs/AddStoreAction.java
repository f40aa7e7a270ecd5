/*
 * Adds one store to the stock data when the menu action fires. After an access check and two
 * OK/Cancel confirmations, it reads the highest STORES_ID in STOCK and takes the next number. It
 * then copies every ITEMS row into STOCK for that store with zero quantity, minimum and maximum,
 * and records the new number as stores.numberOfStores in the general configuration. The
 * configuration is saved only after the insert succeeds, and the action ends by exiting the whole
 * application.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class 
  AddStoreAction
  extends AbstractAction {
  
  /**
   * Only stores the arguments for later runs of actionPerformed. Nothing is checked here, so a
   * null security module fails only when the action fires.
   */
  public AddStoreAction
    ( DatabaseConnection  connection // user Database
    , int    storeId         // store identifier
    , HelpBroker helpBroker     // online help system
    , LicensedAction  security        // security module
    , int    menuId          // menu identifier
    ) {
    this.connection   = connection ;
    this.storeId       = storeId      ;
    this.menuId        = menuId       ;
    this.security     = security     ;
    this.helpBroker   = helpBroker   ;
    } // AddStoreAction
  
  DatabaseConnection connection   = null ;
  int            storeId      = 0    ;
  HelpBroker    helpBroker    = null ;
  LicensedAction       security     = null ;
  int            menuId       = 0    ;
  
  /**
   * Both are set at the start of each confirmed run. todayText is the connection's SQL literal for
   * that date, and it is spliced into the insert as the DLM value of every new row.
   */
  private Date today    = null ;
  private String todayText = null ;

  com.teldelix.cats.Stock.m.StockItemForm stockWindow = null ; // spreadsheet data records
  UpdatableQuery  dbSession    = null ;
  
  public void 
    actionPerformed
      ( ActionEvent e
      ) {
      
      // The check uses the menu id, not the store id, with the rights name AddStore. Without use
      // rights the action returns before any dialog is shown.
      if  (!security.checkAccess(menuId, "AddStore").getCanUse())
          return ;
          
      // Only the OK button goes on to the second confirmation. Any other result, including closing
      // the dialog, stops here.
      if 
        ( javax.swing.JOptionPane.showConfirmDialog
            ( null 
            , LABundle.getLAString(11)
            , LABundle.getLAString(12)
            , javax.swing.JOptionPane.OK_CANCEL_OPTION
            , javax.swing.JOptionPane.PLAIN_MESSAGE
            )
        != javax.swing.JOptionPane.OK_OPTION
        ) {
        LatteOut.println("Cancel selected") ;
        return ;
        }
    
    // Same rule as the first dialog: only OK lets the action go on.
    if  ( javax.swing.JOptionPane.showConfirmDialog
            ( null 
            , LABundle.getLAString(13)
            , LABundle.getLAString(14)
            , javax.swing.JOptionPane.OK_CANCEL_OPTION
            , javax.swing.JOptionPane.PLAIN_MESSAGE
            )
        != javax.swing.JOptionPane.OK_OPTION
        ) {
        LatteOut.println("Cancel selected") ;
        return ;
        } 

      today = new Date(System.currentTimeMillis()) ;
      todayText = connection.toSqlLiteral(today) ;
      Object updateId = null ;


          // A GeneralConfig is built and loaded on every run. The entry is parsed through its
          // string form, so it must hold a decimal integer.
          Configuration generalConfig = new GeneralConfig() ;
          generalConfig.load() ;
          Object nbrStores = generalConfig.getEntry("stores.numberOfStores") ;
          int maxStore = new Integer(nbrStores.toString()).intValue() ;
  
          // The new store id comes from this maximum, not from the configured count read above.
          String sql = "SELECT MAX(STORES_ID) FROM STOCK" ;

          // Stays "0" when there is no result set or no row comes back.
          String colValue = new String("0") ;
          try {
            Statement s  = connection.createStatement() ;
            if (s != null) {
              ResultSet live = s.executeQuery(sql) ;
              if (live == null) {
                LatteOut.println("no stock table in Database") ;
                }
              else {
                if (live.next()) {
                  colValue = live.getString(1) ;
                  }
                }
              live = null ;
              }
            else { // no statement available
              // With no statement from the connection, the user is told and nothing is inserted or
              // saved.
              MessageDialog md = new MessageDialog(LABundle.getLAString(149)) ;
              md.show() ;
              return ;
              }
            s.close() ;
            s = null ;
            }
          catch( SQLException sqle ){
            // A failed maximum query is only printed. The method returns before any insert or
            // configuration change.
            sqle.printStackTrace() ;
            return ;
            }
            
        // an empty STOCK table gives a null maximum
        Integer posObj  = new Integer(colValue == null ? "0" : colValue.trim()) ;
        // colValue is parsed just above. Text that is not a decimal integer throws
        // NumberFormatException out of actionPerformed.
        int pos = posObj.intValue() ;
        // A maximum of zero or less falls to 0, so the first store gets id 1. For example, a
        // maximum of 3 gives new store 4, and an empty STOCK table gives 1.
        if (pos > 0) {
          }
        else {
          posObj = new Integer(0) ;
          }
          pos = posObj ;

          Integer newStore = new Integer(pos + 1) ;
          // One INSERT ... SELECT copies every row of ITEMS, giving the new store one STOCK row
          // per item in a single statement. With no items it inserts nothing, and the count is
          // still raised.
          String sqlStoc = 
            "insert into stock(stores_id, items_id, dlm, qty, minimum, maximum)"
          + " select " + newStore.toString() + ", items_id, " + todayText + ", 0, 0, 0 from items" ;
          PreparedStatement pStoc ;
          try {
            pStoc = connection.prepareStatement(sqlStoc) ;
            pStoc.executeUpdate() ;
            pStoc.close() ;
            }
          catch (SQLException E2) {
            // An insert failure is printed and the action stops before the store count is saved.
            E2.printStackTrace() ;
            return ;
            } // sqlStoc
            // Reached only after the insert ran without SQLException. The value written is the new
            // store id, which need not equal the count read earlier plus one.
            generalConfig.setEntry("stores.numberOfStores", newStore) ;
            generalConfig.save() ;
            
          // Two message dialogs are built in turn, with the second replacing the reference to the
          // first. The process then exits with status 0, which ends the whole application, not
          // just this action.
          com.qualavan.component.MessageDialog md = new com.qualavan.component.MessageDialog
            ( LABundle.getLAString(15)
            , LABundle.getLAString(16)
            , javax.swing.JOptionPane.OK_CANCEL_OPTION
            , javax.swing.JOptionPane.PLAIN_MESSAGE
            ) ;
            
          md = new com.qualavan.component.MessageDialog
            ( LABundle.getLAString(222)
            , LABundle.getLAString(223)
            , javax.swing.JOptionPane.OK_CANCEL_OPTION
            , javax.swing.JOptionPane.PLAIN_MESSAGE
            ) ;
          System.exit(0) ;
      }

  }
