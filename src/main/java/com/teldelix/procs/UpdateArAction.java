package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

  /**
    Menu action that starts the A/R update job.
    The actionPerformed(ActionEvent e) method calls runUpdate().
 **/

public class
  UpdateArAction
  extends AbstractAction {

  /**
    constructor
    @param  connection  working database connection
    @param  menuId      POS menu identifier
    @param  helpBroker  online help handler (not kept)
    @param  security    security module
    @param  storeId     station (root) store identifier
    @param  recalcItems  flag passed on to the job
    @param  recalcStores flag passed on to the job
    @param  recalcLinks  flag passed on to the job
   **/
  public UpdateArAction
    ( DatabaseConnection  connection  // working database connection
    , int    menuId      // POS menu identifier
    , HelpBroker helpBroker  // online help handler
    , LicensedAction  security    // security module
    , int    storeId     // station (root) store identifier
    , boolean recalcItems // flag passed on to the job
    , boolean recalcStores// flag passed on to the job
    , boolean recalcLinks  // flag passed on to the job
    ) {
    // helpBroker is not stored, so the field stays null and the job receives null.
    this.connection   = connection ;
    this.menuId        = menuId  ;
    this.storeId       = storeId ;
    this.security      = security ;
    this.recalcItems   = recalcItems ;
    this.recalcStores  = recalcStores ;
    this.recalcLinks   = recalcLinks ;
    } // UpdateArAction

  /**
    Database Connection
   **/

  protected DatabaseConnection connection ;

  int    menuId      = 0 ;
  HelpBroker helpBroker  = null ;
  LicensedAction  security    = null ;
  int    storeId     = 0 ;
  /**
   * These defaults are always overwritten by the constructor.
   */
  boolean recalcItems = true ;
  boolean recalcStores= true ;
  boolean recalcLinks = true ;

  /**
    Start the job thread
   **/

  public void
    actionPerformed
      ( ActionEvent e
      ) {

    // Any exception from the check or from starting the job is shown in an error dialog.
    try { runUpdate() ; }
    catch (Exception x) { JOptionPane.showMessageDialog(null, String.valueOf(x), "Error", JOptionPane.ERROR_MESSAGE); }


    } // ActionPerformed

  /**
    Check access, then start the update job
   **/

  protected void
    runUpdate
      ( // set up the job, start the thread
      ) {
    // Access is checked against storeId, not menuId. A refusal does nothing and gives no message.
    if (security.checkAccess(storeId, "UpdateAR").getCanUse()) {
      ArUpdateJob job = new ArUpdateJob
          ( connection // working database connection
          , menuId     // POS menu identifier
          , helpBroker // online help handler
          , security   // security module
          , storeId    // station (root) store identifier
          , recalcItems
          , recalcStores
          , recalcLinks
          ) ;
      // The job runs on its own thread, so the menu returns at once.
      job.start() ;
      }
    }

  }
