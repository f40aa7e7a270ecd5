/*
 * Maps row numbers to display text for the currency catalog: getLAString returns column two of row
 * x from the table that getContents supplies, and the static bundle holds the table chosen for the
 * locale.
 */
package com.teldelix.cats.Currency.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

    public static String packageName = "com.teldelix.cats.Currency.m.";

    /**
     * Loaded once when the class initializes; ResourceBundle may pick a locale subclass such as
     * LABundle_de, whose getContents replaces this table.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle( LABundle.packageName+"LABundle", getBundleLocale());

    /**
     * Runs the same checks as the one-argument form, but each failed check returns laString
     * instead of an error text.
     */
    public static String getLAString(String laString,int x) {
        if (x > 0) {
            if (bundle.getContents().length > x) {
                if (((String) bundle.getContents()[x][1]).length() > 0) {
                    return (String) bundle.getContents()[x][1];
                } else {
                    return laString;
                }
            } else {
                return laString;
            }
        } else {
            return laString;
        }
    }

    /**
     * Row 0 is a placeholder, so x of 0 or less gives ERROR(3), x past the last row gives
     * ERROR(2), and empty text gives ERROR(1); x of 15 gives the title row, while 16 is out of
     * range.
     */
    public static String getLAString(int x) {
        if (x > 0) {
            if (bundle.getContents().length > x) {
                if (((String) bundle.getContents()[x][1]).length() > 0) {
                    return (String) bundle.getContents()[x][1];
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

    private Object[][] contents = {

{"", "Zero not used"},

{"", "ID:"},
{"", "Currency ID Number"} ,

{"", "Mod-Date"},
{"", "Date last modified"} ,


{"", "Currency:"},
{"", "Name of the Currency"} ,

{"", "Take Rate"},
{"", "Amount of foreign currency required for one unit of base currency"} ,

{"", "Give Rate"},
{"", "Amount of foreign currecy to give for one unit of base currency"} ,

{"", "Notes:"},
{"", "Notes about the Line"} ,

{"", "Amount received"},
{"", "Amount of this currecy received as payment"} ,

{"", "Currency Catalog"}

    };

    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
