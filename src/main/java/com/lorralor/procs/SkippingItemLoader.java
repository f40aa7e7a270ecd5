/*
 * Opens a file through CsvFile at the path in the files.inventory setting. Each hasNextRecord call
 * loads the next record into lines, and getItem walks the first fieldCount fields of that record
 * and returns the currentItem field.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.OrderItem;

import java.text.SimpleDateFormat;
import java.util.Vector;

public class SkippingItemLoader extends ItemImportBase {
	CsvFile reader = null;
	SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
	OrderItem currentItem = null;
	Vector lines = null;

	String currentLine = null;
	int lineIndex = 0;
	int fieldIndex = 0;
	String unused = null;

	/**
	 * Sets how many fields getItem reads; a record with fewer than 39 makes elementAt throw
	 * ArrayIndexOutOfBoundsException.
	 */
	int fieldCount = 39;

	public SkippingItemLoader() {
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
		if (reader == null) {
			return false;
		}

		// Each call consumes a record, so getItem must come between calls; null marks the end.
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

		for (int n=0; n<fieldCount; n++) {
			currentLine = (String)lines.elementAt(n);

			switch(n) {
				case 0:
					if (currentLine.length() > 0) {
					}
					break;

				default:
					break;
			}
		}

		return currentItem;
	}
}
