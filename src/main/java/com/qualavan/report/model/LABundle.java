/*
 * Supplies localized strings by integer index from a two-column table whose second column holds
 * the text. One bundle instance is loaded when the class initializes, by the base name built from
 * packageName and the locale returned by getDefaultLocale. Both lookups read column 1 of the
 * chosen row: one falls back to the caller's text, and the other returns an error marker.
 */
package com.qualavan.report.model;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
  {
  /**
   * This is declared before bundle, so it is already set when the bundle initializer runs;
   * changing it later has no effect on the loaded bundle.
   */
  public static String packageName="com.qualavan.report.model.";
  /**
   * If no bundle is found, ResourceBundle.getBundle throws MissingResourceException during class
   * initialization, and the cast requires the loaded bundle to be a LABundle.
   */
  private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName+"LABundle", getDefaultLocale());
  public static String getLAString(String text, int i)
    {
    // Index 0 and negative indexes, an index past the end and an empty entry all return the given
    // text, so getLAString("Hi", 500) returns "Hi".
    if(i<=0) return text;
    if(bundle.getContents().length<=i) return text;
    if(((String)bundle.getContents()[i][1]).length()>0) //String value not empty in this language file
      return (String)bundle.getContents()[i][1];
    else
      return text;
    }
  public static String getLAString(int i) //return value from ContentsBundle
    {
    // The markers tell the failures apart: (3) means the index is not positive, (2) that it is
    // past the end, and (1) that the entry is empty. getLAString(9) returns "Report Group" from
    // these contents.
    if(i<=0) return "LAString:ERROR(3)";
    if(bundle.getContents().length<=i) return "LAString:ERROR(2)";
    if(((String)bundle.getContents()[i][1]).length()>0) //String value not empty in this language file
      return (String)bundle.getContents()[i][1];
    else
      return "LAString:ERROR(1)";
    }
  
  /**
   * The row position is the lookup index and row 0 is reserved. Inserting or removing a row shifts
   * every later index, which would break callers such as Group.toString, which uses 9, 10 and 42.
   */
  private Object[][] contents={
    {"","Zero not used"},
    {"","Total"},
    {"","Special field"},
    {"","Column image"},
    {"","Column field"},

    //LayoutEngine strings
    {"","Report Header"},//5
    {"","Report Footer"},
    {"","Page Header"},
    {"","Page Footer"},
    {"","Report Group"},
    {"","Page Group"},//10

    //Report Design Component Names
    {"","Parameter"},

    //Layout Status Strings
    {"","Initializing"},
    {"","Setup report data"},
    {"","Geting connection"},
    {"","Preparing sections"},
    {"","Loading general data"},
    {"","Sorting groups"},
    {"","Calculating pages"},
    {"","Done!"},

    {"","Preparing Report"},//20

    //Other strings
    {"","Formula"},
    {"","Bar code"},
    {"","Chart"},
    {"","Column"},

    //Common Labels
    {"","Database Column"},//25
    {"","Formula Name"},
    {"","Parameter Name"},
    {"","Type"},
    {"","Field Type"},
    {"","Format"},
    {"","Data Format"},
    //Total Box strings
    {"","Total Type"},

    //Chart Dialog Strings
    {"","Chart type"},
    {"","Choose chart type"},
    {"","Chart 3D"},
    {"","View chart with 3D effect"},
    {"","Chart legend"},
    {"","View chart legend"},
    {"","Password"},
    {"","Enter Edit Password"},
    {"","Enter Print Password"},

    {"","Group"},
    {"","Target"},

    {"","No Pages Generated"},
    //Barcode Dialog Strings
    {"","Bar Code"},
    {"","Source"},
    {"","Barcode Type"},
    {"","Print Text"},
    {"","Print encoded text below code bars"},
    {"","Add Checksum"},
    {"","Add checksum character to code"},
    {"","Barcode length"},
    {"","Barcode character length"},

    {"","First"},
    {"","Previous"},
    {"","Next"},
    {"","Last"},

    {"","Column Field"},
    {"","Column Image"},
    {"","Special Field"},

    {"","Database Alias not found"},
    {"","First Page"},
    {"","Previous Page"},
    {"","Next Page"},
    {"","Last Page"},
    {"","HTML files"},
    {"","Merge report in one page"},
    {"","All"},
    {"","Current page"},
    {"","Pages:"},
    {"","Enter page numbers and/or page ranges separated by commas. For example 1,3,5-12"},
    {"","Page range"},
    {"","Invalid page range"},
    {"","Reuse saved data?"},
    
    {"","Report Data"},
    {"","To File..."},
    {"","To Driver..."},
    {"","Values separator"},
    {"","Print Text Error"},
    {"","Text files"},
    {"","Tab"},
    {"","Comma"},
    {"","Custom:"}
    };

  protected Object[][] getContents()
    {
    // Both lookups index straight into this array.
    return contents;
    }
  }
