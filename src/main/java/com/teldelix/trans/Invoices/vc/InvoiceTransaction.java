/*
 * Builds the sales invoicing form, but only when the station date check passes and the user has
 * Sales access. When the station setting pos.askPromotions is on, a dialog first decides whether
 * promotions apply or whether creation stops. The choice and LABundle string 1, used as the title,
 * go to the model-layer InvoiceTransaction, whose root is refreshed before the form is returned.
 */
package com.teldelix.trans.Invoices.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;


public class InvoiceTransaction extends BaseTransactionForm{


    protected static boolean promotionsPrompted = false;
    /**
     * Reset to true before each prompt. When prompting is off it keeps its current value, which
     * starts as true.
     */
    boolean applyPromotions = true;

	public InvoiceTransaction(DatabaseConnection db,int tType,HelpBroker hb,LicensedAction myConfig,int usr,boolean refr){
		super(db,tType,hb,myConfig,usr,refr);
	}


	/** Creates an Invoice Transaction */
	@Override
	protected ReportForm isAttached(){
		ReportForm myForm = null;
		// Returns null when the limit date check fails, the user cancels, or Sales access is
		// denied.
		if (checkStationDate(limit)){
			Permissions perms = systemConfig.checkAccess(limit,"Sales");
			if (stationConfig.getBoolean("pos.askPromotions")){
				Object[] options = { LABundle.getLAString(3), 
							 LABundle.getLAString(4), 
							 LABundle.getLAString(5) };
				// Returns the index of the chosen button: 0 applies promotions, 1 turns them off,
				// and 2 abandons creation. Closing the dialog returns -1, which leaves promotions
				// on.
				int n = JOptionPane.showOptionDialog(null,
					LABundle.getLAString(6),
					LABundle.getLAString(7),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.PLAIN_MESSAGE,
					null,
					options,
					options[0]);
				applyPromotions = true;
				if (n == 1){
					applyPromotions = false;
				} else if (n == 2){
					return myForm;
				}
			}
			if (perms.getCanUse()){
				try{
					myForm = new com.teldelix.trans.Invoices.m.InvoiceTransaction(database,
						transactionType,
						helpBroker,
						systemConfig,
						limit,
						colorsConfig.getColor("documents.Invoices"),
						perms,
						false,
						LABundle.getLAString(1),
						applyPromotions);
					// If refreshRoot throws, the built form is dropped and null is returned.
					myForm.refreshRoot();
				} catch (Exception e){
					LatteOut.println("createTransaction exception");
					e.printStackTrace();
					myForm = null;
				}
			}
		}
		return myForm;
	}


}
