/*
 * English titles indexed to match ARTransCreator's transaction kinds, from 1 charge to 4 credit
 * memo; row 0 is filler and each title keeps its leading space.
 */
package com.teldelix.trans.ARTrans.vc;

public class LABundle_en extends LABundle {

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
