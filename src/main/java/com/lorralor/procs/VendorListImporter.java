package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;

import java.sql.Date;
import java.util.Vector;

/**
 * 
 * Vender List
 * 
 */
public class VendorListImporter extends RecordImporter {

	/**
	 * Stays null until open() runs, so load() returns false if it is called first.
	 */
	CsvFile reader = null;
	Vector rows = null;

	String name = null;
	String code = null;
	String phone = null;
	String city = null;
	String state = null;
	String zip = null;
	String fax = null;
	String email = null;
	String contact = null;
	String terms = null;
	String taxId = null;
	String notes = null;
	String creditLimit = null;
	String account = null;
	String discount = null;
	String currency = null;
	String status = null;
	String region = null;
	String vendorId = null;
	Date updatedDate = null;
	int rating = 0;

	// create a new source and open it
	@Override
	public void open() {

		String vendorFileName = null;
		Configuration settings = new AppSettings();
		settings.load();

		// The vendor file path is taken from the "files.vendors" setting.
		vendorFileName = (String) settings.getEntry("files.vendors");

		reader = new CsvFile(vendorFileName, false);
	}

	// nothing to release
	@Override
	public void close() {
	}

	// read next line in to memory
	@Override
	public boolean load() {
		if (reader == null) {
			return false;
		}
		// Each call replaces the previous line, so buildRecord() always reads the line from the
		// most recent successful load().
		rows = reader.readRecord();
		if (rows != null) {
			return true;
		}
		return false;
	}

	// build the record
	@Override
	public Inventory buildRecord() {

		String vendorField = null;
		// init
		Inventory vendor = null;
		Date lastOrderDate = null;
		// Column field names
		// 0 - VendorId
		// 1 -
		// 2 - Phone
		// 3 - Vendor Name
		// 4 - Currency
		// 5 - City
		// 6 - State
		// 7 - Fax
		// 8 - Email
		// 9 - Contact
		// 10 - Terms
		// 11 - Notes
		// 12 - Account
		// 13 - TaxId

		// parse out the rows
		for (int k = 0; k < 14; k++) {
			// Every line needs at least 14 columns or elementAt throws. Column 1 is read but never
			// stored.
			vendorField = (String) rows.elementAt(k);

			switch (k) {

			case 0: // VendorId
				vendorId = vendorField;
				break;

			case 1:
				break;

			case 2: // Phone
				phone = vendorField;
				break;

			case 3: // VendorName
				name = vendorField;
				break;

			case 4: // Currency
				currency = vendorField;
				break;

			case 5: // City
				city = vendorField;
				break;

			case 6: // State
				state = vendorField;
				break;

			case 7: // Fax
				fax = vendorField;
				break;

			case 8: // Email
				email = vendorField;
				break;

			case 9: // Contact
				contact = vendorField;
				break;

			case 10: // Terms
				terms = vendorField;
				break;

			case 11: // Notes
				notes = vendorField;
				break;

			case 12: // Account
				account = vendorField;
				break;

			case 13: // TaxId
				taxId = vendorField;
				break;

			default:
				break;
			}

		}

		// Code, zip, credit limit, discount, status, region, date and rating are never filled from
		// the file, so they keep their null or 0 defaults.
		vendor = new Inventory(name, code,
				phone, city, state, zip, fax, email, contact, terms, taxId, notes, creditLimit, account, discount,
				currency, status, region, updatedDate, rating, vendorId);
		return vendor;
	}

}
