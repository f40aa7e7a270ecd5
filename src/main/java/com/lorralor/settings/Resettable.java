/*
 * Holds the label table used across the settings classes and resolves labels by row number. At
 * class initialization a single bundle is loaded by name. lookup and lookupCol then index that
 * bundle's getContents table, which the language subclasses override with their own rows in the
 * same order. lookup falls back to a caller-given string, while lookupCol returns a distinct error
 * marker, so a missing label shows on screen instead of failing.
 */
package com.lorralor.settings;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 *  English input data Resource Bundle
 *
 */
public class Resettable extends ListResourceBundle
{
  public static String basePackage = "com.lorralor.config.";
  /**
   * Runs once, after basePackage, because static fields initialize in text order; a later change
   * to basePackage does not reload it. getBundle uses the default locale. If no bundle is found,
   * the MissingResourceException aborts class initialization, so every later use of Resettable
   * fails.
   */
  private static Resettable bundle = (Resettable)ResourceBundle.getBundle(Resettable.basePackage + "LABundle");

  public static String lookup(String str, int at)
  {
    if(at > 0)
    {
      if(Resettable.bundle.getContents().length > at)
      {
        // The cast assumes every value in the table is a String; an empty label counts as missing.
        if(((String)Resettable.bundle.getContents()[at][1]).length() > 0)
        {
          return ((String)Resettable.bundle.getContents()[at][1]);
        }
        else
        {
          return (str);
        }
      }
      else
      {
        return str;
      }
    }
    return str;
  }

  /**
   * Same checks as lookup, but each failure gives its own marker: ERROR(3) for an index of zero or
   * below, ERROR(2) past the table end, ERROR(1) for an empty label. With a 72-row table such as
   * the one below, lookupCol(71) returns the last label and lookupCol(72) gives ERROR(2).
   */
  public static String lookupCol(int at)
  {
    if(at > 0)
    {
      if(Resettable.bundle.getContents().length > at)
      {
        if(((String)Resettable.bundle.getContents()[at][1]).length() > 0)
        {
          return ((String)Resettable.bundle.getContents()[at][1]);
        }
        else
        {
          return ("LAString:ERROR(1)");
        }
      }
      else
      {
        return ("LAString:ERROR(2)");
      }
    }
    return ("LAString:ERROR(3)");
  }

  private Object[][] englishContents =
  {
      {"", "Zero not used"}
      ,
      {"","Configuration options"}
      ,
      {"","Configure Accounts Payable"},
      {"","Reports"},
      {"","Retail Pro data"},
      {"","Database"},
      {"","Database Name"},
      {"","Driver"},
      {"","Username"},
      {"","Password"},
      {"","Save password"},
      {"","Vat Percentage"},
      {"","VAT Percentage to use"},
      {"","Number of Copies"},
      {"","Number of copies of Purchase to print"},
      {"","Default Message"},
      {"","Message for IOUs"},
      {"","Documents"},
      {"","Last Purchase Number"},
      {"","Components"},
      {"","Background"},
      {"","Foreground"},
      {"","Focused Background"},
      {"","Focused Foreground"},
      {"","Selection Background"},
      {"","Selection Foreground"},
      {"","Vendor Catalogs"},
      {"","Vendors catalog Color"},
      {"","Store Catalogs"},
      {"","Stores catalog Color"},
      {"","Invoice Catalogs"},
      {"","Invoices catalog Color"},
      {"","Payments Catalogs"},
      {"","Payments catalog Color"},
      {"","System Catalogs"},
      {"","Suspend Reasons catalog Color"},
      {"","Document Types Color"},
      {"","Purchases Document Color"},
      {"","IOUs Document Color"},
      {"","Type of Import"},
      {"","Retail Edge (tm)"},
      {"","Yahoo (tm) Store XML"},
      {"","CSV type 1"},
      {"","Files"},
      {"","Customers file to import"},
      {"","Vendors file to import"},
      {"","Departments file to import"},
      {"","Inventory file to import"},
      {"","Sales file to import"},
      {"","Yahoo (tm) Style"},
      {"","Yahoo (tm) Id to Style"},
      {"","Yahoo (tm) Description to Style"},
      {"","Yahoo (tm) Vendor Name"},
      {"","Yahoo (tm) Id to Vendor Name"},
      {"","Yahoo (tm) Code to Vendor Name"},
      {"","Yahoo (tm) Description to Vendor Name"},
      {"","Style / Color"},
      {"","Generic CSV"},
      {"","Images directory"},
      {"","Notes"},
      {"","Notes to text notes"},
      {"","Notes to HTML description"},
      {"","PCVA"},
      {"","Acme Wear"},
      {"","Tax Percent"},
      {"","Colors file to import"},
      {"","Size Matrix file to import"},
      {"","Sizes file to import"},
      {"","Styles file to import"},
      {"","Second Inventory file to import"},
      {"","Stock file to import"},
      {"","Price lists file to import"}
  };

  /**
   * The static methods read the held bundle's override, so a subclass's table replaces this one
   * entirely.
   */
  @Override
  protected Object[][] getContents()
  {
    return (englishContents);
  }
}
