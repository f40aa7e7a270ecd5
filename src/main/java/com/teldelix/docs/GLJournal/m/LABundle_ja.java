/*
 * Japanese table of general ledger journal strings: 56 rows at the base positions, with row 0
 * unused. Translated rows use Unicode escapes. Many rows stay in English, including the totals
 * rows 16 to 19, the debit and credit rows 35 to 38, and the messages in rows 40 to 43, 45 to 48
 * and 50.
 */
package com.teldelix.docs.GLJournal.m;

/**
 * Its _ja suffix lets ResourceBundle lookup choose it for a Japanese locale; the static lookups
 * come from the base class.
 */
public class LABundle_ja extends LABundle {
  private Object[][] japaneseContents = {
     {"",  "Zero not used" },
     {"",  " GENERAL LEDGER JOURNAL ENTRIES" },
     {"",  "\u756A\u53F7" },
     {"",  "GLJournal number" },
     {"",  "\u5F93\u696D\u54E1" },
     {"",  "\u5F93\u696D\u54E1\u756A\u53F7" },
     {"",  "\u5E97\u8217:" },
     {"",  "Store making glJournal" },
     {"",  "\u7AEF\u672B:" },
     {"",  "Station making glJournal" },
     {"",  "\u65E5\u4ED8:" },
     {"",  "GLJournal date" },
     {"",  "\u8A18\u8FF0\uFF1A" },
     {"",  "Journal Entry Description" },
     {"",  "\u53C2\u7167:" },
     {"",  "Journal Entry Reference" },
     {"",  "Total Debit:" },
     {"",  "Total sum of debits" },
     {"",  "Total Credit:" },
     {"",  "Total sum of credits" },
     {"",  "Difference:" },
     {"",  "Difference between Debits and Credits" },
     {"",  "\u6CE8\u91C8\uFF1A" },
     {"",  "Notes about the Journal Entry" },
     {"",  "Journal Type:" },
     {"",  "Type of Journal Entry" },
     {"",  "GLJournal_ID" },
     {"",  "\u66F8\u985E\u756A\u53F7" },
     {"",  "\u30E9\u30A4\u30F3\u756A\u53F7" },
     {"",  "\u884C\u756A\u53F7" },
     {"",  "Account Number" },
     {"",  "Account" },
     {"",  "General Ledger Account Name" },
     {"",  "\u8A18\u8FF0" },
     {"",  "Description of entry line" },
     {"",  "Debit" },
     {"",  "Debit Amount" },
     {"",  "Credit" },
     {"",  "Credit Amount" },
     {"",  "Journal Type" },
     {"",  "General Ledger Account Number not found " },
     {"",  "You cannot have both credit and debit amounts on the same line " },
     {"",  "You cannot have negative debit amounts" },
     {"",  "You cannot have negative credit amounts" },
     {"",  "\u53D7\u8AFE" },
     {"",  "The debit and credit amounts are not equal!" },
     {"",  " U N B A L A N C E D   J O U R N A L" },
     {"",  "The General Ledger Journal contains less than two lines!" },
     {"",  " I N C O M P L E T E   J O U R N A L" },
     {"",  "\u5E0C\u671B\u3059\u308B\u54C1\u7269\u3092\u9078\u629E\u3057\u3066\u4E0B\u3055\u3044" },
     {"",  "You do not have permision to use the GLAccounts Catalog " },
     {"",  "*Test*" },
     {"",  "Exported" },
     {"",  "This document has been Exported" },
      {"",  "\u4F1A\u793E:" },
      {"",  "GL company the Journal is from" },
  };

  /**
   * Returns this table in place of the base array. The last two entries, rows 54 and 55, are
   * indented differently but are ordinary rows, and index 55 is the last one a lookup can return.
   */
  @Override
  protected Object[][] getContents(){
    return japaneseContents;
  }

}
