/*
 * Holds an index-addressed table of interface strings and serves it through static getLAString
 * lookups. One bundle instance is loaded once, for ContentsBundle's default locale. Because of
 * that, a locale subclass's getContents table is the one read, so its rows must keep the same
 * positions.
 */
package com.teldelix.docs;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
* LABundle.java
*	The class to hold Language specific Strings.
*/
public class LABundle extends ContentsBundle {

	public static String packageName = "com.teldelix.docs.";
	/**
	 * Static initializers run in textual order, so packageName must stay declared above this line.
	 * The cast fails at class load if getBundle returns something that is not an LABundle.
	 */
	private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", ContentsBundle.getDefaultLocale());

/**
* LABundle Constructor
*/
public LABundle() {
	super();
}

/**
 * The lookup number is the row index. Only each row's second element is read, and row 0 is never
 * returned because lookups of 0 or below are rejected.
 */
private Object[][] contents = {
	{"","Zero not used"},
	{"","Reprint Document"},
	{"","Make labels"},
	{"","Show matrix view"},
	{"","View Kardex"},
	{"","Brand"},
	{"","Main Station"},
	{"","Main"},
	{"","Company:"},
	{"","Name of the Company"},
	{"","Tax #:"},
	{"","Client's tax number:"},
	{"","Name:"},
	{"","Customer's name "},
	{"","Last Name:"},
	{"","Customer's last name "},
	{"","Address 1:"},
	{"","First line of Address"},
	{"","Address 2:"},
	{"","Second line of Address"},
	{"","Phone:"},
	{"","Phone number of customer"},
	{"","City:"},
	{"","City of client:"},
	{"","State:"},
	{"","State of client:"},
	{"","Postal Code:"},
	{"","Customer's Postal Code"},
	{"","Client Num:"},
	{"","Client's number:"},
	{"","Account #:"},
	{"","Our account number:"},
	{"","Tax Exempt:"},
	{"","Mark if customer is tax exempt"},
	{"","Client's name "},
	{"","Change export mark"},
	{"","Are you sure you want to erase the exported mark?"},
	{"", " E R A S E   E X P O R T   M A R K"},
	{"","Are you sure you want to mark as exported?"},
	{"", " M A R K   A S   E X P O R T E D"},
	{"","Line no."},
	{"","Line number"},
	{"","Number"},
	{"","Number scanned"},
	{"","Prepack number"},
	{"","Barcode:"},
	{"","Barcode of the prepack"},
	{"","Prepack:"},
	{"","Name of the Prepack"},
	{"","Qty"},
	{"","Quantity"},
	{"","List Price"},
	{"","Original list price for Item"},
	{"","Cost"},
	{"","Inventory Cost for Item"},
	{"","% Disc."},
	{"","Discount percent for this Item"},
	{"","Net Price"},
	{"","Net price after discount for Item"},
	{"","Ext Price"},
	{"","Extended net price for Item(s)"},
	{"","Ext. Cost"},
	{"","Extended cost for Item(s)"},
	{"","Original list price for Prepack"},
	{"","Cost for Prepack"},
	{"","Net Cost"},
	{"","Net Cost for Prepack"},
	{"","Discount percent for this Prepack"},
	{"","Net price after discount for Prepack"},
	{"","Extended net price for Prepack(s)"},
	{"","Extended cost for Prepack(s)"},
	{"","You must login to make a transaction"},
	{"","You cannot make transactions for previous dates"},
	{"","Cancel"},
	{"","Show Today's documents"},
	{"","No documents found for today"},
	{"","No documents found"},
	{"","Phone 1:"},
	{"","First phone number"},
	{"","Ship to:"},
	{"","Ship to Client's name "}
};

/**
* getLAString method with a lookup and a backup
*/
public static String getLAString(String backup, int lookup) {
	// Returns backup when lookup is zero or negative, when lookup is at or beyond the table
	// length, or when the row's text is empty. For example, a 10-row table accepts lookups 1
	// through 9.
	if (lookup > 0) {
		if (bundle.getContents().length > lookup) {
			if ( ( (String)bundle.getContents()[lookup][1]).length() > 0) {
				return (String)bundle.getContents()[lookup][1];
			} else {
				return backup;
			}
		} else {
			return backup;
		}
	} else {
		return backup;
	}
}

/**
* getLAString method 
*/
public static String getLAString(int lookup) {
	// Uses the same checks as the two-argument form, but each failure returns its own marker:
	// empty text gives 1, an index past the end gives 2, and zero or below gives 3.
	if (lookup > 0) {
		if (bundle.getContents().length > lookup) {
			if ( ( (String)bundle.getContents()[lookup][1]).length() > 0) {
				return (String)bundle.getContents()[lookup][1];
			} else {
				return "LAString:ERROR(1)";
			}
		} else {
			return "LAString:ERROR(2)";
		}
	} else {
		return "LAString:ERROR(3)";
	}
}


/**
* getContents() method to return 2D Object Array of key-value pairs
*/
@Override
protected Object[][] getContents() {
	// The static lookups call getContents on the loaded bundle, so a subclass override supplies
	// its own table instead of this one.
	return contents;
} 

} // end LABundle
