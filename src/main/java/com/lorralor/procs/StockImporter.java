/*
 * Reads stock rows from the CSV file named by the "files.stock" setting and turns each row into an
 * OrderItem holding the item code and the quantity on hand. Calls must come in order: start opens
 * the reader and the images folder, each true hasNextRecord loads one row into rows, and getItem
 * then parses that row. The per-row fields are shared between these calls and are reset at the
 * start of each getItem.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.ItemClassification;
import com.teldelix.tools.OrderItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Stock importer for a CSV file export.
 * 
 */
public class StockImporter extends ItemImportBase {

	// initialize
	CsvFile reader = null;
	SimpleDateFormat dateFormatter = new SimpleDateFormat(
			"M/d/yyyy");

	String imagesDir = "";
	Vector rows = null;

	// prices
	double price1 = 0.00;
	double price2 = 0.00;
	double price3 = 0.00;
	double price4 = 0.00;
	double price5 = 0.00;

	// temp
	int locationId = 0;
	// general
	int minQty = 0;
	int maxQty = 0;
	int onHand = 0;

	java.sql.Date receivedDate = null;
	java.sql.Date expiryDate = null;
	
	String department = "";

	String styleName = "";
	String category = "";
	String subcategory = "";
	String brand = "";
	String season = "";
	String material = "";
	String gender = "";

	String sizeLabel = "";
	String width = "";

	String itemCode = "";
	String upc = "";
	String barcode = "";

	String notes = "";
	String location = "";
	String supplierName = "";
	String supplierNumber = "";
	String dateStamp = "";
	String lotNumber = "";

	String weight = "";
	String unitOfMeasure = "";
	String packSize = "";
	String reorderCode = "";
	String costCenter = "";

	String colorCode = "";
	String colorLabel = "";
	String sizeCode = "";
	String priceTier = "";
	String vendorNumber = "";
	String rackCode = "";
	String binCode = "";
	String cartonCode = "";
	String ticketCode = "";
	String comment = "";

	// class objects
	ItemClassification headerInfo = null;

	OrderItem stockRecord = null;
	Inventory vendorRecord = null;
	
	// struct
	String currentCell = null;
	int lineNumber = 0;
	int errorCount = 0;

	// Constructor
	public StockImporter() {
		System.out.println("MarthaCSVStockImport()");
	}

	// create a new source and open it
	@Override
	public void start() {

		// init
		String itemsFile = null;

		Configuration settings = new AppSettings();
		settings.load();

		itemsFile = (String) settings.getEntry("files.stock");
		System.out.println("*** itemsFile = " + itemsFile);

		// The separator is added only when it is missing, so a path from this setting can be
		// joined to a file name directly: "/data/img" becomes "/data/img/", while "/data/img/"
		// stays as it is.
		imagesDir = (String) settings.getEntry("files.images");
		if (!imagesDir.endsWith(File.separator)) {
			imagesDir += File.separator;
		}

		reader = new CsvFile(itemsFile, false);
	}

	// nothing to release
	@Override
	public void stop() {
	}

	// read next line in to memory
	@Override
	public boolean hasNextRecord() {
		if (reader == null) {
			return false;
		}

		// Each call replaces rows, so getItem always parses the row from the latest hasNextRecord.
		// The end of the file gives null, and the method then returns false.
		rows = reader.readRecord();
		if (rows != null) {
			return true;
		}
		return false;
	}

	// build the record
	@Override
	public OrderItem getItem() {

		// Every field is reset so that no value from the previous row carries into this one. Most
		// of these fields reach the OrderItem unchanged.
		locationId = 0;
		minQty = 0;
		maxQty = 0;
		onHand = 0;

		department = "";
		styleName = "";
		category = "";
		subcategory = "";
		brand = "";
		season = "";
		material = "";
		gender = "";

		sizeLabel = "";
		width = "";

		itemCode = "";
		upc = "";
		barcode = "";

		notes = "";
		location = "";
		supplierName = "";
		supplierNumber = "";
		dateStamp = "";
		lotNumber = "";
		weight = "";
		unitOfMeasure = "";
		packSize = "";
		reorderCode = "";
		costCenter = "";

		colorCode = "";
		colorLabel = "";
		sizeCode = "";
		priceTier = "";
		vendorNumber = "";
		rackCode = "";
		binCode = "";
		cartonCode = "";
		ticketCode = "";
		comment = "";

		price1 = 0.00;
		price2 = 0.00;
		price3 = 0.00;
		price4 = 0.00;
		price5 = 0.00;

		// Parse each CSV column of the current row
		for (int col = 0; col < 9; col++) {
			// A row needs at least nine cells because cell 8 is read. Only cells 2 and 8 are
			// stored.
			currentCell = (String) rows.elementAt(col);

			switch (col) {
			// StockNum
			case 2:
				itemCode = currentCell;
				break;
			// Quantity
			case 8:
				try {
					// The quantity is parsed as a double and then cut to an int, so "12.7" gives
					// 12 and "-3.5" gives -3. An empty, null or non-numeric cell leaves onHand at
					// 0 from the reset.
					onHand = (int) new Double(currentCell).doubleValue();
				} catch (Exception x) {
					// leave alone
				}
				break;
			default:
				break;
			}

		}

		System.out.println("ItemCodeStr = " + itemCode + " Stock = " + onHand);

		// Both dates are fixed at the epoch. All five prices are 0.0 after the reset, so their
		// order here (3, 2, 1, 4) has no effect on the values.
		stockRecord = new OrderItem(locationId, sizeLabel, itemCode,
				new java.sql.Date(0),
				new java.sql.Date(0),
				price3, price2, price1, price4,
				vendorNumber, brand, costCenter, reorderCode,
				onHand, maxQty, minQty,
				colorLabel, cartonCode,
				weight, width, department, styleName, material, gender,
				unitOfMeasure, packSize, supplierName, supplierNumber, price5,
				season, "", 0);

		// The next getItem call replaces this field with a new object, but the object already
		// returned to the caller stays as it is.
		return stockRecord;

	}

}
