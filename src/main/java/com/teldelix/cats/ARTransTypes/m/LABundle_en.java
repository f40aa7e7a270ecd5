/*
 * English text for the AR transaction types catalog. ResourceBundle picks this class for an
 * English locale, and LABundle.getLAString reads it through getContents.
 */
package com.teldelix.cats.ARTransTypes.m;

public class LABundle_en extends LABundle
{
   /*
      Eng Contents strings
   */
   private Object[][] englishContents = {
   /* 00 */       {"", "Zero not used"},
   /* 01 */       {"", "AR Transaction Types"},
   /* 02 */       {"", "ID"},
   /* 03 */       {"", "The AR Transaction Type number"},

   /* 04 */       {"", "AR Transaction Type:"},   
   /* 05 */       {"", "The type of AR Transaction"},

   /* 06 */       {"", "AR Transaction Types Catalog"}
   };
   
   /*
      Change these
   */   
   @Override
   protected Object[][] getContents()
   {
      // Keep rows 1 to 6 filled, since the catalog asks for each; only the second column is read.
      return englishContents;
   } 
}
