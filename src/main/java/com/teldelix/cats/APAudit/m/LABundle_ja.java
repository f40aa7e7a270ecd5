/*
 * Japanese table for LABundle: getContents returns these 18 rows. Only rows 14 and 16 carry
 * Japanese text, and the rest repeat the English of LABundle.
 */
package com.teldelix.cats.APAudit.m;

public class LABundle_ja extends LABundle
{



    /**
     * Row order must stay aligned with LABundle, since each screen asks for its labels by index.
     */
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
         {"","書類番号："}, //14
         {"","The number of the document that changed balance"}, //15
         {"","タイプ"}, //16
         {"","Accounts Payable Audit Table"}  //17
    };

/**
 * This override is what lets the loaded bundle hand getLAString this table.
 */
@Override
protected Object[][] getContents() {
  return contents;
  }
}
