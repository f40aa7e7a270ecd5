/*
 * Supplies the general ledger journal text: a 56-row table of {unused key, English text}, plus
 * static lookups that return a row by its position. The lookups read from one bundle resolved by
 * locale when the class loads. Locale subclasses override getContents with tables of the same
 * length and order, and the lookups read whichever table the resolved instance returns.
 */
package com.teldelix.docs.GLJournal.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
/**
 * Prefix of the base name given to getBundle. With "LABundle" appended it names this class, and
 * the _de, _es, _it and _ja subclasses follow ResourceBundle's locale suffix naming. Changing it
 * after class load has no effect.
 */
public static String packageName = "com.teldelix.docs.GLJournal.m.";
  /**
   * Localized strings for general ledger journals
   */

  private Object[][] contents = {
     //L#:  Old identifier:      English String:
     {"",  "Zero not used" },
     {"",  " GENERAL LEDGER JOURNAL ENTRIES" },
     {"",  "No." },
     {"",  "GLJournal number" },
     {"",  "Employee" },
     {"",  "Employee's Number" },
     {"",  "Store:" },
     {"",  "Store making glJournal" },
     {"",  "Station:" },
     {"",  "Station making glJournal" },
     {"",  "Date:" },
     {"",  "GLJournal date" },
     {"",  "Description:" },
     {"",  "Journal Entry Description" },
     {"",  "Reference:" },
     {"",  "Journal Entry Reference" },
     {"",  "Total Debit:" },
     {"",  "Total sum of debits" },
     {"",  "Total Credit:" },
     {"",  "Total sum of credits" },
     {"",  "Difference:" },
     {"",  "Difference between Debits and Credits" },
     {"",  "Notes:" },
     {"",  "Notes about the Journal Entry" },
     {"",  "Journal Type:" },
     {"",  "Type of Journal Entry" },
     {"",  "GLJournal_ID" },
     {"",  "Document Number" },
     {"",  "Line no." },
     {"",  "Line number" },
     {"",  "Account Number" },
     {"",  "Account" },
     {"",  "General Ledger Account Name" },
     {"",  "Description" },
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
     {"",  "Accept" },
     {"",  "The debit and credit amounts are not equal!" },
     {"",  " U N B A L A N C E D   J O U R N A L" },
     {"",  "The General Ledger Journal contains less than two lines!" },
     {"",  " I N C O M P L E T E   J O U R N A L" },
     {"",  "Choose which item you want " },
     {"",  "You do not have permision to use the GLAccounts Catalog " },
     {"",  "*Test*" },
     {"",  "Exported" },
     {"",  "This document has been Exported" },
     {"",  "Company:" },
     {"",  "GL company the Journal is from" },
  };

  /**
   * Loaded once during static initialization, using the control from the base class. The cast
   * requires the found bundle to be an LABundle; a missing bundle or a failed cast aborts class
   * initialization with an exception.
   */
  private static LABundle bundle
      = (LABundle)
        ResourceBundle.getBundle(
           packageName + "LABundle",
          getControl());
  /**
   * Checks run in order: index sign, then bounds, then empty text. For example, index 44 returns
   * row 44's text, while 0, 56 or a row with empty text returns defaultString. Column 0 is never
   * read.
   */
  static public String getLAString(String defaultString, int index){
    if (index >0) {
      if (bundle.getContents().length > index){
        if (((String)(bundle.getContents()[index][1])).length() > 0) {
          return (String)(bundle.getContents()[index][1]);
        }else{
          return defaultString;
        }
      }else{
        return defaultString;
      }
    }else{
      return defaultString;
    }
  }
 /**
  * Variant without a fallback. It returns ERROR(3) for an index of 0 or below, ERROR(2) for 56 or
  * above, and ERROR(1) for empty text, so a bad index shows up as text instead of throwing.
  */
 static public String getLAString(int index){
   if (index >0) {
     if (bundle.getContents().length > index){
       if (((String)(bundle.getContents()[index][1])).length() > 0) {
         return (String)(bundle.getContents()[index][1]);
       }else{
         return "LAString:ERROR(1)";
       }
     }else{
       return "LAString:ERROR(2)" ;
     }
   }else{
     return "LAString:ERROR(3)";
   }
 }

  /**
   * Base English table. Subclasses override this method, so the static lookups get the localized
   * array from the loaded instance.
   */
  @Override
  protected Object[][] getContents(){
    return contents;
  }

}
