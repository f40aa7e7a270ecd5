/*
 * Builds the receipt entry form for a station, but only after the station's date check passes and
 * its MakeReceipts permission allows use. The title and color depend on the prepacks flag. The
 * five-argument constructor sets that flag to false. isAttached reads the flag, passes it to
 * ReceiptTrans, and calls refreshRoot on the new form before returning it.
 */
package com.teldelix.trans.Receipts.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.Receipts.m.ReceiptTrans;

import java.awt.Color;

import javax.help.HelpBroker;

public class ReceiptTransaction extends BaseTransactionForm {
	/**
	 * Set by the constructor and later read only by isAttached, where it picks the title, the
	 * color key and the last ReceiptTrans argument.
	 */
	boolean prepacks = false;
	
	public ReceiptTransaction(DatabaseConnection db, int ctn, HelpBroker hb, LicensedAction sc, int stationn) {
		this(db, ctn, hb, sc, stationn, false);		
	}
	
	public ReceiptTransaction(DatabaseConnection db, int ctn, HelpBroker hb, LicensedAction sc, int stationn, boolean prepacks) {
		super(db, ctn, hb, sc, stationn);
		this.prepacks = prepacks;
	}
	
	/**
	 * Returns null when the station date check fails, when the station lacks MakeReceipts access,
	 * or when the form cannot be built.
	 */
	@Override
	protected ReportForm isAttached() {
		ReportForm myPosI = null; Object myCompany = null;
		String myTitle = null; Color myColor = null;
		if ( checkStationDate(limit) ) {
			Permissions myPermission = systemConfig.checkAccess(limit, "MakeReceipts");
			if (myPermission.getCanUse()) {
				try {
					// Ordinary receipts use string 1 and documents.Receipts. Prepack receipts use
					// string 3 and documents.ReceiptsPP.
					if (prepacks == false) {
						myTitle = LABundle.getLAString(1);
						myColor = colorsConfig.getColor("documents.Receipts");
					} else {
						myTitle = LABundle.getLAString(3);
						myColor = colorsConfig.getColor("documents.ReceiptsPP");
					}
					// false selects a receipt; ReturnReceiptTransaction passes true here.
					myPosI = new ReceiptTrans(database, transactionType, helpBroker, systemConfig, limit, myColor, myPermission , false, myTitle, prepacks);
					// This call sits inside the try, so an exception from it is caught and leads
					// to a null result.
					myPosI.refreshRoot();
				}
				catch (Exception o){
					LatteOut.println("createTransaction exception");
					o.printStackTrace();
					// Reset to null because the constructor may already have assigned a form
					// before refreshRoot threw.
					myPosI = null;
				};
			}
		}
		return myPosI;		
	}
}
