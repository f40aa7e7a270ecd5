/*
 * Supplies the Departments catalog texts by numeric index and picks a language-specific array
 * through the standard ResourceBundle lookup. When the class initialises, a single static instance
 * is loaded for currentLocale(). Both getLAString methods read that instance's getContents(),
 * which each language subclass overrides to return its own 48-row array. An index therefore means
 * the same label in every language. The two lookups differ only in what they return when an index
 * is out of range or its text is empty.
 */
package com.teldelix.cats.Departments.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Base resource bundle for the texts of the Departments catalog.
 * Texts are looked up by their index in the contents; the language
 * specific LABundle_* classes keep the same order.
 */
public class LABundle extends ContentsBundle {

    /**
     * Must stay declared above bundle: static fields initialise in textual order, and bundle's
     * initialiser concatenates this prefix into the base name.
     */
    public static String packageName = "com.teldelix.cats.Departments.m.";
    /**
     * Resolved once for the whole class, so it is not looked up again on later calls. The cast
     * requires that whichever class getBundle finds extends LABundle.
     */
    private static LABundle bundle = (LABundle)
            ResourceBundle.getBundle(packageName + "LABundle", currentLocale());
    /**
     * Entries are looked up by index, so their order matters.
     */
    private Object[][] defaultContents = {
            {"", "Zero not used"},  // 0
            {"", "Departments of Merchandise"},  // 1
            {"", "Mod-Date"},  // 2
            {"", "Date last modified"},  // 3
            {"", "Graphic:"},  // 4
            {"", "Icon or Picture for Department"},  // 5
            {"", "Code:"},  // 6
            {"", "Departments Code"},  // 7
            {"", "Name:"},  // 8
            {"", "Name of the Type"},  // 9
            {"", "Notes:"},  // 10
            {"", "Notes about the Line"},  // 11
            {"", "Name of Merchandise Line"},  // 12
            {"", "Code of Merchandise Line"},  // 13
            {"", "Zero not used"},  // 14
            {"", "Name of Merchandise Class"},  // 15
            {"", "Merchandise Class Code"},  // 16
            {"", "Merchandise Subclass Name"},  // 17
            {"", "Subclasses Code"},  // 18
            {"", "Name of Merchandise Type"},  // 19
            {"", "Code of Merchandise Type"},  // 20
            {"", "Departments Catalog"},  // 21
            {"", "Line"},  // 22
            {"", "Class"},  // 23
            {"", "Subclass"},  // 24
            {"", "Type"},  // 25
            {"", "There is at least one style that refers to this department."},  // 26
            {"", "Show matrix view"},  // 27
            {"", "Product"},  // 28
            {"", "Style"},  // 29
            {"", "Store"},  // 30
            {"", "Code"},  // 31
            {"", "Department"},  // 32
            {"", "XpertMatrix (tm)"},  // 33
            {"", "U. Sold L.Week:"},  // 34
            {"", "Number of Units sold last week"},  // 35
            {"", "$ Sold L.Week:"},  // 36
            {"", "$ Amount sales last week"},  // 37
            {"", "U. Sold 4 Weeks:"},  // 38
            {"", "Number of Units sold last four weeks"},  // 39
            {"", "$ Sold 4 Weeks:"},  // 40
            {"", "$ Amount sales of last four weeks"},  // 41
            {"", "Line:"},  // 42
            {"", "Class:"},  // 43
            {"", "Subclass:"},  // 44
            {"", "Type:"},  // 45
            {"", "Department:"},  // 46
            {"", "Name of the Department"}  // 47
    };
    //==-----------------------------------------------------
    // retrieve a LA string - falls back to the given text
    //==-----------------------------------------------------

    public static String getLAString(String laenglish, int i) {
        String s;
        // Index 0 is the placeholder row, so zero and negative indices never reach the array and
        // return the caller's text.
        if (i <= 0) {
            s = laenglish;
        } else if (bundle.getContents().length <= i) {
            s = laenglish;
        } else {
            s = (String) bundle.getContents()[i][1];
            // Only an empty string triggers the fallback; non-empty text, even untranslated
            // English in a language array, is returned as it is.
            if (s.length() <= 0) {
                s = laenglish;
            }
        }
        return s;
    }

    //==-----------------------------------------------------
    // retrieve a LA string - returns an error marker when missing
    //==-----------------------------------------------------

    public static String getLAString(int i) {
        String s;
        if (i <= 0) {
            // Each failure has its own marker: (3) for a non-positive index, (2) for an index past
            // the end, (1) for an empty entry, so the text on screen shows which check failed.
            s = "LAString:ERROR(3)";
        } else if (bundle.getContents().length <= i) {
            s = "LAString:ERROR(2)";
        } else {
            s = (String) bundle.getContents()[i][1];
            if (s.length() <= 0) {
                s = "LAString:ERROR(1)";
            }
        }
        return s;
    }

    //==-----------------------------------------------------
    // The default contents of this bundle
    //==-----------------------------------------------------
    @Override
    protected Object[][] getContents() {
        // Serves when getBundle settles on the base class. Because the static methods call
        // getContents on the loaded instance, a subclass override replaces this array entirely
        // rather than merging with it.
        return defaultContents;
    }
}
