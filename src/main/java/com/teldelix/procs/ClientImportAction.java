/*
 * Asks for an import file name, defaulting to Clients.csv, then reads customer records from it one
 * by one through CustomerImport2 and adds each to a ClientsCatalog. When a record's ship-to half
 * has a different address, it is added as a second customer. The catalog is opened on demand,
 * reloaded once the file is exhausted and then dropped, so each run opens a new one. The status
 * label is updated after every batchSize records, and the reader is closed in a finally block even
 * when the loop throws.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.lorralor.procs.AbstractClientImport;
import com.lorralor.procs.CustomerImport2;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.ClientRecord;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class ClientImportAction extends SqlThread {
	ClientsCatalog clientsCatalog = null;

	String importFile = null;
	/**
	 * Records read since the last progress update. It returns to 0 at each full batch while
	 * progressBase grows by batchSize, so after 120 records with batchSize 50 the label shows 100
	 * and this holds 20.
	 */
	int importedCount = 0;
	int progressBase = 0;
	int batchSize = 50;

	public ClientImportAction(DatabaseConnection connection, int storeId, HelpBroker helpBroker, LicensedAction config, int stationNumber) {
		super(connection, 0, storeId, helpBroker, config, stationNumber, LABundle.getLAString(317));
	}

	@Override
	void execute() {
		AbstractClientImport customerImport = null;

		// ---- Ask which file to import from...
		Vector parameters = new Vector();
		parameters.addElement(new Parameter("ImportFile", LABundle.getLAString(318), 15, "Clients.csv"));
		ParameterPanel2 parameterPanel = new ParameterPanel2(parameters);
		MessageDialog messageDialog = new MessageDialog(null, parameterPanel, LABundle.getLAString(319), 0, -1);
		// Any result other than OK ends the run before the frame is shown or a catalog is opened.
		int close = messageDialog.getResult();
		if (close != JOptionPane.OK_OPTION)
			return;
		parameterPanel.commitValues();
		importFile = ((Parameter) parameters.elementAt(0)).getValue(0).toString();
		LatteOut.println("importFile = " + importFile);

		frame.setVisible(true);
		statusLabel.setText("   " + LABundle.getLAString(320));

		if (clientsCatalog == null)
			openClientsCatalog();
		// openClientsCatalog leaves the field null when construction throws, so this second test
		// ends the run.
		if (clientsCatalog == null)
			return;

		customerImport = new CustomerImport2();
		customerImport.open(importFile);
		try {

		importedCount = 0;
		progressBase = 0;
		while (customerImport.getNextRecord()) {
			importedCount++;
			if (importedCount == batchSize) {
				progressBase += batchSize;
				statusLabel.setText("   " + LABundle.getLAString(2));
				System.gc();
				statusLabel.setText("   " + LABundle.getLAString(320) + " : " + progressBase);
				importedCount = 0;
			}

			// Each record has its own try, so a failing record is logged and the loop goes on with
			// the next one.
			try {
				ClientRecord client = customerImport.getClient();
				clientsCatalog.addCustomer(client);
				// A ship-to half at another address is added as a ship-to customer billed to the
				// customer just added.
				ClientRecord shipTo = client.hasShipClient() ? client.getShipClient(0) : null;
				if (shipTo != null && !client.getAddress1().equals(shipTo.getAddress1()) && shipTo.getAddress1().length() > 1) {
					// CLTNUM is read from the catalog after addCustomer(client), so this line must
					// stay after that call.
					shipTo.setBillingClientNumber(clientsCatalog.getField("CLTNUM").getString());
					clientsCatalog.addCustomer(shipTo);
				}
			}
			catch (Exception x) {
				LatteOut.println("x = " + x);
				x.printStackTrace();
			}
		}

		clientsCatalog.reloadAll();
		// Cleared so the next execute call opens the catalog again.
		clientsCatalog = null;
		}
		finally {
			customerImport.close();
		}

	}

	void openClientsCatalog() {
		try {
			clientsCatalog = new ClientsCatalog(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
		}
		catch (Exception x) {
			LatteOut.println("Exception opening Clients..");
			x.printStackTrace();
			return;
		}
		clientsCatalog.setEditingState(false);
		clientsCatalog.refreshRoot();
	}

}
