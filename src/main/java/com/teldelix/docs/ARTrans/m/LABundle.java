/*
 * Maps integer keys 1 to 71 to the accounts receivable labels, descriptions and prompts in the
 * current locale. When the class is initialized, one locale subclass is loaded through
 * ResourceBundle and kept in a static field. Both static lookups then read column 1 of that
 * instance's table through the overridden getContents. Callers either pass a fallback string or
 * accept an ERROR marker, and row 0 is never returned.
 */
package com.teldelix.docs.ARTrans.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Bundle for language dependent strings.
 */
public class LABundle extends ContentsBundle {
  /**
   * Joined with "LABundle", this prefix gives the base name, so getBundle looks for classes named
   * LABundle_ plus a locale suffix in this same package.
   */
  public static String packageName = "com.teldelix.docs.ARTrans.m.";
  /**
   * Loaded once, with the locale getBundleLocale gives at that moment, and not re-read later. The
   * cast requires the chosen bundle to be this class or a subclass.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName+"LABundle", getBundleLocale());

  /**
   * Returns the caller's default instead of an error marker. For example, with 72 rows, key 71
   * gives row 71's text, while key 72 or key 0 gives defaultString.
   */
  static public String getLAString(String defaultString, int keyInt) {
    if(keyInt>0) {
      // The length test comes before indexing, so an out-of-range key falls back instead of
      // throwing ArrayIndexOutOfBoundsException.
      if(bundle.getContents().length>keyInt) {
        // Column 1 must hold a non-null String, or the cast or length call throws; an empty string
        // counts as missing.
        if(((String)bundle.getContents()[keyInt][1]).length()>0)
          return (String)bundle.getContents()[keyInt][1];
        else
          return defaultString;
      } else
        return defaultString;
    } else
      return defaultString;
  }

  /**
   * The returned marker names the check that failed. ERROR(3) means a key of 0 or less, ERROR(2) a
   * key past the end, and ERROR(1) empty text. So getLAString(-1) gives ERROR(3) and
   * getLAString(72) gives ERROR(2).
   */
  static public String getLAString(int count) {
    if(count > 0) {
      if(bundle.getContents().length > count) {
        if(((String)bundle.getContents()[count][1]).length() > 0)
          return (String)bundle.getContents()[count][1];
        else
          return "LAString:ERROR(1)";
      }
      else
        return "LAString:ERROR(2)";
    }
    else
      return "LAString:ERROR(3)";
  }
  /**
   * Index equals key, so each row must keep its position; inserting a row shifts the text of every
   * later key. Column 0 is never read. A locale subclass returns its own table instead, so an edit
   * here reaches only lookups served by an instance of this class itself.
   */
  private Object[][] contents = {
                {"", "Zero not used"},    // 0
                {"", "Employee"},                // 1
                {"", "Employee's Number"},       // 2
                {"", "Store:"},                  // 3
                {"", "Store making glJournal"},  // 4
                {"", "Date:"},                   // 5
                {"", "ARTrans date"},            // 6
                {"", "Document #:"},                   // 7
                {"", "Document number generating this AR transaction"},         // 8
                {"", "Document Date:"},          // 9
                {"", "Original Document date"},  // 10
                {"", "Amount:"},                 // 11
                {"", "Accounts receivable original amount"},             // 12
                {"", "Due Date:"},               // 13
                {"", "Document due date"},       // 14
                {"", "AR Type:"},                // 15
                {"", "Accounts Receivable Transaction Type"},   // 16
                {"", "Description:"},            // 17
                {"", "Journal Entry Description"},      // 18
                {"", "Total Debit:"},            // 19
                {"", "Total sum of debits"},     // 20
                {"", "Total Credit:"},           // 21
                {"", "Total sum of credits"},                 // 22
                {"", "Balance:"},                // 23
                {"", "Balance due or available on this transaction"},             // 24
                {"", "Notes:"},                  // 25
                {"", "Notes about the AR Transaction"},               // 26

                {"", "ARTrans_ID"},              // 27
                {"", "Document Number"},         // 28
                {"", "Line no."},                // 29
                {"", "Line number"},             // 30
                {"", "AR Number"},                     // 31
                {"", "AR Document Number of this line"},   // 32
                {"", "Document Number of this line"},           // 33
                {"", "Date"},                    // 34
                {"", "Date Applied"},            // 35
                {"", "Avail. Debit"},            // 36
                {"", "Available Debit Amount"},  // 37
                {"", "Debit"},            // 38
                {"", "Debit Amount"},      // 39
                {"", "Avail. Credit"},           // 40
                {"", "Available Credit Amount"},            // 41
                {"", "Credit"},           // 42
                {"", "Credit Amount"},                   // 43
                {"", "Amount"},                  // 44
                {"", "Net Amount (plus or minus)"},                  // 45
                {"", "Client"},                  // 46
                {"", "Manually Apply Transactions"},   // 47
                {"", "Accept"},                     // 48
                {"", "Automatic"},         // 49
                {"", "Manual"},  // 50
                {"", "Cancel"},                 // 51
                {"", "Do you want apply any open credits automatically or manually? "},       // 52
                {"", "Do you want apply to open debits automatically or manually? "},       // 53
                {"", "Yes"},             // 54
                {"", "No"},          // 55
                {"", "Apply these transactions?"},       // 56
                {"", " A P P L Y   T R A N S A C T I O N S"},         // 57
                {"", "This customer has no open credits! "},     // 58
                {"", "This customer has no open debits! "},     // 59
                {"", "The balance is zero!"},     // 60
                {"", " Z E R O   B A L A N C E   A M O U N T"},                  // 61
                {"", "Past Due Days:"},          // 62
                {"", "Days past due date"},        // 63
                {"", "Past Due:"},               // 64
                {"", "Past Due Category"},  // 65
                {"", "Number"},                // 66
                {"", "Accounts Receivable transaction number"},                // 67
                {"", "Exported"},                // 68
                {"", "This document has been Exported"},   // 69
                {"", "Company:"},                // 70
                {"", "GL company the transaction is for"}   // 71
                };

  /**
   * Each subclass here overrides this method. The static lookups call it on the loaded instance,
   * so dynamic dispatch picks that instance's table.
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the live array, not a copy.
    return contents;
  }
}
// EOF LABundle.java
