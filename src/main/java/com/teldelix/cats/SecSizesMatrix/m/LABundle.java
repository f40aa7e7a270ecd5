/*
 * Supplies the localised texts of the SecSizesMatrix package as a table of rows, indexed by key,
 * whose second column holds the text. One bundle instance is loaded for the current locale when
 * the class is first initialised, and both getLAString methods read through its getContents.
 * Locale subclasses replace only the table by overriding getContents.
 */
package com.teldelix.cats.SecSizesMatrix.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.teldelix.cats.SecSizesMatrix.m.";

    /**
     * ResourceBundle.getBundle looks for a class named after the base name plus the locale suffix,
     * falling back to less specific names, so a German locale resolves to LABundle_de and an
     * unmatched locale falls back to this class.
     */
    static private LABundle bundle = (LABundle)ResourceBundle.getBundle(
          packageName + "LABundle", getCurrentLocale());

    /**
     * Returns defaultVal when the key is zero or negative, at or beyond the row count, or when
     * that row's text is empty. For example, with 23 rows, key 23 returns defaultVal.
     */
    public static String getLAString(String defaultVal, int key) {
        String result = "";
        if (key>0) {
          if (bundle.getContents().length > key) {
            result = (String)(bundle.getContents()[key][1] );
            if (result.length() > 0) {
              return result;
            }
            else {
              return defaultVal;
            }
          }
          else {
            return defaultVal;
          }
        }
        else {
          return defaultVal;
        }
    }

    /**
     * The error suffix tells which case failed: (1) an empty text, (2) a key at or beyond the row
     * count, (3) a key of zero or less. For example, getLAString(4) on the default table returns
     * "SecSizes Matrix Catalog".
     */
    public static String getLAString(int key) {
        String result = "";
        if (key>0) {
          if (bundle.getContents().length > key) {
            result = (String)(bundle.getContents()[key][1] );
            if (result.length() > 0) {
              return result;
            }
            else {
              return "LAString:ERROR(1)";
            }
          }
          else {
            return "LAString:ERROR(2)";
          }
        }
        else {
          return "LAString:ERROR(3)";
        }
    }

    /**
     * The row position is the key, so row 0 can never be returned, and row 1 is a placeholder;
     * only the second column of each row is read.
     */
    private Object[][] defaultContents = {
        {"","Zero not used"}, // 0
        {"","Zero not used"},
        {"", "Second Size Matrix:"},
        {"", "Name of the Second Size Matrix"},
        {"","SecSizes Matrix Catalog"},
        {"", "Show second sizes to matrix frame"},
        {"", "Second Sizes"},
        {"", "Second Sizes Matrix"},
        {"", "There is at least one style that refers to this sec. size matrix."},
        {"", "Package Matrix Catalog"},
        {"", "Packages Matrix:"}, //10
        {"", "Name of the Packages Matrix"},
        {"", "Show packages to matrix frame"},
        {"", "Packages"},
        {"", "Packages Matrix"},
        {"", "Code:"},
        {"", "Code or abreviation of the Second Size Matrix"},
        {"", "Option 2 Matrix Catalog"},
        {"", "Option 2 Matrix:"},
        {"", "Name of the Option 2 Matrix"},
        {"", "Show option 2 to matrix frame"}, //20
        {"", "Option 2"},
        {"", "Option 2 Matrix"},
    };

    /**
     * Returns this instance's own table; each locale subclass overrides this to return its table
     * instead.
     */
    @Override
    protected Object[][] getContents() {
       return defaultContents;
    }

}
