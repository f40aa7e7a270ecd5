package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.ItemClassification;
import com.teldelix.tools.OrderItem;

import java.sql.Date;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Inventory importer for a CSV file export.
 * 
 */

public class InventoryImporter extends ItemImportBase {

	// initialize
	CsvFile reader = null;
	/**
	 * One- or two-digit month and day are accepted, e.g. "3/7/2021" or "03/07/2021".
	 */
	SimpleDateFormat dateFormatter = new SimpleDateFormat(
			"M/d/yyyy");
	Vector rows = null;

	/**
	 * Style code, color code and creation date are never set from the file, so every record gets
	 * "" or null for them.
	 */
	String styleCode = "";
	String categoryCode = "";
	String itemNumber = "";
	String supplierCode = "";
	String departmentId = "";
	String departmentCode = "";
	String cost = "";
	String retailPrice = "";
	String taxRate = "";
	String minStock = "";
	String maxStock = "";
	String quantity = "";
	Date creationDate = null;
	Date tempoDate = null;
	String sizeCode = "";
	String vendorName = "";
	String barcode = "";
	String styleName = "";
	String size = "";
	String color = "";
	String colorCode = "";
	String photoLink = "";

	// create a new source and open it
	@Override
	public void start() {

		String inventoryFile = null;
		Configuration settings = new AppSettings();
		settings.load();

		inventoryFile = (String) settings.getEntry("files.inventory");

		reader = new CsvFile(inventoryFile, false);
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
		rows = reader.readRecord();
		if (rows != null) {
			return true;
		}
		return false;
	}

	// build the record
	@Override
	public OrderItem getItem() {

		String tempoStr = null;

		// init
		OrderItem inventoryStyle = null;
		ItemClassification styleCategory = null;
		Inventory styleSupplier = null;
		int intVal = 0;
		double dblVal = 0;
		boolean isEncoded = false;

		// Column field names
		// 0 - Department ID
		// 1 - Vendor Name
		// 2 - Item Number
		// 3 - Color
		// 4 - Quantity

		// 5 - Size
		// 6 - unused
		// 7 - Cost
		// 8 - Retail Price
		// 9 - Tax
		// 10 - Min
		// 11 - Max
		// 12 - unused
		// 13 - Date
		// 14 - Photo File Link 

		// parse out inventory rows
		for (int k = 0; k < 15; k++) {
			// Every line needs at least 15 columns or elementAt throws.
			tempoStr = (String) rows.elementAt(k);
			new ItemClassification();
			new Inventory();

			// Item number, quantity, min and max are later read as integers, and cost and retail
			// as doubles. An empty quantity, min, max, cost or retail cell counts as 0; a blank
			// item number or a non-numeric cell throws NumberFormatException out of getItem().
			switch (k) {
			case 0: // DeptID
				departmentId = tempoStr;
				System.out.println("DepartID = " + departmentId);
				break;

			case 1: // Vendor Name
				vendorName = tempoStr;
				System.out.println("VendorName = " + vendorName);
				break;

			case 2: // ItemNum
				intVal = 0;
				itemNumber = tempoStr;
				System.out.println("ItemNum = " + itemNumber);

				break;
				
			case 3: // Color
				color = tempoStr;
				System.out.println("colorStr = " + color);
				break;

			case 4: // Quantity
				quantity = tempoStr;
				System.out.println("Quantity = " + quantity);
				break;
				
			case 5: // Size
				size = tempoStr;
				break;
				
			case 6: // unused
				break;

			case 7: // Cost
				cost = tempoStr;
				System.out.println("Cost = " + cost);
				break;

			case 8: // RetailPrice
				retailPrice = tempoStr;
				System.out.println("Retail = " + retailPrice);
				break;

			case 9: // Tax
				taxRate = tempoStr;
				System.out.println("Tax = " + taxRate);
				break;

			case 10: // Min
				minStock = tempoStr;
				System.out.println("Min = " + minStock);
				break;

			case 11: // Max
				maxStock = tempoStr;
				System.out.println("Max = " + maxStock);
				break;

			case 12: // unused
				break;

			case 13: // Date
				// The default is the epoch, Date(0). It is kept whenever the cell is short or
				// cannot be parsed.
				tempoDate = new Date(0);
				System.out.println("Date tempoStr = " + tempoStr);
				// If there is a string at all
				if (tempoStr != null && tempoStr.length() > 5) {
					try {
						// convert string to a date
						ParsePosition pp = new ParsePosition(0);
						// With a ParsePosition, parse returns null instead of throwing, and
						// trailing text after a valid date is ignored. A null result fails at
						// getTime() and is caught, which leaves the epoch date.
						java.util.Date td = dateFormatter.parse(tempoStr, pp);
						tempoDate = new Date(td.getTime());
					} catch (Exception e) {
						System.out
								.println("ERROR: Parsing String -> Date.");
						System.out.println("e = " + e);
					}
				}
				break;

			case 14: // Photo Filename 
				// The cell holds only a file name; the directory is fixed here, e.g. "a.jpg"
				// becomes "C:\0000Accesorios\images\a.jpg".
				photoLink = "C:\\0000Accesorios\\images\\" + tempoStr;
				System.out.println("photoLink = " + photoLink);

				break;

			default:
				break;

			}
		}

		// +++ ITEM CHILD OBJECTS +++ //

		// ----------
		// Stock Item
		// -----------
		inventoryStyle = new OrderItem(
				new Integer(itemNumber).intValue(),
				0,
				0,
				new Integer(zeroIfEmpty(quantity)).intValue(),
				0,
				new Double(zeroIfEmpty(retailPrice)).doubleValue(),
				0.0,
				new Double(zeroIfEmpty(cost)).doubleValue(),
				0.0,
				isEncoded,
				size,
				color,
				colorCode,
				"",
				"",
				styleCode,
				tempoDate,
				creationDate,
				new Integer(zeroIfEmpty(minStock)).intValue(),
				new Integer(zeroIfEmpty(maxStock)).intValue(),
				vendorName,
				photoLink,
				""
		);

		// Item Category
		styleCategory = new ItemClassification(
				"",
				departmentId);
		// StyleSupplier
		styleSupplier = new Inventory(departmentCode);

		// add children to the inventory item
		inventoryStyle.setPricing(styleCategory);
		inventoryStyle.setInventory(styleSupplier);

		return inventoryStyle;
	}

}
