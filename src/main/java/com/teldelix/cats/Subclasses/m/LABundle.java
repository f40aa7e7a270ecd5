package com.teldelix.cats.Subclasses.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Label table for the subclass catalog, read by row index. Each row's second cell is the text. Row 0
 * is a placeholder, so valid items start at 1.
 */
public class LABundle extends ContentsBundle {

    public static String packageName = "com.teldelix.cats.Subclasses.m.";
    /**
     * Resolved once at class initialisation for the locale current then. The cast requires every
     * locale variant to extend LABundle.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", ContentsBundle.getCurrentLocale());

    /**
     * SubclassEditor reads rows by position, for example 14 for the catalog title and 15 for the
     * department-reference message. Locale tables must keep the same order and row count. There
     * are 17 rows, so valid items are 1 to 16.
     */
    private Object[][] defaultContents =
            {
                {
                    "",
                    "Zero not used"
                },
                {
                    "",
                    "Subclasses of Merchandise"
                },
                {
                    "",
                    "ID:"
                },
                {
                    "",
                    "Subclasses ID Number"
                },
                {
                    "",
                    "Mod-Date"
                },
                {
                    "",
                    "Date last modified"
                },
                {
                    "",
                    "Graphic:"
                },
                {
                    "",
                    "Icon or Picture for Subclass"
                },
                {
                    "",
                    "Code:"
                },
                {
                    "",
                    "Subclasses Code"
                },
                {
                    "",
                    "Name:"
                },
                {
                    "",
                    "Name of the Subclass"
                },
                {
                    "",
                    "Notes:"
                },
                {
                    "",
                    "Notes about the Subclass"
                },
                {
                    "",
                    "Subclasses of Merchandise Catalog"
                },
                {
                    "",
                    "There is at least one department that refers to this subclass."
                },
                {
                    "",
                    "Subclass:"
                }
            };

    /**
     * Returns defaultString when item is below 1, past the last row (e.g. 17), or when the row
     * text is empty.
     */
    public static String getLAString(String defaultString, int item) {
        if (item > 0) {
            if (bundle.getContents().length > item) {
                if (((String) bundle.getContents()[item][1]).length() > 0) {
                    return (String) bundle.getContents()[item][1];
                } else {
                    return defaultString;
                }
            } else {
                return defaultString; // item out of range
            }
        } else {
            return defaultString; // item less than 1
        }
    }

    /**
     * Returns a visible marker instead of a default. ERROR(1) means the row text is empty,
     * ERROR(2) means the item is past the last row, and ERROR(3) means the item is below 1.
     */
    public static String getLAString(int item) {
        if (item > 0) {
            if (bundle.getContents().length > item) {
                if (((String) bundle.getContents()[item][1]).length() > 0) {
                    return (String) bundle.getContents()[item][1];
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
     * Locale subclasses override this, so the static lookups read the table of whichever bundle
     * getBundle loaded.
     */
    @Override
    protected Object[][] getContents() {
        return defaultContents;
    }
}
