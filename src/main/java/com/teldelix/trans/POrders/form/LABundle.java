/*
 * Supplies the purchase-order form's labels and hints as strings chosen by numeric position, not
 * by key. When the class is first used, ResourceBundle.getBundle resolves the base name built from
 * packageName to this class or to a locale subclass such as LABundle_de or LABundle_ja. That one
 * instance is kept in the static bundle field. The static getLAString methods then return column 1
 * of row i from that instance's getContents() table. Every locale table must keep the same row
 * order, so one index names the same label in every language.
 */
package com.teldelix.trans.POrders.form;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * @description
 * This is the default bundle (with English).
 *
 */

public class LABundle extends ContentsBundle {


  // Package name used to lookup this module's resource
  public static String packageName="com.teldelix.trans." +
    "POrders.form.";

  // Bundle for the current locale, used by the static lookups below
  private static LABundle bundle =
      (LABundle) ResourceBundle.getBundle (packageName + "LABundle",
                                           getBundleLocale());


  /**
   * Lookups use the array index, never column 0, which is empty in every row. Row 0 is never
   * returned because both lookups reject i <= 0. The second "Zero not used" row still holds an
   * index, so removing it would shift every later row. Inserting or removing a row moves all later
   * indices for every caller and in every subclass; for example, index 3 is "Store:" here and
   * "Laden:" in German.
   */
  private Object[][] defaultContents = {
    { "","Zero not used" },
    { "","No."},
    { "","POrder number"},
    { "","Store:"},
    { "","Store Purchase Order is for"
    },
    { "", "Station:" },
    { "", "Station making POrder" },
    { "", "Date:" },
    { "", "POrder date" },
    { "", "ID:" },
    { "", "Employees ID Number" },
    { "", "Delivery Date:" },
    { "", "Date the order should be delivered" },
    { "", "Cancel Date:" },
    { "", "Date the order is canceled" },
    { "", "Type Payment:" },
    { "", "Type of payment for vendor" },
    { "", "Days Credit" },
    { "", "Days that of credit on Vendor's invoice" },
    { "", "Notes:" },
    { "", "Notes about the Purchase Order" },
    { "", "Num. Items" },
    { "", "Number of Items on porder" },
    { "", "Subtotal:" },
    { "", "Subtotal of Items" },
    { "", "% Disc.:" },
    { "", "Global discount percentage" },
    { "", "Discount:" },
    { "", "Global discount" },
    { "", "% Disc. 2:" },
    { "", "Second Global discount percentage" },
    { "", "Discount 2:" },
    { "", "Second Global discount" },
    { "", "% Disc. 3:" },
    { "", "Third Global discount percentage" },
    { "", "Discount 3:" },
    { "", "Third Global discount" },
    { "", "Net:" },
    { "", "Net total before tax" },
    { "", "Tax:" },
    { "", "Purchase Order Tax" },
    { "", "Total:" },
    { "", "Purchase Order Total" },
    { "", "Account #:" },
    { "", "Our account number:" },
    { "", "Zero not used" },
    { "", "Name:" },
    { "", "Customer's name " },
    { "", "Address 1:" },
    { "", "First line of Address" },
    { "", "Address 2:" },
    { "", "Second line of Address" },
    { "", "Address 3:" },
    { "", "Third line of Address" },
    { "", "Phone:" },
    { "", "Customer's phone number" },
    { "", "Client's name " },
    { "", "Number #:" },
    { "", "Employee Number:" },
    { "", "Item No." },
    { "", "Article Number" },
    { "", "POrder_ID" },
    { "", "Document Number" },
    { "", "Line no." },
    { "", "Line number" },
    { "", "Store making porder" },
    { "", "Number" },
    { "", "Style" },
    { "", "Purchase Desc." },
    { "", "Brand" },
    { "", "Code" },
    { "", "Item Code" },
    { "", "Descrip." },
    { "", "Non unique item description" },
    { "", "Manuf. #" },
    { "", "The manufacturers number" },
    { "", "Color" },
    { "", "Article Description" },
    { "", "Size" },
    { "", "Size of Item" },
    { "", "Sec. Size" },
    { "", "Second Size of Item" },
    { "", "Boxes" },
    { "", "Number of Boxes" },
    { "", "Qty Singles" },
    { "", "Quantity of Single units" },
    { "", "Qty" },
    { "", "Quantity" },
    { "", "Recvd" },
    { "", "Quantity Received" },
    { "", "Pend" },
    { "", "Quantity Pending" },
    { "", "POrder Cost" },
    { "", "POrder cost for Item" },
    { "", "Discount" },
    { "", "Discount percent for this Item" },
    { "", "Net Cost" },
    { "", "Net cost after discount for Item" },
    { "", "Ext. Cost " },
    { "", "Extended net cost for Item(s)" },
    { "", "Item VAT" },
    { "", "VAT on Net cost" },
    { "", " MULTI STORE PURCHASE ORDERS" },
    { "", "Employee" },
    { "", "Vendor" },
    { "", "Product" },
    { "", "Form" },
    { "", "Concen." },
    { "", "Package" },
    { "", "Option 1" },
    { "", "Option 2" },
    { "", "Accept"},
    { "", "The purchase order contains no items or total" },
    { "", " B L A N K   P U R C H A S E   O R D E R" },
    { "", "Origin Store:" },
    { "", "Store making Purchase Order" },
    { "", "Multi :" },
    { "", "Multi Purchase Order number" },
    { "", " PURCHASE ORDERS" },
    { "", "You did not specify the store this is for" },
    { "", " N O   S T O R E   S P E C I F I E D " },
    { "", "Number of Items on purchase order"},
    { "", "Num. Prepacks"},
    { "", "Number of prepacks on purchase order"},
    { "", "The cancel date is not after the delivery date!"},
    { "", " C A N C E L   D A T E   N O T   A F T E R   D E L I V E R Y" }
  };

  /**
   * ResourceBundle.getBundle creates bundle classes by reflection, which needs this public
   * no-argument constructor; the subclasses call it through super().
   */
  public LABundle() {
    super();
  }

  /**
   * The row comes from the bundle chosen once at class initialization. packageName is declared
   * above bundle, so it is already set when that initializer runs. Only the chosen table is read:
   * an empty row in LABundle_de returns defaultValue, not the English text. With the English
   * table, getLAString("x", 1) gives "No.", while index 0 or 500 gives "x".
   */
  public static String getLAString(String defaultValue, int i) {
    if(i > 0) {
      if(bundle.getContents().length > i) {
        // The cast expects a String in column 1: any other type throws ClassCastException, and
        // null throws NullPointerException at length().
        if(((String)bundle.getContents()[i][1]).length() > 0) {
          return (String)bundle.getContents()[i][1];
        } else {
          return defaultValue;
        }
      } else {
        return defaultValue;
      }
    }
    return defaultValue;
  }

  /**
   * Uses the same checks as the two-argument form, but each failure has its own marker: ERROR(3)
   * for i <= 0, ERROR(2) for an index at or past the end (such as 500), and ERROR(1) for an empty
   * row.
   */
  public static String getLAString(int i) {
    if(i > 0) {
      if(bundle.getContents().length > i) {
        if(((String)bundle.getContents()[i][1]).length() > 0) {
          return (String)bundle.getContents()[i][1];
        } else {
          return "LAString:ERROR(1)";
        }
      } else {
        return "LAString:ERROR(2)";
      }
    }
    return "LAString:ERROR(3)";
  }

  /**
   * Each subclass overrides this method, so the English table is read only when getBundle settles
   * on LABundle itself.
   */
  protected Object[][] getContents() {
    return defaultContents;
  }

}
