/*
 * Supplies the invoice screens' labels and descriptions by position rather than by key. At class
 * load the static bundle is resolved through ResourceBundle.getBundle for the current locale. That
 * picks LABundle_de or another locale subclass when one matches, and otherwise this class. Both
 * getLAString methods then index into that instance's getContents array. Index 0 is a placeholder,
 * so valid indexes run from 1 to length minus one. The two methods differ only in what they return
 * outside that range or for an empty entry.
 */
package com.teldelix.docs.Invoices.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * <p>Title: LABundle</p>
 * <p>Description: Provides labels and messages for invoices.</p>
 */

public class LABundle extends ContentsBundle {
  /**
   * Must stay declared above bundle: static fields initialize in textual order, and bundle reads
   * this prefix while being built.
   */
  public static String packageName = "com.teldelix.docs.Invoices.m.";
  /**
   * Resolved once per class load, so a later change of the current locale does not switch
   * languages. The cast requires whatever class getBundle finds to extend LABundle.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle",
      currentLocale());

  /**
   * ResourceBundle.getBundle creates bundle classes through a public no-argument constructor, so
   * this one must stay public.
   */
  public LABundle() {
  }

  // Returns the localized text at the index, or the given fallback when it is missing or empty.
  public static String getLAString(String defaultString, int lano) {
    // The caller's fallback is kept for an index of 0 or below, an index at or past the array
    // length, or an empty text. For example, getLAString("No.", 1) returns "No." from the base
    // array and "Nr." under German.
    String outString = defaultString;
    if (lano > 0) {
      if (bundle.getContents().length > lano) {
        // Column 1 holds the text and is cast to String, so every row must have a String there;
        // column 0 is never read.
        if ( ( (String) bundle.getContents()[lano][1]).length() > 0) {
          outString = (String) bundle.getContents()[lano][1];
        }
      }
    }
    return outString;
  }

  // Returns the localized text at the index, or an error marker when it is missing or empty.
  public static String getLAString(int lano) {
    // ERROR(3) stays for lano of 0 or less, ERROR(2) marks an index at or past the array length,
    // and ERROR(1) marks an empty text. The caller gets one of these markers instead of an
    // exception.
    String outString = "LAString:ERROR(3)" ;
    if (lano > 0) {
      if (bundle.getContents().length > lano) {
        if ( ( (String) bundle.getContents()[lano][1]).length() > 0) {
          outString = (String) bundle.getContents()[lano][1];
        } else {
          outString = "LAString:ERROR(1)" ;
        }
      } else {
        outString = "LAString:ERROR(2)" ;
      }
    }
    return outString;
  }


  /**
   * Rows are matched only by position. Adding or removing a row shifts every later index and must
   * be mirrored at the same place in each locale subclass. For example, index 1 is the short label
   * "No." and index 2 its longer description "Invoice number".
   */
  private Object[][] contents = {

      {"", "Zero not used"},

      {"", "No."},
      {"", "Invoice number"},
      {"", "Mod-Date"},
      {"", "Date last modified"},
      {"", "Store:"},
      {"", "Store making invoice"},
      {"", "Station:"},
      {"", "Station making invoice"},
      {"", "Date:"},
      {"", "Invoice date"},

      {"", "ID:"},
      {"", "Employees ID Number"},
      {"", "Sales Person"},
      {"", "Employee making sale"},
      {"", "Num. Items"},
      {"", "Number of Items on invoice"},
      {"", "Total Payment"},
      {"", "Total amount of listed payments"},
      {"", "Unpaid Amount"},
      {"", "Amount not paid"},

      {"", "Subtotal:"},
      {"", "Subtotal of Items"},
      {"", "Reference:"},
      {"", "Reference number:"},

      {"", "Cr/Ch Type"},
      {"", "Type of Credit or Charge"},

      {"", "Credit/Charge:"},
      {"", "Other credit or charge"},

      {"", "Discount:"},
      {"", "Global discount"},

      {"", "Total:"},
      {"", "Receipt Total"},

      {"", "VAT:"},
      {"", "Invoice VAT"},

      {"", "Company:"},
      {"", "Name of the Company"},

      {"", "Tax #:"},
      {"", "Client's tax number:"},

      {"", "Name:"},
      {"", "Customer's name "},

      {"", "Last Name:"},
      {"", "Customer's last name "},

      {"", "Address 1:"},
      {"", "First line of Address"},

      {"", "Address 2:"},
      {"", "Second line of Address"},

      {"", "City:"},
      {"", "City of client:"},

      {"", "State:"},
      {"", "State of client:"},

      {"", "Client Num:"},
      {"", "Client's number:"},

      {"", "Account #:"},
      {"", "Our account number:"},

      {"", "Client's name "},

      {"", "Number:"},
      {"", "Employee Number:"},

      {"", "Employee's name "},
      {"", "Employee's's last name "},

      {"", "Invoice Type:"},
      {"", "Type of Invoice"},

      {"", "Invoice_ID"},
      {"", "Document Number"},

      {"", "Line no."},
      {"", "Line number"},

      {"", "Number"},
      {"", "Number scanned"},

      {"", "Item No."},
      {"", "Item Number"},

      {"", "Style"},
      {"", "Zero not used"},

      {"", "Purchase Desc."},

      {"", "Color"},
      {"", "Item's color"},

      {"", "Size"},
      {"", "Item's Size"},

      {"", "SecSize"},
      {"", "Item's Second Size"},

      {"", "Qty"},
      {"", "Quantity"},

      {"", "List Price"},
      {"", "Original list price for Item"},

      {"", "% Disc."},
      {"", "Discount percent for this Item"},

      {"", "Discount"},
      {"", "Discount amount for this Item"},

      {"", "Net Price"},
      {"", "Net price after discount for Item"},

      {"", "Ext Price"},
      {"", "Extended net price for Item(s)"},

      {"", "Tender Type"},
      {"", "Type of payment tendered"},

      {"", "Currency"},
      {"", "Type of currency"},

      {"", "Amount"},
      {"", "Amount of the Payment"},

      {"", "Name"},
      {"", "Credit Card or Check name"},

      {"", "Credit Card or Check number"},
      {"", "Net"},
      {"", "Net value of the Payment"},

      {"", "Sub Type"},
      {"", "Sub Amount"},

      {"", " I N V O I C I N G"},

      {"", "Employee"},
      {"", "Invoice Type"},
      {"", "Client"},
      {"", "Product"},
      {"", "Form"},
      {"", "Concen."},
      {"", "Package"},

      {"", "Choose currency "},
      {"", "Choose creditcard "},
      {"", "Choose bank "},

      {"", "Payment is more than amount due!"},
      {"", " O V E R   P A Y M E N T"},

      {"", "Payment is less than amount due!"},
      {"", " U N D E R   P A Y M E N T"},

      {"", "Change payments"},

      {"", "Notes:"},
      {"", "Invoice Notes:"},

      {"", "Select Bank Check is From"},

      {"", "Tax:"},
      {"", "Invoice Tax"},

      {"", "Number scanned"},
      {"", "Brand"},

      {"", "Ship to:"},
      {"", "Ship to Client's name "},

      {"", "Ship To"},
      {"", "Select Credit Card"},

      {"", "Postal Code:"},
      {"", "Customer's Postal Code"},

      {"", "Phone 1:"},
      {"", "First phone number"},

      {"", "Invoice Flag:"},
      {"", "Invoice Flag to indicate certain conditions of sale"},
      {"", "AR Payment from POS "},
      {"", "Reference number: "},
      {"", "Credit Invoice from POS "},
      {"", "Return Credit Invoice from POS "},

      {"", "Department"},

      {"", "Code"},
      {"", "Item Code"},
      {"", "Descrip."},
      {"", "Non unique item description"},

      {"", "Manuf. #"},
      {"", "The manufacturers number"},

      {"", "Option 1"},
      {"", "Option 2"},

      {"", "Sent GL"},
        {
        "",
        "This document has been sent to General Ledger"},

      {"", "Fiscal Series"},
      {"", "Identification of this Fiscal Series"},

      {"", "Fiscal No."},
      {"", "Fiscal invoice number"},

      {"", "Cient ID"},
      {"", "Clients Identification Number"},

      {"", "Insured for:"},
      {"", "Insured for amount"},

      {"", "Ship Type"},
      {"", "Type of shipping"},

      {"", "Shipping:"},
      {"", "Shipping charge"},

      // E-Mail Invoice

      {"", "E-Mail Document"},

      {"", "Invoice"},
      {"", "Copy of Invoice"},
      {"", "A copy of your Invoice is attached."},

      {"", "Do you want to e-Mail a copy of the packing slip? "},

      {"", "E-Mail Packing Slip"},
      {"", "Packing-Slip"},
      {"", "Copy of Packing Slip"},
      {"", "A copy of your packing slip is attached."},

  };
  /**
   * Locale subclasses override this, so the static lookups read their array instead of this one
   * whenever getBundle returned a subclass.
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the field itself, and getLAString calls this up to three times per lookup.
    return contents;
  }
}
