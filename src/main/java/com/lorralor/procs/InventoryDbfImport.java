/*
 * Reads items from a dBase file through the javadbf DBFReader and wraps each in an OrderItem.
 * attachHelp must run first: it stores the connection and screen settings, reads the file path and
 * a tax percentage from settings, opens the file, and opens three size catalogs detached.
 * hasNextRecord then reads one record into the item code, name, vendor and unit fields, and
 * getItem builds an OrderItem from those plus fields that keep their declared values. stop closes
 * the file stream.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.linuxense.javadbf.DBFReader;
import com.lorralor.settings.AppSettings;
import com.teldelix.cats.Sizes.m.SizesCatalog;
import com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog;
import com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.ItemClassification;
import com.teldelix.tools.OrderItem;

import java.awt.Color;
import java.io.FileInputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class InventoryDbfImport extends ItemImportBase
{

	public InventoryDbfImport()
	{
	}


	@Override
	public void start()
	{
		// Only prints a trace line; the file is opened in attachHelp, not here.
		System.out.println("open()");

	}

	@Override
	public void attachHelp(DatabaseConnection conn, int mode, HelpBroker hb, LicensedAction config, int screenID, Color mainColor)
	{
		
		this.connection = conn;
		this.mode = mode;
		this.helpBroker = hb;
		this.config = config;
		this.screenId = screenID;
		this.highlightColor = mainColor;
		
		Configuration settings = new AppSettings();
		settings.load();
		
		String datafile = (String)settings.getEntry("files.inventory2");

		// The cast assumes "impType.taxperc" is stored as a Double; a value of another type throws
		// here, outside any try, so the file is not opened.
		taxPercent = ((Double)settings.getEntry("impType.taxperc")).doubleValue();
		
		// initialize it
		try
		{
			// Failures while opening or reading the header are printed and not rethrown; if the
			// reader was never created, hasNextRecord returns false from its first call.
			dbfStream = new FileInputStream(datafile);
			dbfReader = new DBFReader(dbfStream);

			// get the field count if you want for some reasons like the following
			recordCount = dbfReader.getRecordCount();
			fieldCount = dbfReader.getFieldCount();
			System.out.println("\tRecord count=" + dbfReader.getRecordCount());
			System.out.println("\tField count=" + dbfReader.getFieldCount());

			// Lists each field's position and name; hasNextRecord reads positions 0 to 3.
			for (int i = 0; i < fieldCount; i++)
			{
				System.out.println(i + " Name = " + dbfReader.getField(i).getName());
			}
			System.out.println(" OK.");
		}
		catch (Exception x)
		{
			System.out.println("x = " + x);
			x.printStackTrace();
		}
		// SizesMatrix
		try
		{
			// Each size catalog is opened on its own: a failure leaves that editor null, the null
			// check below skips its setup, and the other two still open.
			sizesMatrixEditor = new SizesMatrixCatalog(this.connection, mode, hb, config, screenID, Color.yellow);
		}
		catch (Exception e1)
		{
			System.out.println("Exception opening Size..");
		}

		if (sizesMatrixEditor != null)
		{
			sizesMatrixEditor.setAttached(false);
			sizesMatrixEditor.refreshRoot();
		}

		// SizesToMatrix
		try
		{
			sizesToMatrixEditor = new SizesToMatrixForm(this.connection, mode, hb, config, screenID, Color.yellow);
		}
		catch (Exception e1)
		{
			System.out.println("Exception opening Size..");
		}

		if (sizesToMatrixEditor != null)
		{
			sizesToMatrixEditor.setAttached(false);
			sizesToMatrixEditor.refreshRoot();
		}

		// Sizes
		try
		{
			sizesEditor = new SizesCatalog(this.connection,mode, hb, config, screenID, Color.yellow);
		}
		catch (Exception e1)
		{
			System.out.println("Exception opening Size..");
		}

		if (sizesEditor != null)
		{
			sizesEditor.setAttached(false);
			sizesEditor.refreshRoot();
		}

	}

	@Override
	public void stop()
	{
		try
		{
			// If attachHelp never opened the stream, dbfStream is null and the resulting exception
			// is caught and printed.
			dbfStream.close();
		}
		catch (Exception x)
		{
			System.out.println("x = " + x);
			x.printStackTrace();
		}
	}

	@Override
	public boolean hasNextRecord()
	{
		if (dbfReader == null)
		{
			return false;
		}

		// recordIndex counts records read; with a recordCount of 3, calls return true three times
		// and false from the fourth.
		if (recordIndex >= recordCount)
		{
			return false;
		}

		// read data from file
		try
		{
			// Fields 0 to 3 are taken as code, name, vendor and unit, each trimmed; an empty field
			// is read as an empty string. Any other failure in this block is printed and returns
			// false, which ends the run over records.
			currentRecord = dbfReader.nextRecord();
			itemCode = fieldText(currentRecord[0]);
			itemName = fieldText(currentRecord[1]);
			itemVendor = fieldText(currentRecord[2]);
			itemUnit = fieldText(currentRecord[3]);

			// Advanced only after all four fields are read, so a failed read leaves the index
			// unchanged.
			recordIndex++;
			return true;
		}
		catch (Exception x)
		{
			System.out.println("x = " + x);
			x.printStackTrace();
		}
		return false;
	}

	private static String fieldText(Object value)
	{
		// Null becomes an empty string and other values are converted with toString and trimmed,
		// so a padded "AB12   " yields "AB12".
		return value == null ? "" : value.toString().trim();
	}

	@Override
	public OrderItem getItem()
	{
		Object itemObj = null;

		// Every argument other than itemCode and itemUnit keeps its declared value, since no
		// method here assigns it, so all items share those values.
		itemObj = new OrderItem(	count,
									department,
									styleCode,
									purchaseDate,
									expiryDate,
									price,
									cost,
									weight,
									margin,
									styleName,
									colorCode,
									sizeGrid,
									sizeCode,
									quantity,
									minStock,
									reorderLevel,
									itemCode,
									itemUnit,
									itemGroup,
									supplier,
									itemClass,
									itemNote,
									itemBarcode,
									itemSeason,
									itemBrand,
									itemModel,
									itemOrigin,
									itemStatus,
									tax,
									itemLabel,
									itemTag,
									itemState);

		// The name and vendor from the record do not go into the constructor above; they reach the
		// item only through these two objects, attached by setPricing and setInventory.
		itemOwner = new ItemClassification("", itemName);
		itemRecord = new Inventory(itemVendor);

		// insert the other bits
		((OrderItem)itemObj).setPricing(itemOwner);
		((OrderItem)itemObj).setInventory(itemRecord);

		return (OrderItem)itemObj;

	}

	FileInputStream		dbfStream			= null;
	DBFReader			dbfReader			= null;

	SizesCatalog	sizesEditor			= null;
	SizesMatrixCatalog	sizesMatrixEditor	= null;
	SizesToMatrixForm	sizesToMatrixEditor	= null;

	/**
	 * recordCount comes from the file header and bounds recordIndex; both start at 0, so nothing
	 * is read before attachHelp sets the count.
	 */
	int recordCount = 0;
	int recordIndex = 0;
	int fieldCount = 0;
	Object[] currentRecord = null;

	SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");

	DatabaseConnection connection = null;

	int mode = 0;

	// the help manager used to reference the help set and broker
	HelpBroker helpBroker = null;

	LicensedAction config = null;

	int screenId = 0;

	Color highlightColor = null;

	double taxPercent = 0;

	// Associated object
	Vector rowData = null;

	// Department
	String department = "";

	// Style
	String styleCode = "";
	String styleName = "";

	// Color
	String colorCode = "";

	// Size Group
	String sizeGrid = "";
	String sizeCode = "";

	// Item
	String itemCode = "";
	String itemUnit = "";
	String itemGroup = "";
	String supplier = "";
	String itemClass = "";
	String itemNote = "";
	String itemBarcode = "";
	String itemSeason = "";
	String itemBrand = "";
	String itemModel = "";
	String itemOrigin = "";
	String itemStatus = "";
	String itemLabel = "";
	String itemTag = "";
	String itemName = "";
	String itemVendor = "";

	// Quantities
	Date purchaseDate = null;
	Date expiryDate = null;
	int	quantity = 0;
	int	minStock	= 0;
	int	reorderLevel	= 0;

	int		count		= 0;
	int		itemState	= 0;

	// Financial
	double	price	= 0;
	double	cost	= 0;
	double	weight	= 0;
	double	margin	= 0;
	double	tax		= 0;

	ItemClassification	itemOwner	= null;
	Inventory				itemRecord	= null;

	int openMode = 0;

}
