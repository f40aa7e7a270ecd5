/*
 * Reads vendor rows from the comma-separated file named by the "files.vendors" setting and builds
 * an Inventory object from each. open creates the reader only when that setting is non-empty, load
 * reads the next row into the shared row field, and buildRecord maps columns 0 to 40 of that row
 * onto fields and passes a subset of them to the Inventory constructor. Calls go open, then load,
 * then buildRecord for each row.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;

import java.sql.Date;
import java.util.Vector;

public class VendorImport extends RecordImporter
{

	@Override
	public void open()
	{
		Configuration settings = new AppSettings();
		settings.load();
		
		String filename = (String)settings.getEntry("files.vendors");
		// An empty path leaves reader null, so load returns false from its first call and no rows
		// are imported.
		if (filename.length() > 0)
		{
			reader = new CsvFile(filename, false);
		}	
	}

	@Override
	public void close()
	{

	}

	@Override
	public boolean load()
	{
		System.out.println("csvVendors = " + reader);

		if (reader == null)
		{
			return false;
		}
		// A null row is taken as the end of input; otherwise the row stays in the row field until
		// buildRecord maps it.
		row = reader.readRecord();
		if (row != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public Inventory buildRecord()
	{
		String tempStr = null;
		// Exactly 41 columns are read whatever the row length, so each row needs at least 41
		// elements or elementAt throws. Every column is assigned on each call, so no value mapped
		// here carries over from the previous row.
		for (int col = 0; col < 41; col++)
		{
			tempStr = (String)row.elementAt(col);
			switch (col)
			{
			case 0:
				vendorId = tempStr;
				break;
			case 1:
				address = tempStr;
				break;
			case 2:
				bankName = tempStr;
				break;
			case 3:
				paymentMethod = tempStr;
				break;
			case 4:
				city = tempStr;
				break;
			case 5:
				state = tempStr;
				break;
			case 6:
				zipCode = tempStr;
				break;
			case 7:
				phone = tempStr;
				break;
			case 8:
				fax = tempStr;
				break;
			case 9:
				email = tempStr;
				break;
			case 10:
				contact = tempStr;
				break;
			case 11:
				currency = tempStr;
				break;
			case 12:
				vendorCode = tempStr;
				break;
			case 13:
				vendorName = tempStr;
				break;
			case 14:
				termsCode = tempStr;
				break;
			case 15:
				remitName = tempStr;
				break;
				
			case 16:
				remitAddress = tempStr;
				break;
			case 17:
				taxId = tempStr;
				break;
			case 18:
				minOrder = tempStr;
				break;
			case 19:
				maxOrder = tempStr;
				break;
			case 20:
				discountPct = tempStr;
				break;
			case 21:
				shipVia = tempStr;
				break;
			case 22:
				freight = tempStr;
				break;
			case 23:
				insurance = tempStr;
				break;
			case 24:
				carrier = tempStr;
				break;
			case 25:
				accountNo = tempStr;
				break;
			case 26:
				taxCode = tempStr;
				break;
			case 27:
				priority = tempStr;
				break;
			case 28:
				status = tempStr;
				break;
			case 29:
				ownerCode = tempStr;
				break;
			case 30:
				regionCode = tempStr;
				break;
			case 31:
				zone = tempStr;
				break;
			case 32:
				groupCode = tempStr;
				break;
			case 33:
				classCode = tempStr;
				break;
			case 34:
				rank = tempStr;
				break;
			case 35:
				remarks = tempStr;
				break;
			case 36:
				memo = tempStr;
				break;
			case 37:
				// stays 0 when the column is not a number
				leadDays = 0;
				try
				{
					// "12" gives 12, but null, " 12" or "12.5" make the constructor throw and
					// leadDays stays 0.
					leadDays = new Integer(tempStr).intValue();
				}
				catch (Exception e)
				{
				}
				break;
			case 38:
				category = tempStr;
				break;
			case 39:
				subCategory = tempStr;
				break;
			case 40:
				website = tempStr;
				break;
			} 
		}

		// No column assigns lastOrderDate or rating, so each record gets their initial values.
		Inventory csvRecord = new Inventory(   contact,
											   "",
											   vendorName,
											   address,
											   "",
											   "",
											   city,
											   state,
											   zipCode,
											   "",
											   email,
											   phone,
											   "",
											   fax,
											   vendorCode,
											   accountNo,
											   taxId,
											   remarks,
											   lastOrderDate,
											   rating,
											   vendorCode,
											   memo,
											   0.0,
											   0.0,
											   0.0,
											   leadDays,
											   "", "", "", "", "", "",
											   "", "", "", "", "", "",
											   "", "", "", "", "", "",
											   minOrder,
											   0,
											   shipVia,
											   "",
											   "",
											   ""
											  );
		return csvRecord;
	}

	/**
	 * Stays null until open finds a non-empty path.
	 */
	CsvFile	reader	= null;

	// Associated object
	Vector row = null;

	// vendor information
	String vendorCode = null;
	String vendorName = null;
	
	// primary contact address information
	String address = null;
	String city = null;
	String state = null;
	String zipCode = null;
	String phone = null;
	String fax = null;
	String email = null;
	String contact = null;
	String taxId = null;
	String termsCode = "";
	
	String remitName = "";
	String remitAddress = "";
	String remitCity = "";
	String remitState = "";
	String remitZip = "";
	

	String currency = null;
	String bankName = null;
	String bankAccount = null;
	String bankRouting = null;
	String paymentMethod = null;
	String vendorId = null;
	String memo = "";
	int leadDays = 0;
	String category = "";
	Date lastOrderDate = null;
	int rating = 0;
	String subCategory = "";
	
	String website = "";
	String minOrder = "";
	String maxOrder = "";
	String discountPct = "";
	String shipVia = "";
	String freight = "";
	String insurance = "";
	String carrier = "";
	String accountNo = "";
	String taxCode  = "";
	String priority = "";
	String status = "";
	
	String ownerCode = "";
	String regionCode = "";
	String zone = "";
	String groupCode = "";
	String classCode = "";
	String rank = "";
	String remarks = "";
	

}
