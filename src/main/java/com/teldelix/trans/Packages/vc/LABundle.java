package com.teldelix.trans.Packages.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

    public static String packageName = "com.teldelix.trans.Packages.vc.";
    /**
     * Loaded once, for the locale current at class initialisation. ResourceBundle.getBundle picks
     * a _de, _es, _it or _ja subclass by suffix, and the cast needs every candidate to extend
     * LABundle.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle( packageName + "LABundle", currentLocale());


    private Object[][] contents =
            {
                    {"", "Zero not used"},
                };


    /**
     * Gets the string for the given index from the bundle loaded for the current locale
     *
     * @param deflabel the default string to use if there is no translation available
     * @param index    the integer key for the string
     * @return the bundle's string, or deflabel if it is missing or empty
     */
    public static String getLAString(String deflabel, int index) {
        // Index 0 is the placeholder row, so zero and negatives fall back.
        if (index > 0) {
            if (bundle.getContents().length > index) {
                // An empty string counts as untranslated. Column 1 must be a String, or the cast
                // throws.
                if (((String) bundle.getContents()[index][1]).length() > 0)
                    return (String) bundle.getContents()[index][1];
                else
                    return deflabel;
            } else
                return deflabel;
        } else
            return deflabel;
    }

    /**
     * Gets the string for the given index from the bundle loaded for the current locale
     *
     * @param index the integer key for the string
     * @return the bundle's string, or an error marker if it is missing or empty
     */
    public static String getLAString(int index) {
        // ERROR(3) means index 0 or below, ERROR(2) means past the table's end, and ERROR(1) means
        // an empty entry.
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


    protected Object[][] getContents() {
        return contents;
    }
}
