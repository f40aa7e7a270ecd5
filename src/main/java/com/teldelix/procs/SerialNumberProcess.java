/*
 * Background job that resets the serial-number counters of the current store after a confirmation
 * dialog and a matching code phrase. It builds one transaction form after another with an
 * all-granting Permissions object. On each form it calls nextSerialNumber for that form's argument
 * group and reloads the form. Finally, one SQL update sets every serialnumbers row of the store to
 * a single value.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.TransactionDocument;
import com.teldelix.trans.Adjusts.m.AdjustForm;
import com.teldelix.trans.CostAdjusts.m.CostAdjustForm;
import com.teldelix.trans.Counts.m.CountTransaction;
import com.teldelix.trans.InSlips.m.DoInSlip;
import com.teldelix.trans.Invoices.m.InvoiceTransaction;
import com.teldelix.trans.LostSales.m.LostSalesEntry;
import com.teldelix.trans.OutSlips.m.OutSlipForm;
import com.teldelix.trans.OutSlips.m.OutSlipForm2;
import com.teldelix.trans.POrders.form.PurchaseOrderForm;
import com.teldelix.trans.Receipts.m.ReceiptTrans;
import com.teldelix.trans.SaleOrder.m.SaleOrderForm;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class SerialNumberProcess extends SqlThread  {
  
  /**
   * Static, so one object is shared by all instances; each run of execute replaces it with a new
   * all-granting Permissions.
   */
  protected static Permissions sessionSecurity = null;

  
  public SerialNumberProcess(DatabaseConnection db, int storeId, HelpBroker hb, 
    LicensedAction coNumber, int key) {
    super(db, 0, storeId, hb, coNumber, key, LABundle.getLAString(211));
  }   


  @Override
  void execute() {
      
    String qs = null;
    // Holds one text parameter for the code phrase; commitValues copies the dialog's entry back
    // into it.
    Vector dboptions = new Vector();
    
    dboptions.addElement(new Parameter("CodePhrase", LABundle.getLAString(212), 0, null));
    ParameterPanel2 optpanel = new ParameterPanel2(dboptions);
    // Cancel or closing the dialog ends the job with nothing changed.
    if (JOptionPane.showConfirmDialog(null, optpanel, LABundle.getLAString(213),
      JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
      return;
    }
    optpanel.commitValues();
    // The job goes on only when the entered phrase equals text resource 214 exactly, case
    // included; otherwise it returns silently.
    if (((Parameter)dboptions.elementAt(0)).getValue(0).toString().equals(LABundle.getLAString(214)) == false) {
      return;
    }

    Object phrase = null;
    String phrase2 = LABundle.getLAString(215);
    int rtrnCode = 0;
    int rtrnCount = 0;
    
    sessionSecurity = new Permissions();
    sessionSecurity.grantAll();

    
    showMessage(phrase2);
    
    // reset the serial numbers of every transaction type for this store
    TransactionDocument invForm = null;
    try {
      // This first form supplies the store id and station id used by every later call. If it
      // cannot be built, the job stops before any counter is touched.
      invForm = new InvoiceTransaction(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, sessionSecurity, false, "");
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    int storeId = invForm.getStoreId();
    int stationId = invForm.getStationNumber();
    // In group 2, the call with 1 as third argument passes the station id as the last argument;
    // the calls with 2 through 10 pass 1.
    invForm.nextSerialNumber(storeId, 2, 1, stationId);
    invForm.nextSerialNumber(storeId, 2, 2, 1);

    invForm.nextSerialNumber(storeId, 2, 3, 1);
    invForm.nextSerialNumber(storeId, 2, 4, 1);
    invForm.nextSerialNumber(storeId, 2, 5, 1);
    invForm.nextSerialNumber(storeId, 2, 6, 1);
    invForm.nextSerialNumber(storeId, 2, 7, 1);
    invForm.nextSerialNumber(storeId, 2, 8, 1);
    invForm.nextSerialNumber(storeId, 2, 9, 1);
    invForm.nextSerialNumber(storeId, 2, 10, 1);
    invForm.reloadAll();

    
    try {
      // A second InvoiceTransaction, built with true instead of false, handles group 7; again only
      // the call with third argument 1 gets the station id.
      invForm = new InvoiceTransaction(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, sessionSecurity, true, "");
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }
    invForm.nextSerialNumber(storeId, 7, 1, stationId);
    invForm.nextSerialNumber(storeId, 7, 4, 1);
    invForm.nextSerialNumber(storeId, 7, 5, 1);
    invForm.nextSerialNumber(storeId, 7, 9, 1);
    invForm.nextSerialNumber(storeId, 7, 10, 1);
    invForm.reloadAll();
    
    try {
      // ReceiptTrans is built twice, first with true and then with false, and the same two group-1
      // calls run on each.
      invForm = new ReceiptTrans(connection, retryCount, helpBroker, config, 
        stationNumber, Color.yellow, sessionSecurity, true, "");
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }
    invForm.nextSerialNumber(storeId, 1, 1, 1);
    invForm.nextSerialNumber(storeId, 1, 2, 1);
    invForm.reloadAll();
    
    try {
      invForm = new ReceiptTrans(connection, retryCount, helpBroker, config, 
        stationNumber, Color.yellow, sessionSecurity, false, "");
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }
    invForm.nextSerialNumber(storeId, 1, 1, 1);
    invForm.nextSerialNumber(storeId, 1, 2, 1);
    invForm.reloadAll();
    
    // The remaining forms each handle one group: AdjustForm 3, CountTransaction 4, OutSlipForm2 5,
    // DoInSlip and both OutSlipForm instances 6, CostAdjustForm 8, PurchaseOrderForm 9,
    // SaleOrderForm 10 and LostSalesEntry 11. Each form is reloaded right after its calls, before
    // the next form takes its place in invForm.
    try {
      invForm = new AdjustForm(connection, retryCount, helpBroker, config, 
        stationNumber, Color.yellow, sessionSecurity);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }
    invForm.nextSerialNumber(storeId, 3, 1, 1);
    invForm.nextSerialNumber(storeId, 3, 2, 1);
    invForm.nextSerialNumber(storeId, 3, 3, 1);
    invForm.reloadAll();
    
    try {
      invForm = new CountTransaction(connection, retryCount, helpBroker, config, 
        stationNumber, Color.yellow, sessionSecurity);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }
    invForm.nextSerialNumber(storeId, 4, 1, 1);
    invForm.nextSerialNumber(storeId, 4, 2, 1);
    invForm.nextSerialNumber(storeId, 4, 3, 1);
    invForm.reloadAll();
    
    try {
      invForm = new OutSlipForm2(connection, retryCount, helpBroker, config, 
        stationNumber, Color.yellow, sessionSecurity);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }
    invForm.nextSerialNumber(storeId, 5, 1, 1);
    invForm.reloadAll();


    try {
      invForm = new DoInSlip(connection, retryCount, helpBroker, config, 
        stationNumber, Color.yellow, sessionSecurity);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }
    invForm.nextSerialNumber(storeId, 6, 2, 1);
    invForm.reloadAll();

    
    try {
      // The two OutSlipForm instances differ only in the int argument, 1 or 2, and are paired with
      // third arguments 3 and 4 of group 6.
      invForm = new OutSlipForm(connection, retryCount, helpBroker, config, 
        stationNumber, Color.yellow, 1, 0);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }
    invForm.nextSerialNumber(storeId, 6, 3, 1);
    invForm.reloadAll();
    
    try {
      invForm = new OutSlipForm(connection, retryCount, helpBroker, config, 
        stationNumber, Color.yellow, 2, 0);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }
    invForm.nextSerialNumber(storeId, 6, 4, 1);
    invForm.reloadAll();

    
    try {
      invForm = new CostAdjustForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }
    invForm.nextSerialNumber(storeId, 8, 1, 1);
    invForm.reloadAll();

    try {
      invForm = new PurchaseOrderForm(connection, retryCount, helpBroker, 
        config, stationNumber, Color.yellow, sessionSecurity, "", false);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }

    invForm.nextSerialNumber(storeId, 9, 1, 1);
    invForm.reloadAll();


    try {
      invForm = new SaleOrderForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, sessionSecurity, "", 0);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }

    invForm.nextSerialNumber(storeId, 10, 1, 1);
    invForm.nextSerialNumber(storeId, 10, 2, 1);
    invForm.reloadAll();

    
    try {
      invForm = new LostSalesEntry(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, sessionSecurity);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }
    invForm.nextSerialNumber(storeId, 11, 1, 1);
    invForm.reloadAll();


    // Runs last, so every serialnumbers row of the store ends with this value, e.g. store 3 gives
    // 31000000. The product is computed in long.
    qs = "update serialnumbers set serialnum = " + new Long(storeId * 10000000L + 1000000L).toString() +
        " where store = " + new Integer(storeId).toString();
    // phrase2 is the same text shown as the job's status message at the start.
    runUpdate(qs, phrase2);
      
    return;
  }
  
}
