/*
 * Reads items from a file read through CsvFile, at the path in the files.inventory setting,
 * expecting a fixed field order in every record. start opens the reader, and each hasNextRecord
 * call loads one record into lines. The following getItem copies the record's fields into instance
 * fields and converts the numeric ones. It returns an OrderItem with an ItemClassification built
 * from the vendor SKU and an Inventory built from the image name. The raw field text stays in the
 * instance fields until the next getItem overwrites it.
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

public class ItemLoader extends ItemImportBase {
	CsvFile reader = null;
	SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
	Vector lines = null;
	String productName = "";
	String lineName = "";
	String itemNumber = "";
	String vendorCode = "";
	String vendorSku = "";
	String imageName = "";
	String listPrice = "";
	String price = "";
	String weight = "";
	String maxQuantity = "";
	String minQuantity = "";
	String quantity = "";
	java.sql.Date startDate = null;
	java.sql.Date endDate = null;
	String category = "";
	String department = "";
	String subCategory = "";
	String cost = "";
	String color = "";
	String size = "";
	String notes = "";


	public ItemLoader() {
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

		// Each call consumes one record, so a second call before getItem skips a record; null
		// marks the end.
		lines = reader.readRecord();
		
		if (lines != null) {
			return true;
		} else {
			return false;
		}
	}


	@Override
	public OrderItem getItem() {
		Object scale = null;
		ItemClassification classification = null;
		Inventory inventory = null;

		// Fields 0 to 20, counted from zero, in the order of the declarations above; a record with
		// fewer than 21 fields throws ArrayIndexOutOfBoundsException. A date that is not M/d/yyyy,
		// such as an empty field, gives null.
		productName = (String) lines.elementAt(0);
		lineName = (String) lines.elementAt(1);
		itemNumber = (String) lines.elementAt(2);
		vendorCode = (String) lines.elementAt(3);
		vendorSku = (String) lines.elementAt(4);
		imageName = (String) lines.elementAt(5);
		listPrice = (String) lines.elementAt(6);
		price = (String) lines.elementAt(7);
		weight = (String) lines.elementAt(8);
		maxQuantity = (String) lines.elementAt(9);
		minQuantity = (String) lines.elementAt(10);
		quantity = (String) lines.elementAt(11);
		// Each date is parsed on its own, so a bad start date leaves the end date unaffected.
		// SimpleDateFormat is lenient by default, so day 31 in a 30-day month rolls into the next
		// month instead of failing.
		try { startDate = new java.sql.Date(dateFormat.parse((String) lines.elementAt(12)).getTime()); } catch (Exception ex) { startDate = null; }
		try { endDate = new java.sql.Date(dateFormat.parse((String) lines.elementAt(13)).getTime()); } catch (Exception ex) { endDate = null; }
		category = (String) lines.elementAt(14);
		department = (String) lines.elementAt(15);
		subCategory = (String) lines.elementAt(16);
		cost = (String) lines.elementAt(17);
		color = (String) lines.elementAt(18);
		size = (String) lines.elementAt(19);
		notes = (String) lines.elementAt(20);

		// itemNumber, quantity, maxQuantity and minQuantity must hold integer text, and price,
		// listPrice and cost decimal text, or the conversion throws NumberFormatException. An
		// empty field other than itemNumber counts as 0.
		OrderItem currentItem = new OrderItem(new Integer(itemNumber).intValue(), 
												0, 
												0, 
												new Integer(zeroIfEmpty(quantity)).intValue(), 
												0, 
												new Double(zeroIfEmpty(price)).doubleValue(), 
												0, 
												new Double(zeroIfEmpty(listPrice)).doubleValue(), 
												new Double(zeroIfEmpty(cost)).doubleValue(), 
												false,
												color, 
												size, 
												notes, 
												"", 
												"",
												productName, 
												endDate,
												startDate, 
												new Integer(zeroIfEmpty(maxQuantity)).intValue(), 
												new Integer(zeroIfEmpty(minQuantity)).intValue(),
												department);
					
		// Only the vendor SKU reaches the classification, after an empty first value.
		classification = new ItemClassification("", vendorSku);
		// The image name from field 5 is the only inventory value.
		inventory = new Inventory(imageName);

		currentItem.setPricing(classification);
		currentItem.setInventory(inventory);		

		return currentItem;
	}
}
