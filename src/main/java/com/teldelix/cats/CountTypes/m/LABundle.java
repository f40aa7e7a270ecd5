/*
 * Holds the CountTypes catalog strings as a table ordered by index and looks them up by position.
 * The bundle for the current locale is loaded once, when the class is initialised, through
 * ResourceBundle.getBundle, which may return a language subclass such as LABundle_de. The static
 * lookups then read whichever table that instance's getContents returns.
 */
package com.teldelix.cats.CountTypes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    /**
     * For example, this gives the bundle name com.teldelix.cats.CountTypes.m.LABundle.
     */
    public static String packageName = "com.teldelix.cats.CountTypes.m."; //this needs to be package name for bundle
    private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName+"LABundle", currentLocale());

    /**
     * Every key is empty, so rows are reached only by index. Row 0 is never returned because both
     * lookups require item > 0.
     */
    private Object[][] contents =
    {
        {"", "Zero not used"},
        {"", "CountTypes"},            //1
        {"", "Count Type:"},          //2
        {"", "The type of count"},    //3
        {"", "CountTypes Catalog"}    //4
    };

    /**
     * Example with this table: getLAString("x", 4) gives "CountTypes Catalog", while item 0, item
     * 5 or an empty entry gives "x".
     */
    public static String getLAString(String defString, int item) {
        if(item > 0) {
            if(bundle.getContents().length > item)
                if(((String)bundle.getContents()[item][1]).length() > 0)
                    return (String)bundle.getContents()[item][1];
                else
                    return defString;
            else
                return defString;
        }
        else {
            return defString;
       }
    }

    /**
     * This returns an error string with a code instead of a default: (3) for item ≤ 0, (2) past
     * the end of the table (item 5 here), and (1) for an empty entry.
     */
    public static String getLAString(int item) {
        if(item > 0) {
            if(bundle.getContents().length > item)
                if(((String)bundle.getContents()[item][1]).length() > 0)
                    return (String)bundle.getContents()[item][1];
                else
                    return "LAString:ERROR(1)";
            else
                return "LAString:ERROR(2)";
        }
        else {
            return "LAString:ERROR(3)";
        }
    }

    @Override
    protected Object[][] getContents() { return  contents;}
}
