/*
 * Supplies the numbered Colors labels and messages; this class also serves as the default table. A
 * single static instance is loaded through ResourceBundle with a custom Control. Lookups read that
 * instance's getContents, so a subclass that overrides it replaces the whole table. Rows are
 * addressed by position, and the first column of each row is not read by these lookups.
 */
package com.teldelix.cats.Colors.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
  public static String packageName = "com.teldelix.cats.Colors.m.";
  /**
   * Loaded once when the class initialises. The language chosen then is the one every later
   * getLAString call uses.
   */
  private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle",
      getControl());
  /**
   * Row 0 is a placeholder; because both lookups require keyCode above 0, its text is never
   * returned.
   */
  private Object[][] contents =
  { //keycode, string
    {"", "Zero not used"},
    {"", "ID:"},                                                  //1
    {"", "Colors ID Number"},                                     //2
    {"", "Mod-Date"},                                             //3
    {"", "Date last modified"},                                   //4
    {"", "Code:"},                                                //5
    {"", "Colors Code"},                                          //6
    {"", "Color:"},                                               //7
    {"", "Name of the Color"},                                    //8
    {"", "Notes:"},                                               //9
    {"", "Notes about the Color"},                                //10
    {"", "Sample"},                                               //11
    {"", "Sample picture of color"},                              //12
    {"", "Colors"},                                               //13
    {"", "Forms Catalog"}, //14
    {"", "Form:"}, //15
    {"", "Name of the Form"}, //16
    {"", "Code of the Form"}, //17
    {"", "Notes about the Form"}, //18
    {"", "There is at least one item that refers to this color."}, //19
    {"", "Option 1 Catalog"}, //20
    {"", "Option 1:"}, //21
    {"", "Name of the Option 1"}, //22
    {"", "Code of the Option 1"}, //23
    {"", "Notes about the Option 1"} }; //24
  public LABundle()
  { }

  /**
   * getLAString
   *
   * @param defaultString String
   * @param keyCode int
   * @return String
   */
  public static String getLAString(String defaultString, int keyCode)
  {
    // Falls back to defaultString for a key of 0 or less, a key past the last row, or a row with
    // empty text. For example, key 25 with 25 rows returns defaultString.
    if (keyCode > 0)
    {
      if (bundle.getContents().length > keyCode)
      {
        if ( ( (String) bundle.getContents()[keyCode][1]).length() > 0)
          return (String) bundle.getContents()[keyCode][1];
        else
          return defaultString;
      }
      else
        return defaultString;
    }
    else
      return defaultString;
  }

  /**
   * getLAString
   *
   * @param keyCode int
   * @return String
   */
  public static String getLAString(int keyCode)
  {
    // Same checks as the overload above, but each failure gives its own marker string instead of a
    // default. ERROR(1) means empty text, ERROR(2) a key past the table, and ERROR(3) a key of 0
    // or less.
    if (keyCode > 0)
    {
      if (bundle.getContents().length > keyCode)
      {
        if ( ( (String) bundle.getContents()[keyCode][1]).length() > 0)
        {
          return (String) bundle.getContents()[keyCode][1];
        }
        else
        {
          return "LAString:ERROR(1)";
        }
      }
      else
      {
        return "LAString:ERROR(2)";
      }
    }
    else
    {
      return "LAString:ERROR(3)";
    }
  }

  /**
   * getContents
   *
   * @return Object[][]
   */
  @Override
  protected Object[][] getContents()
  {
    return contents;
  }
}
