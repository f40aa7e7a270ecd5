package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Physical.m.PhysicalCount;
import com.teldelix.cats.PhysicalPrePacks.m.PhysicalPrePackForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Starts a new physical inventory for the configured store, on its own thread behind the status
 * frame: the prepack counts are rebuilt from the prepack stock, the item counts from the stock,
 * and the units held in prepacks are then taken off the items' initial quantities. Counts entered
 * afterwards are applied by ApplyPhysicalCountsAction.
 */
public class PhysicalInventoryProcess extends SqlThread {

	public PhysicalInventoryProcess(DatabaseConnection connection, int storeNumber,
			HelpBroker helpBroker, LicensedAction config, int workstationNumber) {
		super(connection, 0, storeNumber, helpBroker, config, workstationNumber,
				LABundle.getLAString(18));
	}

	@Override
	void execute() {
		// The prepack rows come first, because subtractPrepackPairs reads their INITQTY.
		PhysicalPrePackForm prePackForm = null;
		try {
			prePackForm = new PhysicalPrePackForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, false);
		} catch (Exception e) {
			LatteOut.println("Exception opening physical prepacks = " + e);
			return;
		}
		prePackForm.setAttached(false);
		prePackForm.refreshRoot();
		prePackForm.initPhysicalCounts();
		prePackForm.reloadAll();
		prePackForm = null;

		if (cancelled) return;

		PhysicalCount physicalCount = null;
		try {
			physicalCount = new PhysicalCount(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
		} catch (Exception e) {
			LatteOut.println("Exception opening physical = " + e);
			return;
		}
		physicalCount.setAttached(false);
		physicalCount.refreshRoot();
		physicalCount.populateCounts();
		physicalCount.subtractPrepackPairs();
		physicalCount.reloadAll();
		physicalCount = null;
	}
}
