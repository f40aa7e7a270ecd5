/*
 * Serves the store catalog's user-interface text by row number. A bundle is loaded once for the
 * default locale, and both static getLAString lookups read column 1 of that bundle's contents
 * table at the requested index. Locale variants override getContents to supply a translated table
 * with the same layout, so a caller uses one index for every language. When the index is out of
 * range or the entry is empty, one lookup falls back to the caller's text and the other to an
 * error marker.
 */
package com.teldelix.cats.Stores.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
	/**
	 * Base name handed to ResourceBundle.getBundle; with the class name appended it must equal
	 * this class's fully qualified name, or no bundle class is found.
	 */
	public static String packageName="com.teldelix.cats.Stores.m.";

	/**
	 * Set during class initialization, after packageName only because packageName is declared
	 * earlier; swapping the two declarations would leave packageName null here. getBundle returns
	 * the most specific matching locale subclass, such as LABundle_de for a German locale, and the
	 * cast accepts it because each variant extends this class.
	 */
	private static LABundle bundle = (LABundle)
	ResourceBundle.getBundle(packageName+"LABundle",getDefaultLocale());

	/**
	 * getLAString  - returns message when the entry is missing or empty
	 */
	public static String getLAString(String message, int idx) {
		String result;
		// Row 0 is a placeholder, so only positive indices are looked up; getLAString("Hi", 0)
		// returns "Hi".
		if (idx>0) {
			// Each shown table has 97 rows (0 to 96), so idx 96 yields the last entry and idx 97
			// falls back to message.
			if (bundle.getContents().length>idx) {
				// An empty text counts as missing; the cast expects column 1 of every row to hold
				// a String.
				if (((String)bundle.getContents()[idx][1]).length()>0) {
					result=(String)bundle.getContents()[idx][1];
				} else {
					result=message;
				}
			} else {
				result=message;
			}
		} else {
			result=message;
		}
		return result;
	}
	/**
	 * getLAString  - returns an error marker when the entry is missing or empty
	 */                                                                          
	public static String getLAString(int idx) {
		String result;
		// ERROR(3), ERROR(2) and ERROR(1) mark, in that order, a non-positive index, an index past
		// the table's end and an empty entry; for example getLAString(0) gives
		// "LAString:ERROR(3)".
		if (idx>0) {
			if (bundle.getContents().length>idx) {
				if (((String)bundle.getContents()[idx][1]).length()>0) {
					result=(String)bundle.getContents()[idx][1];
				} else {
					result="LAString:ERROR(1)";
				}
			} else {
				result="LAString:ERROR(2)";
			}
		} else {
			result="LAString:ERROR(3)";
		}
		return result;
	}
	/**
	 * Each row is {key, text}; only the text column is read and a row's position is its index, so
	 * inserting or removing a row shifts every later index for callers and in each locale table.
	 */
	private Object[][] contents = {
		{"","Zero not used"},   //000
		{"","Stores Catalog"},   //001
		{"","Store ID"},   //002
		{"","Internal Store ID number"},   //003
		{"","Tax #:"},   //004
		{"","Store's tax number:"},   //005
		{"","Company:"},   //006
		{"","Name of the Company"},   //007
		{"","Name:"},   //008
		{"","Store's name "},   //009
		{"","Store Code"},   //010
		{"","Store's Code "},   //011
		{"","Other"},   //012
		{"","Other Store Field "},   //013
		{"","Address 1:"},   //014
		{"","First line of Address"},   //015
		{"","Address 2:"},   //016
		{"","Second line of Address"},   //017
		{"","City:"},   //018
		{"","Customer's City"},   //019
		{"","State:"},   //020
		{"","Customer's State"},   //021
		{"","Postal Code:"},   //022
		{"","Customer's Postal Code"},   //023
		{"","Fax number:"},   //024
		{"","Fax number"},   //025
		{"","Phone 1:"},   //026
		{"","First phone number"},   //027
		{"","Phone 2:"},   //028
		{"","Second phone number"},   //029
		{"","E-Mail"},   //030
		{"","E-Mail of Store"},   //031
		{"","Use List Price:"},   //032
		{"","Check if this store will use list prices"},   //033
		{"","Notes:"},   //034                                         
		{"","Notes about the Line"},   //035
		{"","Chain:"},   //036
		{"","Chain store belongs to"},   //037
		{"","Name of Store Region"},   //038
		{"","Category"},   //039
		{"","Category of Store"},   //040
		{"","Tax Zone:"},   //041
		{"","Tax Zone for this store"},   //042
		{"","Price List:"},   //043
		{"","Price List for this store"},   //044
		{"","Chain"},   //045
		{"","Store's Region"},   //046
		{"","Category of store"},   //047
		{"","Tax Zone"},   //048
		{"","Price List"},   //049
		{"","U. Sold L.Week:"},   //050
		{"","Number of Units sold last week"},   //051
		{"","$ Sold L.Week:"},   //052
		{"","$ Amount sales last week"},   //053
		{"","U. Sold 4 Weeks:"},   //054
		{"","Number of Units sold last four weeks"},   //055
		{"","$ Sold 4 Weeks:"},   //056
		{"","$ Amount sales of last four weeks"},   //057
		{"","If you need to delete a store please contact RetailDesk (tm) support"},   //058
		{"","Area:"},   //059
		{"","Size of the store"},   //060
		{"","Rent:"},   //061
		{"","Monthly rent paid for store"},   //62
		{"","ID:"},   //63
		{"","Store's ID number:"},   //64
		{"","Stores's City"}, //65
		{"","Store's State"},   //66
		{"","Store's Postal Code"},   //67
		{"","Notes about the Store"},  //68
		{"","Sales Account Number:"},  //69
		{"","General Ledger Account Number for Sales"},   //70
		{"","Account:"},   //71
		{"","General Ledger Account Name"},   //72
		{"","COGS Account Number:"},   //73
		{"","General Ledger Account Number for Cost of Goods Sold"},   //74
		{"","Inventory Account Number:"},   //75
		{"","General Ledger Account Number for Inventory"},   //76
		{"","Sales General Ledger Account"},   //77
		{"","Cost of Goods Sold General Ledger Account"},   //78
		{"","Inventory General Ledger Account"},   //79
		{"","Discount Account Number:"},   //80
		{"","General Ledger Account Number for Discounts"},   //81
		{"","Discounts General Ledger Account"},   //82
		{"","Store Permit:"},   //83
		{"","Permit for this store"},   //84
		{"","Permit"},   //85
		{"","Prepack Inventory:"},   //86
		{"","Check if this store will keep track of prepacks in inventory"},   //87
		{"","GL Company:"},   //88
		{"","General Ledger Company"},   //89
		{"","GL Company"},   //90
		{"","Number #:"},   //91
		{"","Employee Number:"},   //92
		{"","Employee's name "},   //93
		{"","Last Name:"},   //94
		{"","Employee's last name "},   //95
		{"","Manager"},   //96
	};                
	/**
	 * Called on the loaded bundle instance, so the static lookups read whichever locale subclass
	 * won the getBundle search.
	 */
	@Override
	protected Object[][] getContents() {
		return contents;
	}
}
