/*
 * Serves the top-level account screen texts by item number from a bundle loaded once, at class
 * initialisation, for ContentsBundle's default locale. Both static lookups read column 1 of the
 * row at the given index in getContents. A locale subclass overrides getContents and so replaces
 * the whole table, with no per-row fallback to these English rows. getLAString(String,int) falls
 * back to the caller's text, while getLAString(int) returns an error marker.
 */
package com.teldelix.cats.GLTopAccounts.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
  public static String packageName = "com.teldelix.cats.GLTopAccounts.m.";

  /**
   * The cast relies on the class returned by getBundle extending LABundle, as each locale class
   * here does.
   */
  private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", ContentsBundle.
      getDefaultLocale());

  public static String getLAString(String dText, int itemNum)
  {
    // itemNum starts at 1 not 0
    if (itemNum > 0)
    {
      // The table below has 32 rows, so item 31 resolves and item 32 takes the fallback.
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
   * ERROR(1) marks an empty entry, ERROR(2) an index past the end, and ERROR(3) an index below 1.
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
   * Row 0 is a placeholder and the row index is the item number, so inserting a row renumbers
   * every later text in this table and in each locale table.
   */
  private Object[][] defaultContents =
  {
      {"", "Zero not used"},
      {"", "General Ledger Top Level Accounts"}, {
      "", "Account Number:"},
      {"", "Account Number"}, {
      "", "Abreviation:"},
      {"", "General Ledger Top Account Abreviation"}, {
      "", "Account:"},
      {"", "General Ledger Top Account Name"}, {
      "", "Balance Forward:"},
      {"", "Check if balance for these account are to be carried foward to next year."}, {
      "", "Notes:"},
      {"", "Notes about the Account"}, {
      "", "Account Type:"},
      {"", "General Ledger Account Type"}, {
      "", "Account Type"},
      {"", "You must enter only digits for a number."}, {
      "", "The number is too short"},
      {"", "The number is too long"}, {
      "", "Balance:"},
      {"", "Check if this type of account is included in the Balance statement"}, {
      "", "Income:"},
      {"", "Check if this type of account is included in the Income statement"}, {
      "", "Foward:"},
      {"", "Check if this balance is carried over to new year"}, {
      "", "Periodic:"},
      {"", "Check if this account set to zero a the beginning of the year"}, {
      "", "Debit:"},
      {"", "Check if this type of account normally has a debit balance"}, {
      "", "Credit:"},
      {"", "Check if this type of account normally has a credit balance"}, {
      "", "Forward:"},
      {"", "Check if this account is set to zero a the beginning of the year"}
  };

  protected Object[][] getContents()
  {
    return defaultContents;
  }
}
