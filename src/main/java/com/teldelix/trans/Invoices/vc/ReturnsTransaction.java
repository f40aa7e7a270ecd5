/*
 * Builds the returns form under Returns access instead of Sales. It uses the same model-layer
 * InvoiceTransaction as invoicing, but with the flag true, the documents.Returns color and
 * LABundle string 2 as the title. An optional prompt under allowReturn.askPromotions, using
 * message 8, decides whether promotions apply.
 */
package com.teldelix.trans.Invoices.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;

import java.awt.Color;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;


public class ReturnsTransaction extends BaseTransactionForm{


	/**
	 * Unlike invoicing, this defaults to false. It is set false before each prompt and becomes
	 * true only on a Yes answer.
	 */
	boolean promotionsApplied = false;

	public ReturnsTransaction(DatabaseConnection db,int tType,HelpBroker hb,LicensedAction myConfig,int usr){
		super(db,tType,hb,myConfig,usr);
	}


	/** Creates a Returns Transaction */
	@Override
	protected ReportForm isAttached(){
		ReportForm returnForm = null;
		// A failed date check returns null without showing the prompt.
		if (checkStationDate(limit)){
			Permissions perms = systemConfig.checkAccess(limit,"Returns");
			if (stationConfig.getBoolean("allowReturn.askPromotions")){
				Object[] options = { LABundle.getLAString(3), 
						LABundle.getLAString(4), 
						LABundle.getLAString(5)  };
				int n = JOptionPane.showOptionDialog(null,
					LABundle.getLAString(8),
					LABundle.getLAString(7),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.PLAIN_MESSAGE,
					null,
					options,
					options[0]);
				promotionsApplied = false;
				// YES_OPTION is 0, and CANCEL_OPTION is 2, which matches the third button.
				// Answering No gives 1 and closing the dialog gives -1, and both leave promotions
				// off.
				if (n == JOptionPane.YES_OPTION){
					promotionsApplied = true;
				} else if (n == JOptionPane.CANCEL_OPTION){
					return returnForm;
				}
			}
			if (perms.getCanUse()){
				try{
					returnForm = new com.teldelix.trans.Invoices.m.InvoiceTransaction(database,
						transactionType,
						helpBroker,
						systemConfig,
						limit,
						colorsConfig.getColor("documents.Returns"),
						perms,
						true,
						LABundle.getLAString(2),promotionsApplied);
					returnForm.refreshRoot();
				} catch (Exception e){
					LatteOut.println("createTransaction exception");
					e.printStackTrace();
					returnForm = null;
				}
			}
		}
		return returnForm;
	}


}
