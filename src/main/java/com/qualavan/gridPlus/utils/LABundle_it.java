/*
 * Italian table for LABundle. ResourceBundle.getBundle picks this subclass for Italian bundle
 * locales, and getLAString then reads the second column of these rows by index, with row 0 unused.
 */
package com.qualavan.gridPlus.utils;

public class LABundle_it extends LABundle
{

   private Object[][] italianContents =
      {
         { "", "Zero not used" },
         { "", "Controlla tutti" },               // 1
         { "", "Deseleziona tutti" },             // 2
         { "", "Aggiungi sotto-totali" },         // 3
         { "", "Rimuovi sotto-totali" },          // 4
         { "", "Sposta su Intestazione Riga" },   // 5
         { "", "Sposta su Intestazione Colonna" },// 6
         { "", "Imposta valuta"}                  // 7

      };

   /**
    * @return Object[][]
    */
   protected Object[][] getContents()
   {
      return italianContents ;
   }

}
