package com.teldelix.docs.ARTrans.m;

/**
 * Declares no constructor or lookup code. Creating it also runs LABundle's field initializers, so
 * the instance carries the base English table too, yet only this class's table is visible through
 * getContents.
 */
public class LABundle_ja extends LABundle {

/**
 * Holds rows 0 to 71 in base-table order, and column 0 is unused. A missing row past the end makes
 * getLAString(int) return ERROR(2) and the other form return its default. Empty text gives
 * ERROR(1). Many rows are still English and are returned as written. The rows match
 * LABundleDefault by index, so a row added to one must be added to the other.
 */
private Object[][] contents = {
                {"", "Zero not used"},    // 0
                {"", "\u5f93\u696d\u54e1"},                // 1
                {"", "\u5f93\u696d\u54e1\u756a\u53f7"},       // 2
                {"", "\u5e97\u8217:"},                  // 3
                {"", "Store making glJournal"},  // 4
                {"", "\u65e5\u4ed8:"},                   // 5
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
                {"", "\u8a18\u8ff0\uff1a"},            // 17
                {"", "Journal Entry Description"},      // 18
                {"", "Total Debit:"},            // 19
                {"", "Total sum of debits"},     // 20
                {"", "Total Credit:"},           // 21
                {"", "Total sum of credits"},                 // 22
                {"", "Balance:"},                // 23
                {"", "Balance due or available on this transaction"},             // 24
                {"", "\u6ce8\u91c8\uff1a"},                  // 25
                {"", "Notes about the AR Transaction"},               // 26

                {"", "ARTrans_ID"},              // 27
                {"", "\u66f8\u985e\u756a\u53f7"},         // 28
                {"", "\u30e9\u30a4\u30f3\u756a\u53f7"},                // 29
                {"", "\u884c\u756a\u53f7"},             // 30
                {"", "AR Number"},                     // 31
                {"", "AR Document Number of this line"},   // 32
                {"", "Document Number of this line"},               // 33
                {"", "\u65e5\u4ed8"},                    // 34
                {"", "Date Applied"},            // 35
                {"", "Avail. Debit"},            // 36
                {"", "Available Debit Amount"},  // 37
                {"", "Debit"},            // 38
                {"", "Debit Amount"},      // 39
                {"", "Avail. Credit"},           // 40
                {"", "Available Credit Amount"},            // 41
                {"", "Credit"},           // 42
                {"", "Credit Amount"},                   // 43
                {"", "\u6570\u91cf"},                  // 44
                {"", "Net Amount (plus or minus)"},                  // 45
                {"", "\u30af\u30e9\u30a4\u30a2\u30f3\u30c8"},                  // 46
                {"", "Manually Apply Transactions"},   // 47
                {"", "\u53d7\u8afe"},                     // 48
                {"", "Automatic"},         // 49
                {"", "Manual"},                 // 50
                {"", "\u30ad\u30e3\u30f3\u30bb\u30eb"},                 // 51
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
                {"", "\u756a\u53f7"},                // 66
                {"", "Accounts Receivable transaction number"},                // 67
                {"", "Exported"},                // 68
                {"", "This document has been Exported"},   // 69
                {"", "\u4f1a\u793e:"},                // 70
                {"", "GL company the transaction is for"}   // 71
};

  /**
   * Without this override the inherited getContents would return LABundle's private English table,
   * and the translated rows here would never be read.
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the field itself rather than a copy, so the up to three getContents calls in one
    // lookup see the same array, and a change to it would alter later lookups.
    return contents;
  }
}
// EOF LABundle_ja.java
