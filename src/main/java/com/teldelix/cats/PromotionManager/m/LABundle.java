/*
 * Serves the promotion manager strings by index. A static bundle is fetched once through
 * ResourceBundle for the default locale, and getLAString reads column 1 of its getContents table.
 * Index 0, indexes past the end and empty text all fall back to a caller default or an error
 * marker.
 */
package com.teldelix.cats.PromotionManager.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.teldelix.cats.PromotionManager.m.";
    /**
     * Loaded on first use of the class; any locale variant casts cleanly because each one extends
     * LABundle.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getDefaultLocale());

    /**
     * For example, key 3 returns "Name:" from this table, while key 0 or key 9 returns
     * defaultString.
     */
    public static String getLAString(String defaultString, int key) {
	if (key > 0) {
	    if (bundle.getContents().length > key) {
		if (((String) bundle.getContents()[key][1]).length() > 0) {
		    return (String) bundle.getContents()[key][1];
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
     * Returns ERROR(3) for key <= 0, ERROR(2) for a key at or past the row count, and ERROR(1)
     * when the row's text is empty.
     */
    public static String getLAString(int key) {
	if (key > 0) {
	    if (bundle.getContents().length > key) {
		if (((String) bundle.getContents()[key][1]).length() > 0) {
		    return (String) bundle.getContents()[key][1];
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

    @Override
    protected Object[][] getContents() {
	return defaultContents;
    }
    /**
     * Row 0 only fills the index that keys never reach; column 0 is unused by the lookup.
     */
    private Object[][] defaultContents = {
	{"", "Zero not used"},
	{"", "Code:"},
	{"", "Promotion Manager Code"},
	{"", "Name:"},
	{"", "Promotion Manager Name"},
	{"", "Notes:"},
	{"", "Notes about the Promotion Manager"},
	{"", "Promotion Manager Catalog"},
	{"", "There is at least one vendor that refers to this vendor region."},
    };
}
