/*
 * Builds the accounts receivable entry form for one of four transaction kinds chosen by
 * transactionType2. The kind picks a configured color key and a localized title row. A
 * station-date check and the MakeARTrans permission then decide whether the form is created at
 * all. isAttached returns the ready form, or null when either check fails or construction throws.
 */
package com.teldelix.trans.ARTrans.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Creates the accounts receivable transaction form (charge, payment,
 * debit memo or credit memo) selected by the transaction type.
 */
public class ARTransCreator extends BaseTransactionForm {

  /**
   * Transaction kind: 1 charge, 2 payment, 3 debit memo, 4 credit memo. Any other value leaves
   * color and title null, and they are still passed to the form constructor.
   */
  int transactionType2 = 0;
  static protected Configuration sharedLog = null;

  public ARTransCreator(DatabaseConnection database, int recordType, HelpBroker helpBroker, LicensedAction callback, int stationNo,
                        int transactionType2) {
    super(database, recordType, helpBroker, callback, stationNo);
    this.transactionType2 = transactionType2;
  }

  @Override
  protected ReportForm isAttached() {

    ReportForm rf = null;

    Color  color = null;
    String localedTitle = null;

    switch(transactionType2) {
       case 1:  color =colorsConfig.getColor("artrans.arCharge");
                localedTitle = LABundle.getLAString(1); //arCharge
                break;
       case 2:  color =colorsConfig.getColor("artrans.arPayment");
                localedTitle = LABundle.getLAString(2); // arPayment
                break;
       case 3:  color =colorsConfig.getColor("artrans.arDebit");
                localedTitle = LABundle.getLAString(3); //arDebit
                break;
       case 4:  color =colorsConfig.getColor("artrans.arCredit");
                localedTitle = LABundle.getLAString(4); //arCredit
                break;
    }

    if (checkStationDate(limit)) {
       Permissions per = systemConfig.checkAccess(limit, "MakeARTrans");
       if (per.getCanUse()) {
        try {
          rf = new com.teldelix.trans.ARTrans.m.ARTransForm(database, transactionType,  helpBroker, systemConfig,
              limit, color, per, transactionType2, localedTitle);
          // Once canUse holds, edit, add and delete are granted on the same Permissions object
          // before it is attached, whatever checkAccess set them to.
          per.setCanEdit(true);
          per.setCanAdd(true);
          per.setCanDelete(true);
          rf.setPermissions(per);
          rf.refreshRoot();
         }
         catch (Exception ex) {
            // A failure in the constructor or in refreshRoot discards the form, so callers get
            // null rather than a partly built one.
            LatteOut.println("createTransaction exception");
            ex.printStackTrace();
            rf = null;
            }
       }
    }
    return rf;
  }

}
