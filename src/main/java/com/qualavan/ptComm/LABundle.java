package com.qualavan.ptComm;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Manage resources for the com/qualavan/ptComm package.
 */
public class LABundle extends ContentsBundle {

    /** Package prefix used to locate the bundle classes. */
    public static String packageName = "com.qualavan.ptComm.";
    /**
     * Loaded once when the class loads. ResourceBundle.getBundle picks LABundle_de, _es, _it or
     * _ja when bundleLocale() matches one of them, and this class otherwise. The cast only works
     * because every locale class extends LABundle.
     */
    private static LABundle bundle = (LABundle)ResourceBundle.getBundle(
	packageName + "LABundle", bundleLocale());
    
    /** The default locale resources */
    private Object[][] defaultContents = {
	// LOCALIZE THIS STRING
	{"", "Zero not used"},
	// LOCALIZE THIS STRING
	{"", " Waiting to download..."},
	// LOCALIZE THIS STRING
	{"", "Communication drivers not found!!!"},
	// LOCALIZE THIS STRING
	{"", "Communication Error"},
	// LOCALIZE THIS STRING
	{"", " Downloading"},
	// LOCALIZE THIS STRING
	{"", "Done"},
	// LOCALIZE THIS STRING
	{"", "Devices"},
	// LOCALIZE THIS STRING
	{"", "Communication port"},
	// LOCALIZE THIS STRING
	{"", "Communication Options"},
	// LOCALIZE THIS STRING
	{"", "Communication with Symbol 3100"},
	// LOCALIZE THIS STRING
	{"", "Cancel"},
	// LOCALIZE THIS STRING
	{"", "Communication with Symbol 360"},
	// LOCALIZE THIS STRING
	{"", "Finish"},
	// LOCALIZE THIS STRING
	{"", " Processing Items"},
	// LOCALIZE THIS STRING
	{"", "Communication with Tricoder"},
	// LOCALIZE THIS STRING
	{"", "Communication with Retail PT"},
	// LOCALIZE THIS STRING
	{"", "Awaiting keyboard download"}
    };

    /**
     * Fetch the resource identified by the specified key.
     *
     * @param defaultString Returned when the resource is missing or empty.
     * @param key The identifier of the desired resource.
     */
    public static String getLAString(String defaultString, int key) {
	// Keys are row positions in getContents(), and row 0 is a placeholder, so valid keys start at
	// 1. A key below 1, a key past the last row, or a row with empty text returns defaultString.
	// With 17 rows, key 16 is the last valid key.
	if (key > 0) {
	    if (bundle.getContents().length > key) {
		if (((String)bundle.getContents()[key][1]).length() > 0) {
		    return (String)bundle.getContents()[key][1];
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
     * Fetch the resource identified by the specified key.
     *
     * @param key The identifier of the desired resource.
     */
    public static String getLAString(int key) {
	// Same checks as above, but each failure gives its own marker: ERROR(1) for empty text,
	// ERROR(2) for a key past the end, ERROR(3) for a key below 1.
	if (key > 0) {
	    if (bundle.getContents().length > key) {
		if (((String)bundle.getContents()[key][1]).length() > 0) {
		    return (String)bundle.getContents()[key][1];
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
    
    /** Return the locale-specific resources contents. */
    @Override
    protected Object[][] getContents() {
	// Only column 1 (the text) is read. Column 0 is empty in every row.
	return defaultContents;
    }
}
