/*
 * Serves the journal-type screen texts by item number through two static lookups on one bundle,
 * loaded at class initialisation for ContentsBundle's default locale. Each lookup reads column 1
 * of the row at that index from getContents. The locale subclasses override getContents and so
 * swap the whole table.
 */
package com.teldelix.cats.GLJournalTypes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
  public static String packageName = "com.teldelix.cats.GLJournalTypes.m.";

  /**
   * getBundle can return a locale subclass such as LABundle_de; the cast holds because each one
   * shown extends this class.
   */
  private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", ContentsBundle.
      getDefaultLocale());

  public static String getLAString(String dText, int itemNum)
  {
    // itemNum starts at 1 not 0
    if (itemNum > 0)
    {
      // With the 9 rows below, item 8 is the last that resolves; 9 or more falls back to dText.
      if (bundle.getContents().length > itemNum)
      {
        if (((String) (bundle.getContents() [itemNum] [1])).length() > 0)
        {
          return ( (String) (bundle.getContents() [itemNum] [1]));
        }

        return dText; // The contents string is empty
      }

      return dText; // Invalid itemNum
    }

    return dText; // Invalid itemNum
  }

  /**
   * The three markers tell apart an empty entry, an index past the end, and an index below 1.
   */
  public static String getLAString(int itemNum)
  {
    if (itemNum > 0)
    {
      if (bundle.getContents().length > itemNum)
      {
        if (((String) (bundle.getContents() [itemNum] [1])).length() > 0)
        {
          return ( (String) (bundle.getContents() [itemNum] [1]));
        }

        return "LAString:ERROR(1)";
      }

      return "LAString:ERROR(2)";
    }

    return "LAString:ERROR(3)";
  }

  /**
   * The row position is the item number that JournalTypeTable passes (1 to 7), so inserting a row
   * shifts every later text.
   */
  private Object[][] defaultContents =
  {
      {
      "", "Zero not used"},
      {
      "", "Abreviation:"},
      {
      "", "General Ledger Account Type Abreviation"},
      {
      "", "Journal Type:"},
      {
      "", "General Ledger Journal Type"},
      {
      "", "Notes:"},
      {
      "", "Notes about the Journal Type"},
      {
      "", "General Ledger Journal Types"},
      {
      "", "There is at least one account that refers to this account type."}
  };

  protected Object[][] getContents()
  {
    return defaultContents;
  }
}
