/*
 * Creates the Packages transaction form on request: isAttached passes the station date check for
 * limit, fetches the Packages permissions, and builds and prepares a PackageTransaction only if
 * those permissions allow use.
 */
package com.teldelix.trans.Packages.vc;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.Packages.m.PackageTransaction;

import javax.help.HelpBroker;

public class PackagesFormFactory extends BaseTransactionForm {


    protected static boolean enabled = false;

    public PackagesFormFactory(DatabaseConnection inDatabase, int inTransactionType, HelpBroker inHB, LicensedAction inLA, int inStation) {
	super(inDatabase,inTransactionType, inHB, inLA, inStation,false, true);
    }

	@Override
	protected ReportForm isAttached(){
		ReportForm rForm = null;

		if(checkStationDate(limit)) {

			Permissions permissions = systemConfig.checkAccess(limit, "Packages");
			// Transaction types 0, 2 and 6 reset the permissions before the canUse test, so for
			// them that test sees the reset state rather than what checkAccess returned.
			if (   (transactionType == 0)
					|| (transactionType == 2)
					|| (transactionType == 6)
					) {
				permissions.reset();
			}

			if (permissions.getCanUse()) {

				try {
					rForm = new PackageTransaction(database, transactionType, helpBroker, systemConfig, limit, colorsConfig.getColor("documents.Packages"), permissions);

					// The form is refreshed, made scrollable, then validated before it is
					// returned; a throw from any of these steps discards it.
					rForm.refreshRoot();
					rForm.getDataSet().setScrollable(true);
					rForm.validateRoot();

				} catch (Exception e) {
					LatteOut.println("16 create DoPackages exception " + e);
					e.printStackTrace();
					rForm = null;
				}
			}
		}
        // Null when the limit date check fails, use is not permitted, or the PackageTransaction
        // constructor or its setup throws. Callers must test for null.
        return rForm;
	}

}
