/*
 * Supplies an alternative text table for the size-run screens by overriding getContents, which
 * LABundle.getLAString reads through the bundle instance. The name has no underscore locale
 * suffix, so ResourceBundle's locale search on the LABundle base name does not produce it. It has
 * to be loaded under its own class name.
 */
package com.teldelix.cats.SizeRun.m;

public class LABundleJaAlt extends LABundle {

   /**
    * Rows 2, 7, 8, 10, 11, 12 and 17 hold Unicode-escaped text and the other rows keep the English
    * wording. The table matches LABundle_ja entry for entry and keeps LABundle's row order.
    */
   private Object[][] japaneseAltContents = {
/* 0 */      {"", "Zero not used"},
/* 1 */      {"", "Zero not used"},
/* 2 */      {"", "\u30B3\u30FC\u30C9:"},
/* 3 */      {"", "Code or abreviation of the Sizerun"},
/* 4 */      {"", "Sizerun:"},
/* 5 */      {"", "Name of the Sizerun"},
/* 6 */      {"", "Sizerun Catalog"},
/* 7 */      {"", "\u30DE\u30C8\u30EA\u30AF\u30B9\u67A0\u306B\u30B5\u30A4\u30BA\u3092\u8868\u793A"},
/* 8 */      {"", "\u30B5\u30A4\u30BA"},
/* 9 */      {"", "Sizerun"},
/* 10 */     {"", "\u6700\u4F4E1\u3064\u306E\u30B9\u30BF\u30A4\u30EB\u304C\u3053\u306E\u30B5\u30A4\u30BA\u30DE\u30C8\u30EA\u30AF\u30B9\u3092\u53C2\u7167\u3057\u3066\u3044\u307E\u3059"},
/* 11 */     {"", "\u30B5\u30A4\u30BA\u30DE\u30C8\u30EA\u30AF\u30B9"},
/*  12*/     {"", "\u3053\u306E\u30B9\u30BF\u30A4\u30EB\u5411\u3051\u306B\u4F7F\u7528\u3059\u308B\u30B5\u30A4\u30BA\u30DE\u30C8\u30EA\u30AF\u30B9"},
/* 13 */     {"", "This Sizerun is used by a Prepack and cannot be deleted."},
/* 14 */     {"", "You have to select the Size Matrix first"},
/* 15 */     {"", "You cannot edit size runs once they are assigned to a prepack"},
/*  16*/     {"", "Per color"},

/*  17*/     {"", "\u30B5\u30A4\u30BA"},
/* 18 */     {"", "Notice"},
/* 19 */     {"", "This Sizerun is assigned to Prepack and cannot be edited"},
/* 20 */     {"", "Show or edit quantities per size"},

     };

   /**
    * Returning this table instead of the inherited one is what makes getLAString show these
    * entries when this bundle is the one loaded.
    */
   @Override
   protected Object[][] getContents() {
      return japaneseAltContents;
   }
}
