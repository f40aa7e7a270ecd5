package com.teldelix.trans.OutSlips.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.OutSlips.m.OutSlipForm2;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Opens the form for making new out slips, either normal or prepack.
 */
public class MakeOutSlipsTransaction extends BaseTransactionForm{
	
	boolean prepack = false;
	
	/**
	 * Defaults to normal, non-prepack out slips.
	 */
	public MakeOutSlipsTransaction(DatabaseConnection database, int x, HelpBroker h, LicensedAction a, int limit) {
		this(database,x,h,a,limit,false);
	}

	public MakeOutSlipsTransaction(DatabaseConnection database, int x, HelpBroker h, LicensedAction a, int limit, boolean prepack){
		super(database,x,h,a,limit);
		this.prepack = prepack;
	}

	/**
	 * Creates the out slip form when the station date check and the access rights allow it
	 */
	@Override
	protected ReportForm isAttached(){
		// Stays null, so nothing opens, when the limit date check fails, the user lacks
		// MakeOutSlips use rights, or building the form throws.
		ReportForm doDoc = null;

		if (checkStationDate(this.limit)) {
			Permissions rights = systemConfig.checkAccess(this.limit, "MakeOutSlips");
			if (rights.getCanUse()){
				try{
					// Any user allowed to use this gets edit, add and delete rights, set before
					// the rights are handed to the form.
					rights.setCanEdit(true);
					rights.setCanAdd(true);
					rights.setCanDelete(true);
					String title;
					Color slipColor;
					// Prepack slips use their own color key and title row 9; normal slips use row
					// 8.
					if (!prepack) {
						slipColor = colorsConfig.getColor("documents.OutSlips");
						title = LABundle.getLAString(8);
					}else {
						slipColor = colorsConfig.getColor("documents.OutSlipsPP");
						title = LABundle.getLAString(9);
					}
					doDoc = new OutSlipForm2(database,this.transactionType,this.helpBroker,this.systemConfig,this.limit,slipColor,rights,title,prepack);
					doDoc.refreshRoot();
				}catch(Exception e){
					LatteOut.println("createTransaction exception");
					e.printStackTrace();
					doDoc = null;
				}
			}
		}
		return doDoc;
		}

}
