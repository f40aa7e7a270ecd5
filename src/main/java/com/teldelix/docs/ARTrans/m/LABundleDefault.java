/*
 * Supplies an English table for the accounts receivable strings as a subclass of LABundle. Its
 * texts repeat the base table at the same indexes, so a lookup served by this instance returns the
 * same text as one served by LABundle itself. When it is the loaded bundle, LABundle's static
 * getLAString methods reach this table through the getContents override, not through the base
 * field. Any text change must be made in both tables, or the English output will depend on which
 * class was loaded.
 */
package com.teldelix.docs.ARTrans.m;

/**
 * Constructing it also runs LABundle's field initializers, so each instance holds both its own
 * table and the base one; only this class's table is visible through getContents. It adds no
 * constructor or lookup logic of its own.
 */
public class LABundleDefault extends LABundle {

/**
 * Holds rows 0 to 71 in base-table order, and only column 1 is read. A missing row past the end
 * gives ERROR(2) from getLAString(int), or the caller's default from the other form. An empty text
 * gives ERROR(1). The rows match LABundle_ja's by index, so a row added to one must be added to
 * the other to keep them aligned.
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
                {"", "Document Number of this line"},               // 33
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
                {"", "Manual"},                 // 50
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
   * Overrides the base getContents so that the inherited static lookups, which call getContents on
   * the loaded bundle, read this table. Removing the override would fall back to LABundle's
   * private table.
   */
  @Override
  protected Object[][] getContents()
  {
    // Hands back the field itself, so the up to three getContents calls in one lookup see the same
    // array and no copy is made per lookup.
    return contents;
  }
}
// EOF LABundleDefault.java
