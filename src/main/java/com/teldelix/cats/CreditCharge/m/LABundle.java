/*
 * Supplies the default-locale labels for the credit/charge catalog by position, and static
 * getLAString lookups that read whichever locale subclass ResourceBundle.getBundle loaded. Each
 * row has an empty key slot, and only its second element, the text, is used. Index 0 holds a
 * placeholder, so valid indexes run from 1 to one less than the table length.
 */
package com.teldelix.cats.CreditCharge.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
   /**
    * Base-name prefix; with "LABundle" added, it lets ResourceBundle find this class and its
    * locale subclasses.
    */
   public static String packageName = "com.teldelix.cats.CreditCharge.m.";
   /**
    * Loaded once when the class is initialised, using the control from getControl. Every static
    * lookup reads this one instance.
    */
   private static LABundle bundle =
   (LABundle) ResourceBundle.getBundle(packageName +
                                               "LABundle",
                                               getControl());
  private Object[][] entries = {
      {"", "Zero not used"},
      {"", "Code:"},
      {"", "CreditCharge Code"},
      {"", "Credit/Charge:"},
      {"", "Name of Credit or Charge"},
      {"", "Notes:"},
      {"", "Notes about the Credit or Charge"},
      {"", "Credits Charges"},
      {"", "ID:"},
      {"", "Credit/Charge ID number"},
      {"", "Credit/Charge Code"},
      {"", "Account Number:"},
      {"", "General Ledger Account Number"},
      {"", "Account:"},
      {"", "General Ledger Account Name"},
      {"", "Tax Type:"},
      {"", "Type of Tax to use"},
      {"", "Tax Type"},
      {"", "General Ledger Account"}
     };

  @Override
  protected Object[][] getContents() {
    return entries;
  }

  /**
   * Returns the text at index, or defaultValue when index is 0 or less, past the end of the table,
   * or points to empty text. Example: with the 19-row tables here, index 19 fails the length check
   * and returns defaultValue.
   */
  public static String getLAString(String defaultValue, int index) {
    String retVal = defaultValue;
    if(index > 0) {
      if(bundle.getContents().length>index) {
        if (((String) bundle.getContents()[index][1]).length()>0) {
          retVal=(String) bundle.getContents()[index][1];
        }
      }
    }
    return retVal;
  }

  /**
   * Same lookup, but on failure it returns a marker string instead: ERROR(3) when index is 0 or
   * negative, ERROR(2) when it is past the table, and ERROR(1) when the text is empty. Example:
   * with the base table, index 7 returns "Credits Charges".
   */
  public static String getLAString(int index) {
    String retVal="LAString:ERROR(3)";
    if(index > 0) {
      if(bundle.getContents().length>index) {
        if (((String) bundle.getContents()[index][1]).length()>0) {
          retVal=(String) bundle.getContents()[index][1];
        }
        else {
          retVal="LAString:ERROR(1)";
        }
      }
      else {
        retVal="LAString:ERROR(2)";
      }
    }
    return retVal;
  }

}
