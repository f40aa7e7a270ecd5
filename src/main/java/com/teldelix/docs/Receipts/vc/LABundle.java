package com.teldelix.docs.Receipts.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

  public static String packageName = "com.teldelix.docs.Receipts.vc.";
  /**
   * Loaded once when the class initialises, for the locale defaultLocale() gives then. The cast
   * means every locale variant must extend LABundle.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", defaultLocale());  

  public static String getLAString(String defaultText, int arrayIndex){
    // Falls back to defaultText instead of an error marker. Column 0 of a row is never read.
    if(arrayIndex > 0 && bundle.getContents().length > arrayIndex && ((String) bundle.getContents()[arrayIndex][1]).length()  > 0) 
		    return (String) bundle.getContents()[arrayIndex][1];
    else return defaultText;
  }

  /**
   * Error markers: (3) for an index of 0 or below, (2) past the end, (1) for empty text.
   */
  public static String getLAString(int arrayIndex){
    String result;
    if(arrayIndex > 0 && bundle.getContents().length > arrayIndex) {
      if(((String) bundle.getContents()[arrayIndex][1]).length()  > 0) {
          result = (String) bundle.getContents()[arrayIndex][1];
      } else result = "LAString:ERROR(1)";
    } else result = "LAString:ERROR(2)";
    if(arrayIndex <= 0) result = "LAString:ERROR(3)";
    return  result;
  }

  //Order of strings is important: entries are looked up by their index.
  private Object[][] strings = {
    {"","Zero not used"},                  // Index     0
    {"", " R E C E I P T S"},
    {"", " R E C E I P T S   -   P R E P A C K S"},
  };

   @Override
   protected Object[][] getContents(){return strings;}
}
