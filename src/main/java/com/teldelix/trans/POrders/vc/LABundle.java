/*
 * Looks up numbered display strings from a locale-specific table that is chosen once when the
 * class loads. It falls back to a caller default, or to an error marker, when the index is zero or
 * negative, lies past the table end, or holds an empty string.
 */
package com.teldelix.trans.POrders.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.teldelix.trans.POrders.vc.";
    private static LABundle bundle;
    private Object defaults[][] =
    {
        {"", "Zero not used"},
        {"", " PURCHASE ORDERS" },
        {"", " PURCHASE ORDERS -   P R E P A C K S" },
    };

    static {
        // getBundle resolves the locale subclass, such as LABundle_de, or else this base class, so
        // later calls use that class's getContents.
        bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());
    }

    public static String getLAString(String defaultString, int stringNum) {
        if (stringNum > 0) {
            if (bundle.getContents().length > stringNum) {
                if (((String)bundle.getContents()[stringNum][1]).length() > 0) {
                    return (String)bundle.getContents()[stringNum][1];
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
     * Makes the same checks as the two-argument form, but each failure returns its own marker; for
     * example, index 5 on a three-row table gives ERROR(2).
     */
    public static String getLAString(int stringNum) {
        if (stringNum > 0) {
            if (bundle.getContents().length > stringNum) {
                if (((String)bundle.getContents()[stringNum][1]).length() > 0) {
                    return (String)bundle.getContents()[stringNum][1];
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
        return defaults;
    }
}
