/*
 * Asks a PriceEditor to ensure prices for each items_id in the items table, showing a progress
 * message as it goes. The ids are read through a separate connection opened at the start of
 * execute with auto-commit off, while the editor is built on the main connection. If the
 * connection or the editor cannot be set up, execute frees the separate connection and returns
 * before reading any ids.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Prices.m.PriceEditor;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;

/**
 * Calls ensurePricesForItem for every items_id in items. The ids are read on a separate connection
 * with auto-commit off.
 */
public class FillInPriceProcess extends SqlThread {

  /**
   * Holds the separate connection for the id query. It is reset to null each time it is freed.
   */
  DatabaseConnection connection4 = null;

  public FillInPriceProcess(DatabaseConnection xpconnection,int locationId,HelpBroker helpbroker2,LicensedAction config1,int cat) {
    super(xpconnection,0,locationId, helpbroker2,config1,cat,LABundle.getLAString(553));
  }

  @Override
  void execute() {
    try {
      connection4 = connection.openSeparateConnection("FillInPrice");
      connection4.setAutoCommit(false);
    }catch(Exception e) {
      LatteOut.println("Exception = " + e);
      // setAutoCommit can fail after the connection has opened, so a non-null connection is freed
      // here.
      if(connection4 != null) {
        connection4.freeConnection2();
        connection4 = null;
      }
      return;
    }
    Statement sqlstatement = null;
    ResultSet sqlresultSet = null;

    showMessage(LABundle.getLAString(554));

    PriceEditor preorderViewer = null;
    try {
      preorderViewer = new PriceEditor(connection,retryCount,helpBroker, config,stationNumber,Color.yellow);
    }catch(Exception ex) {
      LatteOut.println("Exception = " + ex);
      // The separate connection is already open at this point, so it must be freed before giving
      // up.
      if(connection4 != null) {
        connection4.freeConnection2();
        connection4 = null;
      }
      return;
    }
    preorderViewer.open();

    boolean testSql = true;
    if(retryCount == 1 || retryCount == 10 || retryCount == 12) {
      testSql = false;
    }

    String sql = "select items_id from items";

    Object key = null;
    int i = 0;
    int cntIncr = 0;
    int cnt = 100;
    Statement orderstatement = null;
    ResultSet orderresultSet = null;
    try {
      orderstatement = connection4.createStatement();
      orderresultSet = orderstatement.executeQuery(sql);
      // Reports progress every 100 rows (100, 200, ...). A final remainder under 100 is not
      // reported.
      while(orderresultSet.next()) {
        i++;
        if(i == cnt) {
          cntIncr+=cnt;
          showMessage(LABundle.getLAString(554) + " : " + cntIncr);
          i = 0;
        }

        key = orderresultSet.getObject(1);
        // The id is converted through its string form, so each items_id value must parse as an
        // int.
        preorderViewer.ensurePricesForItem(new Integer(key.toString()));
        // Cancellation is checked after the current item is priced, so the item being processed
        // when cancel is requested is still completed.
        if(cancelled) {
          break;
        }
      }
    }catch(SQLException sqle) {
      LatteOut.println("sqle = " + sqle);
      sqle.printStackTrace();
    }finally {
      // Runs after a normal finish, a cancel break or an SQLException, so the statement is closed
      // and the connection freed in each of these cases.
      DatabaseConnection.closeStatement(orderstatement);
      if(connection4 != null) {
        connection4.freeConnection2();
        connection4 = null;
      }
    }

    // The editor is closed only after the id connection has been released.
    preorderViewer.closeForm();
    preorderViewer = null;
  }
}
