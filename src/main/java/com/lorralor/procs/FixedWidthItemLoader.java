/*
 * Loads items from a file read through CsvFile at the path in the files.inventory setting, where
 * field 1 packs several codes at fixed character positions. start also reads the files.images
 * directory; each hasNextRecord call loads one record into lines, which the next getItem turns
 * into an OrderItem with an ItemClassification and an Inventory attached. getItem clears its
 * string and price fields, then takes codes from fields 1 and 2, a UPC from field 12, cost from
 * field 18 and price from field 78. It needs at least 99 fields, or elementAt throws
 * ArrayIndexOutOfBoundsException.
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

public class FixedWidthItemLoader extends ItemImportBase {
	CsvFile reader = null;
	SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
	String imagesDirectory = "";
	Vector lines = null;
	/**
	 * Reset to 0 at the start of every getItem, so a price field that fails to parse yields 0
	 * instead of the previous record's value.
	 */
	double price = 0.00D;
	double listPrice = 0.00D;
	double cost = 0.00D;
	double weight = 0.00D;
	double discount = 0.00D;
	
	/**
	 * Nothing in this class assigns these, so every item gets 0 for them.
	 */
	int itemNumber = 0;
	int minQuantity = 0;
	int maxQuantity = 0;
	int quantity = 0;

	java.sql.Date startDate = null;
	java.sql.Date endDate = null;

	String lotNumber = "";
	String edition = "";
	String lineCode = "";
	String subClassCode = "";
	String notes = "";
	String sizeCode = "";
	String vendorName = "";
	String styleName = "";
	String upc = "";
	String season = "";
	String itemName = "";
	String buyer = "";
	String departmentName = "";
	String classCode = "";
	String typeName = "";
	String seasonCode = "";
	String collectionName = "";
	String vendorCode = "";
	String styleNumber = "";
	String collection = "";
	String subCategory = "";
	String brandName = "";
	String department = "";
	String colorCode = "";
	String pictureName = "";
	String styleCode = "";
	String sizeLabel = "";
	String categoryName = "";
	String categoryCode = "";
	String description = "";
	String groupName = "";
	String groupCode = "";
	String brand = "";
	String storeCode = "";
	String locationCode = "";

	ItemClassification category = null;
	OrderItem currentItem = null;
	Inventory currentImage = null;

	String currentLine = null;
	int lineIndex = 0;
	int fieldIndex = 0;
	/**
	 * leadingZerosInItem counts the zeros that open the field 2 size label, and leadingZerosInSize
	 * counts those that open styleCode.
	 */
	int leadingZerosInItem = 0;
	int leadingZerosInSize = 0;

  public FixedWidthItemLoader() {
	}

	@Override
	public void start() {
		Configuration config = new AppSettings();
		config.load();

		String inventoryPath = (String)config.getEntry("files.inventory");
		imagesDirectory = (String)config.getEntry("files.images");

		// Guarantees a trailing separator: with "/" as the separator, "images" becomes "images/"
		// while "images/" is kept as is.
		if (imagesDirectory.endsWith(File.separator) == false) {
			imagesDirectory = imagesDirectory + File.separator;
		}

		reader = new CsvFile(inventoryPath, false);
	}


	@Override
	public void stop() {
	}


	@Override
	public boolean hasNextRecord() {
		if (reader == null) {
			return false;
		}

		// Each call consumes a record, so getItem must run between two calls or a record is
		// skipped; null marks the end.
		lines = reader.readRecord();
		
		if (lines != null) {
			return true;
		}
		else {
			return false;
		}
	}


	@Override
	public OrderItem getItem() {

		// Cleared per record because only some of these are set from the record and a failed parse
		// leaves a field untouched; without this, a value could carry over from the previous item.
		lotNumber = "";
		edition = "";
		lineCode = "";
		subClassCode = "";
		notes = "";
		sizeCode = "";
		vendorName = "";
		styleName = "";
		upc = "";
		season = "";
		itemName = "";
		buyer = "";
		departmentName = "";
		classCode = "";
		typeName = "";
		seasonCode = "";
		collectionName = "";
		vendorCode = "";
		styleNumber = "";
		collection = "";
		subCategory = "";
		brandName = "";
		department = "";
		colorCode = "";
		pictureName = "";
		styleCode = "";
		sizeLabel = "";
		categoryName = "";
		categoryCode = "";
		description = "";
		groupName = "";
		groupCode = "";
		brand = "";
		storeCode = "";
		locationCode = "";

		price = 0.00D;
		listPrice = 0.00D;
		cost = 0.00D;
		weight = 0.00D;
		discount = 0.00D;

		for (int n=0; n<99; n++) {
			currentLine = (String)lines.elementAt(n);

			switch(n) {
				// field 1 holds fixed width codes
				case 1:
						itemName = currentLine;
						// Field 1 must be at least 12 characters or substring throws. For
						// "AB12345678SMRED": storeCode and classCode are "AB", lineCode "12",
						// styleCode "345678", sizeCode "SM" and colorCode "RED".
						storeCode = currentLine.substring(0,2);
						classCode = currentLine.substring(0,2);
						lineCode = currentLine.substring(2,4);
						styleCode = currentLine.substring(4,10);
						sizeCode = currentLine.substring(10,12);
						colorCode = currentLine.substring(12, currentLine.length());

				break;

				case 2:
					// sizeLabel is the text before the first space, so field 2 must contain a
					// space; otherwise indexOf gives -1 and substring throws. "0012 X" gives
					// "0012".
					sizeLabel = currentLine.substring(0, currentLine.indexOf(" ", 0));

					// A style code starting with "1" loses that digit when the size label starts
					// with "0": "100345" with label "00345" becomes "00345".
					if (styleCode.substring(0, 1).equals("1") && sizeLabel.substring(0, 1).equals("0")) {
						styleCode = styleCode.substring(1, styleCode.length());
					}

					leadingZerosInItem = 0;
					// Label "0012" gives 2.
					for (int i=0; i<sizeLabel.length() && sizeLabel.substring(i, i+1).equals("0"); i++) {
						leadingZerosInItem++;
					}

					leadingZerosInSize = 0;
					for (int i=0; i<styleCode.length() && styleCode.substring(i, i+1).equals("0"); i++) {
						leadingZerosInSize++;
					}

					// keep no more leading zeros in the style code than field 2 has
					if (leadingZerosInSize > leadingZerosInItem) {
						// With label "0012" (2 zeros) and styleCode "000345" (3 zeros), one zero
						// is cut, giving "00345".
						styleCode = styleCode.substring(leadingZerosInSize - leadingZerosInItem, styleCode.length());
						leadingZerosInSize = leadingZerosInItem;
					}
				break;

				case 12:
					try {
						// Passing through Long drops leading zeros, so "000123" becomes "123";
						// text that is not a number leaves upc empty.
						upc = (new Long(currentLine)).toString(); //transfer to upc
					} catch (Exception ex) {
					}
				break;

				case 18:
					try {
						// Field 18 fills cost; text that is not a number leaves it at 0.
						cost = (new Double(currentLine)).doubleValue();
						System.out.println("Price = " + cost);
					} catch (Exception ex) {
					}
				break;

				case 78:
					try
					{

						// Field 78 sets both price and listPrice to the same value.
						price = (new Double(currentLine)).doubleValue();
						listPrice = price;
					} catch (Exception ex) {
					}
				break;
			}

		}

		currentItem = new OrderItem(itemNumber, 
																		upc, 
																		itemName, 
																		new java.sql.Date(0), 
																		new java.sql.Date(0), 
																		cost, 
																		listPrice, 
																		price, 
																		weight, 
																		description, 
																		notes, 
																		colorCode, 
																		department, 
																		quantity, 
																		maxQuantity, 
																		minQuantity, 
																		styleCode, 
																		brand, 
																		collection, 
																		season, 
																		lotNumber, 
																		edition, 
																		vendorName, 
																		styleName, 
																		subCategory, 
																		brandName, 
																		seasonCode, 
																		collectionName, 
																		discount,
																		sizeCode,
																		"",
																		0
																		);

		// typeName, subClassCode, categoryCode, categoryName, groupCode and groupName are always
		// empty here, so the classification carries only classCode and lineCode from field 1.
		category = new ItemClassification(typeName, classCode, subClassCode, lineCode, categoryCode, categoryName, groupCode, groupName, "");

		// Built from the store code in field 1 and an empty locationCode.
		currentImage = new Inventory(storeCode, locationCode);


		currentItem.setPricing(category);
		currentItem.setInventory(currentImage);

		return currentItem;
	}
}
