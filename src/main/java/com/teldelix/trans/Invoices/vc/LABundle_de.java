/*
 * German string table, chosen by ResourceBundle for the de locale. It overrides getContents, so
 * its rows must stay in LABundle's index order.
 */
package com.teldelix.trans.Invoices.vc;

public class LABundle_de extends LABundle{

   private Object[][] strings13 = {
      {"","Zero not used"},
      {"","F A K T U R I E R U N G"},
      {"","R \u00dc C K L \u00c4 U F E"},
      {"","Ja"},
      {"","Nein"},
      {"","L\u00f6schen"},
      {"","Apply promotions to sales?"},
      {"","Apply Promotions"},
      {"","Apply promotions to returns?"}
   };


   @Override
   protected Object[][] getContents(){
    return strings13;
   }


}
