package com.teldelix.cats.VendRegions.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Localizable Resources Bundle.
 *
 */
public class LABundle extends ContentsBundle {
    /**
     * Prefix for the bundle base name, so it must match this class's package exactly, trailing dot
     * included.
     */
    public static String packageName =
        "com.teldelix.cats.VendRegions.m.";

    /**
     * Loaded once when the class is initialised, for getBundleLocale(). ResourceBundle picks
     * LABundle_de, _es and so on by locale suffix. The cast requires every variant to extend
     * LABundle.
     */
    private static LABundle bundle =
        (LABundle)ResourceBundle.getBundle(LABundle.packageName +
                                           "LABundle", getBundleLocale());

    /**
     * Returns the localized string at the given index, or the given
     * default when the index is out of range or the entry is empty.
     *
     */
    public static String getLAString(String defaultString, int index) {
        // Index 0 is reserved, so valid indices run from 1 to length-1. Column 1 holds the text.
        // Out-of-range or empty entries fall back to defaultString.
        if (index > 0)
            if (bundle.getContents().length > index) {
                if (((String)bundle.getContents()[index][1]).length() > 0)
                    return (String)bundle.getContents()[index][1];
                else
                    return defaultString;
            } else
                return defaultString;
        else
            return defaultString;
    }

    /**
     * Returns the localized string at the given index, or an error
     * marker when the index is out of range or the entry is empty.
     *
     */
    public static String getLAString(int index) {
        // The marker shows which check failed: (3) index not positive, (2) index past the end, (1)
        // empty text.
        if (index > 0)
            if (bundle.getContents().length > index) {
                if (((String)bundle.getContents()[index][1]).length() > 0)
                    return (String)bundle.getContents()[index][1];
                else
                    return "LAString:ERROR(1)";
            } else
                return "LAString:ERROR(2)";
        else
            return "LAString:ERROR(3)";
    }

    /*
    * get the contents
    *
    *
    */
    private Object[][] contents =
        {
        { "", "Zero not used" },
        { "", "Vendor Regions" },
        { "", "ID:" },
        { "", "VendRegions ID Number" },
        { "", "Mod-Date" },
        { "", "Date last modified" },
        { "", "Code:" },
        { "", "VendRegions Code" },
        { "", "Name:" },
        { "", "Name of the Type" },
        { "", "Notes:" },
        { "", "Notes about the Line" },
        { "", "Vendor Regions Catalog" },
        { "", "There is at least one vendor that refers to this vendor region." },
    };

    /**
     * getContents method, contains the pairs of defaults.
     *
     */
    @Override
    protected Object[][] getContents() {
        // Rows are read by position: getLAString(13) returns row 13. Callers hard-code these
        // indices, so rows must keep their order in every locale variant.
        return contents;
    }
}
