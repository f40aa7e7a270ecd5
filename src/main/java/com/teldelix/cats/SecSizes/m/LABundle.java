package com.teldelix.cats.SecSizes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Base string table for this package. ResourceBundle picks a LABundle_xx subclass by locale, and
 * every subclass must keep the same row order because strings are fetched by index.
 */
public class LABundle extends ContentsBundle {

    /**
     * 1. Get the package name string This is the path which is where the
     * language bundles are located This is here so that code doesn't need to
     * refer to the path name itself.
     * 
     * 2. Instantiate a resource bundle with the path name and constant name of
     * the base version of the language bundle For example, for this module the
     * language bundles are named LABundle* where * is _XX, where xx is a
     * language code. The asterisk is omitted here, so what appears below is the
     * standard instantiation of the default bundle.
     * 
     */
    public static String packageName = "com.teldelix.cats.SecSizes.m.";
    /**
     * Loaded once when the class initializes, so later locale changes have no effect. The cast
     * requires every LABundle_xx that is found to extend LABundle.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(
            LABundle.packageName + "LABundle", getBundleLocale());

    /**
     * Functions to return the string at an index, either with a default
     * string or with an error message when it is missing
     */
    public static String getLAString(String defString, int index) {
        // Index 0 is reserved (its row reads Zero not used), so any index below 1 gets the
        // default.
        if (index > 0) {
            // An index past the end also gets the default. With these 24 rows, index 24 is already
            // out of range.
            if (bundle.getContents().length > index) {
                // An empty translation falls back to defString instead of showing a blank label.
                if (((String) bundle.getContents()[index][1]).length() > 0)
                    return (String) bundle.getContents()[index][1];
                else {
                    return defString;
                }
            } else {
                return defString;
            }
        } else
            return defString;
    }

    /**
     * With no default given, each failure returns a marker: ERROR(1) for an empty entry, ERROR(2)
     * past the end, ERROR(3) for an index below 1.
     */
    public static String getLAString(int index) {
        if (index > 0) {
            if (bundle.getContents().length > index) {
                if (((String) bundle.getContents()[index][1]).length() > 0)
                    return (String) bundle.getContents()[index][1];
                else
                    return "LAString:ERROR(1)";
            } else
                return "LAString:ERROR(2)";
        } else
            return "LAString:ERROR(3)";
    }

    /**
     * This array contains the strings for this module for the various
     * languages, indexed by an integer.
     */
    private Object[][] contents = { { "", "Zero not used" },
            { "", "Zero not used" }, { "", "Mod-Date" },
            { "", "Date last modified" }, { "", "Code:" },
            { "", "Second Sizes Code" }, { "", "Second Size:" },
            { "", "Name of the Second Size" }, { "", "Notes:" },
            { "", "Notes about the Line" },
            { "", "Second Sizes Catalog" },
            { "", "Package Catalog" }, { "", "Package:" },
            { "", "Name of the Package" }, { "", "Code of the Package" },
            { "", "Notes about the Package" },
            { "", "There is at least one item and one sec. size matrix that refers to this second size." },
            { "", "There is at least one item that refers to this second size." },
            { "", "There is at least one second size matrix that refers to this size." },
            { "", "Option 2 Catalog" }, { "", "Option 2:" },
            { "", "Name of the Option 2" }, { "", "Code of the Option 2" },
            { "", "Notes about the Option 2" }, };

    @Override
    protected Object[][] getContents() {
        // Subclasses override this, so the static bundle returns the table of the locale it was
        // loaded for.
        return contents;
    }

}
