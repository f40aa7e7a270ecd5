/*
 * Holds the default label texts for the account-type form and resolves them by row index. A single
 * bundle is loaded when the class initializes, using base name packageName + "LABundle" and the
 * control from getControl. The static getLAString methods read column 1 of that bundle's contents
 * array, and subclasses replace only getContents, so their arrays must keep the same row order.
 */
package com.teldelix.cats.GLAcctTypes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
public static String packageName = "com.teldelix.cats.GLAcctTypes.m.";
/**
 * Resolved once in the static initializer and never reassigned, so every lookup uses this one
 * instance.
 */
private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", getControl());
/**
 * Row 0 is a placeholder, because both lookups treat index 0 and below as invalid.
 */
private Object[][] defaultContents = {
  {"","Zero not used"},
  {"","Abreviation:"},
  {"","General Ledger Account Type Abreviation"},
  {"","Account Type:"},
  {"","General Ledger Account Type"},
  {"","Notes:"},
  {"","Notes about the Account Type"},
  {"","General Ledger Account Types"},
  {"","There is at least one account that refers to this account type."},
  {"","Debit:"},
  {"","Check if this type of account normally has a debit balance"},
  {"","Credit:"},
  {"","Check if this type of account normally has a credit balance"},
  {"","Foward:"},
  {"","Check if this balance is carried over to new year"},
  {"","Periodic:"},
  {"","Check if this account set to zero a the beginning of the year"}
  };
@Override
protected Object[][] getContents()
{
  return defaultContents;
}

/**
 * Returns defaultString instead of an error marker when index is 0 or negative, lies past the last
 * row, or names an empty text. Example with 17 rows: index 16 returns the periodic tooltip, and
 * index 17 returns defaultString.
 */
public static String getLAString(String defaultString, int index)
{
  if (index > 0)
  {
    if (bundle.getContents().length > index)
    {
      if (((String)bundle.getContents()[index][1]).length() > 0)
      {
	return (String)bundle.getContents()[index][1];
      }
      else
      {
	return defaultString;
      }
    }
    else
    {
      return defaultString;
    }
  }
  else
  {
    return defaultString;
  }
}
/**
 * Same checks as the two-argument form, but each failure returns its own marker: ERROR(3) for
 * index 0 or below, ERROR(2) past the last row, ERROR(1) for an empty text. Example:
 * getLAString(7) returns row 7 of the loaded bundle, which in the default array is "General Ledger
 * Account Types".
 */
public static String getLAString(int index)
{
  if (index > 0)
  {
    if (bundle.getContents().length > index)
    {
      if (((String)bundle.getContents()[index][1]).length() > 0)
      {
	return (String)bundle.getContents()[index][1];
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
}
