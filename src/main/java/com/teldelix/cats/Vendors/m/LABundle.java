/*
 * Supplies the vendor screens' label and tooltip texts by integer position, from a table of
 * two-column rows whose second column holds the text. A static initializer loads the
 * locale-specific bundle once, and both getLAString overloads read rows from that loaded bundle's
 * getContents. So a locale subclass that overrides getContents replaces the strings, while
 * positions stay fixed. Row 0 is a placeholder because both lookups reject item 0.
 */
package com.teldelix.cats.Vendors.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

	/**
	 * Prefix joined with "LABundle" in the static initializer to form the base name
	 * "com.teldelix.cats.Vendors.m.LABundle" passed to ResourceBundle.getBundle.
	 */
	public static String packageName="com.teldelix.cats.Vendors.m.";
	/**
	 * Set once when the class initializes; both static lookups read it, so a failed load there
	 * makes the class unusable.
	 */
	private static LABundle bundle;
	
	static {
		// The cast requires that whatever class getBundle selects for the locale is LABundle or a
		// subclass of it; otherwise class initialization fails with a ClassCastException.
		bundle = (LABundle)ResourceBundle.getBundle(packageName+"LABundle",ContentsBundle.getBundleLocale());
	}
	
	/**
	 * Falls back to defaultString when item is zero or negative, past the last row, or maps to
	 * empty text. For example, item 10 gives "Account #:", while item 152 gives defaultString,
	 * because the rows run from 0 to 151.
	 */
	public static String getLAString(String defaultString, int item){
		if (item > 0 ) {
			// The bound is strict because valid positions run from 1 to length minus 1.
			if (bundle.getContents().length > item) {
				// An empty string in the loaded bundle counts as missing, so a locale table can
				// leave a row blank to get the caller's default.
				if (((String)bundle.getContents()[item][1]).length() > 0) {
					return (String)bundle.getContents()[item][1];
				} else {
					return defaultString;
				}
			} else {
				return defaultString;
			}
		} else {
			return defaultString;
		}
	}

	/**
	 * Same checks as the overload above, but each failure returns a distinct marker text instead
	 * of a caller default.
	 */
	public static String getLAString(int item) {
		if (item > 0 ) {
			if (bundle.getContents().length > item) {
				if (((String)bundle.getContents()[item][1]).length() > 0) {
					return (String)bundle.getContents()[item][1];
				} else {
					// The row exists but its text is empty.
					return "LAString:ERROR(1)";
				}
			} else {
					// The item lies at or beyond the number of rows.
					return "LAString:ERROR(2)";
			}
		} else {
				// The item is zero or negative.
				return "LAString:ERROR(3)";
		}
	}

	/*
	** The values of each tag go here. DO NOT CHANGE their order
	*/
	private Object[][] defaultContents = {
		{"","Zero not used"}, //0 not used!
		{"","Vendors Catalog"},
		{"","ID:"},
		{"","Vendors ID Number"},
		{"","Mod-Date"},
		{"","Date last modified"},
		{"","Code:"},
		{"","Vendors Code"},
		{"","Tax ID#:"},
		{"","Tax identification number:"},
		{"","Account #:"},//10
		{"","Our account number:"},
		{"","Company:"},
		{"","Name of the Company"},
		{"","Contact:"},
		{"","Nombre de nuestro Contacto"},
		{"","Address 1:"},
		{"","First line of Address"},
		{"","Address 2:"},
		{"","Second line of Address"},
		{"","Address 3:"}, //20
		{"","Third line of Address"},
		{"","Phone 1:"},
		{"","First phone number"},
		{"","Phone 2:"},
		{"","Second phone number"},
		{"","Fax number:"},
		{"","Fax number"},
		{"","E-Mail"},
		{"","E-Mail of Vendor"},
		{"","Notes:"}, //30
		{"","Notes about the Line"},
		{"","Name:"},
		{"","Name of Merchandise Line"},
		{"","Name of Merchandise Class"},
		{"","Merchandise Line Name"},
		{"","Vendor Region"},
		{"","Vendor Type"},
		{"","Line of Merchandise"},
		{"","Class of Merchandise"},
		{"","There is at least one style that refers to this vendor."},//40
		{"","Show matrix view"},
		{"","View received"},
		{"","Store"},
		{"","Store's Code "},
		{"","Date"},
		{"","Receipt date"},
		{"","Number"},
		{"","Receipt number"},
		{"","Num. Items"},
		{"","Number of Items on receipt"}, //50
		{"","Total"},
		{"","Net total before tax"},
		{"","Vendor's Receipt Journal"},
		{"","Product"},
		{"","Style"},
		{"","Code"},
		{"","Company"},
		{"","XpertMatrix (tm)"},
		{"","U. Sold L.Week:"},
		{"","Number of Units sold last week"}, //60
		{"","$ Sold L.Week:"},
		{"","$ Amount sales last week"},
		{"","U. Sold 4 Weeks:"},
		{"","Number of Units sold last four weeks"},
		{"","$ Sold 4 Weeks:"},
		{"","$ Amount sales of last four weeks"},
		{"","View chart"},
		{"","Other:"},
		{"","Other Vendor info"},
		{"","Contact's name "}, //70
		{"","Last Name:"},
		{"","Contact's last name "},
		{"","City:"},
		{"","Vendor's City"},
		{"","State:"},
		{"","Vendor's State"},
		{"","Country:"},
		{"","Vendor's country "},
		{"","Postal Code:"},
		{"","Vendor's Postal Code"}, //80
		{"","Type Payment:"},
		{"","Type of payment for vendor"},
		{"","Days Credit"},
		{"","Days that of credit on Vendor's invoice"},
		{"","Discount 1:"},
		{"","Percentage of first discount vendor gives"},
		{"","Discount 2:"},
		{"","Percentage of second discount vendor gives"},
		{"","Discount 3:"},
		{"","Percentage of third discount vendor gives"}, //90
		{"","Area 1:"},
		{"","Area Code phone 1"},
		{"","Ext. 1:"},
		{"","Extension phone 1"},
		{"","Fax Area Code:"},
		{"","Fax number area code"},
		{"","Contact 1 Name:"},
		{"","Contact 1's name "},
		{"","Area 2:"},
		{"","Area Code phone 2"}, //100
		{"","Ext. 2:"},
		{"","Extension phone 2"},
		{"","E-Mail 2"},
		{"","Contact 2 Name:"},
		{"","Contact 2's name "},
		{"","Contact 2's last name "},
		{"","Area 3:"},
		{"","Area Code phone 3"},
		{"","Phone 3:"},
		{"","Third phone number"}, //110
		{"","Ext. 3:"},
		{"","Extension phone 3"},
		{"","E-Mail 3"},
		{"","E-Mail of Contact 2"},
		{"","Sales Name:"},
		{"","Sales person's name "},
		{"","Sales person's last name "},
		{"","Area 4:"},
		{"","Area Code phone 4"},
		{"","Phone 4:"},//120
		{"","Forth phone number"},
		{"","Ext. 4:"},
		{"","Extension phone 4"},
		{"","E-Mail 4"},
		{"","E-Mail of sales person 4"},
		{"","Credit Name:"},
		{"","Credit person's name "},
		{"","Credit person's last name "},
		{"","Area 5:"},
		{"","Area Code phone 5"}, //130
		{"","Phone 5:"},
		{"","Fifth phone number"},
		{"","Ext. 5:"},
		{"","Extension phone 5"},
		{"","E-Mail 5"},
		{"","E-Mail of credit person"},
		{"","Balance"},
		{"","Credit balance with vendor"},
		{"","Credit Limit"},
		{"","Credit limit authorized with vendor"}, //140
		{"","Shipping:"},
		{"","Shipping to use for the vendor"},
		{"","Min. Order:"},
		{"","Minimum order for the vendor"},
		{"","View AP Kardex"},
		{"","Pay Bank"},
		{"","Bank to send payments to"},
		{"","Pay Account"},
		{"","Account to send payments to"},
		{"","Pay Name"}, //150
		{"","Name on pay account"}
	};
	
	/**
	 * Returns the fixed table, whose row index is the item number callers pass in. Inserting or
	 * removing a row shifts every later number, and the comments such as //10 mark every tenth
	 * index.
	 */
	@Override
	protected Object[][] getContents() {
		return defaultContents;
	}
}
