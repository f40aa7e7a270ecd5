package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

  /**
    Menu action that starts the inventory cube job.
    The actionPerformed(ActionEvent e) method calls runCube();
    for menus 1, 10 and 12 only with full access.
 **/

public class
  ShowCubeAction
  extends AbstractAction {

  /**
    constructor
    @param  connection  working database connection
    @param  menuId      POS menu identifier
    @param  helpBroker  online help handler (not kept)
    @param  security    security module
    @param  storeId     station (root) store identifier
   **/
  public ShowCubeAction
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
    } // ShowCubeAction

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


    // && binds before ||. Menus other than 1, 10 and 12 always go on, while those three need full
    // access: menu 10 without it does nothing, menu 5 proceeds.
    if (menuId != 1 && menuId != 10 && menuId != 12 || security.isKeyAttached()) {
      // Any exception from the check or from starting the job is shown in an error dialog.
      try { runCube() ; }
      catch (Exception x) { JOptionPane.showMessageDialog(null, String.valueOf(x), "Error", JOptionPane.ERROR_MESSAGE); }
      }


    } // ActionPerformed

  /**
    Check access, then start the cube job
   **/

  protected void
    runCube
      ( // set up the job, start the thread
      ) {
    // A second check on storeId; a refusal returns silently.
    if (!security.checkAccess(storeId, "ShowCube").getCanUse())
      return ;

    // helpBroker is never stored, so the job receives null.
    InventoryCubeLoader job = new InventoryCubeLoader
        ( connection // working database connection
        , menuId     // POS menu identifier
        , helpBroker // online help handler
        , security   // security module
        , storeId    // station (root) store identifier
        ) ;
    // The cube job runs on its own thread, so the menu returns at once.
    job.start() ;    
    }

  }
