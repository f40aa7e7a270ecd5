/*
 * Serves Sale Order label and tooltip texts by position: a caller passes a fixed row index and
 * gets column 1 of that row from the table of whichever class ResourceBundle.getBundle picks for
 * the default locale. The bundle is resolved once, during class initialization, and kept in a
 * static field that both lookups read through getContents. One lookup substitutes the caller's
 * text for a bad index or an empty entry, the other returns a coded error string, so a wrong index
 * shows up as visible text instead of an exception.
 */
package com.teldelix.docs.SaleOrder.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Rows pair an unread first column with the display text; a subclass that overrides getContents
 * supplies a whole replacement table, whose rows must keep the same positions for callers' indexes
 * to match.
 */
public class LABundle extends ContentsBundle {

  /**
   * Must stay declared above bundle: static fields initialize in text order and bundle's
   * initializer concatenates this prefix, so moving it below would make the base name start with
   * "null" and getBundle would throw. Reassigning it later does not reload the bundle.
   */
  public static String packageName = "com.teldelix.docs.SaleOrder.m.";
  /**
   * Only the array of the class getBundle picks is read. Lookups never fall through to this base
   * array. A locale array that is shorter, or that has an empty entry, yields ERROR(2), ERROR(1)
   * or the caller's defaultText, not the English text.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", defaultLocale());  

  /**
   * Returns defaultText when the index is 0 or below, past the end, or points at empty text.
   */
  public static String getLAString(String defaultText, int arrayIndex){
    // getContents is called again for each test; column 1 is cast to String, so a null there
    // throws NullPointerException and a non-String throws ClassCastException instead of falling
    // back. Example: index 1 returns " S A L E S", index 0 returns defaultText.
    if(arrayIndex > 0 && bundle.getContents().length > arrayIndex && ((String) bundle.getContents()[arrayIndex][1]).length()  > 0) 
		    return (String) bundle.getContents()[arrayIndex][1];
    else return defaultText;
  }

  /**
   * Reports why a lookup failed through the returned text: ERROR(1) for an empty entry, ERROR(2)
   * for an index at or past the table length, ERROR(3) for an index of 0 or below.
   */
  public static String getLAString(int arrayIndex){
    String result;
    // Both bounds are checked before indexing, so a negative index or one equal to the length
    // never reaches the array and cannot throw ArrayIndexOutOfBoundsException.
    if(arrayIndex > 0 && bundle.getContents().length > arrayIndex) {
      if(((String) bundle.getContents()[arrayIndex][1]).length()  > 0) {
          result = (String) bundle.getContents()[arrayIndex][1];
      } else result = "LAString:ERROR(1)";
    } else result = "LAString:ERROR(2)";
    // Runs after the branches and overwrites their result: a non-positive index first gets
    // ERROR(2) from the else branch, then ERROR(3) here. Example: getLAString(0) returns ERROR(3),
    // not the text of the unused first row.
    if(arrayIndex <= 0) result = "LAString:ERROR(3)";
    return  result;
  }

  //Order of strings is important: entries are looked up by their index.
  private Object[][] strings = {
    {"","Zero not used"},                  // Index     0
    {"", " S A L E S"},
    {"", "No."},
    {"", "Sale Order number"},
    {"", "Mod-Date"},
    {"", "Date last modified"},
    {"", "Expiration Date"},
    {"", "Date Sale Order expires"},
    {"", "Store:"},
    {"", "Store making sale order"},
    {"", "Station:"},
    {"", "Station making sale order"},
    {"", "Store Code"},
    {"", "The store's code"},
    {"", "Date:"},
    {"", "Sale Order date"},
    {"", "ID:"},
    {"", "Employees ID Number"},
    {"", "Num. Items"},
    {"", "Number of Items on sale order"},
    {"", "Total Payment"},
    {"", "Total amount of listed payments"},
    {"", "Unpaid Amount"},
    {"", "Amount not paid"},
    {"", "Subtotal:"},
    {"", "Subtotal of Items"},
    {"", "Discount:"},
    {"", "Global discount"},
    {"", "Total:"},
    {"", "Receipt Total"},
    {"", "VAT:"},
    {"", "Sale Order VAT"},
    {"", "Reference:"},
    {"", "Reference number:"},
    {"", "Dual Currency:"},
    {"", "Total in dual currency"},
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
    {"", "Tax Exempt:"},
    {"", "Mark if customer is tax exempt"},
    {"", "Client's name "},
    {"", "Number #:"},
    {"", "Employee Number:"},
    {"", "Employee's name "},
    {"", "Employee's's last name "},
    {"", "Sale Order Type:"},
    {"", "Type of Sale Order"},
    {"", "Line no."},
    {"", "Line number"},
    {"", "Number"},
    {"", "Number scanned"},
    {"", "Item No."},
    {"", "Item Number"},
    {"", "Style"},
    {"", "Purchase Desc."},
    {"", "Zero not used"},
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
    {"", "Date"},
    {"", "Payment date"},
    {"", "Name"},
    {"", "Credit Card or Check name"},
    {"", "Credit Card or Check number"},
    {"", "Net"},
    {"", "Net value of the Payment"},
    {"", "Sub Type"},
    {"", "Sub Amount"},
    {"", "Employee"},
    {"", "Sale Order Type"},
    {"", "Client"},
    {"", "Product"},
    {"", "Form"},
    {"", "Concen."},
    {"", "Package"},
    {"", " I N V O I C I N G"},
    {"", "Add a payment"},
    {"", "View kardex"},
    {"", "Layaway Balance"},
    {"", "No new payments have been added."},
    {"", " N O   P A Y M E N T S"},
    {"", "Customer's balance does not correspond to payments!"},
    {"", " CUSTOMER BALANCE ERROR"},
    {"", "Payment is more than amount due!"},
    {"", " O V E R   P A Y M E N T"},
    {"", "Apply this payment to lay away?"},
    {"", " A P P L Y   P A Y M E N T"},
    {"", "Choose currency "},
    {"", "Choose creditcard "},
    {"", "Choose bank "},
    {"", "Tax:"},
    {"", "Sale Order Tax"},
    {"", " S A L E S   O R D E R S"},
    {"", "Brand"},
    {"", "Type:"},
    {"", "Price List:"},
    {"", "Price list being used"},
    {"", "Notes:"},
    {"", "Sale Order Notes:"},
    {"", "Postal Code:"},
    {"", "Customer's Postal Code"},
    {"", "Phone 1:"},
    {"", "First phone number"},
    {"", "Auth."},
    {"", "Select Credit Card"},
    {"", "Cr/Ch Type"},
    {"", "Type of Credit or Charge"},
    {"", "Credit/Charge:"},
    {"", "Other credit or charge"},
    {"", "% Disc.:"},
    {"", "Global discount percentage"},
    {"", "Sale Order Total"},
    {"", "Ship to:"},
    {"", "Ship to Client's name "},
    {"", "Ship To"},
    {"", "Event Date"},
    {"", "Date of registry event"},
    {"", "Quantity on Registry"},
    {"", "Bought"},
    {"", "Quantity Bought"},
    {"", "Pend"},
    {"", "Quantity Pending"},
    {"", "Buy"},
    {"", "Quantity to buy as gift"},
    {"", "No items selected to buy."},
    {"", " N O   I T E M S"},
    {"", "Opening a Transaction"},
    {"", "Code"},
    {"", "Item Code"},
    {"", "Descrip."},
    {"", "Non unique item description"},
    {"", "Manuf. #"},
    {"", "The manufacturers number"},
    {"", "Department"},
    {"", "Option 1"},
    {"", "Option 2"},
    {"", "Sales Person"},
    {"", "Employee making sale"},
    {"", "Canceled"},
    {"", "Check if the sale order is canceled"},
    {"", "NOTICE: The price is zero!"},
    {"", "You can only cancel layaways!"},
    {"", "   C A N N O T   C A N C E L"},
    {"", "The layaway has not expired yet!"},
    {"", "Are you sure you want to cancel this layaway?"},
    {"", "   C O N F I R M   C A N C E L"},
    {"", "Abandoned Layaway"},
    {"", "The layaway has already been canceled. Understand"},
    {"", "   A L R E A D Y   C A N C E L E D"},
    {"", "The layaway has already been paid in full. Understand"},
    {"", "   A L R E A D Y   P A I D"},
    {"", "Saleorder update payments error"},
    {"", "Insured for:"},
    {"", "Insured for amount"},
    {"", "Ship Type"},
    {"", "Type of shipping"},
    {"", "Shipping:"},
    {"", "Shipping charge"},
    {"", "Assigned"},
    {"", "Quantity Assigned"},
    {"", "Sold"},
    {"", "Quantity sold"},
    {"", "Corporate SO#"},
    {"", "Corporate Sale Order Number"},
  };
  
  
  

   /**
    * Both lookups call this on the loaded bundle instance on every access and read only column 1
    * of the chosen row. Example: getLAString(2) yields "No." and getLAString(3) yields "Sale Order
    * number".
    */
   @Override
   protected Object[][] getContents(){return strings;}
}
