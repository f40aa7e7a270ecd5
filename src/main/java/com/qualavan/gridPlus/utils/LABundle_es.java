/*
 * Spanish table for LABundle. ResourceBundle.getBundle picks this subclass for Spanish bundle
 * locales, and getLAString then reads the second column of these rows by index, with row 0 unused.
 */
package com.qualavan.gridPlus.utils;

public class LABundle_es extends LABundle
{

   private Object[][] spanishContents =
      {
         { "", "Zero not used" },
         { "", "Marcar todo" },           // 1
         { "", "Desmarcar todo" },        // 2
         { "", "Agregar subtotales" },    // 3
         { "", "Remover subtotales" },    // 4
         { "", "Mover a cabeceras de filas" }, // 5
         { "", "Mover a cabeceras de Columna" }, // 6
         { "", "Fijar moneda"}            // 7

      };

   /**
    * @return Object[][]
    */
   protected Object[][] getContents()
   {
      return spanishContents ;
   }

}
