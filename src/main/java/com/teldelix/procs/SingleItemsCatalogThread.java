/*
 * Rebuilds single-item stock counts in a background thread using two catalogs opened detached in
 * sequence. The prepack catalog first rebuilds its physical counts and is reloaded. The physical
 * count catalog then fills its counts and subtracts prepack pairs. A completion message follows
 * only when both steps ran.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Physical.m.SingleItemPhysicalCount;
import com.teldelix.cats.PhysicalPrePacks.m.SingleItemPrepackCatalog;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class SingleItemsCatalogThread extends SqlThread {
	/** Database used by this process. */
	protected DatabaseConnection database;
	int companyId = 0;
	HelpBroker itemsHelpBroker = null;
	LicensedAction itemsConfig = null;
	int batchSize = 0;

	public SingleItemsCatalogThread(
		DatabaseConnection database,
		int companyId,
		HelpBroker itemsHelpBroker,
		LicensedAction itemsConfig, int batchSize) {
		super(database, 0, companyId, itemsHelpBroker, itemsConfig, batchSize, LABundle.getLAString(380));
		// Kept here so execute can pass them to both catalog constructors.
		this.database = database;
		this.companyId = companyId;
		this.batchSize = batchSize;
		this.itemsConfig = itemsConfig;
		this.itemsHelpBroker = itemsHelpBroker;
	}

	@Override
	void execute() {
		SingleItemPrepackCatalog singleItems = null;
		// If the prepack catalog fails to open, the thread logs and returns before the count phase
		// and shows no completion message.
		try {
			singleItems = new SingleItemPrepackCatalog(database, companyId, itemsHelpBroker, itemsConfig, batchSize, Color.yellow, false);
		} catch (Exception e) {
			LatteOut.println("Exception opening singleItemsPrePacksCat.. " + e);
			return;
		}
		singleItems.setAttached(false);
		singleItems.refreshRoot();
		singleItems.rebuildPhysicalCounts();
		singleItems.reloadAll();
		singleItems = null;
		
		SingleItemPhysicalCount singleItemsCat = null;
		// The count catalog is opened only after the prepack catalog has been reloaded and
		// dropped.
		try {
			singleItemsCat = new SingleItemPhysicalCount(database, companyId, itemsHelpBroker, itemsConfig, batchSize, Color.yellow);
		} catch (Exception e) {
			LatteOut.println("Exception opening singleItemsCat.. " + e);
			return;
		}
		singleItemsCat.setAttached(false);
		singleItemsCat.refreshRoot();
		// populateCounts runs before subtractPrepackPairs, so the pairs are taken off counts that
		// are already filled.
		singleItemsCat.populateCounts();
		singleItemsCat.subtractPrepackPairs();
		singleItemsCat.reloadAll();
		singleItemsCat = null;
		
		// Reached only when both catalogs opened and finished their steps.
		new MessageDialog(LABundle.getLAString(381), LABundle.getLAString(382), 2, -1);

	}
}
