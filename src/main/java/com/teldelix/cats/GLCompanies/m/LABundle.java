/*
 * Supplies the GL companies form's display strings by row position, and the locale subclasses
 * replace the table through getContents. bundle holds the instance that ResourceBundle.getBundle
 * resolves for LABundle. Both getLAString methods read column 1 of the row at the given index in
 * that instance's table.
 */
package com.teldelix.cats.GLCompanies.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

  static public String packageName = "com.teldelix.cats.GLCompanies.m.";
  
  private static LABundle bundle = (LABundle)(ResourceBundle.getBundle(packageName + "LABundle", getLoader()));

  private Object[][] defaultContents = {
    {"","Zero not used"},
    {"","Abreviation:"},
    {"","General Ledger Company Abreviation"},
    {"","Company:"},
    {"","General Ledger Company"},
    {"","Export Directory:"},
    {"","Directory in which to write export data"},
    {"","Notes:"},
    {"","Notes about the GL Company"},
    {"","General Ledger Companies"},
    {"","There is at least one account that refers to this account type."}};
    
  protected Object[][] getContents() {
    return defaultContents;
  }
  
  public static String getLAString(String defaultString, int index) {
   String returnString;
   
    // Index 0 is reserved, so only indices 1 to length minus one are looked up. For example, index
    // 3 gives "Company:" from the default table, while index 11 is out of range for its 11 rows
    // and falls back to defaultString.
    if(index > 0) {
      if(bundle.getContents().length > index) {
        if(((String) bundle.getContents()[index][1]).length() > 0) 
          returnString = (String) bundle.getContents()[index][1];
        else 
          returnString = defaultString;
      } else 
          returnString = defaultString;
    } else 
          returnString = defaultString;

    return returnString;
  }

  public static String getLAString(int index) {
   String returnString;
   
    // Instead of a caller default, failures return a marker string: code 3 for an index of 0 or
    // below, 2 for an index out of range, and 1 for an empty entry.
    if(index > 0) {
      if(bundle.getContents().length > index) {
        if(((String) bundle.getContents()[index][1]).length() > 0) 
          returnString = (String) bundle.getContents()[index][1];
        else 
          returnString = "LAString:ERROR(" + 1 + ")";
      } else 
          returnString = "LAString:ERROR(" + 2 + ")";
    } else 
          returnString = "LAString:ERROR(" + 3 + ")";

    return returnString;
  }

}
