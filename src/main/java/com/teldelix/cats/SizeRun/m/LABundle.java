/*
 * Supplies the size-run screens' UI text by numeric index. One bundle is loaded when the class is
 * initialised, through ResourceBundle for the locale that ContentsBundle reports, so it is either
 * LABundle or a subclass with a locale suffix. Both getLAString variants read column 1 of the
 * requested row from that instance's getContents table. If the row is missing or empty, they
 * return a caller default or an error marker.
 */
package com.teldelix.cats.SizeRun.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

   public static String packageName = "com.teldelix.cats.SizeRun.m.";
   /**
    * The bundle is loaded once, when the class is first initialised, and this private field is not
    * assigned anywhere else, so later locale changes are not picked up.
    */
   private static LABundle bundle =
     (LABundle)ResourceBundle.getBundle(packageName + "LABundle",ContentsBundle.getBundleLocale());

   /**
    * Only column 1 is read, and the row numbers are the indices callers pass, so every subclass
    * table must keep the same order.
    */
   private Object[][] contents = {
/* 0 */      {"", "Zero not used"},
/* 1 */      {"", "Zero not used"},
/* 2 */      {"", "Code:"},
/* 3 */      {"", "Code or abreviation of the Sizerun"},
/* 4 */      {"", "Sizerun:"},
/* 5 */      {"", "Name of the Sizerun"},
/* 6 */      {"", "Sizerun Catalog"},
/* 7 */      {"", "Show sizes to matrix frame"},
/* 8 */      {"", "Sizes"},
/* 9 */      {"", "Sizerun"},
/* 10 */     {"", "There is at least one style that refers to this size matrix."},
/* 11 */     {"", "Size Matrix"},
/* 12 */     {"", "Size Matrix to use for this Style"},
/* 13 */     {"", "This Sizerun is used by a Prepack and cannot be deleted."},
/* 14 */     {"", "You have to select the Size Matrix first"},
/* 15 */     {"", "You cannot edit size runs once they are assigned to a prepack"},
/* 16 */     {"", "Per color"},

/* 17 */     {"", "Size"},
/* 18 */     {"", "Notice"},
/* 19 */     {"", "This Sizerun is assigned to Prepack and cannot be edited"},
/* 20 */     {"", "Show or edit quantities per size"},

     };

   /**
    * Returns def in three cases: ix of 0 or less, ix at or past the table length (for example ix
    * 21 against these 21 rows), or an empty text entry.
    */
   public static String getLAString(String def, int ix)
   {
      if (ix > 0)
      {
         if ((bundle.getContents().length) > ix)
         {
            if (((String)bundle.getContents()[ix][1]).length() > 0)
             return (String) bundle.getContents()[ix][1];
            else // String had length 0
             return def;
         }
         else  // Bundle was not long enough
          return def;
      }
      else return def;
   }

   /**
    * Runs the same checks as the two-argument form, but each failure returns its own marker: (1)
    * empty entry, (2) index past the table, (3) index of 0 or less.
    */
   public static String getLAString(int ix)
   {
      if (ix > 0)
      {
         if ((bundle.getContents().length) > ix)
         {
            if (((String)bundle.getContents()[ix][1]).length() > 0)
             return (String) bundle.getContents()[ix][1];
            else // String had length 0
             return "LAString:ERROR(1)";
         }
         else  // Bundle was not long enough
          return "LAString:ERROR(2)";
      }
      else return "LAString:ERROR(3)";
   }

   @Override
   protected Object[][] getContents() {
      return contents;
   }
}
