/*
 * Supplies the materials catalog texts by row number. One static instance is loaded for the
 * current locale, and both static accessors read column 1 of whatever rows that instance's
 * getContents returns. A locale subclass therefore only overrides getContents, keeping rows in
 * this order.
 */
package com.teldelix.cats.Materials.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
  public static String packageName = "com.teldelix.cats.Materials.m.";

  /**
   * ResourceBundle picks the subclass whose name suffix matches the locale, or this class when
   * none matches.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.
      getBundle(packageName + "LABundle", getCurrentLocale());

  private Object[][] contents = {
      {
      "", "Zero not used"}, //Item 0
      {
      "", "Materials"}, //Item 1
      {
      "", "ID:"}, //Item 2
      {
      "", "Materials ID Number"},
      {
      "", "Mod-Date"},
      {
      "", "Date last modified"},
      {
      "", "Code:"},
      {
      "", "Materials Code"},
      {
      "", "Name:"},
      {
      "", "Name of the Type"},
      {
      "", "Notes:"},
      {
      "", "Notes about the Line"},
      {
      "", "Materials Catalog"}, //Item 12
      {
      "",
      "There is at least one style that refers to this material."} // 13
  };

  /**
   * Returns the given text instead when the index is 0 or less, past the last row, or names an
   * empty text.
   */
  public static String getLAString(String _enString, int index) {
    if (index > 0) {
      if (bundle.getContents().length > index) {
		if(((String)bundle.getContents()[index][1]).length() > 0){
        return (String) bundle.getContents()[index][1];
        }
        else{
        return _enString;
        }
      }
      else {
        return _enString;
      }
    }
    else {
      return _enString;
    }
  }

  /**
   * The error codes tell the cases apart: 3 for an index of 0 or less, 2 past the end, and 1 for
   * an empty text. With 14 rows, getLAString(14) gives ERROR(2).
   */
  public static String getLAString(int index) {
    if (index > 0) {
      if (bundle.getContents().length > index) {
        if(((String)bundle.getContents()[index][1]).length() > 0){
          return (String) bundle.getContents()[index][1];
        }
        else{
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
  @Override
  protected Object[][] getContents() {
    return contents;
  }

}
