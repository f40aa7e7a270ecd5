/*
 * Runs as a thread that asks for a CSV file name, opens a separate database connection with
 * auto-commit off, and reads the file one record at a time. run drives the loop: hasNextRow reads
 * the next record into rowValues, and processRow copies its first seven fields and turns each into
 * an id through catalog forms. Each form is created the first time it is needed and kept for the
 * rest of the run. Work is committed in batches of batchSize, with a last commit for a partial
 * batch. Closing the progress frame stops the loop before the next record, and a catalog that
 * cannot be opened ends the import with an error dialog.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.file.CsvFile;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.AreaCodes.m.AreaCodesCatalog;
import com.teldelix.cats.Cities.m.CityLookup;
import com.teldelix.cats.CitySections.m.CitySectionLookup;
import com.teldelix.cats.Counties.m.CountiesForm;
import com.teldelix.cats.Countries.m.CountriesForm;
import com.teldelix.cats.States.m.StatesCatalog;
import com.teldelix.cats.ZipCodes.m.ZipCodesCatalog;
import com.teldelix.config.LicensedAction;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Imports addresses from a CSV file, adding missing countries, states,
 * counties, cities, area codes, zip codes and city sections.
 */
public class AddressImportThread extends Thread {

	/**
	 * The catalog forms below start null and are created by the open methods on first use, then
	 * reused for every later record. Each uses whatever connection the connection field holds when
	 * it is created.
	 */
	CountriesForm countriesWindow = null;

	StatesCatalog statesWindow = null;

	CountiesForm countiesWindow = null;

	CityLookup citiesWindow = null;

	CitySectionLookup citySectionsWindow = null;

	ZipCodesCatalog zipCodesWindow = null;

	AreaCodesCatalog areaCodesWindow = null;

	String addressFile = null;

	CsvFile addressReader = null;

	SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");

	/**
	 * Record last read by hasNextRow. processRow reads it, so a successful hasNextRow call must
	 * come first.
	 */
	Vector rowValues = null;

	/**
	 * Raw field values of the current record. A record that is skipped leaves the previous
	 * record's values in place.
	 */
	String zipField = "";

	String sectionField = "";

	String cityField = "";

	String countyField = "";

	String stateField = "";

	String countryField = "";

	String areaCodeField = "";

	/**
	 * Ids resolved for the current record. processRow resets all of them to 0 before its lookups,
	 * so no id carries over from the previous record.
	 */
	int countryId = 0;

	int stateId = 0;

	int countyId = 0;

	int cityId = 0;

	int sectionId = 0;

	int zipId = 0;

	int areaCodeId = 0;

	String currentRow = null;

	int mode = 0;

	HelpBroker helpBroker = null;

	LicensedAction config = null;

	int accessLevel = 0;

	/**
	 * Rows read in the current batch. run compares it with batchSize and resets it to 0 after each
	 * batch commit.
	 */
	int rowCounter = 0;

	int totalRows = 0;

	int batchSize = 100;

	Permissions securityContext = null;

	private JComponent parentComponent = null;

	/**
	 * Volatile because the frame's window listener writes it on the event thread while the import
	 * thread reads it in the loop condition.
	 */
	volatile boolean cancelled = false;

	final latteJFrame frame = new latteJFrame(LABundle.getLAString(303));

	/**
	 * Starts as the caller's connection. run replaces it with the separate import connection and
	 * sets it to null once that connection is freed.
	 */
	DatabaseConnection connection;

	JLabel statusLabel = new JLabel();

	long startTime = 0;

	long lastUpdate = 0;

	public void onStart() {
	}

	public void onFinish() {
	}

	/**
	 * Check if we have data left in the stream to be imported
	 */
	public boolean hasNextRow() {

		if (addressReader == null) {
			return false;
		}

		// readRecord returning null marks the end of the file. Otherwise the record is kept in
		// rowValues for processRow.
		if ((rowValues = addressReader.readRecord()) != null) {
			return true;
		}

		return false;
	}

	/**
	 * Looks up or adds the ids for the fields of the current record.
	 */
	public void processRow() {

		currentRow = null;

		// Field order in the file is fixed: zip, section, city, county, state, country, area code.
		// A record with fewer than seven fields is skipped.
		if (rowValues.size() < 7) {
			return;
		}
		for (int i = 0; i < 7; i++) {

			currentRow = ((String) rowValues.elementAt(i));

			switch (i) {

			case 0:
				zipField = currentRow;
				break;
			case 1:
				sectionField = currentRow;
				break;
			case 2:
				cityField = currentRow;
				break;
			case 3:
				countyField = currentRow;
				break;
			case 4:
				stateField = currentRow;
				break;
			case 5:
				countryField = currentRow;
				break;
			case 6:
				areaCodeField = currentRow;
				break;
			}

		}

		countryId = 0;
		stateId = 0;
		countyId = 0;
		cityId = 0;
		sectionId = 0;
		zipId = 0;
		areaCodeId = 0;

		// An open method that fails throws IllegalStateException. run catches it as a
		// RuntimeException and stops the import.
		if (countriesWindow == null) {
			openCountries();
		}

		// Lookups go parent first: the country id feeds the state, the state id the county, and
		// the county id the city. Each call needs the id made just before it, so this order must
		// be kept.
		countryId = countriesWindow.findOrAddCountry(countryField);

		if (statesWindow == null) {
			openStates();
		}

		stateId = statesWindow.addState(stateField, countryId);

		if (countiesWindow == null) {
			openCounties();
		}

		countyId = countiesWindow.findOrAddCounty(countyField, stateId);

		if (citiesWindow == null) {
			openCities();
		}

		cityId = citiesWindow.findOrAddCityId(cityField, countyId);

		// The area code is resolved before the zip code because addZipCode takes areaCodeId.
		if (areaCodesWindow == null) {
			openAreaCodes();
		}

		areaCodeId = areaCodesWindow.getOrAddId(areaCodeField);

		if (zipCodesWindow == null) {
			openZipCodes();
		}

		zipId = zipCodesWindow.addZipCode(zipField, areaCodeId);

		if (citySectionsWindow == null) {
			openCitySections();
		}

		// The section comes last because it needs both cityId and zipId.
		sectionId = citySectionsWindow.findOrAddSectionId(sectionField, cityId,
				zipId);
	}

	public AddressImportThread(DatabaseConnection connection, int mode,
			HelpBroker helpBroker, LicensedAction config, int accessLevel) {
		this.connection = connection;
		this.mode = mode;
		this.accessLevel = accessLevel;
		this.config = config;
		this.helpBroker = helpBroker;
		securityContext = new Permissions();
		securityContext.grantAll();
	}

	private void clearCache() {
	}

	@Override
	public void run() {

		Vector parmRow = new Vector();

		// Default file name offered in the dialog; the import runs only when the user confirms.
		parmRow.addElement(new Parameter("AddFile",
				LABundle.getLAString(304), 15, "addrees.csv"));

		ParameterPanel2 pp = new ParameterPanel2(parmRow);

		// Any answer other than Yes, including closing the dialog, ends the thread before a
		// connection is opened.
		if (JOptionPane.showConfirmDialog(null, pp, LABundle.getLAString(305),
				JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		pp.commitValues();

		addressFile = ((Parameter) parmRow.elementAt(0)).getString();

		DatabaseConnection separate = null;
		try {

			String param = "AddImport";
			// The import runs on its own connection with auto-commit off, so rows are kept only by
			// the explicit commits below. If opening fails, the import does not run.
			separate = connection.openSeparateConnection(param);
			separate.setAutoCommit(false);

		} catch (Exception ex) {
			// separate is still null if openSeparateConnection itself threw. A connection is freed
			// here only when setAutoCommit failed after the connection was opened.
			if (separate != null) {
				separate.freeConnection2();
			}
			JOptionPane.showMessageDialog(null, ex.toString());
			return;
		}
		// From here on the field refers to the separate connection. The catalog forms that
		// processRow opens later, and all the commits below, therefore work on it.
		connection = separate;

		// Closing the frame only sets the flag. The loop then stops before reading another record,
		// and the code after the loop still commits, frees the connection and disposes of the
		// frame.
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancelled = true;
			}
		});
		statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
		statusLabel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		frame.getContentPane().setLayout(new BorderLayout());

		frame.getContentPane().add(statusLabel, BorderLayout.CENTER);
		frame.setSize(500, 60);
		frame.setLocation(new Point(150, 380));
		frame.setVisible(true);

		addressReader = new CsvFile(addressFile, false);
		frame.setVisible(true);

		statusLabel.setText("   " + LABundle.getLAString(306));

		rowCounter = 0;
		totalRows = 0;

		while (!cancelled && hasNextRow()) {
			rowCounter++;

			// commit after every full batch
			if (rowCounter == batchSize) {

				try {
					connection.commit();
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(frame, ex.toString());
				}

				// totalRows grows only in steps of batchSize, so the status label shows multiples
				// of 100.
				totalRows += batchSize;
				statusLabel.setText("   " + LABundle.getLAString(2));
				System.gc();
				statusLabel.setText("   " + LABundle.getLAString(306) + " : "
						+ totalRows);
				rowCounter = 0;
			}

			// A runtime error on a record shows one dialog and ends the loop. The last commit
			// below still runs when the counter is not zero.
			try {
				processRow();
			} catch (RuntimeException ex) {
				JOptionPane.showMessageDialog(frame, ex.toString());
				break;
			}
		}

		// commit the last partial batch
		if (rowCounter != 0) {
			try {
				connection.commit();
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(frame, ex.toString());
			}
		}

		// Reached after the loop ends at end of file, on cancellation or on a caught record error.
		if (connection != null) {
			connection.freeConnection2();
			connection = null;
		}

		frame.dispose();
	}

	/**
	 * The form is opened on the current connection, with editing turned off and its data
	 * refreshed. A construction failure is logged and rethrown unchecked so the import can stop.
	 * The other open methods follow the same pattern for their own catalogs.
	 */
	void openCountries() {
		try {
			countriesWindow = new CountriesForm(connection, mode, helpBroker,
					config, accessLevel, java.awt.Color.yellow);
		} catch (Exception ex) {
			LatteOut.println("Exception opening Countries..");
			throw new IllegalStateException(ex);
		}
		countriesWindow.setEditingState(false);
		countriesWindow.refreshRoot();
	}

	void openStates() {
		try {
			statesWindow = new StatesCatalog(connection, mode, helpBroker,
					config, accessLevel, java.awt.Color.yellow);
		} catch (Exception ex) {
			LatteOut.println("Exception opening States..");
			throw new IllegalStateException(ex);
		}
		statesWindow.setEditingState(false);
		statesWindow.refreshRoot();
	}

	void openCounties() {
		try {
			countiesWindow = new CountiesForm(connection, mode, helpBroker,
					config, accessLevel, java.awt.Color.yellow);
		} catch (Exception ex) {
			LatteOut.println("Exception opening Counties..");
			throw new IllegalStateException(ex);
		}
		countiesWindow.setEditingState(false);
		countiesWindow.refreshRoot();
	}

	void openCities() {
		try {
			citiesWindow = new CityLookup(connection, mode, helpBroker, config,
					accessLevel, java.awt.Color.yellow);
		} catch (Exception ex) {
			LatteOut.println("Exception opening Cities..");
			throw new IllegalStateException(ex);
		}
		citiesWindow.setEditingState(false);
		citiesWindow.refreshRoot();
	}

	void openCitySections() {
		try {
			citySectionsWindow = new CitySectionLookup(connection, mode, helpBroker,
					config, accessLevel, java.awt.Color.yellow);
		} catch (Exception ex) {
			LatteOut.println("Exception opening CitySections..");
			throw new IllegalStateException(ex);
		}
		citySectionsWindow.setEditingState(false);
		citySectionsWindow.refreshRoot();
	}

	void openZipCodes() {
		try {
			zipCodesWindow = new ZipCodesCatalog(connection, mode, helpBroker,
					config, accessLevel, java.awt.Color.yellow);
		} catch (Exception ex) {
			LatteOut.println("Exception opening ZipCodes..");
			throw new IllegalStateException(ex);
		}
		zipCodesWindow.setEditingState(false);
		zipCodesWindow.refreshRoot();
	}

	void openAreaCodes() {
		try {
			areaCodesWindow = new AreaCodesCatalog(connection, mode, helpBroker,
					config, accessLevel, java.awt.Color.yellow);
		} catch (Exception ex) {
			LatteOut.println("Exception opening AreaCodes..");
			throw new IllegalStateException(ex);
		}
		areaCodesWindow.setEditingState(false);
		areaCodesWindow.refreshRoot();
	}

}
