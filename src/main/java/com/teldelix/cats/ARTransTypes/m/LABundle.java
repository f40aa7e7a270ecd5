package com.teldelix.cats.ARTransTypes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
   public static String packageName = "com.teldelix.cats.ARTransTypes.m.";
   /**
    * Must stay below packageName, since static fields initialise in source order and the bundle
    * name is built from that prefix.
    */
   private static LABundle instance = (LABundle)ResourceBundle.getBundle(
      packageName + "LABundle", getLoader());
   /*
      English Contents strings
   */
   private Object[][] defaultContents = {
   /* 00 */       {"", "Zero not used"},
   /* 01 */       {"", "AR Transaction Types"},
   /* 02 */       {"", "ID"},
   /* 03 */       {"", "The AR Transaction Type number"},

   /* 04 */       {"", "AR Transaction Type:"},   
   /* 05 */       {"", "The type of AR Transaction"}, 

   /* 06 */       {"", "AR Transaction Types Catalog"}
   };
   
   /*
      static method to retrieve the strings
   */   
   public static String getLAString(String fallBack, int stringIndex)
   {
      // Falls back to fallBack for stringIndex of 0 or less, stringIndex of 7 or more here, or an empty entry. Row 0 is
      // never returned.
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
    * Markers tell the cases apart: ERROR(3) for stringIndex of 0 or less, ERROR(2) for stringIndex past the last row,
    * ERROR(1) for empty text.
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
