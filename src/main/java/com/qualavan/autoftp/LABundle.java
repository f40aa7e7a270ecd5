/*
 * Looks up localized message text by position. One LABundle subclass, chosen by ResourceBundle for
 * the current locale, is loaded once into a static field, and both getLAString methods return the
 * second column of a row from its getContents table.
 */
package com.qualavan.autoftp;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
  /**
   * Prefix of the base name com.qualavan.autoftp.LABundle, under which getBundle finds locale
   * classes such as LABundle_de.
   */
  public static String packageName = "com.qualavan.autoftp.";

  /**
   * The cast requires the loaded class to extend LABundle.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(
    (packageName+"LABundle"), LABundle.getCurrentLocale());

  /**
   * Each row pairs an unused key with the text, and lookups go by row index. Row 0 is never
   * returned because keys must be positive.
   */
  private Object[][] contents = {
    {"", "Zero not used"},
    {"", "Connecting to "},
    {"", "Don't know about host: "},
    {"", "Couldn't get I/O for the connection to: "},
    {"", "Security manager doesn't allow the connection to: "},
    {"", "Socket connected. Waiting for welcome message..."},
    {"", "Failed to connect to host: "},
    {"", "Failed to disconnect host"},
    {"", "Read incoming information failed."},
    {"", "Write failed."},
    {"", "Timed out."},
    {"", "No such file or directory: "},
    {"", "Destination directory not found: "},
    {"", "I/O exception."},
    {"", "Can't create destination directory: "},
    {"", "File not found: "},
    {"", "I/O: exception."},
    {"", "Directory not found: "},
  };

  public LABundle() {
  }

  /**
   * Returns def for a key of zero or less, a key past the table, or an empty text. With 18 rows,
   * key 18 gives def.
   */
  public static String getLAString(String def, int key_bind) {
    if (key_bind > 0) {
      if (bundle.getContents().length > key_bind) {
        if (((String)bundle.getContents()[key_bind][1]).length() > 0) {
          return (String)bundle.getContents()[key_bind][1];
        } else {
          return def;
        }
      } else {
        return def;
      }
    } else {
      return def;
    }
  }

  /**
   * Makes the same checks but returns fixed markers: ERROR(1) for an empty text, ERROR(2) for a
   * key past the table, and ERROR(3) for a key of zero or less.
   */
  public static String getLAString(int key_bind) {
    if (key_bind > 0) {
      if (bundle.getContents().length > key_bind) {
        if (((String)bundle.getContents()[key_bind][1]).length() > 0) {
          return (String)bundle.getContents()[key_bind][1];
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

  @Override
  protected Object[][] getContents() {
    return contents;
  }
}
