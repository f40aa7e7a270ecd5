/*
 * Italian text for the AR transaction types catalog. ResourceBundle picks this class for an
 * Italian locale, and LABundle.getLAString reads it through getContents.
 */
package com.teldelix.cats.ARTransTypes.m;

public class LABundle_it extends LABundle
{
   /*
      Italian Contents strings
   */
   private Object[][] italianContents = {
   /* 00 */       {"", "Zero not used"},
   /* 01 */       {"", "Tipi Transazioni CA"},
   /* 02 */       {"", "ID"},
   /* 03 */       {"", "Numero Tipo Transazione CA"},

   /* 04 */       {"", "Tipo Transazione CA:"},   
   /* 05 */       {"", "Il tipo di transazione CA"},

   /* 06 */       {"", "Catalogo Tipo Transazioni CA"}
   };
   
   /*
      Do not change these
   */   
   @Override
   protected Object[][] getContents()
   {
      // Keep rows 1 to 6 filled, since the catalog asks for each; only the second column is read.
      return italianContents;
   } 
}
