package com.teldelix.cats.ARPeriods.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
   public static String packageName = "com.teldelix.cats.ARPeriods.m.";
   /**
    * Declared after packageName on purpose: static fields initialise in source order, so declaring
    * this first would build the bundle name from a null prefix.
    */
   private static LABundle instance = (LABundle)ResourceBundle.getBundle(
      packageName + "LABundle", getLoader());
   /*
      English Contents strings
   */
   private Object[][] defaultContents = {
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
      static method to retrieve the strings
   */   
   public static String getLAString(String fallBack, int stringIndex)
   {
      // Returns the caller's fallback when stringIndex is 0 or negative, past the end of the table, or names
      // an empty entry. Row 0 is never returned.
      if (stringIndex > 0) {
         if (instance.getContents().length > stringIndex) {
            if (((String)instance.getContents()[stringIndex][1]).length() > 0) {
               return (String)instance.getContents()[stringIndex][1];
            } else {
               return fallBack;
            }
         } else {
            return fallBack;
         }
      } else {
         return fallBack;
      }
   }
   /**
    * Each failure gives its own marker: ERROR(3) for stringIndex of 0 or less, ERROR(2) past the end (stringIndex of
    * 10 or more here), ERROR(1) for empty text.
    */
   public static String getLAString(int stringIndex)
   {
      if (stringIndex > 0) {
         if (instance.getContents().length > stringIndex) {
            if (((String)instance.getContents()[stringIndex][1]).length() > 0) {
               return (String)instance.getContents()[stringIndex][1];
            } else {
               return "LAString:ERROR(1)";
            }
         } else {
            return "LAString:ERROR(2)";
         }
      } else {
         return "LAString:ERROR(3)";
      }
   }
   /*
      Do not change the rest of this routine
   */   
   @Override
   protected Object[][] getContents()
   {
      return defaultContents;
   }
}
