/*
 * Recomputes each item's prepack quantity from the prepack assignments. It zeroes stock.ppqty,
 * either across all stores when mode is 1 or 10 or only for the configured store otherwise, and
 * commits. It then sums itemstoprepack.qty times prepackstock.qty per item and store, and passes
 * each total to StockItemForm.changeStockFull. Progress messages appear every 100 rows. A second
 * commit follows, then the form is closed and a final message dialog is shown.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Stock.m.StockItemForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class PrepackStockProcess extends SqlThread {
  protected DatabaseConnection dbConnection;
  int mode = 0;
  HelpBroker helpBroker3 = null;
  LicensedAction config2 = null;
  int flag = 0;
  private Integer storeId = null;

  public PrepackStockProcess(DatabaseConnection xpconnection, int locationId, HelpBroker helpbroker2,LicensedAction config1,int cat) {
    // Passes an extra true to the SqlThread constructor. The constructor also keeps locationId as
    // mode and cat as flag, and both are later used to build the StockItemForm.
    super(xpconnection,0,locationId, helpbroker2,config1,cat,LABundle.getLAString(380), true);
    dbConnection = xpconnection;
    mode = locationId;
    flag = cat;

    config2 = config1;
    helpBroker3 = helpbroker2;

  }

  @Override
  void execute() {

    Configuration storeConfig= new StoreConfig();
    storeConfig.load();
    Object sval = storeConfig.getEntry("stores.store");
    Object storeNumber = null;
    storeNumber = sval;
    storeId = new Integer(storeNumber.toString());
    // The configured store number also becomes the inherited sessionId.
    sessionId = storeId;

    String sql = LABundle.getLAString(471);

    String sqls = "update stock set ppqty = 0";
    // Modes 1 and 10 reset every store's ppqty. Any other mode limits the reset to the configured
    // store, and the same rule filters the query below.
    if(mode != 1 && mode != 10) {
      sqls += " where stores_id = " + storeId.toString();
    }

    LatteOut.println("sql = " + sqls);

    StockItemForm stockForm = null;

    try {
      stockForm = new StockItemForm(connection,mode,helpBroker3, config2,flag,Color.yellow, false);
    }catch(Exception ey) {
      LatteOut.println("Exception = " + ey);
      return;
    }

    // Runs only after the stock form was built successfully, because a constructor failure returns
    // first and leaves ppqty untouched.
    runUpdate(sqls, sql);
    commit();

    // Worked example: a prepack containing item 7 with qty 2, stocked 3 times at store 1,
    // contributes 6. A second prepack with item 7 qty 1 and stock 4 adds 4, so the row for item 7
    // at store 1 carries 10. Zero quantities are excluded.
    String sqlinv2 = "select itemstoprepack.items_id, prepackstock.stores_id, sum(itemstoprepack.qty * prepackstock.qty)";
    sqlinv2 += " from itemstoprepack, prepackstock";
    sqlinv2 += " where itemstoprepack.prepack_id = prepackstock.prepacks_id";
    sqlinv2 += " and itemstoprepack.qty != 0 and prepackstock.qty != 0 ";

    if(mode != 1 && mode != 10) {
      sqlinv2 += " and prepackstock.stores_id = " + storeId.toString() + " ";
    }
    sqlinv2 += "group by itemstoprepack.items_id, prepackstock.stores_id";

    LatteOut.println("sql = " + sqlinv2);


    showMessage(LABundle.getLAString(473));
    stockForm.open();

    boolean testSql = true;
    if(mode == 1 || mode == 10 || mode == 12) {
      testSql = false;
    }


    Object itemId = null;
    Object store = null;
    Object qty = null;

    int i = 0;
    int cntIncr = 0;
    int cnt = 100;
    Statement orderstatement = null;
    try {
      orderstatement = connection.createStatement();
      ResultSet orderresultSet = orderstatement.executeQuery(sqlinv2);
      while(orderresultSet.next()) {
        i++;
        // Shows a message after each full 100 rows, with counts 100, 200 and so on. Rows after the
        // last full hundred are not reported.
        if(i == cnt) {
          cntIncr+=cnt;
          showMessage(LABundle.getLAString(474) + " : " + cntIncr);
          i = 0;
        }
        itemId = orderresultSet.getObject(1);
        store = orderresultSet.getObject(2);
        qty = orderresultSet.getObject(3);
        // Each column is parsed as an Integer through its text form. Store, item and quantity come
        // from the row, and the remaining arguments are fixed.
        stockForm.changeStockFull(new Integer(store.toString()).intValue(), new Integer(itemId.toString()).intValue(), new Integer(qty.toString()).intValue(),0,0L, 0,0,true,true);
      }
    }catch(SQLException sqle) {
      LatteOut.println("sqle = " + sqle);
      sqle.printStackTrace();
    } finally {
      // The statement is closed whether the loop ends normally or with an SQLException.
      DatabaseConnection.closeStatement(orderstatement);
    }
    // Runs even after a caught SQLException, so rows handled before the error go through this
    // commit.
    commit();
    stockForm.closeForm();

    new MessageDialog(LABundle.getLAString(381), LABundle.getLAString(382),JOptionPane.WARNING_MESSAGE, -1);
  }

}
