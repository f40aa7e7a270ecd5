/*
 * Looks up user-facing text by numeric index in a list resource bundle. A single static bundle is
 * loaded once at class initialization. The static getLabel and getLabelOrDefault read the second
 * column of that bundle's getContents array by position. This class's own table holds the English
 * text, and subclasses supply other languages by overriding getContents.
 */
package com.lorralor.labels;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class MainLabels extends ListResourceBundle {

  /**
   * Public and mutable, but read only once, when the static bundle field is initialized; changing
   * it later has no effect on lookups.
   */
  public static String bundleBasePath = "com.lorralor.Main.v.";
  /**
   * The cast requires the class that ResourceBundle.getBundle finds for the default locale to be a
   * MainLabels subclass; otherwise class initialization fails and no label lookup works.
   */
  private static MainLabels bundle = (MainLabels) ResourceBundle.getBundle(bundleBasePath + "LABundle");

  /**
   * Same checks as getLabel, but every failure returns defaultStr. Example:
   * getLabelOrDefault("Close", 0) and getLabelOrDefault("Close", 59) both return "Close", while
   * index 7 returns "Exit" from this table.
   */
  public static String getLabelOrDefault(String defaultStr, int index) {
    if (index > 0) {
      if (bundle.getContents().length > index) {
        if ( ((String) bundle.getContents()[index][1]).length() > 0)
          return (String) bundle.getContents()[index][1];
        else
          return defaultStr;
      } else {
        return defaultStr;
      }
    } else {
      return defaultStr;
    }
  }

  /**
   * Returns a distinct error string per failure: ERROR(1) for an empty text, ERROR(2) for an index
   * past the table, ERROR(3) for zero or a negative index. With 59 rows, valid indices run from 1
   * to 58.
   */
  public static String getLabel(int index) {
    if (index > 0) {
      if (bundle.getContents().length > index) {
        if ( ((String) bundle.getContents()[index][1]).length() > 0)
          return (String) bundle.getContents()[index][1];
        else
          return "LAString:ERROR(1)";
      } else {
        return "LAString:ERROR(2)";
      }
    } else {
      return "LAString:ERROR(3)";
    }
  }

  /**
   * All keys are empty, so keyed ResourceBundle lookups cannot tell rows apart. Only position
   * matters, and inserting a row shifts every later index used by MainFrame. Row 0 is never
   * returned.
   */
  private Object[][] labelPairs = {
      {"", "Zero not used"}, {"", " X p e r t M a r t  -  N o r t h   B a y"}
      , {"", "File"}
      , {"", "System Info"}
      , {"", "Show information about the system"}
      , {"", "About TeldeLix"}
      , {"", "Show information about the  Program"}
      , {"", "Exit"}
      , {"", "Exit the Program"}
      , {"", "Transactions"}
      , {"", "Make Purchase Entry"}
      , {"", "Make a Purchase Entry"}
      , {"", "Make an IOU"}
      , {"", "Catalogs"}
      , {"", "Vendors"}
      , {"", "Use the Vendors Catalog"}
      , {"", "Invoices"}
      , {"", "Use the Invoices Catalog"}
      , {"", "Stores"}
      , {"", "Use the Stores Catalog"}
      , {"", "Payments"}
      , {"", "Use the Payments catalog"}
      , {"", "Documents"}
      , {"", "Purchases"}
      , {"", "Consult purchases documents"}
      , {"", "Configure"}
      , {"", "File Configure"}
      , {"", "Change the configuration options"}
      , {"", "Oracle Configure"}
      , {"", "Change the Oracle configuration options"}
      , {"", "Configure Accounts Payable"}
      , {"", "Configure Accounts Payable Options"}
      , {"", "Configure Colors"}
      , {"", "Change the color options"}
      , {"", "Processes"}
      , {"", "Generate Payments"}
      , {"", "Generate Payment Report"}
      , {"", "Calculates the payment dates"}
      , {"", "Maintainance"}
      , {"", "Update Prices"}
      , {"", "Do some maintainance action"}
      , {"", "Reports"}
      , {"", "Report Designer"}
      , {"", "Use the report designer"}
      , {"", " X p e r t M a r t  -  Import Retail Pro"}
      , {"", "Import Inventory"}
      , {"", "Import Rpro Inventory"}
      , {"", " X p e r t M a r t  -  Import Retail"}
      , {"", "Import Retail 6"}
      , {"", "Import Retail 6 Inventory"}
      , {"", "Import Retail 7"}
      , {"", "Import Retail 7 Inventory"}
      , {"", "Configure Inventory"}
      , {"", "Configure Inventory Options"}
      , {"", "Synchronize Retail 6"}
      , {"", "Synchronize Retail 6 Inventory"}
      , {"", "Import Sales 6"}
      , {"", "Import Retail 6 Sales"}
      , {"", " X p e r t M a r t  -  Import"}
  };
  /**
   * Each language subclass overrides this. The static lookups call it on the loaded bundle, so
   * they see that subclass's array rather than this one.
   */
  protected Object[][] getContents() {
    return labelPairs;
  }
}
