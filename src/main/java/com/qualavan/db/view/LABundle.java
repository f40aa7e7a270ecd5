package com.qualavan.db.view;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 *  The bundle of LA
 */
public class LABundle extends ContentsBundle {
  /**
   * The base name must match this package so that ResourceBundle.getBundle finds the locale
   * subclasses such as LABundle_de.
   */
  public static String packageName = "com.qualavan.db.view" + '.';

  /**
   * Resolved once, when the class is initialized. This class is the fallback when no subclass
   * matches the locale.
   */
  private static LABundle bundle =
      (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());

  /**
   * Entries are looked up by position only, and the key column is empty. Row 0 is a placeholder
   * that getLAString never returns. Every locale subclass must keep the same order and length.
   */
  private Object[][] defaultContents = {
      {"", "Zero not used"},
      {"", "New"},
      {"", "Delete"},
      {"", "Connect"},
      {"", "Save Password"},
      {"", "Connection: "},
      {"", "Driver: "},
      {"", "Database: "},
      {"", "User Name: "},
      {"", "Password: "},
      {"", "Comment: "},
      {"", "XpertConnectPanel"},
      {"", "Type:"},
      {"", "Size:"},
      {"", "Java Type:"}
      };

  /**
   *  loads LAString
   *
   *@param  default_  the default text
   *@param  index     the id of the LA
   *@return           the text with la
   */
  public static String getLAString(String default_, int index) {
    // Returns default_ when the index is 0 or below, when it is past the end, or when the entry is
    // empty.
    if (index > 0 && (bundle.getContents().length) > index) {
      if (((String) ((bundle.getContents())[index][1])).length() > 0)
        return ((String) ((bundle.getContents())[index][1]));
      else
        return default_;
    }
    return default_;
  }


  /**
   *  loads LAString
   *
   *@param  index  the id of the LA
   *@return        the string related to the LA
   */
  public static String getLAString(int index) {
    // Error markers: (3) for an index of 0 or below, (2) past the end, (1) for empty text. With 15
    // rows, getLAString(15) gives "LAString:ERROR(2)".
    if (index > 0) {
      if ((bundle.getContents().length) > index) {
        if (((String) ((bundle.getContents())[index][1])).length() > 0)
          return ((String) ((bundle.getContents())[index][1]));
        else
          return "LAString:ERROR(1)";
      }
      else
        return "LAString:ERROR(2)";
    }
    return "LAString:ERROR(3)";
  }

  protected Object[][] getContents() {
    return defaultContents;
  }
}
