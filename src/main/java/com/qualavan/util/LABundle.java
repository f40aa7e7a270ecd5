package com.qualavan.util;

import java.util.ResourceBundle;

/**
 * Supplies label text by numeric position. The static bundle is loaded once through ResourceBundle
 * for the locale from getBundleLocale, and both getLAString methods index that bundle's
 * getContents array, reading column 1 of the chosen row. Only positions 1 to length-1 with
 * non-empty text are served; otherwise the first method falls back to the caller's label and the
 * second returns an error marker. Column 0 of every row here is empty, so lookups never go by key.
 */
public class LABundle extends ContentsBundle
{	
	//
	//  Label text, looked up by zero based index.
	public static String packageName = "com.qualavan.util.";
	
	/**
	 * packageName is declared above this line, so its static initializer has already run when
	 * getBundle reads it; the cast needs the loaded bundle to be LABundle or a subclass of it.
	 */
	private static LABundle bundle = (LABundle)ResourceBundle.getBundle(LABundle.packageName + "LABundle", getBundleLocale());
	
	public static String getLAString(String label, int index)
	{    	
		// Row 0 is never served: an index of 0 or below returns label, as do an index at or past
		// the row count and a row with empty text. With this table, getLAString("Quit", 13)
		// returns "Cancel" and getLAString("Quit", 98) returns "Quit".
		if (index > 0)
		{
			if (bundle.getContents().length > index)
			{
				if (((String)bundle.getContents()[index][1]).length() > 0)
			    {
					return (String)bundle.getContents()[index][1];
			    }
			    else
				{
			    	return label; 
				}
			}
			else
			{
				return label;
			}
		}
		else
		{
			return label;
		}
	}

	public static String getLAString(int index)
	{    	
		// The error strings tell the cases apart: (1) the row's text is empty, (2) the index is at
		// or past the row count, (3) the index is 0 or negative.
		if (index > 0)
		{
			if (bundle.getContents().length > index)
			{
				if (((String)bundle.getContents()[index][1]).length() > 0)
			    {
					return (String)bundle.getContents()[index][1];
			    }
			    else
				{
			    	return "LAString:ERROR(1)"; 
				}
			}
			else
			{
				return "LAString:ERROR(2)";
			}
		}
		else
		{
			return "LAString:ERROR(3)";
		}
	}

	/**
	 * Returns the labels array itself, so the bundle that getBundle loaded decides which text the
	 * lookups see.
	 */
	@Override
	protected Object[][] getContents()
	{	
		return labels;
	}
	
	private Object[][] labels = 
	{
/* 0 */		{"",   "Zero not used"}, 
/* 1 */		{"",   "OK"}, 
/* 2 */		{"",   " N O T I C E"}, 
/* 3 */		{"",   "XpertImage (tm)"}, 
/* 4 */		{"",   "Communication drivers not found!!!"}, 
/* 5 */		{"",   "Communication Error"}, 
/* 6 */		{"",   "Clear"}, 
/* 7 */		{"",   "File..."}, 
/* 8 */		{"",   "Twain..."}, 
/* 9 */		{"",   "JPEG, GIF & BMP Images"}, 
/* 10 */	{"",   "Tipo de BMP no soportado"}, 
/* 11 */	{"",   "Error"}, 
/* 12 */	{"",   "Ok"}, 
/* 13 */	{"",   "Cancel"}, 
/* 14 */	{"",   "Week to the date"}, 
/* 15 */	{"",   "Month to the date"}, 
/* 16 */	{"",   "Year to the date"}, 
/* 17 */	{"",   "Week to the date last year"}, 
/* 18 */	{"",   "Month to the date last year"}, 
/* 19 */	{"",   "Year to the date last year"}, 
/* 20 */	{"",   "Today"}, 
/* 21 */	{"",   "Yesterday"}, 
/* 22 */	{"",   "Last # days"}, 
/* 23 */	{"",   "Last # weeks"}, 
/* 24 */	{"",   "Last # months"}, 
/* 25 */	{"",   "# days % days ago"}, 
/* 26 */	{"",   "# weeks % weeks ago"}, 
/* 27 */	{"",   "# months % months ago"}, 
/* 28 */	{"",   "System Date and Time"}, 
/* 29 */	{"",   "Date and Time"}, 
/* 30 */	{"",   "Time Zone"}, 
/* 31 */	{"",   "Zone: "}, 
/* 32 */	{"",   "Time: "}, 
/* 33 */	{"",   "Time Zone: "}, 
/* 34 */	{"",   "Date"}, 
/* 35 */	{"",   "Year: "}, 
/* 36 */	{"",   "Month: "}, 
/* 37 */	{"",   "Day: "}, 
/* 38 */	{"",   "Hour: "}, 
/* 39 */	{"",   "AM or PM: "}, 
/* 40 */	{"",   "Hour of the day: "}, 
/* 41 */	{"",   "Minute: "}, 
/* 42 */	{"",   "Variant from GMT: "}, 
/* 43 */	{"",   "Daylight savings time Variant: "}, 
/* 44 */	{"",   "Date Pattern"}, 
/* 45 */	{"",   "Pattern: "}, 
/* 46 */	{"",   "Parameter Values"}, 
/* 47 */	{"",   "Text"}, 
/* 48 */	{"",   "Number"}, 
/* 49 */	{"",   "Currency"}, 
/* 50 */	{"",   "Percent"}, 
/* 51 */	{"",   "Time"}, 
/* 52 */	{"",   "Date Time"}, 
/* 53 */	{"",   "Date Range"}, 
/* 54 */	{"",   "Boolean"}, 
/* 55 */	{"",   "Password"}, 
/* 56 */	{"",   "Parameter Name:"}, 
/* 57 */	{"",   "Prompting Text:"}, 
/* 58 */	{"",   "Value Type:"}, 
/* 59 */	{"",   "Default Value:"}, 
/* 60 */	{"",   "Edit..."}, 
/* 61 */	{"",   "New..."}, 
/* 62 */	{"",   "Rename..."}, 
/* 63 */	{"",   "Delete"}, 
/* 64 */	{"",   "New Parameter"}, 
/* 65 */	{"",   "Edit Parameter"}, 
/* 66 */	{"",   "Name:"}, 
/* 67 */	{"",   "Rename Parameter"}, 
/* 68 */	{"",   "Negatives"}, 
/* 69 */	{"",   "Use default format"}, 
/* 70 */	{"",   "Use minus sign -123.12"}, 
/* 71 */	{"",   "Use parenthesis (123.12)"}, 
/* 72 */	{"",   "Images"}, 
/* 73 */	{"",   "Warn if image size excedes Maximum size"}, 
/* 74 */	{"",   "Maximum size (bytes)"}, 
/* 75 */	{"",   "Use automatic reduction"}, 
/* 76 */	{"",   "Reduced size (pixels)"}, 
/* 77 */	{"",   "Boolean (Check Box)"}, 
/* 78 */	{"",   "Boolean (Radio Button)"}, 
/* 79 */	{"",   "List (Combo Box)"}, 
/* 80 */	{"",   "Lookup (Database)"}, 
/* 81 */	{"",   "Modem Communication"}, 
/* 82 */	{"",   " Calling..."}, 
/* 83 */	{"",   "No such port or no drivers not found!!!"}, 
/* 84 */	{"",   " Communicating"}, 
/* 85 */	{"",   "File Path"}, 
/* 86 */	{"",   "Scan Elite Customer Card"}, 
/* 87 */	{"",   "Finish"}, 
/* 88 */	{"",   "Automatically reduce if image size excedes Maximum size"}, 
/* 89 */	{"",   "Reduce to less than maximum size in bytes"}, 
/* 90 */	{"",   "Reduce to maximum pixel height or width"},  
/* 91 */	{"",   "Maximum pixel height or width"}, 
/* 92 */	{"",   "Original size:"}, 
/* 93 */	{"",   "Reduced size:"}, 
/* 94 */	{"",   "Image Reduced"}, 
/* 95 */	{"",   "Image size is: "}, 
/* 96 */	{"",   "Bytes:"}, 
/* 97 */	{"",   "Image Size Warning"} 
	};	
}
