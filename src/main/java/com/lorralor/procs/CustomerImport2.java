/*
 * Reads customer rows from a comma-separated file and turns each into a ClientRecord with one
 * shipping ClientRecord attached. open or open(String) creates the reader, getNextRecord loads the
 * next row into the shared row field, and getClient maps that row by column index onto instance
 * fields and builds the records from them, so calls must follow that order. Columns 0 to 35 fill
 * the main record, which is built when column 35 is reached. Columns 36 to 71 repeat the same
 * layout, overwrite the same fields, and feed the second record, which is built after the loop.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.ClientRecord;

import java.sql.Date;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * An instance holds one row and its parsed fields at a time, so it reads one file in sequence and
 * each getClient call works on the row from the latest getNextRecord.
 */
public class CustomerImport2 extends AbstractClientImport
{

	public CustomerImport2()
	{
	}

	@Override
	public void open(String filename)
	{
		reader = new CsvFile(filename, false);
	}

	@Override
	public void open()
	{
		Configuration settings = new AppSettings();
		settings.load();
		
		// The cast assumes the "files.customers" settings entry holds a String.
		String filename = (String)settings.getEntry("files.customers");
		reader = new CsvFile(filename, false);
		
	}

	@Override
	public void close()
	{

	}

	@Override
	public boolean getNextRecord()
	{
		// Returns false until one of the open methods has created the reader.
		if (reader == null)
		{
			return false;
		}
		// The row read here is kept in the row field for the next getClient call; a null row is
		// taken as the end of input.
		row = reader.readRecord();
		if (row != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public ClientRecord getClient()
	{
		// Every per-record field is reset first, so values from the previous row cannot carry into
		// a row with fewer columns; these null and empty-string values match the field
		// declarations.
		lastName = null;
		firstName = null;
		middleName = null;
		address = null;
		city = null;
		state = null;
		zipCode = null;
		phone = null;
		fax = null;
		email = null;
		notes = null;
		
		note = "";
		contact = "";
		taxId = "";
		creditLimit = "";
		priceLevel = "";
		termsCode = "";
		salesmanCode = "";
		discountRate = "";
		regionCode = "";
		groupCode = "";

		accountCode = null;
		accountName = null;
		customerId = null;
		comment = "";
		
		company = "";
		shipName = "";
		shipAddress = "";
		shipCity = "";
		shipState = "";
		shipZip = "";
		ageText = "";
		owner = "";
		route = "";
		
		birthDate = null;
		saleDate = null;
		// No column assigns balance, so it is 0 for every record.
		balance = 0;
		age = 0;
		
		person = null;
		
		String tempStr = null;
		// The loop runs only over the columns present, so a short row leaves the later fields at
		// their reset values.
		for (int col = 0; col < row.size(); col++)
		{
			tempStr = (String)row.elementAt(col);
			switch (col)
			{
			case 0:
				customerId = tempStr;
				break;
			case 1:
				middleName = tempStr;
				break;
			case 2:
				lastName = tempStr;
				break;
			case 3:
				firstName = tempStr;
				break;
			case 4:
				address = tempStr;
				break;
			case 5:
				city = tempStr;
				break;
			case 6:
				state = tempStr;
				break;
			case 7:
				zipCode = tempStr;
				break;
			case 8:
				phone = tempStr;
				break;
			case 9:
				fax = tempStr;
				break;
			case 10:
				email = tempStr;
				break;
			case 11:
				company = tempStr;
				break;
			case 12:
				accountCode = tempStr;
				break;
			case 13:
				contact = tempStr;
				break;
			case 14:
				taxId = tempStr;
				break;
				
			case 15:
				creditLimit = tempStr;
				break;
			case 16:
				priceLevel = tempStr;
				break;
			case 17:
				termsCode = tempStr;
				break;
			case 18:
				salesmanCode = tempStr;
				break;
			case 19:
				discountRate = tempStr;
				break;
			case 20:
				regionCode = tempStr;
				break;
			case 21:
				groupCode = tempStr;
				break;
				
			case 22:
				notes = tempStr;
			case 23:
				note = tempStr;
				break;
				
			case 24:
				// A null value, or one of five characters or fewer, leaves the epoch date Date(0);
				// for example "3/14/1985" (nine characters) is parsed, while "1/1/1" is not.
				birthDate = new Date(0);
				if (tempStr != null)
				{
					if (tempStr.length() > 5)
					{
						try
						{
							parsePos = new ParsePosition(0);
							// This parse overload returns null instead of throwing when the text
							// does not match, so the getTime call below then throws, the catch
							// prints the value, and the epoch date set above is kept.
							parsedDate = dateFormat.parse(tempStr, parsePos);
							birthDate = new Date(parsedDate.getTime());
						}
						catch(Exception e)
						{
							System.out.println("ERROR: Parsing String -> 24 BIRTHDATE");
							System.out.println("//24 BIRTHDATE tempoStr = " + tempStr);
							System.out.println("e = " + e);
						}
					}
				}
				break;
			case 25:
				// Same rule as the birth date in column 24: a short, missing or unparseable value
				// leaves the epoch date.
				saleDate = new Date(0);
				if (tempStr != null)
				{
					if (tempStr.length() > 5)
					{
						try
						{
							parsePos = new ParsePosition(0);
							parsedDate = dateFormat.parse(tempStr, parsePos);
							saleDate = new Date(parsedDate.getTime());
						}
						catch(Exception e)
						{
							System.out.println("ERROR: Parsing String -> 25 SALEDATE");
							System.out.println("//25 SALEDATE tempoStr = " + tempStr);
							System.out.println("e = " + e);
						}
					}
				}
				break;
			case 26:
				comment = tempStr;
				break;
				
			case 27:
				shipName = tempStr;
				break;
			case 28:
				shipAddress = tempStr;
				break;
			case 29:
				shipCity = tempStr;
				break;
			case 30:
				shipState = tempStr;
				break;
			case 31:
				shipZip = tempStr;
				break;
			case 32:
				try
				{
					// A non-numeric or null value makes the Integer constructor throw; that is
					// ignored and age keeps its current value, while ageText always stores the raw
					// text.
					age = new Integer(tempStr).intValue();
				}
				catch (Exception e)
				{
				}
				ageText = tempStr;
				break;
			case 33:
				owner = tempStr;
				break;
			case 34:
				route = tempStr;
				break;
				
			case 35:
				// Column 35 ends the first block: the main record is built here from the fields
				// read so far, before columns 36 onward overwrite them.
				extra = tempStr;
				
				person = new ClientRecord(   firstName,
											 lastName,
											 company,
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
											 accountName,
											 customerId,
											 taxId,
											 comment,
											 birthDate,
											 balance,
											 saleDate,
											 notes,
											 contact,
											 "",
											 priceLevel,
											 salesmanCode,
											 discountRate,
											 regionCode,
											 groupCode,
											 note,
											 shipAddress,
											 shipCity,
											 shipState,
											 shipZip,
											 age,
											 owner,
											 route,
											 "",
											 "",
											 extra
											);
				// The setter is called only when column 15 holds text; "1500.50" becomes 1500.5,
				// while text that is not a number is printed and the setter is not called.
				if (creditLimit != null && creditLimit.length() > 0)
				{
					try
					{
						person.setCreditLimit(Double.parseDouble(creditLimit));
					}
					catch (NumberFormatException e)
					{
						System.out.println("ERROR: Parsing String -> 15 CREDITLIMIT");
						System.out.println("//15 CREDITLIMIT tempoStr = " + creditLimit);
						System.out.println("e = " + e);
					}
				}
				break;
				
					
			// Columns 36 to 71 follow the order of columns 0 to 35 and write the same fields, so
			// they supply the values of the shipping record built after the loop.
			case 36:
				customerId = tempStr;
				break;
			case 37:
				middleName = tempStr;
				break;
			case 38:
				lastName = tempStr;
				break;
			case 39:
				firstName = tempStr;
				break;
			case 40:
				address = tempStr;
				break;
			case 41:
				city = tempStr;
				break;
			case 42:
				state = tempStr;
				break;
			case 43:
				zipCode = tempStr;
				break;
			case 44:
				phone = tempStr;
				break;
			case 45:
				fax = tempStr;
				break;
			case 46:
				email = tempStr;
				break;
			case 47:
				company = tempStr;
				break;
			case 48:
				accountCode = tempStr;
				break;
			case 49:
				contact = tempStr;
				break;
			case 50:
				taxId = tempStr;
				break;
				
			case 51:
				creditLimit = tempStr;
				break;
			case 52:
				priceLevel = tempStr;
				break;
			case 53:
				termsCode = tempStr;
				break;
			case 54:
				salesmanCode = tempStr;
				break;
			case 55:
				discountRate = tempStr;
				break;
			case 56:
				regionCode = tempStr;
				break;
			case 57:
				groupCode = tempStr;
				break;
				
			case 58:
				notes = tempStr;
			case 59:
				note = tempStr;
				break;
				
			case 60:
				// Parsed the same way as column 24; a failure prints the same messages as that
				// column.
				birthDate = new Date(0);
				if (tempStr != null)
				{
					if (tempStr.length() > 5)
					{
						try
						{
							parsePos = new ParsePosition(0);
							parsedDate = dateFormat.parse(tempStr, parsePos);
							birthDate = new Date(parsedDate.getTime());
						}
						catch(Exception e)
						{
							System.out.println("ERROR: Parsing String -> 24 BIRTHDATE");
							System.out.println("//24 BIRTHDATE tempoStr = " + tempStr);
							System.out.println("e = " + e);
						}
					}
				}
				break;
			case 61:
				saleDate = new Date(0);
				if (tempStr != null)
				{
					if (tempStr.length() > 5)
					{
						try
						{
							parsePos = new ParsePosition(0);
							parsedDate = dateFormat.parse(tempStr, parsePos);
							saleDate = new Date(parsedDate.getTime());
						}
						catch(Exception e)
						{
							System.out.println("ERROR: Parsing String -> 25 SALEDATE");
							System.out.println("//25 SALEDATE tempoStr = " + tempStr);
							System.out.println("e = " + e);
						}
					}
				}
				break;
			case 62:
				comment = tempStr;
				break;
				
			case 63:
				shipName = tempStr;
				break;
			case 64:
				shipAddress = tempStr;
				break;
			case 65:
				shipCity = tempStr;
				break;
			case 66:
				shipState = tempStr;
				break;
			case 67:
				shipZip = tempStr;
				break;
			case 68:
				// If this value is not a number, age keeps the value taken from column 32 rather
				// than 0.
				try
				{
					age = new Integer(tempStr).intValue();
				}
				catch (Exception e)
				{
				}
				ageText = tempStr;
				break;
			case 69:
				owner = tempStr;
				break;
			case 70:
				route = tempStr;
				break;
				
			case 71:
				// Unlike column 35, column 71 builds nothing; the second record is built after the
				// loop.
				extra = tempStr;
				break;
				
			} 
		}

		// Built from the field values left after the loop: for a row of 72 columns these come from
		// columns 36 to 71, and for a row of exactly 36 columns they equal the main record's
		// values.
		shipPerson = new ClientRecord(   firstName,
					 lastName,
					 company,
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
					 accountName,
					 customerId,
					 taxId,
					 comment,
					 birthDate,
					 balance,
					 saleDate,
					 notes,
					 contact,
					 "",
					 priceLevel,
					 salesmanCode,
					 discountRate,
					 regionCode,
					 groupCode,
					 note,
					 shipAddress,
					 shipCity,
					 shipState,
					 shipZip,
					 age,
					 owner,
					 route,
					 "",
					 "",
					 extra
					);
		
		System.out.println("personObj = " + person);
		System.out.println("shipPersonObj = " + shipPerson);
		
		// getClient needs at least 36 columns per row, since person is built only at column 35 and
		// is dereferenced here.
		person.addShipClient(shipPerson);
		
		return person;
	}

	CsvFile	reader	= null;

	/**
	 * Shared by both date columns of each block; the M/d/yyyy pattern accepts one- or two-digit
	 * month and day, such as 7/4/2001 or 12/25/1999.
	 */
	SimpleDateFormat	dateFormat	= new SimpleDateFormat("M/d/yyyy");

	// Associated object
	Vector row = null;

	// primary contact name
	String lastName = null;
	String firstName = null;
	String middleName = null;
	
	// primary contact address information
	String address = null;
	String city = null;
	String state = null;
	String zipCode = null;
	String phone = null;
	String fax = null;
	String email = null;
	String notes = null;
	
	protected String note = "";
	protected String contact = "";
	protected String taxId = "";
	protected String creditLimit = "";
	protected String priceLevel = "";
	protected String termsCode = "";
	protected String salesmanCode = "";
	protected String discountRate = "";
	protected String regionCode = "";
	protected String groupCode = "";

	// Accounts information
	String accountCode = null;
	String accountName = null;
	String customerId = null;
	protected String comment = "";
	
	// corporate name
	protected String company = "";
	protected String shipName = "";

	// shipping contact address information
	protected String shipAddress = "";
	protected String shipCity = "";
	protected String shipState = "";
	protected String shipZip = "";
	protected String ageText = "";
	protected String owner = "";
	protected String route = "";
	protected String extra = "";


	// other temporary variables
	Date	birthDate		= null;
	Date	saleDate		= null;
	int		balance			= 0;
	int		age				= 0;
	
	ClientRecord person = null;
	ClientRecord shipPerson = null;
	
	/**
	 * Scratch values for date parsing: parsePos is replaced for each date column, so no parse
	 * position carries between columns or records.
	 */
	ParsePosition parsePos = new ParsePosition(0);
	java.util.Date parsedDate = null;

}
