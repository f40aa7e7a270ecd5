/*
 * German text for the AR transaction types catalog. ResourceBundle picks this class for a German
 * locale, and LABundle.getLAString reads it through getContents.
 */
package com.teldelix.cats.ARTransTypes.m;

public class LABundle_de extends LABundle
{
   /*
      German Contents strings
   */
   private Object[][] germanContents = {
   /* 00 */       {"", "Zero not used"},
   /* 01 */       {"", "AR Transaktion Typen"},
   /* 02 */       {"", "ID"},
   /* 03 */       {"", "Die AR Transaktions Art nummer"},

   /* 04 */       {"", "AR Transaktion Typ"},   
   /* 05 */       {"", "Die AR Transaktions art"},

   /* 06 */       {"", "AR Transaktion Typen Katalog"}
   };
   
   /*
      Do not change these
   */   
   @Override
   protected Object[][] getContents()
   {
      // Keep rows 1 to 6 filled, since the catalog asks for each; only the second column is read.
      return germanContents;
   } 
}
