/*
 * Loads the adjustment screen's label table once, for the locale from
 * ContentsBundle.getBundleLocale, and serves entries by row number through two static getLAString
 * lookups. ResourceBundle.getBundle picks a matching locale subclass such as LABundle_de, or else
 * this class. Each subclass overrides getContents, so the lookups read whichever table was loaded.
 * Only column 1 of each row is read, and callers rely on row numbers meaning the same thing in
 * every locale.
 */
package com.teldelix.trans.Adjusts.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 *  Holds the default language strings for the adjustment transaction.
 */

  public class LABundle   extends ContentsBundle {
    public static String packageName="com.teldelix.trans.Adjusts.m.";
    /**
     * Static initializers run in source order, so packageName is already set when this line builds
     * the base name. The bundle is resolved once at class load, so a later locale change is not
     * seen. The cast requires the resolved bundle to be this class or a subclass.
     */
    private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", ContentsBundle.getBundleLocale());


   /**
    * Returns the text at row listNo, or defaultStr when listNo is 0 or below, past the last row,
    * or when the text is empty; with the 80-row tables, getLAString("Total", 80) gives "Total".
    */
   public static String getLAString(String defaultStr, int listNo){
    String returnThis;
    if (listNo >0){
      if (bundle.getContents().length  > listNo) {
         if (((String)bundle.getContents()[listNo][1]).length() > 0)  {
             returnThis = ( (String) bundle.getContents()[listNo][1]);
         } else {
           returnThis = defaultStr;
         }
      } else {returnThis = defaultStr;}
    } else {returnThis = defaultStr;}
    return returnThis;
  }

  /**
   * Same checks as the two-argument form, but each failure returns a marker naming it: ERROR(3)
   * for listNo at or below 0, ERROR(2) past the end, ERROR(1) for empty text. Under this table
   * getLAString(79) gives " P R E P A C K   B R E A K" and getLAString(80) gives ERROR(2).
   */
  public static String getLAString(int listNo){
    String returnThis;
    if (listNo >0){
      if (bundle.getContents().length  > listNo) {
         if (((String)bundle.getContents()[listNo][1]).length() > 0)  {
             returnThis = ( (String) bundle.getContents()[listNo][1]);
         } else {
           returnThis = "LAString:ERROR(1)";
         }
      } else {returnThis = "LAString:ERROR(2)";}
    } else {returnThis = "LAString:ERROR(3)";}
  return returnThis;
  }


    /**
     * Row numbers are the lookup keys, 0 to 79; row 0 is never returned because both lookups
     * require listNo above 0.
     */
    private Object[][] defaultContents =
        {
        { "","Zero not used" },
        { "","No." },
        { "","Adjust number" },
        { "","Mod-Date" },
        { "","Date last modified" },
        { "","Store:" },
        { "","Store making adjust" },
        { "","Station:" },
        { "","Station making adjustment" },
        { "","Date:" },
        { "","Adjust date" },
        { "","Employee" },
        { "","Employee's Number" },
        { "","Num. Items" },
        { "","Number of Items on adjustment" },
        { "","Total:" },
        { "","Receipt Total" },
        { "","Notes:" },
        { "","Notes about the Adjustment" },
        { "","Adjust Type:" },
        { "","Type of Adjustment" },
        { "","Line no." },
        { "","Line number" },
        { "","Number" },
        { "","Number scanned" },
        { "","Item No." },
        { "","Item Number" },
        { "","Style" },
        { "","Purchase Desc." },
        { "","Zero not used" },
        { "","Color" },
        { "","Item's color" },
        { "","Size" },
        { "","Item's Size" },
        { "","SecSize" },
        { "","Item's Second Size" },
        { "","Qty" },
        { "","Quantity" },
        { "","List Price" },
        { "","Original list price for Item" },
        { "","% Disc." },
        { "","Discount percent for this Item" },
        { "","Discount" },
        { "","Discount amount for this Item" },
        { "","Net Price" },
        { "","Net price after discount for Item" },
        { "","Ext Price" },
        { "","Extended net price for Item(s)" },
        { "", " A D J U S T M E N T S" },
        { "","Adjustment Type" },
        { "","Product" },
        { "","Form" },
        { "","Concen." },
        { "","Package" },
        { "","Accept" },
        { "","The adjustment contains no items or total!" },
        { "", " B L A N K   A D J U S T M E N T"},
        { "", "Boxes" },
        { "","Number of Boxes" },
        { "", "Qty Singles" },
        { "","Quantity of Single units" },
        { "", "Brand" },
        { "", "Code" },
        { "","Item Code" },
        { "", "Descrip." },
        { "","Non unique item description" },
        { "", "Manuf. #" },
        { "","The manufacturers number" },
        { "", "Option 1" },
        { "", "Option 2" },
        { "", "Barcode:" },
        { "","Barcode of the prepack" },
        { "", "Prepack:" },
        { "","Name of the Prepack" },
        { "", "Cost" },
        { "","Cost for Item" },
        { "", "Ext Cost" },
        { "","Extended cost for Item(s)" },
        { "","Adjustment Total" },
        { "", " P R E P A C K   B R E A K"}
        };

      protected Object[][] getContents() {
        return defaultContents;
      }

  }
