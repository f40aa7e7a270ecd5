/*
 * Builds the data-entry form for one transaction kind, picked by an integer code given at
 * construction. isAttached looks up a color from colorsConfig and a heading from LABundle for that
 * code. Then, only when checkStationDate passes for the limit and the "MakeAPTrans" access check
 * grants use, it creates an APTransEntryForm, attaches its permissions and refreshes it. In every
 * other case, including an exception while building, it returns null.
 */
package com.teldelix.trans.APTrans.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.APTrans.m.APTransEntryForm;
import com.teldelix.trans.BaseTransactionForm;

import java.awt.Color;

import javax.help.HelpBroker;

// Creates the entry form for one accounts payable transaction type.
public class APTransAction extends BaseTransactionForm {
    /**
     * Codes 1 to 4 select a color and a heading; any other value leaves both null and passes them
     * on as null.
     */
    int type = 0;
    protected static Configuration helper = null;

    public APTransAction(DatabaseConnection db, int userID, HelpBroker hb, LicensedAction config,
                       int limit, int transType) {
        super(db, userID, hb, config, limit);
        type = transType;
    }

    // create a newTrans type form
    @Override
    protected ReportForm isAttached() {
        Color transMainColor = null;
        String labelStr = null;
        // Example: type 3 reads the artrans.arDebit color and LABundle row 3, the debit memo
        // heading.
        switch (type) {
            case 1:
                transMainColor = colorsConfig.getColor("artrans.arCharge");
                labelStr = LABundle.getLAString(1);
                break;
            case 2:
                transMainColor = colorsConfig.getColor("artrans.arPayment");
                labelStr = LABundle.getLAString(2);
                break;
            case 3:
                transMainColor = colorsConfig.getColor("artrans.arDebit");
                labelStr = LABundle.getLAString(3);
                break;
            case 4:
                transMainColor = colorsConfig.getColor("artrans.arCredit");
                labelStr = LABundle.getLAString(4);
                break;
            default:
                break;
        }
        ReportForm transForm = null;

        // if they can open it or use it
        if (checkStationDate(limit)) {
            // then they can use a basic report form
            Permissions per = systemConfig.checkAccess(limit, "MakeAPTrans");
            if (per.getCanUse()) {
                try {
                    transForm = new APTransEntryForm(database, transactionType, helpBroker,
                            systemConfig, limit, transMainColor, per, type, labelStr);
                    // Once use is granted, edit, add and delete are all switched on whatever
                    // checkAccess returned for them, before setPermissions hands the object to the
                    // form.
                    per.setCanEdit(true);
                    per.setCanAdd(true);
                    per.setCanDelete(true);
                    transForm.setPermissions(per);
                    transForm.refreshRoot();
                } catch (Exception e) {
                    LatteOut.println("createTransaction exception");
                    e.printStackTrace();
                    // Callers get null for a failed build, the same as for a refused one.
                    transForm = null;
                }

            }
        }
        return transForm;
    }
}
