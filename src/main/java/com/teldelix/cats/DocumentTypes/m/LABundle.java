/*
 * Supplies the document-types label texts by number, from a table picked once per class load by
 * ResourceBundle.getBundle for getBundleLocale(). The static getters index into whatever
 * getContents returns on that one instance. Locale subclasses swap in their own eight-row tables.
 */
package com.teldelix.cats.DocumentTypes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle{
  private static LABundle bundle;
  public static String packageName = "com.teldelix.cats.DocumentTypes.m.";

  static {
    // Runs on first use of the class. A locale with a subclass such as LABundle_es gets that
    // subclass's table, and any other locale falls back to this base table.
    bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());
  }

  /**
   * Falls back to replaceString for msgNum 0 or below, a row past the end, or an empty text. For
   * example, msgNum 8 gives replaceString, since the table's length 8 is not greater than 8.
   */
  public static String getLAString(String replaceString, int msgNum){
    if (msgNum > 0){
      if (bundle.getContents().length > msgNum){
        if (((String)bundle.getContents()[msgNum][1]).length() > 0){
          return (String)bundle.getContents()[msgNum][1];
        }
        else{
          return replaceString;
        }
      }
      else{
        return replaceString;
      }
    }
    else{
      return replaceString;
    }
  }

  /**
   * Instead of a fallback, returns ERROR(3) for msgNum 0 or below, ERROR(2) past the end, and
   * ERROR(1) for empty text. For example, msgNum 8 yields ERROR(2).
   */
  public static String getLAString(int msgNum){
    if (msgNum > 0){
      if (bundle.getContents().length > msgNum){
        if (((String)bundle.getContents()[msgNum][1]).length() > 0){
          return (String)bundle.getContents()[msgNum][1];
        }
        else{
          return "LAString:ERROR(1)";
        }
      }
      else{
        return "LAString:ERROR(2)";
      }
    }
    else{
      return "LAString:ERROR(3)";
    }
  }

  @Override
  protected Object[][] getContents() {
    return defaultContents;
  }

  /**
   * Row 0 only pads the numbering. The comments name what each row labels, and subclasses must
   * keep that order.
   */
  private Object[][] defaultContents = {
    {"", "Zero not used"}
    //Actual
    ,{"", "Document Types"} //#1 Title      
    ,{"", "ID:"} //#2 Document ID      
    ,{"", "Document Types ID Number"} //#3 The Document Id field      
    ,{"", "Mod-Date"} //#4 The DLM field      
    ,{"", "Date last modified"} //#5 The date last modified      
    ,{"", "Document Type:"} //#6 Field label for the Document Type          
    ,{"", "The type of document"} //#7 Notes about the Document Type field  
    //DON'T LOCALIZE BELOW THIS LINE//
  };
}
