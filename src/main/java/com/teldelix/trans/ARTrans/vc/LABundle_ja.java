/*
 * Table chosen for the Japanese locale; its four titles have the same text as the English table,
 * at the same rows 1 to 4 after filler row 0.
 */
package com.teldelix.trans.ARTrans.vc;

public class LABundle_ja extends LABundle {

 private Object[][] contents = {
        { "","Zero not used" },
        { "", " CHARGE - ACCOUNTS RECEIVABLE" },    //1= charge
        { "", " PAYMENT - ACCOUNTS RECEIVABLE" }, //2=payment
        { "", " DEBIT MEMO - ACCOUNTS RECEIVABLE" },  //3=debit
        { "", " CREDIT MEMO - ACCOUNTS RECEIVABLE" }, //4=credit
      };

  protected Object[][] getContents() {
    return contents;
  }

}
