/*
 * German text for the AR periods catalog. ResourceBundle picks this class for a German locale, and
 * LABundle.getLAString then reads its rows through getContents.
 */
package com.teldelix.cats.ARPeriods.m;

public class LABundle_de extends LABundle
{
   /*
      German Contents strings
   */
   private Object[][] germanContents = {
   /* 00 */       {"", "Zero not used"},
   /* 01 */       {"", "Accounts Receivable Periods"},
   /* 02 */       {"", "AR Periode"},
   /* 03 */       {"", "Accounts Receivable Period"},

   /* 04 */       {"", "Anfangs Tage"},   
   /* 05 */       {"", "Beginning days behind"}, 
   /* 06 */       {"", "Schluss Tage"}, 
   /* 07 */       {"", "End days behind"},
   /* 08 */       {"", "ID:"},
   /* 09 */       {"", "Zeitraum ID nummer"}

   };
   
   /*
      Do not change these
   */   
   @Override
   protected Object[][] getContents()
   {
      // Keep rows 1 to 9 filled, since the catalog asks for each of them; the lookups read only
      // the second column of a row.
      return germanContents;
   } 
}
