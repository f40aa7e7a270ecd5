/*
 * Runs as a SqlThread job that cancels expired open sale orders. execute asks for a grace-day
 * count and a print flag, then opens a SaleOrderForm2 with all permissions granted. It selects the
 * sales expired beyond the grace days and cancels them one at a time, showing a running count,
 * before syncing and closing the form.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.config.LicensedAction;
import com.teldelix.docs.SaleOrder.m.SaleOrderForm2;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;

public class GraceDaysPrintProcess extends SqlThread {

  public GraceDaysPrintProcess(DatabaseConnection connection,
                        int procType,
                        HelpBroker helpBroker, LicensedAction config,int userId) {
    super(connection,0, procType, helpBroker, config, userId,LABundle.getLAString(427));
  }

  /**
   * Asks for the grace days and print option, then cancels the open sale orders one by one.
   */
  @Override
  void execute(){
    SaleOrderForm2 saleOrder = null;
    Permissions perms = new Permissions();
    perms.grantAll();
    Vector parms = new Vector();
    parms.addElement(new Parameter("GraceDays", LABundle.getLAString(428), 2, new Integer(0)));
    parms.addElement(new Parameter("Print Invoices", LABundle.getLAString(429), 10, new Boolean(false)));
    ParameterPanel2 panel = new ParameterPanel2(parms, connection);
    MessageDialog dialog = new MessageDialog(null, panel, LABundle.getLAString(430), 2, 3);
    int response= dialog.getResult();
    // A dialog result of 0 proceeds; any other result ends the job before anything is changed.
    if(response != 0){
      return;
    }
    showMessage(LABundle.getLAString(431));
    // Values must be committed from the panel before they are read back from the Parameter objects
    // below.
    panel.commitValues();
    Parameter p = (Parameter)parms.elementAt(0);
    int graceDays = new Integer(p.getValue(0).toString()).intValue();
    // A negative entry is treated as zero, for example -5 becomes 0.
    if(graceDays<0){
      graceDays = 0;
    }
    p = (Parameter)parms.elementAt(1);
    boolean print = new Boolean(p.getValue(0).toString()).booleanValue();
    try{
      saleOrder = new SaleOrderForm2(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, "", 1, (Permissions)perms.clone());
    }
    catch(Exception e){
      LatteOut.println("Exception opening apTrans..");
      return;
    }
    saleOrder.setPermissions((Permissions)perms.clone());
    saleOrder.open();
    saleOrder.findExpiredSales(graceDays);
    int count = 0;
    boolean any = false;
    if(saleOrder.hasOpenSales()){
      // Each pass cancels one transaction; the loop stops as soon as a cancel returns false or no
      // open sale remains, and it does not refresh the sales between passes.
      do {
        any = saleOrder.cancelTransaction(print, false);
        if(any) {
          count ++;
          showMessage(LABundle.getLAString(431)+ " : " + count);
        }
      }
      while(any && saleOrder.hasOpenSalesNoRefresh());
    }
    // any holds the result of the last cancel, so the sync runs only when the loop ended after a
    // successful cancel, and not when no sales were open at all.
    if(any){
      saleOrder.syncSaleOrder();
    }
    saleOrder.closeForm();
    saleOrder = null;
  }
}
