/*
 * Holds the stock-catalog screen texts as pairs read by position from the second column, with
 * English in this base class. Both getLAString methods read one bundle that
 * ResourceBundle.getBundle loads once, at class initialization, with ContentsBundle's control.
 * Locale subclasses override getContents, so lookups use whichever table that bundle returns.
 */
package com.teldelix.cats.Stock.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
	/**
	 * Read only while defaultBundle is built, so changing it later does not reload the texts.
	 */
	static public String packageName = "com.teldelix.cats.Stock.m.";
	static private LABundle defaultBundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle",
					ContentsBundle.getControl());

// Returns the localized text at the index, or the given fallback when it is missing or empty.
static public String getLAString(String aString, int string) {
	// Index 0 and negative indices never reach the table. Index 1 is reachable and returns its
	// placeholder text.
	if(string > 0) {
		// With 49 entries, as in each table here, index 48 is the last valid one and 49 returns
		// the fallback.
		if(defaultBundle.getContents().length > string) {
				if(((String)defaultBundle.getContents()[string][1]).length() > 0)
					return (String)defaultBundle.getContents()[string][1];
				else
					return aString;
		}
						else
							return aString;
	} else { 
		return aString; 
	}
}

// Returns the localized text at the index, or an error marker when it is missing or empty.
static public String getLAString(int string) {
	// The markers tell which check failed: (3) index at or below zero, (2) past the end of the
	// table, (1) empty text.
	if(string > 0) {
		if(defaultBundle.getContents().length > string) {
				if(((String)defaultBundle.getContents()[string][1]).length() > 0)
					return (String)defaultBundle.getContents()[string][1];
				else
					return "LAString:ERROR(1)";
		}
						else
							return "LAString:ERROR(2)";
	} else { 
		return "LAString:ERROR(3)"; 
	}
}

	/**
	 * Every locale table is indexed the same way, so a new text goes into the same slot of each
	 * table. The first column is never read.
	 */
	private Object[][] defaultContents = {{ "", "Zero not used" }, { "", "Zero not used" }, { "", "Store" }, 
{ "", "Store Number" }, { "", "Mod-Date" }, { "", "Date last modified" }, { "", "Quantity" }, 
{ "", "Quantity of Item on hand" }, { "", "Minimum" }, { "", "Minimum Quantity of Item to stock" }, 
{ "", "Maximum" }, { "", "Maximum Quantity of Item to stock" }, { "", "Style:" }, 
{"", "Name of the Style"}, { "", "Color:" }, {"", "Name of the Color"}, { "", "Size:" }, 
{"", "Name of the Size"}, { "", "Second Size:" }, {"", "Name of the Second Size"}, 
{"", "Stock Catalog" }, {"", "Item Details" }, {"", "Product:" }, 
{"", "Name of the Product" }, {"", "Form:" }, {"", "Form of item" }, 
{"", "Concentration:" }, {"", "Concentration of item" }, {"", "Package:" }, 
{"", "Item's package" }, {"", "Show matrix view" }, 
{"", "Color" }, {"", "Size" }, {"", "SecSize" }, 
{"", "Style" }, {"", "XpertMatrix (tm)" }, 
{"", "Stock records cannot be added they are added automatically with items." }, 
{"", "Stock records cannot be deleted they are deleted automatically with items." },
{"", "ERROR:"}, {"", "Error inserting Stock register for item "}, 
{"","Exception: "}, {"", "Items ID" }, {"", "ID or item number for item" }, 
{"", "View kardex" }, {"", "Option 1:" }, {"", "Option 1 of item" }, 
{"", "Option 2:" }, {"", "Item's Option 2" }, {"","Some of the items are not in stock"}
    };
    @Override
    protected Object[][] getContents() { return defaultContents; }
}
