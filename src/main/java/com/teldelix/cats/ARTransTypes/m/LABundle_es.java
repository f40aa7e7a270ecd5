/*
 * Spanish text for the AR transaction types catalog. ResourceBundle picks this class for a Spanish
 * locale, and LABundle.getLAString reads it through getContents.
 */
package com.teldelix.cats.ARTransTypes.m;

public class LABundle_es extends LABundle
{
   /*
      Spanish Contents strings
   */
   private Object[][] spanishContents = {
   /* 00 */       {"", "Zero not used"},
   /* 01 */       {"", "Tipo Transacciones CxC"},
   /* 02 */       {"", "ID"},
   /* 03 */       {"", "Numero Tipo de Transaccion CxC"},

   /* 04 */       {"", "Tipo Transacciones CxC"},   
   /* 05 */       {"", "El tipo de Transaccion CxC"},

   /* 06 */       {"", "Catalogo Tipo Transacciones CxC"}
   };
   
   /*
      Do not change these
   */   
   @Override
   protected Object[][] getContents()
   {
      // Keep rows 1 to 6 filled, since the catalog asks for each; only the second column is read.
      return spanishContents;
   } 
}
