/*
 * Looks up user-facing text by integer index. The static bundle is loaded once by
 * ResourceBundle.getBundle for the locale from getBundleLocale. That call returns LABundle_de,
 * LABundle_es, LABundle_it or this class, and each overrides getContents with its own table.
 * getLAString reads column 1 of the selected table at the given index, with a caller default or an
 * error marker when the entry is absent or empty.
 */
package com.qualavan.db;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
  /**
   * Must be declared before bundle, because static fields initialize in text order and the lookup
   * below would otherwise build its base name from null.
   */
  public static String packageName = "com.qualavan.db.";
  /**
   * getBundle chooses a subclass by locale fallback; the cast holds because each of them extends
   * LABundle.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(LABundle.packageName + "LABundle", getBundleLocale());
  
  /**
   * A row's position is its lookup index, shown in its trailing comment; column 1 holds the text
   * and column 0 is not read here. Callers use fixed numbers, such as Condition with 9 and 10, so
   * rows must not be reordered and the locale tables must keep the same order.
   */
  private Object[][] defaultContents = {
      { "", "Zero not used"  }, // 0
      { "", "Current operation failed"  }, // 1
      { "", "Please check database configuration and then"  }, // 2
      { "", "decide if you want to try to reconect?"  }, // 3
      { "", "Database Connection Lost"  }, // 4
      { "", "The database server is not working properly "  }, // 5
      { "", "Report this to your systems administrator "  }, // 6
      { "", "Please restart your computer to see if this helps "  }, // 7
      { "", "Required value is missing"  }, // 8
      { "", "is"  }, // 9
      { "", "equal to"  }, // 10
      { "", "Initializing"  }, // 11
      { "", "Merging"  }, // 12
      { "", "Merging done!"  }, // 13
      { "", "Executing"  }, // 14
      { "", "Executing Query"  }, // 15
      { "", "Table"  }, // 16
      { "", "Table name"  }, // 17
      { "", "Column"  }, // 18
      { "", "Column name"  }, // 19
      { "", "Alias"  }, // 20
      { "", "Column alias"  }, // 21
      { "", "Total"  }, // 22
      { "", "Column total"  }, // 23
      { "", "Order"  }, // 24
      { "", "Column order"  }, // 25
      { "", "Expression"  }, // 26
      { "", "Column expression"  }, // 27
      { "", "Name"  }, // 28
      { "", "Table alias" }, // 29
      { "", "# Please report this error to support@retailsuite.example" }, // 30
      { "", "An error log has been created at: " }, // 31
      { "", "The database server is not working" }, // 32
      { "", "System Shutdown" }, // 33
      { "", "has duplicated value. Should be unique or null" }, // 34

  };
  
  /**
   * Returns defaultString when the index is 0 or less, past the end of the table, or at an empty
   * entry; with 35 rows, index 35 returns defaultString.
   */
  public static String getLAString(String defaultString, int index) {
    if (index > 0) {
      if (bundle.getContents().length > index) {
        if (((String)bundle.getContents()[index][1]).length() > 0) {
          return (String)bundle.getContents()[index][1];
        }
      }
    } else
      return defaultString;
    return defaultString;
  }
    
  /**
   * The markers tell the failures apart: (3) for an index of 0 or less, so row 0 is never
   * returned; (2) past the end; (1) for an empty entry.
   */
  public static String getLAString(int index) {
    if (index > 0) {
      if (bundle.getContents().length > index) {
        if (((String)bundle.getContents()[index][1]).length() > 0) {
          return (String)bundle.getContents()[index][1];
        } else
          return "LAString:ERROR(1)";
      } else
        return "LAString:ERROR(2)";
    } else
      return "LAString:ERROR(3)";
  }

  /**
   * Lookups call this on the locale-selected bundle, so a subclass's override supplies that
   * locale's table.
   */
  protected Object[][] getContents() {
    return defaultContents;
  }
  
}
