/*
 * Holds an alternative string table in the same nine-index layout as LABundle, which is served
 * whenever this class is the bundle instance whose getContents is called.
 */
package com.teldelix.trans.Invoices.vc;

public class LABundleJapanese extends LABundle{


   private Object[][] strings17 = {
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
    return strings17;
   }


}
