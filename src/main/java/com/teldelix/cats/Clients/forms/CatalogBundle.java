/*
 * Holds the affiliates catalog texts in a table indexed by position and serves them through two
 * static lookups, both of which read the one bundle loaded for the current locale; subclasses
 * supply their own tables by overriding getContents.
 */
package com.teldelix.cats.Clients.forms;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class CatalogBundle extends ContentsBundle {
    static public String bundlePackage = "com.teldelix.cats.Clients.forms.";
    /**
     * Must stay after bundlePackage, because static fields initialize in text order. Whatever
     * getBundle returns must be a CatalogBundle or the cast throws while the class loads.
     */
    static private CatalogBundle bundle = (CatalogBundle) ResourceBundle.getBundle(bundlePackage + "CatalogBundle", getBundleLocale());
    private Object[][] contents = {
            {"", "Zero not used"},
            {"", "Affiliates Catalog"}
    };

    public static String getStringOrDefault(String string, int stringIndex) {
        String answer = string ;
        if (stringIndex > 0) {
            if (bundle.getContents().length > stringIndex) {
                if (((String) bundle.getContents()[stringIndex][1]).length() > 0) {
                    answer = (String) bundle.getContents()[stringIndex][1] ;
                }
            }
        }
        return answer ;
    }

    /**
     * Index 0 gives ERROR(3), an index at or past the table length gives ERROR(2), and an empty
     * text gives ERROR(1); getString(1) returns "Affiliates Catalog" from the English table.
     */
    public static String getString(int stringIndex) {
        String answer = "LAString:ERROR(3)";
        if (stringIndex > 0) {
            if (bundle.getContents().length > stringIndex) {
                if (((String) bundle.getContents()[stringIndex][1]).length() > 0) {
                    answer = (String) bundle.getContents()[stringIndex][1] ;
                } else {
                    answer = "LAString:ERROR(1)";
                }
            } else {
                answer = "LAString:ERROR(2)";
            }
        }
        return answer ;
    }

    protected Object[][] getContents() {
        return contents;
    }

    public CatalogBundle() {
    }
}
