/*
 * Supplies the sale-order screen's labels, tooltips and message texts by integer index, in the
 * language of the current locale. When this class is first used, one LABundle, or a locale
 * subclass such as LABundle_de, is loaded into a static field through the standard ResourceBundle
 * lookup on this package's "LABundle" base name. The two static getLAString methods read the
 * second column of the row at a given index from that instance's getContents() array, and each
 * subclass overrides getContents to supply its own translated table. Both methods reject index 0,
 * indexes past the end and empty texts: one returns the caller's default, the other returns an
 * error marker.
 */
package com.teldelix.trans.SaleOrder.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
  /**
   * Prefix for the bundle's base name. It is declared above bundle so that it already holds its
   * value when bundle's static initializer builds "com.teldelix.trans.SaleOrder.m.LABundle".
   */
  public static String packageName = "com.teldelix.trans.SaleOrder.m.";

  /**
   * Chosen once, when this class is initialized. ResourceBundle.getBundle tries the classes whose
   * names carry the locale's suffixes (for a German locale, LABundle_de) before falling back to
   * LABundle itself. The cast holds for LABundle and for LABundle_de, LABundle_es and LABundle_it,
   * which all extend it. The shown code never assigns this field again, so a later locale change
   * does not re-select the table.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", currentLocale());

  /**
  * Label and tooltip strings, looked up by their index in this array.
  * Entry 0 is never returned by the lookup methods.
  */

  private Object[][] defaultContents = {
   {"", "Zero not used"},
    {"","Event Date",                       // Contents[1]
                    },{"","Date of registry event",
                    },{"","Expiration Date",
                    },{"","Date Sale Order expires",
                    },{"","No.",
                    },{"","Sale Order number",
                    },
    {"","Store:",
    },{"","Store making sale order",
    },{"","Station:",
    },{"","Station making sale order",
    },{"","Date:",
    },{"","Sale Order date",
    },
    {"","ID:",
    },{"","Employees ID Number",
    },{"","Sales Person",
    },{"","Employee making sale",
    },
    
    {"","Type:",
    },{"","Type of Sale Order",
    },{"","Price List:",
    },{"","Price list being used",
    },{"","Photo:",
    },{"","Photo of Style",
    },
    {"","Num. Items",
    },{"","Number of Items on sale order",
    },{"","Total Payment",
    },{"","Total amount of listed payments",
    },
    
    {"","Unpaid Amount",
    },{"","Amount not paid",
    },{"","Subtotal:",
    },{"","Subtotal of Items",
    },
    {"","Reference:",
    },{"","Reference number:",
    },{"","Notes:",
    },{"","Sale Order Notes:",
    },{"","Cr/Ch Type",
    },{"","Type of Credit or Charge",
    },
    
    {"","Credit/Charge:",
    },{"","Other credit or charge",
    },{"","% Disc.:",
    },{"","Global discount percentage",
    },{"","Discount:",
    },{"","Global discount",
    },
    {"","Total:",
    },{"","Sale Order Total",
    },{"","Receipt Total",
    },{"","Tax:",
    },
    
    {"","Sale Order Tax",
    },{"","Dual Currency:",
    },{"","Total in dual currency",
    },{"","Number #:",
    },
    {"","Employee Number:",
    },{"","Name:",
    },{"","Employee's name ",
    },{"","Last Name:",
    },{"","Employee's's last name ",
    },{"","Line no.",
    },
    
    {"","Line number",
    },{"","Number",
    },{"","Number scanned",
    },{"","Item No.",
    },{"","Item Number",
    },{"","Style",
    },
   {"","Purchase Desc.",
    },{"","Zero not used",
    },{"","Brand",
    },{"","Code",
    },
    
    {"","Item Code",
    },{"","Descrip.",
    },{"","Non unique item description",
    },{"","Manuf. #",
    },{"","The manufacturers number",
    },{"","Department",
    },
    {"","Color",
    },{"","Item's color",
    },{"","Size",
    },{"","Item's Size",
    },
    
   {"","SecSize",
    },{"","Item's Second Size",
    },{"","Boxes",
    },{"","Number of Boxes",
    },{"","Qty Singles",
    },{"","Quantity of Single units",
    },
    {"","Qty",
    },{"","Quantity",
    },{"","List Price",
    },{"","Original list price for Item",
    },
    
    {"","% Disc.",
    },{"","Discount percent for this Item",
    },{"","Discount",
    },{"","Discount amount for this Item",
    },{"","Net Price",
    },{"","Net price after discount for Item",
    },
    {"","Ext Price",
    },{"","Extended net price for Item(s)",
    },{"","Tender Type",
    },{"","Type of payment tendered",
    },
    
    {"","Currency",
    },{"","Type of currency",
    },{"","Amount",
    },{"","Amount of the Payment",
    },{"","Date",
    },{"","Payment date",
    },
    {"","Name",
    },{"","Credit Card or Check name",
    },{"","Credit Card or Check number",
    },{"","Auth.",
    },
    
    {"","Net",
    },{"","Net value of the Payment",
    },{"","Sub Type",
    },{"","Sub Amount",
    },{"","Employee",
    },{"","Client",
    },
    {"","Ship To",
    },{"","Product",
    },{"","Form",
    },{"","Concen.",
    },
    
    {"","Package",
    },{"","Option 1",
    },{"","Option 2",
    },{"", " I N V O I C I N G",
    },{"","Choose currency ",
    },{"","Choose bank ",
    },{"","Accept",
    },{"","You did not select the type of Sale Order!",
    },{"","No Sale Order Type",
    },{"","You did not specify the customer!",
    },
    
    {"","No customer selected",
    },{"", "The sale order contains no items or total!",
    },{"", " B L A N K   I N V O I C E",
    },{"","OK",
    },{"","Payment is too small, Understand?",
    },{"", " P A Y M E N T   E R R O R",
    },{"","Layaway Balance",
    },{"","Special Order Balance",
    },{"","You did not select the sales clerk!",
    },{"","No Sales Clerk",
    },
    
    {"","Item Price",
    },{"","Price for Item in items catalog",
    },{"","Insured for:",
    },{"","Insured for amount"
    },{"","Ship Type"
    },{"","Type of shipping",
    },
    {"","Shipping:",
    },{"","Shipping charge",
    },{"","You did not select the shipping type!",
    },{"","No Shipping Type",
    },
    
    {"","Corporate Order Balance",
    },{"","Invoice Flag:",
    },{"","Invoice Flag to indicate certain conditions of sale",
     }
  };

  /**
  * Return a string from the contents array.
  * @param defaultStr The value returned when no string is available for the index.
  * @param element_num The index of the entry whose value (second column) is wanted; 0 and out-of-range indexes give defaultStr.
  * @return The entry's value, or defaultStr if it is missing or empty.
  */
  public static String getLAString(String defaultStr, int element_num) {
    // Starts as the caller's default, so every rejected case below falls through and returns it
    // unchanged: an index of 0 or less, an index past the end, or an empty text.
    String retStatus = defaultStr;
    int arrayLen = 0;
    // Row 0 is a placeholder, so only indexes from 1 upward are looked up.
    if (element_num > 0) {
      arrayLen = bundle.getContents().length;
      // The index must be below the table length. A table shorter than the index asked for yields
      // the default rather than an ArrayIndexOutOfBoundsException.
      if (arrayLen > element_num) {
        // Column 1 holds the text; column 0 is "" in every shown row and is never read. The cast
        // relies on column 1 being a String. Example: getLAString("Date", 1) returns "Event Date"
        // with the base table and "Veranstaltungs Datum" with the German one.
        if (((String)bundle.getContents()[element_num][1]).length() > 0) {
          retStatus = (String)bundle.getContents()[element_num][1];
        }
      }
    }
    return retStatus;
  }

  /**
   * Does the same lookup as the two-argument form but has no default. It returns a marker naming
   * which check failed, so a bad index shows up as visible text on screen instead of a blank.
   */
  public static String getLAString(int element_num) {
    String retStatus = "";
    int arrayLen = 0;

    if (element_num > 0) {
      arrayLen = bundle.getContents().length;
      if (arrayLen > element_num) {
        // If the value length is greater than zero take it
        if (((String)bundle.getContents()[element_num][1]).length() > 0) {
          retStatus = (String)bundle.getContents()[element_num][1];
        } else {
          // ERROR(1) means the row exists but its text is empty.
          retStatus = "LAString:ERROR(1)";
        }
      } else {
        // ERROR(2) means the index is at or beyond the table length.
        retStatus = "LAString:ERROR(2)";
      }
    } else {
      // ERROR(3) means the index is 0 or negative. For example, getLAString(0) returns this
      // marker, not the "Zero not used" placeholder.
      retStatus = "LAString:ERROR(3)";
    }
    return retStatus;
  }

  /**
   * Returns the base English table. Each locale subclass overrides this, and the getLAString
   * methods read rows only through this call on the loaded bundle.
   */
  @Override
  protected Object[][] getContents() {
    return defaultContents;
  }

}
