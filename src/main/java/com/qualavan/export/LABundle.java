/*
 * Looks up numbered localizable strings in the bundle loaded once for the current locale; each
 * locale subclass overrides getContents with its own table, and both lookups read column 1 of the
 * indexed row.
 */
package com.qualavan.export;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
  public static String packageName = "com.qualavan.export.";
  /**
   * Relies on packageName being initialized above it; in the other order the name would be built
   * from null.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName+"LABundle", currentLocale());

  private Object[][] defaultContents = {
      // LOCALIZE THIS
      {"","Zero not used"},
      {"","XpertQuery (tm)" },
      {"","File Error"}
      // END OF MATERIAL TO LOCALIZE
  };

  /**
   * Row 0 is a placeholder; with the default table key 2 gives "File Error", while key 0, a key
   * past the end or empty text return defaultString.
   */
  public static String getLAString(String defaultString,int int_key) {
    if (int_key > 0) {
      if (bundle.getContents().length > int_key) {
        if (((String)bundle.getContents()[int_key][1]).length() > 0) {
          return  ((String)bundle.getContents()[int_key][1]);
        }
        else {
          return  (defaultString);
        }
      }
      else  {
        return (defaultString);
      }
    }
    else {
      return (defaultString);
    }
  }

  /**
   * Same checks, failing with marker strings instead of a caller's default.
   */
  public static String getLAString(int int_key) {
    if (int_key > 0) {
      if (bundle.getContents().length > int_key) {
        if (((String)bundle.getContents()[int_key][1]).length() > 0) {
          return  ((String)bundle.getContents()[int_key][1]);
        }
        else {
          return  ("LAString:ERROR(1)");
        }
      }
      else  {
        return ("LAString:ERROR(2)");
      }
    }
    else {
      return ("LAString:ERROR(3)");
    }
  }

  // Accessible by subclasses
  @Override
  protected Object[][] getContents() {
    return defaultContents;
  }
}
