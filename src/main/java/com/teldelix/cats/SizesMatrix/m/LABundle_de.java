/*
 * Supplies German strings for the sizes matrix screens. ResourceBundle loads this class when the
 * active locale is German, and the getLAString lookups inherited from LABundle then read its
 * table.
 */
package com.teldelix.cats.SizesMatrix.m;

/**
 * This class provides translated strings for the German language
 */
public class LABundle_de extends LABundle {
    /**
     * Row n answers getLAString(n), so rows must keep their positions. Row 0 is never read because
     * ids must be above zero. Only the second column is used, and a blank entry makes getLAString
     * fall back.
     */
    private Object[][] contentsDe = {
           {"","Zero not used"},                        // 0
           {"","Zero not used"},                        // 1
           {"","Format Matrix:"},                       // 2
           {"","Name von dem Format Matrix"},           // 3
           {"","Formate Matrix Katalog"},               // 4
           {"","Zeigen gr\u00f6ssen zu matrix rahmen"},                // 5
           {"","Formate"},                              // 6
           {"","Formate Matrix"},                       // 7
           {"","Es gibt mindestens ein stil der auf dieses format matrix hinweist."},  // 8
           {"","Konzentrationen Matrix Katalog"},       // 9
           {"","Konzentrationen Matrix"},               // 10
           {"","Name von der Konzentration Matrix"},    // 11
           {"","Zeigen Konzentrationen zu matrix rahmen"},             // 12
           {"","Konzentrationen"},                      // 13
           {"","Konzentrationen Matrix"},               // 14
           {"","Code:"},                                // 15
           {"","Code or abreviation of the Size Matrix"}//16
   };
   
   /**
    * Replaces the English defaults with contentsDe for every inherited lookup.
    */
   @Override
   protected Object[][] getContents(){
      return contentsDe;
   }
}
