/*
 * Spanish text for the AR periods catalog. ResourceBundle picks this class for a Spanish locale,
 * and LABundle.getLAString then reads its rows through getContents.
 */
package com.teldelix.cats.ARPeriods.m;

public class LABundle_es extends LABundle
{
   /*
      Spanish Contents strings
   */
   private Object[][] spanishContents = {
   /* 00 */       {"", "Zero not used"},
   /* 01 */       {"", "Periodos de Cuentas por Cobrar"},
   /* 02 */       {"", "Periodo CxC"},
   /* 03 */       {"", "Periodo de Cuentas por Cobrar"},

   /* 04 */       {"", "Dias Inicio"},   
   /* 05 */       {"", "Dias de atraso inicio rango"}, 
   /* 06 */       {"", "Dias Final"}, 
   /* 07 */       {"", "Final rango dias atraso"},
   /* 08 */       {"", "ID:"},
   /* 09 */       {"", "Numero ID Periodo "}

   };
   
   /*
      Do not change these
   */   
   @Override
   protected Object[][] getContents()
   {
      // Keep rows 1 to 9 filled, since the catalog asks for each of them; the lookups read only
      // the second column of a row.
      return spanishContents;
   } 
}
