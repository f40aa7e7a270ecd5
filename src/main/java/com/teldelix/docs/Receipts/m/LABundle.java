/*
 * Supplies the labels and tooltips for the receipt screens, looked up by row position rather than
 * by key. A single static bundle is loaded when the class is initialized: ResourceBundle.getBundle
 * is given the name built from packageName and the locale from currentLocale(). It picks a
 * matching locale subclass such as LABundle_de when there is one, and this class otherwise. Both
 * getLAString methods read column 1 of the requested row of whatever array that bundle's
 * getContents returns, so every variant must keep its rows in the same order as defaultContents.
 */
package com.teldelix.docs.Receipts.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
   /**
    * The prefix ends in a dot so that appending "LABundle" gives the fully qualified base name
    * getBundle needs. It is read once during static initialization, so changing it afterwards does
    * not reload the bundle.
    */
   public static String packageName = "com.teldelix.docs.Receipts.m.";
   /**
    * The cast holds because each locale variant shown extends LABundle. Because this is resolved
    * once, a locale change after class initialization is not picked up.
    */
   private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName +
   "LABundle", currentLocale());

   /**
    * This is the English table and the layout every variant follows. The row position is the
    * lookup index, column 0 is an empty placeholder and column 1 is the text. It holds 121 rows,
    * indices 0 to 120, and the //NNN markers count every third row. Rows 0 and 52 both read "Zero
    * not used", but only index 0 is refused by the getters.
    */
   private Object[][] defaultContents =
   {
      //000
      { "", "Zero not used" },
      { "", "Receipts Catalog" },
      { "", "No." },
      //003
      { "", "Receipt number" },
      { "", "P.O.#:" },
      { "", "Purchase order number" },
      //006
      { "", "Sent GL" },
      { "", "This document has been sent to General Ledger" },
      { "", "Store:" },
      //009
      { "", "Store making receipt" },
      { "", "Station:" },
      { "", "Station making Receipt" },
      //012
      { "", "Date:" },
      { "", "Receipt date" },
      { "", "ID:" },
      //015
      { "", "Employees ID Number" },
      { "", "Vendors Invoice #:" },
      { "", "The vendors invoice number for this receipt" },
      //018
      { "", "Invoice Date:" },
      { "", "Date of Vendor's invoice" },
      { "", "Type Payment:" },
      //021
      { "", "Type of payment for vendor" },
      { "", "Days Credit" },
      { "", "Days that of credit on Vendor's invoice" },
      //024
      { "", "Notes:" },
      { "", "Notes about the Receipt" },
      { "", "Num. Items" },
      //027
      { "", "Number of Items on receipt" },
      { "", "Subtotal:" },
      { "", "Subtotal of Items" },
      //030
      { "", "% Disc.:" },
      { "", "Global discount percentage" },
      { "", "Discount:" },
      //033
      { "", "Global discount" },
      { "", "% Disc. 2:" },
      { "", "Second Global discount percentage" },
      //036
      { "", "Discount 2:" },
      { "", "Second Global discount" },
      { "", "% Disc. 3:" },
      //039
      { "", "Third Global discount percentage" },
      { "", "Discount 3:" },
      { "", "Third Global discount" },
      //042
      { "", "Net:" },
      { "", "Net total before tax" },
      { "", "Tax:" },
      //045
      { "", "Receipt Tax" },
      { "", "Price:" },
      { "", "Receipt Price with Tax" },
      //048
      { "", "Total:" },
      { "", "Receipt Total" },
      { "", "Account #:" },
      //051
      { "", "Our account number:" },
      { "", "Zero not used" },
      { "", "Name:" },
      //054
      { "", "Customer's name " },
      { "", "Address 1:" },
      { "", "First line of Address" },
      //057
      { "", "Address 2:" },
      { "", "Second line of Address" },
      { "", "Address 3:" },
      //060
      { "", "Third line of Address" },
      { "", "Phone:" },
      { "", "Customer's phone number" },
      //063
      { "", "Client's name " },
      { "", "Number #:" },
      { "", "Employee Number:" },
      //066
      { "", "Employee's name " },
      { "", "Last Name:" },
      { "", "Employee's's last name " },
      //069
      { "", "Receipt_ID" },
      { "", "Document Number" },
      { "", "Line no." },
      //072
      { "", "Line number" },
      { "", "Number" },
      { "", "Number scanned" },
      //075
      { "", "Item No." },
      { "", "Item Number" },
      { "", "Style" },
      //078
      { "", "Purchase Desc." },
      { "", "Brand" },
      { "", "Code" },
      //081
      { "", "Item Code" },
      { "", "Descrip." },
      { "", "Non unique item description" },
      //084
      { "", "Manuf. #" },
      { "", "The manufacturers number" },
      { "", "Color" },
      //087
      { "", "Item's color" },
      { "", "Size" },
      { "", "Size of Item" },
      //090
      { "", "Sec. Size" },
      { "", "Second Size of Item" },
      { "", "Qty" },
      //093
      { "", "Quantity" },
      { "", "Cost" },
      { "", "Receipt cost for Item" },
      //096
      { "", "Price" },
      { "", "Receipt price for Item" },
      { "", "Discount" },
      //099
      { "", "Discount percent for this Item" },
      { "", "Net Cost" },
      { "", "Net cost after discount for Item" },
      //102
      { "", "Ext.Cost " },
      { "", "Extended net cost for Item(s)" },
      { "", "Item VAT" },
      //105
      { "", "VAT on Net cost" },
      { "", "Employee" },
      { "", "Vendor" },
      //108
      { "", "Product" },
      { "", "Form" },
      { "", "Concen." },
      //111
      { "", "Package" },
      { "", "Option 1" },
      { "", "Option 2" },
      //114
      { "", "View Cost Kardex" },
      { "", "Credit Receipt from Store " },
      { "", "Reference number: " },
      //117
      { "", "Credit Return Receipt from Store " },
      { "", "Num. Prepacks" },
      { "", "Number of Prepacks on receipt" },
      //120
      { "", " R E C E I P T S" },
   };

   /**
    * Returns defaultVal unless index is positive, below the row count, and points at a non-empty
    * text. With the 121 English rows, getLAString("x", 120) gives " R E C E I P T S", while an
    * index of 0 or 121 gives "x".
    */
   public static String getLAString(String defaultVal, int index)
   {
      String ret = defaultVal;
      if (index > 0)
      {
         if (bundle.getContents().length > index)
         {
            if (((String)bundle.getContents()[index][1]).length() > 0)
               ret = (String)bundle.getContents()[index][1];
         }
      }
      return ret;
   }

   /**
    * Runs the same checks as the two-argument form, but each failure yields a marker for how far
    * the checks got. ERROR(3) means index is zero or negative, ERROR(2) means index is at or past
    * the row count, and ERROR(1) means the text is empty. ret is overwritten before each deeper
    * test, so the marker left is the one for the first test that failed.
    */
   public static String getLAString(int index)
   {
      String ret = "LAString:ERROR(3)";
      if (index> 0)
      {
         ret = "LAString:ERROR(2)";
         if (bundle.getContents().length > index)
         {
            ret = "LAString:ERROR(1)";         
            // Column 1 is cast to String, so a null there would throw rather than fall back to a
            // marker.
            if (((String)bundle.getContents()[index][1]).length() > 0)
               ret = (String)bundle.getContents()[index][1];
         }
      }
      return ret;
   }

   /**
    * Returns the contents of this <code>ResourceBundle</code>.
    *
    * @return        this bundle's resource content members.
    */
  @Override
  protected Object[][] getContents()
  {
    // Both static getters reach this method through the loaded bundle, so whichever subclass was
    // loaded decides which table is read.
    return defaultContents;
  }
}
