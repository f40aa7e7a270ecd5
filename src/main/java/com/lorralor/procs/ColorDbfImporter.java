package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.lorralor.settings.AppSettings;
import com.linuxense.javadbf.DBFReader;
import com.teldelix.tools.ItemColor;

import java.io.FileInputStream;
import java.util.Vector;

/**
 * Imports colors from a DBF file. Color numbers are stored encoded as text.
 * 
 */
public class ColorDbfImporter extends AbstractRecordParser {

	// init vars
	FileInputStream stream = null;
	DBFReader reader = null;
	/**
	 * Taken from the file header. hasNext() stops after this many reads, so it never asks the
	 * reader for more records than the header declares.
	 */
	int recordCount = 0;
	int readCount = 0;
	int fieldCount = 0;
	Object[] currentRecord = null;

	Vector rows = null;
	String colorName = "";
	String colorCode = "";
	int colorNumber = 0;
	String dbfFileName = "";

	/**
	 * Take an external data file for products-colors.
	 */
	// open the reader
	@Override
	public void start() {

		// get settings
		Configuration settings = new AppSettings();
		settings.load();
		String colorFile = (String) settings.getEntry("files.colors");

		try {
			// open the stream
			stream = new FileInputStream(colorFile);
			// If the file cannot be opened, reader stays null and the error is only printed.
			// hasNext() then returns false right away.
			reader = new DBFReader(stream);

			// get the record and field counts
			recordCount = reader.getRecordCount();
			fieldCount = reader.getFieldCount();

			/* print out informaion we have gathered */
			System.out.println("\tRecord count=" + reader.getRecordCount());
			System.out.println("\tField count=" + reader.getFieldCount());

			for (int r = 0; r < fieldCount; r++) {
				System.out.println(r + " Name = "
						+ reader.getField(r).getName());
			}

		} catch (Exception x) {
			System.out.println("x = " + x);
			x.printStackTrace();
		}
	}

	// close the reader
	@Override
	public void finish() {
		try {
			// If start() failed, stream is null. The resulting exception is caught and printed.
			stream.close();
		} catch (Exception x) {
			System.out.println("x = " + x);
			x.printStackTrace();
		}
	}

	// read next line in to memory
	@Override
	public boolean hasNext() {

		// value to return
		boolean fullyLoaded = false;

		// check for valid reader
		if (reader == null) {
			return false;
		}
		// check for number of records
		if (readCount >= recordCount) {
			return false;
		}
		// try to load the record
		try {
			currentRecord = reader.nextRecord();
			if (currentRecord == null) {
				return false;
			}
			// The count only advances after a successful read. A failing read returns false, which
			// ends the loop.
			readCount++;
			// passed controls
			fullyLoaded = true;
		} catch (Exception x) {
			System.out.println("x = " + x);
			x.printStackTrace();
			fullyLoaded = false;
		}

		return fullyLoaded;
	}

	// convert the record into a color
	@Override
	public ItemColor readRecord() {

		ItemColor color = null;
		String colorABBR = "";

		// Reset for each record so that a failed number parse gives 0 instead of the previous
		// color's value.
		colorCode = "";
		colorNumber = 0;

		// try to convert the number for later encoding
		try {
			// Column 0 holds the color number as text, e.g. " 12 " becomes 12. Anything
			// non-numeric leaves 0, and 0 is what gets encoded.
			colorNumber = new Integer(currentRecord[0].toString().trim())
					.intValue();
		} catch (Exception x) {
			System.out.println("Exception x = " + x);
		}

		// Encode to store in DB as text
		colorCode = encode(colorNumber);
		// Column 1 holds the color name, trimmed. No abbreviation is read, so it is always empty.
		colorName = currentRecord[1].toString().trim();
		colorABBR = "";

		color = new ItemColor(colorName, colorCode, colorABBR);
		return color;
	}

}
