/*
 * Turns each record of a file read through CsvFile, at the path in the files.inventory setting,
 * into an OrderItem that carries only an item number, a quantity and minimum and maximum
 * quantities. start opens the reader, and each hasNextRecord call loads the next record into
 * fields. getItem converts whatever fields holds, so it must follow a hasNextRecord call that
 * returned true.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.ItemClassification;
import com.teldelix.tools.OrderItem;

import java.text.SimpleDateFormat;
import java.util.Vector;

public class DelimitedItemLoader extends ItemImportBase {
	CsvFile reader = null;
	SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
	Vector fields = null;
	String vendorName = "";
	String vendorCode = "";
	String itemNumber = "";
	String description = "";
	String color = "";
	String size = "";
	String notes = "";
	String category = "";
	String department = "";
	String minQuantity = "";
	String maxQuantity = "";
	String quantity = "";
	java.sql.Date startDate = null;
	java.sql.Date endDate = null;
	String imageName = "";

	String subCategory = "";
	String lineName = "";
	String sku = "";
	String label = "";
	String caption = "";
	String styleName = "";

	public DelimitedItemLoader() {
	}

	@Override
	public void start() {
		Configuration config = new AppSettings();
		config.load();

		String inventoryPath = (String)config.getEntry("files.inventory");

		reader = new CsvFile(inventoryPath, false);
	}

	@Override
	public void stop() {
	}

	@Override
	public boolean hasNextRecord() {
		// start has not run yet, so there is nothing to read.
		if (reader == null) {
			return false;
		}

		// Every call replaces fields with the next record, so two calls in a row skip one; null
		// marks the end of the file.
		fields = reader.readRecord();

		if (fields != null) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public OrderItem getItem() {
		String field = null;
		Object scale = null;
		ItemClassification category = null;
		Inventory image = null;
		int startQty = 0;
		int endQty = 0;

		// Fields 0 to 23 are visited, so a shorter record makes elementAt throw
		// ArrayIndexOutOfBoundsException; only fields 2, 9, 10 and 11 are kept, each echoed to
		// standard output.
		for (int fieldIndex = 0; fieldIndex < 24; fieldIndex++) {
			field = ((String) fields.elementAt(fieldIndex));
			category = new ItemClassification();
			image = new Inventory();
			java.lang.String vendor = null;

			switch(fieldIndex) {
				case 2:
					itemNumber = field;
					System.out.println("ItemNum = " + itemNumber);
				break;

				case 9:
					minQuantity = field;
					System.out.println("Min = " + minQuantity);
				break;

				case 10:
					maxQuantity = field;
					System.out.println("Max = " + maxQuantity);
				break;

				case 11:
					quantity = field;
					System.out.println("Quantity = " + quantity);
				break;

				default: break;
			}
		}

		// Each kept field must be integer text, or NumberFormatException is thrown, even for an
		// empty field. With field 2 = 1001, 9 = 2, 10 = 50 and 11 = 12, the arguments become 1001
		// first, 12 fourth, 2 nineteenth and 50 twentieth, with zeros, empty strings and Date(0)
		// everywhere else.
		OrderItem item = new OrderItem(new Integer(itemNumber).intValue(),
				 									0,
				 									0,
				 									new Integer(quantity).intValue(),
				 									0,
				 									0,
				 									0,
				 									0,
				 									0,
				 									false,
				 									"",
				 									"",
				 									"",
				 									"",
				 									"",
				 									"",
				 									new java.sql.Date(0),
				 									new java.sql.Date(0),
				 									new Integer(minQuantity).intValue(),
				 									new Integer(maxQuantity).intValue(),
				 									""
				 								);

		return item;
	}
}
