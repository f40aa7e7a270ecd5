/*
 * Serves localized UI strings by numeric id from an Object[][] table whose second column holds the
 * text. The static bundle is loaded once, when the class loads, by ResourceBundle.getBundle for
 * the active locale. That call may return a suffixed subclass that overrides getContents with its
 * own table, and both getLAString methods read whichever table it returns. Id 0 is a placeholder
 * and is never returned.
 */
package com.qualavan.report.multi;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * The language dependent string bundle (refer java.util.ListResourceBundle
 * for more details).
 *
 */
public class LABundle extends ContentsBundle {

    public static String packageName = "com.qualavan.report.multi.";

    /**
     * Static and initialized once, so this instance is not reloaded for the rest of the run.
     */
    private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", getActiveLocale());

    //--------------------------------------------------------------------------------//
    //--------------------------- Localized strings ----------------------------------//
    //--------------------------------------------------------------------------------//

	private Object[][] defaultContents = {
		{"", "Zero not used"},						// 0
		{"", "Reports"},
		{"", "Report description"},
		{"", "XpertReport (tm)"},
		{"", "Save Changes to"},
		{"", "XpertMultiReport"},					// 5
		{"", "Xpert MultiReports"},
		{"", "Print"},
		{"", "Printing Error"},
		{"", "There are no pages to print"},
		{"", "No Pages Generated"},					// 10
		{"", "already exists"},
		{"", "Do you want to replace it?"},
		{"", "Save As"},
		{"", "File Error"},
		{"", "Close"},								// 15
		{"", "New"},
		{"", "New MultiReport"},
		{"", "Open"},
		{"", "Open MultiReport"},
		{"", "Revert"},								// 20
		{"", ", "},
		{"", "QueryXpert (tm)"},
		{"", "Save"},
		{"", "Save MultiReport"},
		{"", "Save As..."},							// 25
		{"", "Maximize"},
		{"", "About..."},
		{"", "About XpertMultiReports"},
		{"", "XpertMultiReports Copyright 1998-2002"},
		{"", "Print Preview"},						// 30
		{"", "XpertPreview (tm)"},
		{"", "Initializing"},
		{"", "Preparing Multi Report"},
		{"", "No description available"},
		{"", "Edit"},								// 35
		{"", "Edit Report"},
		{"", "Open Report"},
		{"", "New Report"},
		{"", "Invalid Password"},
		{"", "Report Properties"},					// 40
		{"", "Print error"},
		{"", "Report Error"},
		{"", "Description..."},
		{"", "MultiReport Description"},
		{"", "Description"},						// 45
		{"", "Change description"},
	};

	/**
	 * Subclasses override this to supply their own table with the same row order.
	 */
	protected Object[][] getContents() {
		return defaultContents;
	}

	/**
	 * Returns item when id is 0 or less, when id is past the table end, or when the entry's text
	 * is empty; for example, ("Close", 99) returns "Close".
	 */
	public static String getLAString(String item, int id) {
		String output = item;
		if (id > 0) {
			if ((bundle.getContents().length > id) && ((String)bundle.getContents()[id][1]).length() > 0) {
				output = (String)bundle.getContents()[id][1];
			}
		}
	return output;
	}

	/**
	 * Returns a marker instead of throwing: ERROR(3) for an id of 0 or less, ERROR(2) for an id
	 * past the table end, and ERROR(1) for an empty entry.
	 */
	public static String getLAString(int id) {
		String output = "LAString:ERROR(3)";
		if (id > 0) {
			if (bundle.getContents().length > id) {
				if (((String)bundle.getContents()[id][1]).length() > 0) {
					output = (String)bundle.getContents()[id][1];
				}
				else {
					output = "LAString:ERROR(1)";
				}
			}
			else {
				output = "LAString:ERROR(2)";
			}
		}
		return output;
	}
}
