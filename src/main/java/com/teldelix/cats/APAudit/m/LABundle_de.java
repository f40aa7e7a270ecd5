/*
 * German table for LABundle: getContents returns these 18 rows in place of the parent's. Rows 1,
 * 6, 15 and 17 are still the English text.
 */
package com.teldelix.cats.APAudit.m;

public class LABundle_de extends LABundle
{



    /**
     * Index order must stay aligned with LABundle's rows, since callers such as APAuditForm and
     * AuditHistoryView ask for strings by number.
     */
    private Object[][] contents = { {"", "Zero not used"},  // 0
         {"", "Accounts Payable Audit"},  //1
         {"","Verk\u00e4ufer Id"}, //2
         {"","Verk\u00e4ufer Id nummer"}, //3
         {"","AP Revision Datum"}, //4
         {"","Datum balance war betroffen"}, //5
         {"","Initial Balance"}, //6
         {"","Saldo vor Transaktion anwendend"}, //7
         {"","Transaktions Betrag"}, //8
         {"","angewandte Summe zum ausgleichen"}, //9
         {"","Transaktions Art"}, //10
         {"","Die AP Transaktions Art"}, //11
         {"","Schluss Saldo"}, //12
         {"","Saldo nach Transaktion anwendend"}, //13
         {"","Dokument Num:"}, //14
         {"","The number of the document that changed balance"}, //15
         {"","Art"}, //16
         {"","Accounts Payable Audit Table"}  //17
    };

/**
 * This returns this subclass's array, not the parent's field of the same name.
 */
@Override
protected Object[][] getContents() {
  return contents;
  }
}
