/*
 * Holds the numbered texts of the style colors catalog and returns them by row position, while
 * locale subclasses such as LABundle_de override getContents with their own arrays. The bundle
 * chosen for the getCurrentLocale locale is loaded once into instance. Both getLAString methods
 * read that one bundle's array and fall back to a default or an error marker.
 */
package com.teldelix.cats.StyleColors.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

  /**
   * Must stay above instance: static fields initialize in textual order, and this non-final field
   * would still be null when the bundle name below is built.
   */
  public static String packageName="com.teldelix.cats.StyleColors.m.";

  /**
   * The cast holds for every shown locale class because each one extends LABundle.
   */
  private static LABundle instance = (LABundle) ResourceBundle.getBundle(packageName+"LABundle", getCurrentLocale());

  private Object[][] defaultContents =
  {
    {"", "Zero not used"}
    ,{"", "Photo:"}
    ,{"", "Picture of Style"}
    ,{"", "Caption:"}
    ,{"", "Style Color Image Caption"}
    ,{"", "Purchase Description"}
    ,{"", "Code or name of the Style on Purchase order"}
    ,{"", "Department:"}
    ,{"", "Department the Style belongs to"}
    ,{"", "Brand:"}
    ,{"", "Name of the Brand"}
    ,{"", "Vendor:"}
    ,{"", "Name of the Vendor Company"}
    ,{"", "Style:"}
    ,{"", "Style Name"}
    ,{"", "View:"}
    ,{"", "View Type of Image"}
    ,{"", "Color:"}
    ,{"", "Item color"}
    ,{"", "Sample"}
    ,{"", "Sample picture of color"}
    ,{"", "Style Colors Catalog"}
    ,{"", "View Type"}
    ,{"", "Color"}
    ,{"", "Style"}
    ,{"", "Name of the Style"}
    ,{"", "Name of the Color"}
    ,{"", "The type of view"}
  };

  /**
   * getLAString
   * @param defaultString String
   * @param index int
   * @return String
   */
  public static String getLAString(String defaultString, int index) {

    String value = null;
    // Index 0 or below returns the default, so row 0 is never shown. With 28 rows, index 28 or
    // more also falls back, and so does an empty text.
    if (index > 0) {
      if (instance.getContents().length > index) {

        if (((String)instance.getContents()[index][1]).length() > 0) {
          value = (String) instance.getContents()[index][1];
        } else {
          value = defaultString;
        }
      } else {
        value = defaultString;
      }
    } else {
      value = defaultString;
    }
    return value;
  }

  /**
   * getLAString: returns an ERROR string when no text is defined for the index.
   * @param index int
   * @return String
   */
  public static String getLAString(int index) {
    // The marker shows where the lookup stopped: ERROR(3) for index 0 or below, ERROR(2) past the
    // last row, and ERROR(1) for an empty text.
    String value = "LAString:ERROR(3)";

    if (index > 0) {
      value = "LAString:ERROR(2)";
      if (instance.getContents().length > index) {
        value = "LAString:ERROR(1)";

        if (((String)instance.getContents()[index][1]).length() > 0) {
          value = (String)instance.getContents()[index][1];
        }
      }
    }
    return value;
  }

  /**
   * getContents
   * @return Object[][]
   */
  @Override
  protected Object[][] getContents() {
    return defaultContents;
  }
}
