/*
 * Italian text for the AR periods catalog. ResourceBundle picks this class for an Italian locale,
 * and LABundle.getLAString then reads its rows through getContents.
 */
package com.teldelix.cats.ARPeriods.m;

public class LABundle_it extends LABundle
{
   /*
      Italian Contents strings
   */
   private Object[][] italianContents = {
   /* 00 */       {"", "Zero not used"},
   /* 01 */       {"", "Periodi Conti Attivi"},
   /* 02 */       {"", "Periodo CA"},
   /* 03 */       {"", "Periodo Conti Attivi"},

   /* 04 */       {"", "Giorni Inizio"},   
   /* 05 */       {"", "Prima dei Giorni iniziali"}, 
   /* 06 */       {"", "Giorni finali"}, 
   /* 07 */       {"", "Giorni finali dietro"},
   /* 08 */       {"", "ID:"},
   /* 09 */       {"", "Numero ID Periodo"}

   };
   
   /*
      Do not change these
   */   
   @Override
   protected Object[][] getContents()
   {
      // Keep rows 1 to 9 filled, since the catalog asks for each of them; the lookups read only
      // the second column of a row.
      return italianContents;
   } 
}
