/*
 * Italian string table, chosen by ResourceBundle for the it locale. Indices 1 and 2 give the
 * invoicing and returns titles used by the two transaction classes.
 */
package com.teldelix.trans.Invoices.vc;

public class LABundle_it extends LABundle{

   private Object[][] strings15 = {
      {"","Zero not used"},
      {""," F A T T U R A Z I O N E"},
      {""," R E S I"},
      {"","S\u00ec"},
      {"","No"},
      {"","Annulla"},
      {"","Apply promotions to sales?"},
      {"","Apply Promotions"},
      {"","Apply promotions to returns?"}
   };


   @Override
   protected Object[][] getContents(){
    return strings15;
   }


}
