/*
 * Runs up to three accounts-receivable maintenance passes as a background SQL job, each switched
 * on by a constructor flag. The transaction pass opens an ARTransactionForm on a separate
 * connection with auto-commit off and calls saveDetails. The aging pass first resets zero-balance
 * ARTRANS rows through runUpdate, then has a form run updatePeriods. Both passes share one
 * separate connection, opened by whichever pass runs first and freed once at the end of execute.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.ARTrans.m.ARTransactionForm;

import java.awt.Color;

import javax.help.HelpBroker;

public class ArUpdateJob extends SqlThread
{

  boolean createTransactions = true;
  boolean updateAging = true;
  boolean createHistory = true;

  /**
   * Static, so every instance shares it; each execute call replaces it with a fresh all-granted
   * Permissions.
   */
  protected static com.qualavan.security.Permissions securityContext = null;

  public ArUpdateJob(DatabaseConnection connection, int shiftMinutes, HelpBroker helpBroker, LicensedAction licenseAction, int stationNumber, boolean createTransactions, boolean updateAging, boolean createHistory)
  {
    super(connection, 0, shiftMinutes, helpBroker, licenseAction, stationNumber, LABundle.getLAString(334));
    this.createTransactions = createTransactions;
    this.updateAging = updateAging;
    this.createHistory = createHistory;
  }


  @Override
  void execute()
  {
    Object historyCatalog = null;
    Object invoiceCatalog = null;
    // All rights are granted because the forms here run unattended, with no user to check against.
    securityContext = new Permissions();
    securityContext.grantAll();
    ARTransactionForm atransactions = null;
    DatabaseConnection newDb = null;
    if(createTransactions)
    {
      // create new connection.
      showMessage(LABundle.getLAString(335));
    try
    {
      newDb = connection.openSeparateConnection("UpART newDb");
      // Auto-commit is turned off on the separate connection before any form uses it.
      newDb.setAutoCommit(false);
      atransactions = new ARTransactionForm(newDb, retryCount, helpBroker, config,  stationNumber,
      Color.yellow, (Permissions)securityContext.clone(), 1, title);

      atransactions.open();
	  atransactions.setPermissions((Permissions)securityContext.clone());

      atransactions.saveDetails();

      atransactions.close();
      atransactions = null;
    } catch(Exception x) {
      // The form is closed even when a step fails, and errors from close are only printed. The
      // aging pass below still runs after a failure here.
      if(atransactions != null) {
        try { atransactions.close(); } catch(Exception e) { e.printStackTrace(); }
        atransactions = null;
      }
      com.qualavan.util.LatteOut.println("createTransaction exception");
      x.printStackTrace();
    }




    }


    if(updateAging) {
      String operation = LABundle.getLAString(336);
       // Update Aging..
       showMessage(operation);

       // Zero-balance rows are reset to 0 days past due and period id 1 before updatePeriods runs.
       runUpdate("UPDATE ARTRANS SET DAYSPASTDUE = 0 WHERE BALANCE = 0.0 ", operation);
       runUpdate("UPDATE ARTRANS SET ARPERIODS_ID = 1 WHERE BALANCE = 0.0 ", operation);


        try {
          // Reuses the connection opened by the transaction pass; it is opened here only when that
          // pass was off or failed before opening it.
          if(newDb == null)
          {
            newDb = connection.openSeparateConnection("UpART newDb");
            newDb.setAutoCommit(false);
          }

          atransactions = new ARTransactionForm(newDb, retryCount, helpBroker, config,  stationNumber,
          Color.yellow, (Permissions)securityContext.clone(), 1, title);
          atransactions.open();
          atransactions.setPermissions(securityContext);
          atransactions.updatePeriods();

          atransactions.close();
      atransactions = null;
        } catch(Exception x) {
          if(atransactions != null) {
            try { atransactions.close(); } catch(Exception e) { e.printStackTrace(); }
            atransactions = null;
          }
          com.qualavan.util.LatteOut.println("createTransaction exception");
          x.printStackTrace();
        }
    }

    // newDb is null when neither pass opened a connection, so there is nothing to free.
    if(newDb != null)
    {
    	newDb.freeConnection2();
    	newDb = null;
    }

  }



}
