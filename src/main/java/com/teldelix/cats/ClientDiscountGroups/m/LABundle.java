/*
 * Supplies the text of the client discount group form from a table of pairs whose row index is the
 * lookup key, with row 0 as a placeholder. A static instance is loaded once with
 * ResourceBundle.getBundle for the default locale, and both getLAString overloads read the second
 * element of a row of that instance's getContents(). One overload falls back to caller-supplied
 * text, the other to error marker strings.
 */
package com.teldelix.cats.ClientDiscountGroups.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * The internationalization Bundle for the CaTS Model.
 *
 */
public class LABundle extends ContentsBundle {
	public static String packageName = "com.teldelix.cats.ClientDiscountGroups.m.";
	/**
	 * Loaded at class initialization; the cast holds because each locale subclass extends
	 * LABundle.
	 */
	private static LABundle bundle =
		(LABundle) ResourceBundle.getBundle(packageName + "LABundle", getDefaultLocale());

	/**
	 * Keys are all empty because lookup is by position; entries 6 and 7 label the discount column.
	 */
	private Object[][] contentsContentsBundle = {
		{"", "Zero not used"},
		{"", "Client Discount Group:"}, // 1
		{"", "Type of Client Discount Group"}, // 2
		{"", "Notes:"}, // 3
		{"", "Notes about the Client Discount Group"}, // 4
		{"", "Client Discount Groups"}, // 5
		{"", "Global Disc. %"},
		{"", "Global discount this group receives"}
	};

	/**
	 * Returns the localized text at the given index, or the default text
	 * when the index is out of range or the entry is empty.
	 */
	public static String getLAString(String default_text, int paramter2) {
		// E.g. getLAString("Notes", 3) returns "Notes:", while index 0 or index 8 against eight
		// rows returns "Notes".
		if (paramter2 > 0) {
			if (bundle.getContents().length > paramter2) {
				if (((String) bundle.getContents()[paramter2][1]).length() > 0) {
					return (String) bundle.getContents()[paramter2][1];
				} else {
					return default_text;
				}
			} else {
				return default_text;
			}
		} else {
			return default_text;
		}
	}

	public static String getLAString(int paramter1) {
		// ERROR(3) remains for an index of 0 or below, ERROR(2) marks an index past the end, and
		// ERROR(1) marks an empty entry; e.g. getLAString(5) gives "Client Discount Groups".
		String up = "LAString:ERROR(3)";
		
		if (paramter1 > 0) {
	        if (paramter1 < bundle.getContents().length) {
	        	String value = (String) bundle.getContents()[paramter1][1];
	        	if (value.length() > 0) {
	        		up = (String) bundle.getContents()[paramter1][1];
	        	} else {
	        		up = "LAString:ERROR(1)";
	        	} 
	        }
	        else 
	        	up = "LAString:ERROR(2)";
		}
		return up;
	}

	@Override
    protected Object[][] getContents() {
        // Subclasses override this, so the static lookups read the loaded locale's array.
        return contentsContentsBundle;
    }

}
