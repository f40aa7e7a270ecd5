package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.ItemClassification;
import com.teldelix.tools.OrderItem;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Inventory importer for a CSV file export.
 * 
 */

public class InventoryLegacyImporter extends ItemImportBase {

	// initialize
	CsvFile reader = null;
	SimpleDateFormat dateFormatter = new SimpleDateFormat(
			"M/d/yyyy");
	Vector rows = null;

	String styleCode = "";
	String description = "";
	String colorCode = "";
	String sizeCode = "";
	String departmentCode = ""; // a.k.a. MasterCode
	String itemNumber = "";
	String supplierNumber = "";
	String priceText = "";
	String barcodeValue = "";

	String costValue = "";
	String retailValue = "";
	String quantityText = "";

	String photoName = "";
	String imageId = ""; 

	// create a new source and open it
	@Override
	public void start() {

		String inventoryFile = null;
		Configuration settings = new AppSettings();
		settings.load();

		inventoryFile = (String) settings.getEntry("files.inventory");

		// This reads the same "files.inventory" setting as InventoryImporter, but expects a
		// different column layout at that path.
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

		// init
		OrderItem inventoryStyle = null;
		ItemClassification styleCategory = null;
		Inventory styleSupplier = null;
		int intVal = 0;
		double dblVal = 0;

		
		// Column field names
		// 0 - Master Code
		// 1 - Item Code
		// 2 - Size Code
		// 3 - Size
		// 4 - Supplier Number
		// 5 - Style Name
		// 6 - Price
		// 7 - Barcode
		// 8 - Photo Name
		// 9 - Image Id
		// 10 - Quantity
		// 11 - Cost
		// 12 - Retail Price
		

		// parse out inventory rows
		for (int col = 0; col < 13; col++) {
			// Every line needs at least 13 columns or elementAt throws. Columns 3 and 5 are
			// read but not stored.
			String cellValue = (String) rows.elementAt(col);
			new ItemClassification();
			new Inventory();

			switch (col) {
			case 0: // Master Code/DeptID
				departmentCode = cellValue;
				break;

			case 1: // Item Code
				itemNumber = cellValue;
				break;
			
			case 2: // SizeCode
				sizeCode = cellValue;
				break;

			case 3: // Size - not used
				String size = cellValue;
				break;
				
			case 4: // Supplier Number
				supplierNumber = cellValue;
				break;				

			// StyleName/Description -- not used
			case 5:
				break;
				
			case 6: // Price
				priceText = cellValue;
				break;

			case 7: // barcode
				barcodeValue = cellValue;
				break;
				
			case 8: // Image name
				photoName = cellValue;
				break;
				
			case 9: // ImageId
				imageId = cellValue;
				break;

								
			// Quantity, cost and retail are later parsed with new Double. An empty cell counts as
			// 0, a non-numeric one throws NumberFormatException out of getItem(), and quantity is
			// stored as a double.
			case 10: // Quantity
				quantityText = cellValue;
				break;

			case 11: // Cost
				costValue = cellValue;
				break;

			case 12: // RetailPrice
				retailValue = cellValue;
				break;
				
			default:
				break;

			}
		}

		// +++ ITEM CHILD OBJECTS +++ //

		// ----------
		// Stock Item
		// -----------

		inventoryStyle = new OrderItem(0,
				0,
				0,
				0,
				0,
				new Double(zeroIfEmpty(quantityText)).doubleValue(),
				new Double(zeroIfEmpty(costValue)).doubleValue(),
				new Double(zeroIfEmpty(retailValue)).doubleValue(),
				0.0,
				false,
				sizeCode,
				"",
				"",
				"",
				departmentCode,
				"",
				new Date( 0 ),
				new Date( 0 ),
				0,
				0,
				"",
				"file://C:/KittyCat/images/" + imageId + ".jpg",
				photoName
		);

		// Item Category
		styleCategory = new ItemClassification(itemNumber, supplierNumber, "",
				priceText, "", "");
		// Item Supplier
		styleSupplier = new Inventory(barcodeValue, barcodeValue);

		// add children to the inventory item
		inventoryStyle.setPricing(styleCategory);
		// The supplier is built with the barcode value in both of its arguments.
		inventoryStyle.setInventory(styleSupplier);

		return inventoryStyle;
	}

}
