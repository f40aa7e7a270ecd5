package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Imports vendors from the CSV file; only lines marked "A" are read.
 * 
 */
public class VendorFilterImporter extends RecordImporter {

	// initialize
	CsvFile reader = null;
	SimpleDateFormat dateFormatter = new SimpleDateFormat("M/d/yyyy");

	// class objects
	Inventory vendorRecord = null;

	// current row
	Vector rows = null;

	String code = "";
	String name = "";
	String address = "";
	String city = "";
	String state = "";
	String zip = "";
	String phone = "";
	String fax = "";
	String email = "";
	String contact = "";
	String terms = "";
	String creditLimit = "";
	String discount = "";
	String taxId = "";
	String currency = "";
	String notes = "";
	String statusCode = "";
	String region = "";
	String rating = "";

	Date lastOrderDateValue = null;
	int balanceDays = 0;

	// struct
	String currentField = null;
	int offset = 0;
	int lineNumber = 0;
	/**
	 * Every line needs at least this many columns or elementAt throws. Only columns 5 and 6 are
	 * used.
	 */
	int maxFields = 10;

	/**
	 * Constructor for the vendor file filter.
	 */
	public VendorFilterImporter() {
	}

	/**
	 * create a new source and open it
	 * */
	@Override
	public void open() {

		String vendorFileName = null;
		Configuration settings = new AppSettings();
		settings.load();

		vendorFileName = (String) settings.getEntry("files.vendors");
		reader = new CsvFile(vendorFileName, false);
	}

	/**
	 * Nothing to close.
	 * */
	@Override
	public void close() {
	}

	/**
	 * read next line in to memory
	 * */
	@Override
	public boolean load() {
		if (reader == null) {
			return false;
		}

		while ((rows = reader.readRecord()) != null) {
			// Lines whose first column, after trimming, is not exactly "A" are consumed and
			// skipped. " A " passes but "a" does not.
			if (((String) rows.elementAt(0)).trim().equals("A")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Build and return line as vendor object
	 * */
	@Override
	public Inventory buildRecord() {

		// Reset for each line so values from the previous vendor never carry over.
		code = "";
		name = "";
		address = "";
		city = "";
		state = "";
		zip = "";
		phone = "";
		fax = "";
		email = "";
		contact = "";
		terms = "";
		creditLimit = "";
		discount = "";
		taxId = "";
		currency = "";
		notes = "";
		statusCode = "";
		region = "";
		rating = "";

		for (int f = 0; f < maxFields; f++) {
			// Cells must not be null, because each one is trimmed next.
			currentField = (String) rows.elementAt(f);

			// trim to remove front and back spaces
			currentField = currentField.trim();

			switch (f) {

			case 5:
				// A blank rating cell leaves rating as "" rather than whitespace.
				if (currentField.length() > 0) {
					rating = currentField;
				}
				break;
			case 6:
				terms = currentField;
				break;
			}
		}

		// Only rating and terms come from the file. All other text is "", the date is null and
		// balance days are 0.
		vendorRecord = new Inventory(code, name, terms, city, state, zip,
				phone, fax, email, contact, address, creditLimit, discount,
				taxId, currency, notes, statusCode, region, lastOrderDateValue,
				balanceDays, rating);
		return vendorRecord;
	}

}
