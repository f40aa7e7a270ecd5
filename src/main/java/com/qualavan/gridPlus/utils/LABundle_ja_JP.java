/*
 * Table for the ja_JP bundle locale. ResourceBundle.getBundle prefers this class over LABundle_ja
 * for that locale, and its rows match LABundle_ja entry for entry.
 */
package com.qualavan.gridPlus.utils;

public class LABundle_ja_JP extends LABundle
{

   private Object[][] japaneseContents =
      {
         { "", "Zero not used" },
         { "", "Check all" },           // 1
         { "", "Uncheck all" },         // 2
         { "", "Add sub-totals" },      // 3
         { "", "Remove sub-totals" },   // 4
         { "", "\u884c\u30d8\u30c3\u30c0\u306b\u79fb\u52d5" },       // 5
         { "", "\u5217\u30d8\u30c3\u30c0\u306b\u79fb\u52d5" },       // 6
         { "", "Set currency"}          // 7

      };

   /**
    * @return Object[][]
    */
   protected Object[][] getContents()
   {
      return japaneseContents ;
   }

}
