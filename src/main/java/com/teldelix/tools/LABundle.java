/*
 * Provides UI text looked up by position: row n of getContents() carries the text for index n in
 * column 1, and column 0 is an empty key that the lookups never read. The shared instance comes
 * from ResourceBundle.getBundle for the locale from getBundleLocale, so a subclass such as
 * LABundle_de can be chosen, and its getContents override then supplies every row. Both
 * getLAString forms fall back when the index is zero or less, past the table end, or points at an
 * empty text.
 */
package com.teldelix.tools;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
  public static String packageName="com.teldelix.tools.";

  /**
   * Resolved once during class initialization; for a locale with no matching subclass, getBundle
   * falls back to the base LABundle and its English rows.
   */
  private static LABundle bundle=(LABundle)ResourceBundle.getBundle(packageName+"LABundle",getBundleLocale());


  /**
   * Row 0 exists only to keep index n at row n; with 58 rows, the usable indices are 1 to 57.
   */
  private Object[][] defaultContents=
  {
    // Zero
    {"","Zero not used"},
    // 1
    {"","Please Select Merchandise"},
    // 2
    {"","Please Select Store"},
    // 3
    {"","Please Select Clients"},
    // 4
    {"","Options"},
    // 5
    {"","Option One, Option Two, Option Three"},
    // 6
    {"","Styles"},
    // 7
    {"","Choose a style"},
    // 8
    {"","General Ledger Accounts"},
    // 9
    {"","Choose a General Ledger Account"},
    // 10
    {"","CREDIT CARD INFORMATION"},
    // 11
    {"","Accept"},
    // 12
    {"","Manual Entry"},
    // 13
    {"","Cancel"},
    // 14
    {"","Swipe Card: "},
    // 15
    {"","Error reading Card"},
    // 16
    {"","CREDIT CARD INFORMATION - MANUAL ENTRY"},
    // 17
    {"","Credit Card Number: "},
    // 18
    {"","Expiration Year: "},
    // 19
    {"","Expiration Month: "},
    // 20
    {"","Credit Card holder not present? "},
    // 21
    {"","Security Code: "},
    // 22
    {"","Street Address: "},
    // 23
    {"","Zip Code: "},
    // 24
    {"","Phone: "},
    // 25
    {"","ERROR: Reenter Credit Card Number"},
    // 26
    {"","Declined. Code: "},
    // 27
    {"","D E C L I N E D"},
    // 28
    {"","Authorization Code: "},
    // 29
    {"","Reference Number: "},
    // 30
    {"","Order Number: "},
    // 31
    {"","M A N U A L    A U T H O R I Z A T I O N"},
    // 32
    {"","Address"},
    // 33
    {"","Choose an address"},
    // 34
    {"","County"},
    // 35
    {"","Choose a county"},
    // 36
    {"","City"},
    // 37
    {"","Choose a city"},
    // 38
    {"","City Section"},
    // 39
    {"","Choose a city section"},
    // 40
    {"","State"},
    // 41
    {"","Choose a state"},
    // 42
    {"","Error setting up credit card "},
    // 43
    {"","Error setting up Credit Card Processor "},
    // 44
    {"","Error requesting authorization "},
    // 45
    {"","Error opening Echo module "},
    // 46
    {"","Error: Unable to deposit! "},
    // 47
    {"","Items"},
    // 48
    {"","Choose an item"},
    // 49
    {"","Promotions"},
    // 50
    {"","Choose a promotion"},
    // 51
    {"","Prepacks"},
    // 52
    {"","Choose a prepack"},
    // 53
    {"","Merchandise Selector"},
    // 54
    {"","Store Selector"},
    // 55
    {"","Barcode file to import "},
    // 56
    {"","File with barcodes"},
    // 57
    {"","Invalid Security Code: "},
  };

  /**
   * Example: getLAString("Save", 60) returns "Save" because 60 is not below the 58 rows, while
   * index 3 returns that row's text.
   */
  public static String getLAString(String defaultString, int index)
  {
    // zero index is not defined
    if (index>0)
    {
      if (bundle.getContents().length>index)
      {
        if (((String)bundle.getContents()[index][1]).length()>0)
          return ((String)bundle.getContents()[index][1]);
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
   * Each failed check has its own marker: ERROR(3) for an index of 0 or below, ERROR(2) past the
   * end, and ERROR(1) for empty text, so getLAString(58) gives ERROR(2).
   */
  public static String getLAString(int index)
  {
    // zero index is not defined for this method
    if (index>0)
    {
      if (bundle.getContents().length>index)
      {
        if (((String)bundle.getContents()[index][1]).length()>0)
          return ((String)bundle.getContents()[index][1]);
        else
          return "LAString:ERROR(1)";
      }
      else
        return "LAString:ERROR(2)";
    }
    else
      return "LAString:ERROR(3)";
  }

  @Override
  protected Object[][] getContents()
  {
    return defaultContents;
  }
}
