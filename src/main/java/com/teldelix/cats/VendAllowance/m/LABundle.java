/*
 * Serves numbered interface strings for the VendAllowance screens from a default table, with
 * per-language subclasses that replace the table. A single static instance is chosen once through
 * ResourceBundle.getBundle. Both getLAString overloads read column 1 of row stringNum from
 * whatever getContents that instance returns, so a localized subclass supplies its own rows
 * without any change to callers. The number passed in is a row position, not a key, since the
 * first column is empty in every row. One overload substitutes the caller's fallback text for a
 * missing or blank row; the other returns an error marker.
 */
package com.teldelix.cats.VendAllowance.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
  public static String packageName = "com.teldelix.cats.VendAllowance.m.";
  
  /**
   * Resolved once, when the class is initialised. getBundle tries names with locale suffixes, such
   * as LABundle_de, before LABundle itself, so this instance may be one of the subclasses; the
   * cast holds because each of them extends LABundle. If no bundle is found, getBundle throws
   * MissingResourceException during class initialisation.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle( packageName + "LABundle"
      ,getBundleLocale() );
  
  /**
   * Valid numbers run from 1 to contents.length - 1, which is 1 to 99 for the 100 rows here. For
   * example, getLAString("Price", 5) returns "Price:" from the default table, while
   * getLAString("Price", 100) fails the length test (100 is not greater than 100) and returns
   * "Price".
   */
  public static String getLAString(String failSafeString, int stringNum) {
    if (stringNum > 0) {
      if (bundle.getContents().length > stringNum) {
        // A row that is present but empty is treated as untranslated and gives way to the
        // fallback.
        if (((String) bundle.getContents()[stringNum][1]).length() > 0) {
          return (String)bundle.getContents()[stringNum][1];
        } else {  //  Blank string
          return failSafeString;
        }
      } else {  //  Beyond Bundle
        return failSafeString;
      }
    } else {  //  Zero not okay
      return failSafeString;
    }
  }
  
  /**
   * Makes the same checks as the overload above, but each failure returns a distinct marker
   * instead of caller text: (1) for an empty entry, (2) for a number past the end of the table,
   * (3) for zero or a negative number.
   */
  public static String getLAString(int stringNum) {
    if (stringNum > 0) {
      if (bundle.getContents().length > stringNum) {
        if (((String) bundle.getContents()[stringNum][1]).length() > 0) {
          return (String)bundle.getContents()[stringNum][1];
        } else {  //  Blank string
          return "LAString:ERROR(1)";
        }
      } else {  //  Beyond Bundle
        return "LAString:ERROR(2)";
      }
    } else {  //  Zero not okay
      return "LAString:ERROR(3)";
    }
  }

  /**
   * Row order is the contract: a row's index is the number callers pass, and each locale table
   * must keep the same order, so inserting a row renumbers every later string. Row 0 can never be
   * returned because numbers must be positive.
   */
  private Object[][] contents = { 
    {"", "Zero not used"},  // 0
    {"", "Mod-Date"},  //1
    {"", "Date last modified"},  //2
    {"", "Use List:"},  //3
    {"", "Check if this price is the same as list price"},  // 4
    {"", "Price:"},  //5
    {"", "Price for the Item"},  //6
    {"", "Price with VAT:"},  //7
    {"", "Price with VAT for the Item"},  //8
    {"", "Asign Price:"},  //9
    {"", "Check if this price is to be keyed in"},  //10
    {"", "Discount Price:"},  //11
    {"", "Check if this price is to be discounted from list"},  //12
    {"", "Discount %:"},  //13
    {"", "Percentage to discount from list price"},  //14
    {"", "From Cost:"},  //15
    {"", "Check if this price is to be calculated from cost"},  //16
    {"", "Cost Multiple:"},  //17
    {"", "Factor to multiply cost for price"},  //18
    {"", "Discount"},  //19
    {"", "Discount amount on Item"},  //20
    {"", "% Discount:"},  //21
    {"", "Percentage discounted from list price"},  //22
    {"", "Margin:"},  //23
    {"", "Margin amount on Item"},  //24
    {"", "% Margin:"},  //25
    {"", "Margin percentage on Item"},  //26
    {"", "VAT:"},  //27
    {"", "VAT on Price for the Item"},  //28
    {"", "VAT %:"},  //29
    {"", "Percentage VAT tax for this pricelist "},  //30
    {"", "Round to:"},  //31
    {"", "Amount to round to"},  //32
    {"", "Round Adjust:"},  //33
    {"", "Amount to adjust rounded price"},  //34
    {"", "ID:"},  //35
    {"", "VendAllowance ID Number"},  //36
    {"", "Order Cost::"},  //37
    {"", "Order cost per unit of the Item"},  //38
    {"", "Style:"},  //39
    {"", "Name of the Style"},  //40
    {"", "Purchase Description"},  //41
    {"", "Code or name of the Style on Purchase order"},  //42
    {"", "Color:"},  //43
    {"", "Name of the Color"},  //44
    {"", "Size:"},  //45
    {"", "Name of the Size"},  //46
    {"", "List Price:"},  //47
    {"", "List price for the Item"},  //48
    {"", "Margin amount between List Price and Cost"},  //49
    {"", "Margin percent between List Price and Cost"},  //50
    {"", "Zero not used"},  //51
    {"", "VendAllowance"},  //52
    {"", "Item Details"},  //53
    {"", "Product:"},  //54
    {"", "Name of the Product"},  //55
    {"", "Code or name of the Product on Purchase order"},  //56
    {"", "Form:"},  //57
    {"", "Form of item"},  //58
    {"", "Concentration:"},  //59
    {"", "Concentration of item"},  //60
    {"", "Price records cannot be added they are added automatically with items."},  //61
    {"", "Price records cannot be deleted they are deleted automatically with items."},  //62
    {"", "Item Number"},  //63
    {"", "This items item number"},  //64
    {"", "Price List"},  //65
    {"", "The price list this price is from"},  //66
    {"", "Sec.Size:"},  //67
    {"", "Name of the Second Size"},  //68
    {"", "Presentation:"},  //69
    {"", "Presentation of item"},  //70
    {"", "ERROR:"},  //71
    {"", "Unable to connect to the database. Check the configuration."},  //72
    {"", "Quantity Prices"},  //73
    {"", "Quantity From:"},  //74
    {"", "Beginning of Quantity Range"},  //75
    {"", "To Quantity:"},  //76
    {"", "End of Quantity Range"},  //77
    {"", "Vendor Allowance"},  //78
    {"", "Begin Date:"},  //79
    {"", "Beginning of Date Range"},  //80
    {"", "End Date:"},  //81
    {"", "End of Date Range"},  //82
    {"", "Vendor:"},  //83
    {"", "Name of Vendor"},  //84
    {"", "Vendor"},  //85
    {"", "Code:"},  //86
    {"", "Promotion Code"},  //87
    {"", "Reference:"},  //88
    {"", "Reference"},  //89
    {"", "Notes:"},  //90
    {"", "Notes about the Allowance"},  //91
    {"", "Allowance:"},  //92
    {"", "Allowance for the Item"},  //93
    {"", "EAN/UPC:"},  //94
    {"", "Ean 13 or UPC code"},  //95
    {"", "Option 1:"},  //96
    {"", "Option 1 of item"},  //97
    {"", "Option 2:"},  //98
    {"", "Item's Option 2"} //99
  };

  /**
   * Both static lookups read rows through this method on the static instance, which lets a
   * subclass override swap in its own table.
   */
  @Override
  protected Object[][] getContents() {
    return contents;
  }

}
