/*
 * Japanese-locale text for the AR transaction types catalog. ResourceBundle picks this class for a
 * Japanese locale, and LABundle.getLAString reads it through getContents.
 */
package com.teldelix.cats.ARTransTypes.m;

public class LABundle_ja extends LABundle
{
   /*
      Japanese Contents strings
   */
   private Object[][] japaneseContents = {
   /* 00 */       {"", "Zero not used"},
   /* 01 */       {"", "AR Transaction Types"},
   /* 02 */       {"", "ID"},
   /* 03 */       {"", "The AR Transaction Type number"},

   /* 04 */       {"", "AR Transaction Type:"},   
   /* 05 */       {"", "The type of AR Transaction"},

   /* 06 */       {"", "AR Transaction Types Catalog"}
   };
   
   /*
      Do not change these
   */   
   @Override
   protected Object[][] getContents()
   {
      // Keep rows 1 to 6 filled, since the catalog asks for each; only the second column is read.
      return japaneseContents;
   } 
}
