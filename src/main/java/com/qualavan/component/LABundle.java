/*
 * Supplies localized UI strings by row index: getBundle loads the locale's variant once into a
 * static field, and getLAString returns the text column of the requested row. Locale subclasses
 * swap the table by overriding getContents, so every table needs the same rows in the same order,
 * with row 0 as a placeholder.
 */
package com.qualavan.component;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Example of an English locale resource. This is done for a small set of components.
 *
 */
public class LABundle extends ContentsBundle 
{ 
    /** path prefix to classes */
    public static String packageName = "com.qualavan.component.";

    /**
     * Must follow packageName: non-final statics initialize in textual order, so packageName would
     * still be null here otherwise.
     */
    private static LABundle bundle = 
        (LABundle)ResourceBundle.getBundle(packageName + "LABundle", bundleLocale());

	/**
	 * Only the second column is read, and callers pass the row index, so new strings belong at the
	 * end.
	 */
	private Object[][] contents = new Object[][] {
		// LOCALIZE THIS
        // original/use, when only some components are localized
        { "", "Zero not used" },
        { "", "Cancel" },
        { "", "Date Range Chooser" },
        { "", "Original size:"},
        { "", "Reduced size:"},
        { "", "Image Reduced"},
        { "", "Image size is: "},
        { "", "Image Size Warning"},
        { "", "Image Error"},
        { "", "JPEG, GIF, PNG & BMP Files"},
        { "", "BMP file not supported"},
        { "", "Image File Error"},
        { "", "File Error"},
        { "", "Twain" },
        { "", "Twain error"},
        { "", "Open"},
        { "", "Save"},
        { "", "The following file already exists: "},
        { "", "Do you want to replace it?"},
        { "", "Properties"},
        { "", "Width:"},
        { "", " pixels"},
        { "", "Height:"},
        { "", "Bytes:"},
        { "", "Properites"},
        { "", "Remove"},
        { "", "Assign"},
        { "", "Unassign"},
        { "", "Select File"},
        { "", "Sound Files"},
        { "", "Find what:"},
        { "", "Match whole words"},
        { "", "Match case"},
        { "", "Wrap searches"},
        { "", "Find Next"},
        { "", "Close"},
		{ "", "Find" },
		// END OF MATERIAL TO LOCALIZE
	 };

    /**
     * Falls back to defaultText when item is 0 or less, past the table, or its text is empty; with
     * this table item 1 gives "Cancel" and item 37 gives the default.
     */
    public static String getLAString(String defaultText, int item) {
        if(item > 0) {
            if(bundle.getContents().length > item) {
                if(((String)bundle.getContents()[item][1]).length() > 0) {
                    return (String)bundle.getContents()[item][1];
                } else {
                    return defaultText;
                }
            } else {
                return defaultText;
            }
        } else {
            return defaultText;
        }
    }

    /**
     * Same checks, but a failure returns a marker: ERROR(3) for item 0 or less, ERROR(2) past the
     * end, ERROR(1) for empty text.
     */
    public static String getLAString(int item) {
        if(item > 0) {
            if(bundle.getContents().length > item) {
                if(((String)bundle.getContents()[item][1]).length() > 0) {
                    return (String)bundle.getContents()[item][1];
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

	protected Object[][] getContents() {
		return contents;
	}
}
