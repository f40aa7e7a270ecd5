/*
 * Background job that reads every items_id from the items table and has a stock item form check
 * each item's stock. Progress is shown every 100 items. The id list is read on its own connection
 * with auto-commit off, while the form is built on the shared connection. The separate connection
 * is freed on each early return and in the finally block, and the form's data is reloaded after
 * the loop.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Stock.m.StockItemForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;

public class FillInStockProcess extends SqlThread  {
 
  DatabaseConnection stockDb = null; 
  
  public FillInStockProcess(DatabaseConnection db, int key, 
    HelpBroker hb, LicensedAction connection, int stationnumber) {
    super(db, 0, key, hb, connection, stationnumber,LABundle.getLAString(128));
  }   
  
 
  @Override
  void execute() {
    
    try {
      // If opening the "FillInStock" connection or turning off auto-commit throws, the connection
      // is freed and the job ends without reading anything.
      stockDb = connection.openSeparateConnection("FillInStock");
      stockDb.setAutoCommit(false);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
      if (stockDb != null) {
        stockDb.freeConnection2();
        stockDb = null;
      }
      return;
    } 
    
    
    String queryString = null;
      
    Object dboptions = null;
    
    showMessage(LABundle.getLAString(129));
    
    StockItemForm stockItemForm;
    try {
      stockItemForm = new StockItemForm(connection, retryCount, helpBroker, config, 
        stationNumber, Color.yellow, false);
    } catch (Exception e) {
      stockItemForm = null;
      LatteOut.println("Exception = " + e);
      if (stockDb != null) {
        stockDb.freeConnection2();
        stockDb = null;
      }
      return;
    }
    stockItemForm.refreshRoot();
    
    boolean doCore = true;
    // doCore is false when retryCount is 1, 10 or 12, and true for any other value; the same flag
    // goes to every checkStockCore call.
    if ((retryCount == 1) || (retryCount == 10) || (retryCount == 12))      doCore = false;
    
    String sql = "select items_id from items";
    Object statement = null;
    int numberCaught = 0;
    int nextloc = 0;
    int batchSize = 100;
    Statement stmt = null;
    try {
      stmt = stockDb.createStatement();
      ResultSet rset = stmt.executeQuery(sql);
      // numberCaught counts rows up to 100, then resets while nextloc grows by 100. A final
      // partial batch is never shown: with 250 rows the message reads 100, then 200.
      while (rset.next()) {
        numberCaught++;
        if (numberCaught == batchSize) {
          nextloc += batchSize;
          showMessage(LABundle.getLAString(129) + " : " + nextloc);
          numberCaught = 0;
        }
        Object itemId = rset.getObject(1);
        stockItemForm.checkStockCore(new Integer(itemId.toString()), doCore);
      }
    } catch (SQLException sqle) {
      LatteOut.println("sqle = " + sqle);
      sqle.printStackTrace();
    } finally {
      DatabaseConnection.closeStatement(stmt);
      if (stockDb != null) {
        stockDb.freeConnection2();
        stockDb = null;
      }
    }
    stockItemForm.reloadAll();
  }
}
