/*
 * Supplies the item catalog's user-interface texts by number. It holds a table of rows indexed by
 * position, a static instance chosen through ResourceBundle for the current locale, and two
 * lookups that read column 1 of a row. Language subclasses override getContents with their own
 * table, so the same index yields the translated text. The lookups call getContents on the
 * instance, so they see whichever table the locale picked. Row position is the only link between a
 * caller's number and its text.
 */
package com.teldelix.cats.Items.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle
    extends ContentsBundle {

  /**
   * Base-name prefix for the bundle lookup. It is read once, when the static instance is built, so
   * changing it later does not switch bundles.
   */
  public static String packageName = "com.teldelix.cats.Items.m.";

  /**
   * Built once at class load. getBundle looks for a class named LABundle plus a locale suffix,
   * such as LABundle_es or LABundle_de, and otherwise falls back, ending at this base class. The
   * cast holds because each shown translation extends LABundle. The locale is taken only at that
   * moment, so a later locale change does not reload texts.
   */
  private static LABundle instance =
      (LABundle) ResourceBundle.getBundle(packageName + "LABundle", LABundle.currentLocale());

  /**
   * Row 0 is a placeholder that neither lookup ever returns. Real texts occupy rows 1 to 128, 129
   * rows in all. A translated table must keep this count and order, because callers address texts
   * by index alone.
   */
  private Object entries[][] = {
      /*00*/ {"", "Zero not used"},
      /*01*/ {"", "Items Catalog"},
      /*02*/ {"", "CODE:"},
      /*03*/ {"", "Item Code"},
      /*04*/ {"", "EAN/UPC:"},
      /*05*/ {"", "Ean 13 or UPC code"},
      /*06*/ {"", "Price/Cost from Style:"},
      /*07*/ {"", "Check if the price and cost are to be taken from style"},
      /*08*/ {"", "Non Inventory:"},
      /*09*/ {"", "Checked if this item is not a physical item in inventory"},
      /*10*/ {"", "Date Received"},
      /*11*/ {"", "Last date item was Received"},
      /*12*/ {"", "Date Sold"},
      /*13*/ {"", "Last date item was Sold"},
      /*14*/ {"", "List Price:"},
      /*15*/ {"", "List price for the Item"},
      /*16*/ {"", "Order Cost:"},
      /*17*/ {"", "Order cost of the item"},
      /*18*/ {"", "Margin:"},
      /*19*/ {"", "Margin amount between List Price and Cost"},
      /*20*/ {"", "% Margin:"},
      /*21*/ {"", "Margin percent between List Price and Cost"},
      /*22*/ {"", "Price w/VAT:"},
      /*23*/ {"", "List Price with VAT of the Item"},
      /*24*/ {"", "Inventory Cost:"},
      /*25*/ {"", "Cost of the item in inventory"},
      /*26*/ {"", "VAT:"},
      /*27*/ {"", "VAT tax for the Item"},
      /*28*/ {"", "VAT %:"},
      /*29*/ {"", "Percentage VAT tax for the Item"},
      /*30*/ {"", "Item Number:"},
      /*31*/ {"", "Items ID Number"},
      /*32*/ {"", "Color:"},
      /*33*/ {"", "Item color"},
      /*34*/ {"", "Size:"},
      /*35*/ {"", "Size of Item"},
      /*36*/ {"", "Second Size:"},
      /*37*/ {"", "Second Size of Item"},
      /*38*/ {"", "Photo:"},
      /*39*/ {"", "Picture of Style"},
      /*40*/ {"", "Style:"},
      /*41*/ {"", "Name of the Style"},
      /*42*/ {"", "Purchase Description"},
      /*43*/ {"", "Code or name of the Style on Purchase order"},
      /*44*/ {"", "Brand:"},
      /*45*/ {"", "Name of the Brand"},
      /*46*/ {"", "List price for the Style"},
      /*47*/ {"", "Order Cost::"},
      /*48*/ {"", "Order cost per unit of the Style"},
      /*49*/ {"", "List Price with VAT of the Style"},
      /*50*/ {"", "Check if this item is not a physical item in inventory"},
      /*51*/ {"", "Price and Cost to Item:"},
      /*52*/ {"", "Check if the style price is to be written to items"},
      /*53*/ {"", "Name:"},
      /*54*/ {"", "Style Name"},
      /*55*/ {"", "Style"},
      /*56*/ {"", "Item Color"},
      /*57*/ {"", "Item Size"},
      /*58*/{"", "Item Second Size"},
      /*59*/{"", "Price/Cost from Product:"},
      /*60*/{"", "Check if Price and Cost are to be taken from Product"},
      /*61*/ {"", "Product"},
      /*62*/ {"", "Picture of the Product"},
      /*63*/ {"", "Product:"},
      /*64*/ {"", "Name of the Product"},
      /*65*/ {"", "Code or name of the Product on Purchase order"},
      /*66*/ {"", "List price for the Product"},
      /*67*/ {"", "Order cost per unit of the Product"},
      /*68*/ {"", "Product Name"},
      /*69*/ {"", "Form"},
      /*70*/ {"", "Form:"},
      /*71*/ {"", "Form of item"},
      /*72*/ {"", "Concentration"},
      /*73*/ {"", "Concentration:"},
      /*74*/ {"", "Concentration of item"},
      /*75*/ {"", "Package"},
      /*76*/ {"", "Package:"},
      /*77*/ {"", "Package of item"},
      /*78*/ {"", "Make a label"},
      /*79*/ {"", "Show matrix view"},
      /*80*/ {"", "View kardex"},
      /*81*/ {"", "Temporarily you cannot delete items."},
      /*82*/ {"", "How many labels? "},
      /*83*/ {"", "Select Quantity of Labels to Make"},
      /*84*/{"", "Brand"},
      /*85*/{"", "Per Box:"},
      /*86*/{"", "Number of items in a Box"},
      /*87*/{"", "Tax:"},
      /*88*/{"", "Tax for the Item"},
      /*89*/{"", "Tax %:"},
      /*90*/{"", "Percentage Tax for the Item"},
      /*91*/{"", "First Received"},
      /*92*/{"", "First date item was Received"},
      /*93*/{"", "Vendor:"},
      /*94*/{"", "Name of the Vendor Company"},
      /*95*/{"", "Margin amount between List Price and Inventory Cost"},
      /*96*/{"", "Margin percent between List Price and Inventory Cost"},
      /*97*/{"", "Last Cost:"},
      /*98*/{"", "Last cost of the item"},
      /*99*/{"", "Margin amount between List Price and Last Cost"},
      /*100*/{"", "Margin percent between List Price and Last Cost"},
      /*101*/{"", "Reference Cost:"},
      /*102*/{"", "Reference Cost of the item"},
      /*103*/{"", "Margin amount between List Price and Reference Cost"},
      /*104*/{"", "Margin percent between List Price and Reference Cost"},
      /*105*/{"", "Reference Cost per unit"},
      /*106*/{"", "Description:"},
      /*107*/{"", "Non unique item description"},
      /*108*/{"", "Department:"},
      /*109*/{"", "Department the Style belongs to"},
      /*110*/{"", "Manufacture #"},
      /*111*/{"", "The manufacturers number"},
      /*112*/{"", "Option 1"},
      /*113*/{"", "Option 1:"},
      /*114*/{"", "Option 1 of item"},
      /*115*/{"", "Option 2"},
      /*116*/{"", "Option 2:"},
      /*117*/{"", "Option 2 of item"},
      /*118*/{"", "Quick item number seach"},
      /*119*/{"", "Which item? "},
      /*120*/{"", "Ok"},
      /*121*/{"", "Cancel"},
      /*122*/{"", "Item to Lookup"},
      /*123*/{"", "Cannot find match"},
      /*124*/{"", "Search Results"},
      /*125*/{"", "This item is already in the items catalog."},
      /*126*/{"", "Date Created"},
      /*127*/{"", "Date item was created"},
      /*128*/{"", "You did not select the style."}
      //*****NEVER REORDER THIS FILE, TRANSLATIONS EXIST******
  };

  /**
   * Returns row select's text, or deFault when select is 0 or negative, when it is past the
   * table's end, or when the row's text is empty. Example: with 129 rows, select 128 gives the
   * last text, while select 129 fails the length check (129 > 129 is false) and returns deFault.
   */
  public static String getLAString(String deFault, int select) {
    if (select > 0) {
      if (instance.getContents().length > select) {
        // The cast assumes column 1 holds a String, and each row in the shown tables does.
        if (((String) instance.getContents()[select][1]).length() > 0) {
          return (String) instance.getContents()[select][1];
        }
        else {
          return deFault;
        }
      }
      return deFault;
    }
    return deFault;
  }

  /**
   * Applies the same checks as the two-argument form, but each failure returns its own marker
   * instead of a default. ERROR(1) means an empty text, ERROR(2) an index at or past the table
   * length, and ERROR(3) an index of 0 or less, so the screen shows which check failed. Example:
   * select 0 gives ERROR(3), and select 200 gives ERROR(2).
   */
  public static String getLAString(int select) {
    if (select > 0) {
      if (instance.getContents().length > select) {
        if (((String) instance.getContents()[select][1]).length() > 0) {
          return (String) instance.getContents()[select][1];
        }
        else {
          return "LAString:ERROR(1)";
        }
      }
      return "LAString:ERROR(2)";
    }
    return "LAString:ERROR(3)";
  }

  /**
   * Each language subclass overrides this to return its own table. The lookups reach the right
   * language only through this dispatch and never through the entries field, which each subclass
   * redeclares.
   */
  @Override
  protected Object[][] getContents() {
    return entries;
  }

}
