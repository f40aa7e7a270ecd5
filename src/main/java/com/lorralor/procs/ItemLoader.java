package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.ItemClassification;
import com.teldelix.tools.OrderItem;

import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Loader for the inventory CSV file named by the files.inventory setting.
 */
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

		// getEntry's result must be a String, or the cast throws ClassCastException.
		String inventoryPath = (String)config.getEntry("files.inventory");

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

		// Each call consumes one record from the file, so this is not a side-effect-free check.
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

		// itemNumber, quantity, maxQuantity and minQuantity must hold integer text, and price,
		// listPrice and cost decimal text, or the conversion throws NumberFormatException.
		OrderItem currentItem = new OrderItem(new Integer(itemNumber).intValue(), 
												0, 
												0, 
												new Integer(quantity).intValue(), 
												0, 
												new Double(price).doubleValue(), 
												0, 
												new Double(listPrice).doubleValue(), 
												new Double(cost).doubleValue(), 
												false,
												color, 
												size, 
												notes, 
												"", 
												"",
												productName, 
												endDate,
												startDate, 
												new Integer(maxQuantity).intValue(), 
												new Integer(minQuantity).intValue(),
												department);
					
		classification = new ItemClassification("", vendorSku);
		inventory = new Inventory(imageName);

		currentItem.setPricing(classification);
		currentItem.setInventory(inventory);		

		return currentItem;
	}
}
