/*
 * Spanish string table, chosen by ResourceBundle for the es locale. Row 3 keeps its trailing
 * spaces as part of the Yes button label.
 */
package com.teldelix.trans.Invoices.vc;

public class LABundle_es extends LABundle{


   private Object[][] strings14 = {
      {"","Zero not used"},
      {""," F A C T U R A C I O N"},
      {""," D E V O L U C I O N E S"},
      {"","Si   "},
      {"","No"},
      {"","Cancelar"},
      {"","Aplicar ofertas a ventas?"},
      {"","Aplicar Ofertas"},
      {"","Aplicar ofertas a devoluciones?"}
   };


   @Override
   protected Object[][] getContents(){
    return strings14;
   }


}
