/*
 * English text for the AR periods catalog. ResourceBundle picks this class for an English locale,
 * and LABundle.getLAString then reads its rows through getContents.
 */
package com.teldelix.cats.ARPeriods.m;

public class LABundle_en extends LABundle
{
   /*
      English Contents strings
   */
   private Object[][] englishContents = {
   /* 00 */       {"", "Zero not used"},
   /* 01 */       {"", "Accounts Receivable Periods"},
   /* 02 */       {"", "AR Period"},
   /* 03 */       {"", "Accounts Receivable Period"},

   /* 04 */       {"", "Begin Days"},   
   /* 05 */       {"", "Beginning days behind"}, 
   /* 06 */       {"", "End Days"}, 
   /* 07 */       {"", "End days behind"},
   /* 08 */       {"", "ID:"},
   /* 09 */       {"", "Period ID number"}

   };
   
   /*
      Change these
   */   
   @Override
   protected Object[][] getContents()
   {
      // Keep rows 1 to 9 filled, since the catalog asks for each of them; the lookups read only
      // the second column of a row.
      return englishContents;
   } 
}
