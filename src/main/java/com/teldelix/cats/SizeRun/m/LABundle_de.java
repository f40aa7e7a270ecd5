/*
 * Supplies the German text table. ResourceBundle selects it for German locales through the _de
 * suffix, and LABundle.getLAString reads it through the getContents override.
 */
package com.teldelix.cats.SizeRun.m;

public class LABundle_de extends LABundle {

   /**
    * Rows 3 to 6, 9, 13, 15 and 19 still hold English text. They are non-empty, so getLAString
    * shows them as they are rather than the caller's default.
    */
   private Object[][] germanContents = {
/* 0 */      {"", "Zero not used"},
/* 1 */      {"", "Zero not used"},
/* 2 */      {"", "Code:"},
/* 3 */      {"", "Code or abreviation of the Sizerun"},
/* 4 */      {"", "Sizerun:"},
/* 5 */      {"", "Name of the Sizerun"},
/* 6 */      {"", "Sizerun Catalog"},
/* 7 */      {"", "Zeigen gr\u00f6ssen zu matrix rahmen"},
/* 8 */      {"", "Formate"},
/* 9 */      {"", "Sizerun"},
/* 10 */     {"", "Es gibt mindestens ein stil der auf dieses format matrix hinweist."},
/* 11 */     {"", "Format Matrix"},
/*  12*/     {"", "Format Matrix benutzen f\u00fcr diesen Stil"},
/* 13 */     {"", "This Sizerun is used by a Prepack and cannot be deleted."},
/* 14 */     {"", "sie m\u00fcssen zuerst das Format Matrix ausw\u00e4hlen"},
/* 15 */     {"", "You cannot edit size runs once they are assigned to a prepack"},
/* 16 */     {"", "Pro Farbe"},

/*  17*/     {"", "Gr\u00f6sse"},
/* 18 */     {"", "Beachtung"},
/* 19 */     {"", "This Sizerun is assigned to Prepack and cannot be edited"},
/* 20 */     {"", "Zeigen oder bearbeiten Mengen pro Gr\u00f6sse"},

     };

   @Override
   protected Object[][] getContents() {
      return germanContents;
   }
}
