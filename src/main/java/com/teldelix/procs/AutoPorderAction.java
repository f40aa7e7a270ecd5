package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

  /**
    Menu action that starts the automatic purchase order job.
    The actionPerformed(ActionEvent e) method checks access
    and calls runAutoPorder().
 **/

public class
  AutoPorderAction
  extends AbstractAction {

  /**
    constructor
    @param  connection  working database connection
    @param  menuId      POS menu identifier
    @param  helpBroker  online help handler (not kept)
    @param  security    security module
    @param  storeId     station (root) store identifier
   **/
  public AutoPorderAction
    ( DatabaseConnection  connection  // working database connection
    , int    menuId      // POS menu identifier
    , HelpBroker helpBroker  // online help handler
    , LicensedAction  security    // security module
    , int    storeId     // station (root) store identifier
    ) {
    this.connection   = connection ;
    this.menuId        = menuId  ;
    this.storeId       = storeId ;
    this.security      = security ;
    } // AutoPorderAction

  /**
    Database Connection
   **/

  protected DatabaseConnection connection ;

  int    menuId      = 0 ;
  HelpBroker helpBroker  = null ;
  LicensedAction  security    = null ;
  int    storeId     = 0 ;

  /**
    Start the job thread
   **/

  public void
    actionPerformed
      ( ActionEvent e
      ) {


    // Access is checked on storeId before the job is started, and a refusal gives no message.
    if (!security.checkAccess(storeId, "AutoPorder").getCanUse())
      return ;
    // Any exception from starting the job is reported to the user.
    try { runAutoPorder() ; }
    catch (Exception x) { // report the exception
      JOptionPane.showMessageDialog(null, x.toString(), "AutoPorder", JOptionPane.ERROR_MESSAGE) ;
      }


    } // ActionPerformed

  /**
    Start the purchase order job
   **/

  protected void
    runAutoPorder
      ( // set up the job, start the thread
      ) {
    // No access check is made here, so callers other than actionPerformed must check first.
    // helpBroker is passed as null.
    AutoPurchaseOrders job = new AutoPurchaseOrders
        ( connection // working database connection
        , menuId     // POS menu identifier
        , helpBroker // online help handler
        , security   // security module
        , storeId    // station (root) store identifier
        ) ;
    // The purchase order job runs on its own thread.
    job.start() ;    
    }

  }
