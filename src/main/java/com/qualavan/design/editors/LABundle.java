package com.qualavan.design.editors;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/** This class contains the localized strings of the editors, indexed by number. **/

public class LABundle extends ContentsBundle {

	public static String packageName = "com.qualavan.design.editors.";
	/**
	 * Loaded once when the class initializes. The language subclass, if any, is found by its name
	 * suffix, and the cast holds because each one extends LABundle.
	 */
	private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale()); //$NON-NLS-1$
	/**
	 * Rows are read by position and the key column stays empty. Row 0 is a placeholder that
	 * getLAString never returns. Each language table must keep this row order.
	 */
	private Object[][] defaultContents = {
		{"",  "Zero not used"},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Text"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Box "},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " No Box: "},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Full Box: "},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Border "},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Line"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Width:"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Color:"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Shadow "},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Shadow: "},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  " Shadow Color: "},		//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "CENTER"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "TOP"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "LEFT"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "BOTTOM"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "RIGHT"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "LEADING"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "TRAILING"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Plain"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Bold"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Italic"},				//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Bold Italic"},			//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Font"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Style"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Size"},					//$NON-NLS-1$ //$NON-NLS-2$
		{"",  "Preview"}				//$NON-NLS-1$ //$NON-NLS-2$
	};

	/**
	 * Returns the localized string stored at the given index.
	 * @param defaultString the string that will be returned if there is no resource string for the specified key
	 * @param key the index of the resource string that will be returned
	 * @return the localized string, or defaultString if there is none
	 **/

	static public String getLAString(String defaultString, int key) {
		// Returns defaultString for an index of zero or less, an index past the end of the table,
		// or an empty entry.
		if (key <= 0)
			return defaultString;
		else if (bundle.getContents().length <= key)
			return defaultString;
		else if (((String)bundle.getContents()[key][1]).length() <= 0)
			return defaultString;
		else
			return (String)bundle.getContents()[key][1];
	} //getLAString

	/**
	 * Returns the localized string stored at the given index.
	 * @param key the index of the resource string that will be returned
	 * @return the localized string, or an error text if there is none
	 **/

	static public String getLAString(int key) {
		// The error number tells the case apart: 3 for an index of zero or less, 2 for an index
		// past the end, 1 for an empty entry.
		if (key <= 0)
			return "LAString:ERROR(3)"; //$NON-NLS-1$
		else if (bundle.getContents().length <= key)
			return "LAString:ERROR(2)"; //$NON-NLS-1$
		else if (((String)bundle.getContents()[key][1]).length() <= 0)
			return "LAString:ERROR(1)"; //$NON-NLS-1$
		else
			return (String)bundle.getContents()[key][1];
	} //getLAString

	/**
	 * Each language subclass overrides this table, and getLAString reads from whichever table the
	 * loaded bundle holds.
	 */
	protected Object[][] getContents() {
		return defaultContents;
	}

}
