/*
 * Looks up localized strings by row number. The class loads one locale's table once, and both
 * static lookups read column 1 of that table, falling back to a caller default or an error marker.
 */
package com.teldelix.docs.APTrans.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
  public static  String packageName= "com.teldelix.docs.APTrans.vc." ;
  /**
   * Resolved once, when the class is initialized, so a later change of locale does not reach this
   * field.
   */
  private static LABundle bundle = (LABundle) ResourceBundle
    .getBundle(packageName+"LABundle", getBundleLocale());

  static public String getLAString(String defaultString, int keyInt) {
    // Row 0, and rows at or past the table's end, give the default. With two rows, only key 1
    // returns table text.
    if(keyInt>0)
    {
      if(bundle.getContents().length>keyInt)
      {
        if(((String)bundle.getContents()[keyInt][1]).length()>0)
          return (String)bundle.getContents()[keyInt][1];
        else
          return defaultString;
      } else
        return defaultString;
    } else
      return defaultString;
  }

  static public String getLAString(int count) {
    if(count>0) {
      if(bundle.getContents().length>count) {
        if(((String)bundle.getContents()[count][1]).length()>0)
          return (String)bundle.getContents()[count][1];
        else
          return "LAString:ERROR(1)";
      }
      else
        return "LAString:ERROR(2)";
    }
    else
      return "LAString:ERROR(3)";
  }
  private Object[][] contents = {
                {"", "Zero not used"},    // 0
                {"", " ACCOUNTS PAYABLE TRANSACTIONS"}   // 1
                };

  @Override
  protected Object[][] getContents()
  {
    return contents;
  }

}
// EOF LABundle.java
