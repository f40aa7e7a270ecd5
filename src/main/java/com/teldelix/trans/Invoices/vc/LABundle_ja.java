/*
 * Japanese string table, chosen by ResourceBundle for the ja locale. Its rows use Unicode escapes
 * and must keep the same index order as LABundle.
 */
package com.teldelix.trans.Invoices.vc;

public class LABundle_ja extends LABundle{

   private Object[][] strings16 = {
      {"","Zero not used"},
      {"","\u9001\u308a\u72b6"},
      {"","\u8fd4\u54c1"},
      {"","Yes"},
      {"","No"},
      {"","\u30ad\u30e3\u30f3\u30bb\u30eb"},
      {"","Apply promotions to sales?"},
      {"","Apply Promotions"},
      {"","Apply promotions to returns?"}
   };


   @Override
   protected Object[][] getContents(){
    return strings16;
   }


}
