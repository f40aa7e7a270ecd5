/*
 * Supplies the AP audit screens with text by number. The static bundle is loaded once for
 * getBundleLocale, and a subclass found for that locale replaces the contents table. Both
 * getLAString overloads read column 1 of row idx. They differ only in fallback: one returns a
 * default from the caller, the other an error marker.
 */
package com.teldelix.cats.APAudit.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
  public static String packageName = "com.teldelix.cats.APAudit.m.";
   private static LABundle bundle=(LABundle)ResourceBundle.getBundle( packageName+"LABundle", getBundleLocale());

  /**
   * myDefault is returned when idx is zero or less, not below the table length, or points at an
   * empty entry. For example, idx 18 on the 18-row table returns myDefault.
   */
  static public String getLAString(String myDefault, int idx)
  {
     if(idx <= 0)return myDefault;
     if(!(bundle.getContents().length > idx))return myDefault;
     if( ( (String)bundle.getContents()[idx][1]).length() <=0)return myDefault;
     return (String)bundle.getContents()[idx][1];
  }

  static public String getLAString(int idx)
  {
     final String myError="LAString:ERROR";
     // The error suffix shows which check failed: (3) for idx zero or less, (2) for an index past
     // the table, (1) for an empty entry. For example, getLAString(0) gives "LAString:ERROR(3)".
     if(idx <= 0)return myError+"(3)";
     if(!(bundle.getContents().length > idx))return myError+"(2)";
     if( ( (String)bundle.getContents()[idx][1]).length() <=0)return myError+"(1)";
     return (String)bundle.getContents()[idx][1];
  }

/* overide the method 'getContents' so that it returns the localized
   strings. */
    private Object[][] contents = { {"", "Zero not used"},  // 0
         {"", "Accounts Payable Audit"},  //1
         {"","Vendor Id"}, //2
         {"","Vendor Id number"}, //3 
         {"","AP Audit Date"}, //4
         {"","Date balance was affected"}, //5 
         {"","Initial Balance"}, //6
         {"","Balance before applying transaction"}, //7
         {"","Transaction Amount"}, //8
         {"","Amount applied to balance"}, //9
         {"","Transaction Type"}, //10 
         {"","The AP Transaction Type"}, //11
         {"","End Balance"}, //12
         {"","Balance after applying transaction"}, //13
         {"","Document Num:"}, //14
         {"","The number of the document that changed balance"}, //15
         {"","Type"}, //16
         {"","Accounts Payable Audit Table"}  //17
    };

/**
 * Row 0 is a placeholder, so real indexes start at 1. Column 0 is always empty, and only column 1
 * is read.
 */
@Override
protected Object[][] getContents() {
  return contents;
  }
}
