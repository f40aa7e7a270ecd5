/*
 * Italian titles for receivable transaction kinds 1 to 4, row for row with the other locales; row
 * 0 is filler and the leading spaces are kept.
 */
package com.teldelix.trans.ARTrans.vc;

public class LABundle_it  extends LABundle {

 private Object[][] contents = {
        { "","Zero not used" },
        { ""," ADDEBITO - CONTO ATTIVO" },   //1= charge
        { "", " PAGAMENTO - CONTI ATTIVI" },  //2= payment
        { "", " DOCUMENTO DI DEBITO - CONTI ATTIVI" }, //3=debit
        { "", " DOCUMENTO DI CREDITO - CONTI ATTIVI" }, //4=credit
      };

  protected Object[][] getContents() {
    return contents;
  }

}
