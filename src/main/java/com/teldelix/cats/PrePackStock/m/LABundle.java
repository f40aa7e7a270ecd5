package com.teldelix.cats.PrePackStock.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/** Language file
 */
public class LABundle extends ContentsBundle{

	/**
	 * Row n holds the text for key n, and only the second column is read. Row 0 is never returned,
	 * because keys must be above zero.
	 */
	private Object[][] contents = {
		{"", "Zero not used"}
		,{"", "Prepack Stock Catalog"}
		,{"", "Prepack ID"}
		,{"", "ID or item number for prepack"}
		,{"", "Store"}
		,{"", "Store Number"}
		,{"", "Quantity"}
		,{"", "Quantity of Prepack on hand"}
		,{"", "Minimum"}
		,{"", "Minimum Quantity of Prepack to stock"}
		,{"", "Maximum"}
		,{"", "Maximum Quantity of Prepack to stock"}
		,{"", "Zero not used"}
		,{"", "Prepack:"}
		,{"", "Name of the Prepack"}
		,{"", "Code:"}
		,{"", "Code or abreviation of the Sizerun"}
		,{"", "Barcode:"}
		,{"", "Barcode of the prepack"}
		,{"", "Prepack Details"}
		,{"", "Show matrix view"}
		,{"", "View kardex"}
		,{"", "Prepack Stock records cannot be added they are added automatically with prepacks."}
		,{"", "PrePackStock records cannot be deleted they are deleted automatically with prepacks."}
		,{"", "ERROR:"}
		,{"", "Error inserting Prepack Stock register for item "}
		,{"", "Exception: "}
	};

	public static String packageName = "com.teldelix.cats.PrePackStock.m.";
	/**
	 * Loaded once, on first use, for the locale that getCurrentLocale gives at that time.
	 * getBundle picks a subclass such as LABundle_de by its suffix, so the cast holds for every
	 * language file.
	 */
	private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName+"LABundle", getCurrentLocale());

	/** Returns the translated string for key, or def if there is none
	 */
	public static String getLAString(String def, int key){

		// Returns def when the key is zero or negative, is past the last row, or has empty text.
		// For example, with 27 rows, key 26 gives "Exception: " and key 27 gives def.
		String resultString = def; // default in case no result found

		if(key > 0){

			if(bundle.getContents().length > key){ // valid key 

				if(((String)bundle.getContents()[key][1]).length() > 0){ 

					resultString = (String)bundle.getContents()[key][1];
				}
			}
		}

		return resultString;

	}

	/** Returns the translated string for key, or an error marker if there is none
	 */
	public static String getLAString(int key){

		// Each marker names a different failure: (3) means the key is zero or negative, (2) means
		// it is past the last row, and (1) means the row text is empty.
		String resultString = "LAString:ERROR(3)"; // default in case no result found

		if(key > 0){

			if(bundle.getContents().length > key){ // valid key 

				if(((String)bundle.getContents()[key][1]).length() > 0){ 

					resultString = (String)bundle.getContents()[key][1];
				}else{
					resultString = "LAString:ERROR(1)";
				}
			}else{
				resultString = "LAString:ERROR(2)";
			}
		}

		return resultString;

	}

	/** overrides ContentsBundle
	 */
	@Override
	protected Object[][] getContents(){ return contents; }
}
