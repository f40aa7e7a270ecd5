/*
 * Supplies the labels and tooltip texts of the out slip screens by row number. Every row has an
 * empty key, and getLAString returns column 1 of the requested row from the table of the loaded
 * locale. The static bundle field is filled once by a ResourceBundle lookup that instantiates the
 * matching subclass, whose getContents override replaces this table. The 98 rows run from 0 to 97
 * with row 0 a placeholder, so a caller's number stays valid only while every table keeps this
 * order.
 */
package com.teldelix.docs.Slips.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{

//------------------------------------- Variables -----------------------------------
  private Object contents[][] =
  {
    {"", "Zero not used"},
    {"", "No."},
    {"", "OutSlip number"},
    {"", "Mod-Date"},
    {"", "Date last modified"},
    {"", "Number"},
    {"", "The number of this out slip"},
    {"", "In Slip No."},
    {"", "The in slip number for this transfer"},
    {"", "Transport:"},
    {"", "Mode or means of transport"},
    {"", "Date:"},
    {"", "OutSlip date"},
    {"", "From Store:"},
    {"", "Store making outslip"},
    {"", "Station:"},
    {"", "Station making Out Slip"},
    {"", "Store from which merchandise is received"},
    {"", "To Store:"},
    {"", "Store Transfered to"},
    {"", "Special Print"},
    {"", "Check if you want to print in special format"},
    {"", "Reference"},
    {"", "Reference number for slip"},
    {"", "Matched"},
    {"", "Matched to In Slip"},
    {"", "No Errors"},
    {"", "No Errors with In Slip"},
    {"", "ID:"},
    {"", "Employees ID Number"},
    {"", "Num. Items"},
    {"", "Number of Items on outslip"},
    {"", "Subtotal:"},
    {"", "Receipt Subtotal"},
    {"", "VAT:"},
    {"", "Slip VAT"},
    {"", "Total:"},
    {"", "Receipt Total"},
    {"", "Notes:"},
    {"", "Notes regarding Transfer"},
    {"", "Number #:"},
    {"", "Employee Number:"},
    {"", "Name:"},
    {"", "Employee's name "},
    {"", "Last Name:"},
    {"", "Employee's's last name "},
    {"", "OutSlip_ID"},
    {"", "Document Number"},
    {"", "Line no."},
    {"", "Line number"},
    {"", "Number scanned"},
    {"", "Item No."},
    {"", "Item Number"},
    {"", "Style"},
    {"", "Zero not used"},
    {"", "Purchase Desc."},
    {"", "Color"},
    {"", "Item's color"},
    {"", "Size"},
    {"", "Item's size"},
    {"", "SecSize"},
    {"", "Item's Second Size"},
    {"", "Qty"},
    {"", "Quantity"},
    {"", "List Price"},
    {"", "Original list price for Item"},
    {"", "Net Price"},
    {"", "Net price after discount for Item"},
    {"", "Ext Price"},
    {"", "Extended net price for Item(s)"},
    {"", "Matched to Out Slip"},
    {"", " T R A N S F E R I N G   O U T "},
    {"", "Employee"},
    {"", "Product"},
    {"", "Form"},
    {"", "Concen."},
    {"", "Package"},
    {"", "Out Slip No."},
    {"", "The out slip number for this transfer"},
    {"", "Slip Type"},
    {"", "Type of Slip"},
    {"", "Tax:"},
    {"", "Slip Tax"},
    {"", "Number scanned"},
    {"", "Brand"},
    {"", "Code"},
    {"", "Item Code"},
    {"", "Descrip."},
    {"", "Non unique item description"},
    {"", "Manuf. #"},
    {"", "The manufacturers number"},
    {"", "Option 1"},
    {"", "Option 2"},
    {"", "Sent GL"},
    {"", "This document has been sent to General Ledger"},
    {"", "Number of Prepacks on out slip"},
    {"", "Slip Subtotal"},
    {"", "Slip Total"}
  };

  /**
   * Declared before bundle, so it is already set when bundle's initializer appends "LABundle" to
   * it; static fields are set in textual order.
   */
  public static String packageName = "com.teldelix.docs.Slips.m.";
  /**
   * Runs once at class initialization. For a Spanish locale the lookup loads LABundle_es, so later
   * calls read that table instead of this one.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());

/*******************************************************************************
 * Constructor
 ******************************************************************************/
  public LABundle()
  {
  	super();
  } // END CONSTRUCTOR

/*******************************************************************************
 * getLAString
 ******************************************************************************/
  public static String getLAString(String defaultLAString, int LANumber)
  {
    // Example: 1 gives "No." and 97 gives "Slip Total", while 0, -1 or 98 return defaultLAString.
    // The row text is cast to String, so column 1 of every row must hold a String.
    if (LANumber <= 0)
      {return (defaultLAString);}
    else if (bundle.getContents().length <= LANumber)
      {return (defaultLAString);}
    else if (((String)bundle.getContents()[LANumber][1]).length() <= 0)
      {return (defaultLAString);}
    else
      {return ((String)bundle.getContents()[LANumber][1]);}
  }

/*******************************************************************************
 * getLAString
 ******************************************************************************/
  public static String getLAString(int LANumber)
  {
    // The marker shows which check failed: ERROR(3) for 0 or below, ERROR(2) for 98 and above,
    // ERROR(1) for an empty row. No row in this package's tables is empty, so ERROR(1) appears
    // only if one is blanked.
    if (LANumber <= 0)
      {return ("LAString:ERROR(3)");}
    else if (bundle.getContents().length <= LANumber)
      {return ("LAString:ERROR(2)");}
    else if (((String)bundle.getContents()[LANumber][1]).length() <= 0)
      {return ("LAString:ERROR(1)");}
    else
      {return ((String)bundle.getContents()[LANumber][1]);}
  }

/*******************************************************************************
 * getContents
 ******************************************************************************/
  @Override
  protected Object[][] getContents()
  {
    // This is an instance method, so bundle.getContents() goes to the loaded subclass's override.
    // This array is read when the base class itself is the loaded bundle.
    return (contents);
  }

} // END PUBLIC CLASS DEF
