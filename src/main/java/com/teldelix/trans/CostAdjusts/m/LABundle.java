/*
 * Supplies the cost adjustment screens with localized labels and hints, looked up by numeric
 * index. ResourceBundle.getBundle picks LABundle or a language subclass (_de, _es, _it) for the
 * locale from getBundleLocale. It does this once, when the class is initialized, and keeps the
 * result in a static field. Both getLAString overloads then read the second column of that
 * bundle's contents table by row position, so every language table must keep the same rows in the
 * same order.
 */
package com.teldelix.trans.CostAdjusts.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle
    extends ContentsBundle {
  public static String packageName = "com.teldelix.trans.CostAdjusts.m.";
  /**
   * The cast holds because each language subclass extends LABundle. The locale is fixed at class
   * initialization, so a later change in what getBundleLocale returns is not seen here.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());

  /**
   * Returns defaultString when the index is 0 or below, past the last row, or on a row with empty
   * text. For example, with the 69 rows here, index 69 fails the length test and yields the
   * default.
   */
  static public String getLAString(String defaultString,int index) {
    if (index > 0) {
      if (bundle.getContents().length > index) {
        if (((String) bundle.getContents()[index][1]).length() > 0)
          return ((String) bundle.getContents()[index][1]);
        else
          return (defaultString);
      } else {
        return (defaultString);
      }
    } else {
      return (defaultString);
    }
  }

  /**
   * Makes the same checks as the overload above, but each failure yields its own marker: ERROR(1)
   * for empty text, ERROR(2) for an index past the table, ERROR(3) for an index of 0 or below.
   */
  static public String getLAString(int index) {
    if (index > 0) {
      if (bundle.getContents().length > index) {
        if (((String) bundle.getContents()[index][1]).length() > 0)
          return ((String) bundle.getContents()[index][1]);
        else
          return ("LAString:ERROR(1)");
      } else {
        return ("LAString:ERROR(2)");
      }
    } else {
      return ("LAString:ERROR(3)");
    }
  }


  /**
   * Column 0 is an empty string in every row and getLAString never reads it. Column 1 holds the
   * English text, and row 0 is never returned because indices must be above 0.
   */
  private Object[][] contents = {
      {"", "Zero not used"}, //0
      {"", "No."}, //1
      {"", "Adjust number"}, //2
      {"", "Mod-Date"}, //3
      {"", "Date last modified"}, //4
      {"", "Store:"}, //5
      {"", "Store making costAdjust"}, //6
      {"", "Station:"}, //7
      {"", "Station making Adjust"}, //8
      {"", "Date:"}, //9
      {"", "Adjust date"}, //10
      {"", "Employee"}, //11
      {"", "Employee's Number"}, //12
      {"", "Notes:"}, //13
      {"", "Notes about the Adjust"}, //14
      {"", "Num. Items"}, //15
      {"", "Number of Items on costAdjust"}, //16
      {"", "Old Cost:"}, //17
      {"", "Total Old Cost"}, //18
      {"", "New Cost:"}, //19
      {"", "Total New Cost"}, //20
      {"", "Cost Change:"}, //21
      {"", "Amount Cost Changed"}, //22
      {"", "Item No."}, //23
      {"", "Item's Number"}, //24
      {"", "Adjust_ID"}, //25
      {"", "Document Number"}, //26
      {"", "Line no."}, //27
      {"", "Line number"}, //28
      {"", "Number"}, //29
      {"", "Number scanned"}, //30
      {"", "Style"}, //31
      {"", "Zero not used"}, //32
      {"", "Purchase Desc."}, //33
      {"", "Color"}, //34
      {"", "Item's color"}, //35
      {"", "Size"}, //36
      {"", "Size of Item"}, //37
      {"", "Sec. Size"}, //38
      {"", "Second Size of Item"}, //39
      {"", "Qty"}, //40
      {"", "Quantity"}, //41
      {"", "Old Cost"}, //42
      {"", "Old cost for Item"}, //43
      {"", "Old Ext. Cost "}, //44
      {"", "Old Extended net cost for Item(s)"}, //45
      {"", "New Cost"}, //46
      {"", "New cost for Item"}, //47
      {"", "New Ext. Cost "}, //48
      {"", "New Extended net cost for Item(s)"}, //49
      {"", "Cost change "}, //50
      {"", "Cost change for the Item"}, //51
      {"", " C O S T    A D J U S T M E N T "}, //52
      {"", "Product"}, //53
      {"", "Form"}, //54
      {"", "Concen."}, //55
      {"", "Package"}, //56
      {"", "Accept"}, //57
      {"", "The Cost Adjustment contains no items or total"}, //58
      {"", " B L A N K   C O S T   A D J U S T"}, //59
      {"", "Brand"}, //60
      {"", "Code"}, //61
      {"", "Item Code"}, //62
      {"", "Descrip."}, //63
      {"", "Non unique item description"}, //64
      {"", "Manuf. #"}, //65
      {"", "The manufacturers number"}, //66
      {"", "Option 1"}, //67
      {"", "Option 2"}, //68
  };

  @Override
  protected Object[][] getContents() {
    return contents;
  }
}
