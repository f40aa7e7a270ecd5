/*
 * German table for LABundle. ResourceBundle.getBundle picks this subclass for German bundle
 * locales, and getLAString then reads the second column of these rows by index, with row 0 unused.
 */
package com.qualavan.gridPlus.utils;

public class LABundle_de extends LABundle
{

   private Object[][] germanContents =
      {
         { "", "Zero not used" },
         { "", "alles Pr\u00fcfen" },          // 1
         { "", "Uncheck all" },           // 2
         { "", "Teil-summen hinzuf\u00fcgen" },// 3
         { "", "Remove sub-totals" },     // 4
         { "", "Move to row headers" },   // 5
         { "", "Move to column headers" }, // 6
         { "", "Einstellen W\u00e4hrung" }     // 7

      };

   /**
    * @return Object[][]
    */
   protected Object[][] getContents()
   {
      return germanContents ;
   }

}
