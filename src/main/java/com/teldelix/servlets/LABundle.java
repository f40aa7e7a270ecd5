/*
 * Supplies numbered interface strings in the language chosen when the class loads. A static
 * ResourceBundle lookup picks LABundle or one of its locale subclasses, whose getContents returns
 * a table with one row per number. Both getLAString methods read column 1 of row i from that
 * chosen table. The first falls back to a string the caller passes for a bad index or empty text,
 * while the second returns an error marker that names the reason.
 */
package com.teldelix.servlets;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle{
    /**
     * Must stay above defaultBundle: static fields are set in text order, and the lookup below
     * reads this value.
     */
    public static String packageName = "com.teldelix.servlets.";
    /**
     * Chosen once at class load, from currentLocale() at that moment, so a later change of locale
     * does not switch it. The cast holds for the subclasses because each locale table class
     * extends LABundle.
     */
    private static LABundle defaultBundle = (LABundle) ResourceBundle.getBundle(packageName+"LABundle", currentLocale());

    /**
     * The row number is the string's index, and only column 1 is read. Row 0 is never returned
     * because both lookups need i > 0. Each locale subclass keeps the same rows in the same order,
     * so an index names the same item in every language.
     */
    private Object[][] defaultContents =       {
        {"", "Zero not used"},                      // 0
        {"", "Image Error"},                        // 1
        {"", "Brands"},                        // 2
        {"", "Collections"},                        // 3
        {"", "Lines"},                        // 4
        {"", "Classes"},                        // 5
        {"", "Sub-Classes"},                        // 6
        {"", "Types"},                        // 7
        {"", "Departments"},                        // 8
        {"", "Styles"},                        // 9
        {"", "Items"},                        // 10
        {"", "Or"},                        // 11
        {"", "And"},                        // 12
        {"", "Select Task"},                        // 13
        {"", "Download Catalog Synchronization"},                        // 14
        {"", "Synchronize Catalogs"},                        // 15
        {"", "Download Catalog Initialization"},                        // 16
        {"", "Initialize Catalogs"},                        // 17
        {"", "Synchronize Documents"},                        // 18
        {"", "Upload Document Synchronization"},                        // 19
        {"", "Download Program"},                        // 20
        {"", "Calculate Recent Sales"},               // 21
        {"", "Purge Old Data"},               // 22
        {"", "Synchronize Reports"},               // 23
        {"", "Reload Configuration"},               // 24
        {"", "Do you want to change the configuration? "},               // 25
        {"", "Unable to connect to the database"},               // 26
        {"", "Configuration options"},               // 27
        {"", "Start"},               // 28
        {"", "Start Server"},               // 29
        {"", "Stop"},               // 30
        {"", "Stop Server"},               // 31
        {"", "Clear"},               // 32
        {"", "Clear Log"},               // 33
        {"", "File"},               // 34
        {"", "Login"},               // 35
        {"", "Login as another user"},               // 36
        {"", "StoreDesk(tm) Version"},               // 37
        {"", "Show the version number and date"},               // 38
        {"", "About StoreDesk"},               // 39
        {"", "Show information about the  Program"},               // 40
        {"", "Configure"},               // 41
        {"", "File Configure"},               // 42
        {"", "Change the configuration options"},               // 43
        {"", "Store Configure"},               // 44
        {"", "Change the Store configuration options"},               // 45
        {"", "Station Configure"},               // 46
        {"", "Change the Station configuration options"},               // 47
        {"", "Configure Inventory"},               // 48
        {"", "Configure Inventory Options"},               // 49
        {"", "Web Store"},               // 50
        {"", "Change the Web Store Configuration Options"},               // 51
    };

    /**
     * Example with 52 rows: i = 51 returns row 51's text, while i = 52 fails the length check and
     * returns backupString, as do i = 0 and any row whose text is empty. A non-String in column 1
     * would throw ClassCastException.
     */
    public static String getLAString(String backupString, int i) {
        if (i > 0) {
            if (defaultBundle.getContents().length > i) {
                if (((String)defaultBundle.getContents()[i][1]).length() > 0)
                    return((String)defaultBundle.getContents()[i][1]);
                else
                    return backupString;
            }
            else
                return backupString;
        }
        else
            return backupString;
    }

    /**
     * The markers give the cause: ERROR(3) for i <= 0, ERROR(2) for an index past the end of the
     * table, and ERROR(1) for empty text. For example, getLAString(0) yields "LAString:ERROR(3)".
     */
    public static String getLAString(int i) {
        if (i > 0) {
            if (defaultBundle.getContents().length > i) {
                if (((String)defaultBundle.getContents()[i][1]).length() > 0)
                    return((String)defaultBundle.getContents()[i][1]);
                else
                    return "LAString:" + "ERROR(1)";
            }
            else
                return "LAString:" + "ERROR(2)";
        }
        else
            return "LAString:" + "ERROR(3)";
    }

    /**
     * Locale subclasses override this. The lookups call it on defaultBundle, so they read the
     * chosen subclass's table, not this one.
     */
    protected Object[][] getContents() {
    	return defaultContents;
    }
}
