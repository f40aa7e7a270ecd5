/*
 * Supplies the localised strings of the ClientActions catalog by position. The static bundle is
 * resolved once for the default locale, and locale subclasses override getContents with their own
 * rows. Both getLAString overloads read column 1 of the row at the given index, with row 0
 * reserved as unused.
 */
package com.teldelix.cats.ClientActions.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;


public class LABundle extends ContentsBundle {

  public static String packageName="com.teldelix.cats.ClientActions.m.";
  private static LABundle bundle=(LABundle)ResourceBundle.getBundle(LABundle.packageName+"LABundle",getDefaultLocale());

  private Object[][] contents = new Object[][] {
    {"","Zero not used"},
    {"","ID:"},
    {"","ClientActions ID Number"},
    {"","Mod-Date"},
    {"","Date last modified"},
    {"","Code:"},
    {"","Client Actions Code"},
    {"","Name:"},
    {"","Name of the Type"},
    {"","Notes:"},
    {"","Notes about the Line"},
    {"","Client Actions Catalog"},
    {"","There is at least one client that refers to this client action."},
    };

  /**
   * Falls back to defaultValue for an index of zero or less, an index past the end, or empty text;
   * with 13 rows, index 13 gives defaultValue.
   */
  public static String getLAString(String defaultValue, int ndx){
    if(ndx > 0){
      if(bundle.getContents().length > ndx){
        if(((String)bundle.getContents()[ndx][1]).length() > 0){
          return(((String)bundle.getContents()[ndx][1]));
   	     }
      }
    }
    return defaultValue;
  }
  public static String getLAString(int ndx){
    // Error codes: 1 means empty text, 2 an index beyond the table, and 3 a zero or negative
    // index, so getLAString(0) returns "LAString:ERROR(3)".
    String error = "LAString:"+"ERROR(";
    if(ndx > 0){
      if(bundle.getContents().length > ndx){
        if(((String)bundle.getContents()[ndx][1]).length() > 0){
          return(((String)bundle.getContents()[ndx][1]));
   	     }
        else{
          return error+"1)";
        }
      }
      else{
        return error+"2)";
      }
    }
    else{
      return error+"3)";
    }
  }

  @Override
  protected Object[][] getContents() {
    return contents;
  }



}
