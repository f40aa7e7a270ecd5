package com.teldelix.cats.SizesMatrix.m;

import java.util.ResourceBundle;

/**
 * This class should provide translated strings for the active language
 * Even though the default language is English, this class should have contents
 */
public class LABundle extends com.qualavan.util.ContentsBundle {
    
    public static String packageName = "com.teldelix.cats.SizesMatrix.m.";
    /**
     * Loaded once, when the class is initialised, for the locale active at that time. Every locale
     * variant must extend LABundle or this cast fails.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getActiveLocale());    
   
   /**
    * The row index is the id passed to getLAString, and only column 1 is read. Every locale table
    * must keep this row order. Id 0 always falls back, so row 0 is never returned. Row 1 is
    * returned as is, for example as the SIZESMATRIX_ID label.
    */
   private Object [][] defaultContents = { 
           {"","Zero not used"},                        // 0
           {"","Zero not used"},                        // 1
           {"","Size Matrix:"},                         // 2
           {"","Name of the Size Matrix"},              // 3
           {"","Sizes Matrix Catalog"},                 // 4 Store
           {"","Show sizes to matrix frame"},           // 5
           {"","Sizes"},                                // 6 Store
           {"","Sizes Matrix"},                         // 7 Store
           {"","There is at least one style that refers to this size matrix."},   // 8
           {"","Concentrations Matrix Catalog"},        // 9 Pharmacy
           {"","Concentrations Matrix:"},               // 10 Pharmacy
           {"","Name of the Concentrations Matrix"},    // 11 Pharmacy
           {"","Show concentrations to matrix frame"},  // 12 Pharmacy
           {"","Concentrations"},                       // 13 Pharmacy
           {"","Concentrations Matrix"},                 // 14 Pharmacy
           {"","Code:"},                        // 15
           {"","Code or abreviation of the Size Matrix"}                         // 16
   };
   
   /**
    * Get a String based on the current language
    * @param defaultString this will be used if the translation (key) not found
    * @param id is the bundle key used as index into 2-dimensional array
    * @return String is the last item in a bundle row; if blank then the default string is used
    */
   static public String getLAString(String defaultString, int id) {
       // Ids of 0 or below fall back. An id at or past the row count also falls back: with 17
       // rows, id 17 returns defaultString.
       if(id > 0) {
           if(bundle.getContents().length > id) {
               // Empty text falls back too, so a blank row in a locale table shows the caller's
               // default.
               if(((String)bundle.getContents()[id][1]).length() > 0) {
                   return((String)bundle.getContents()[id][1]);
               } else {
                   return(defaultString);
               }
           } else {
               return(defaultString);
           }
       } else {
           return(defaultString);
       }
   }
   
   /**
    * This version of getLAString returns a standard error string if the key is not found
    */  
   static public String getLAString(int id) {
       // Each failure has its own text. (1) means the row is empty, (2) means the id is past the
       // last row, and (3) means the id is 0 or below.
       if(id > 0) {
           if(bundle.getContents().length > id) {
               if(((String)bundle.getContents()[id][1]).length() > 0) {
                   return((String)bundle.getContents()[id][1]);
               } else {
                   return("LAString:ERROR(1)");
               }
           } else {
               return("LAString:ERROR(2)");
           }
       } else {
           return("LAString:ERROR(3)");
       }
   }
   
   /**
    * Subclasses override this with their own table. getLAString reads through the loaded bundle,
    * so the table of the active locale is used, not this one.
    */
   @Override
   protected Object[][] getContents(){
      return defaultContents;
   }
   
}
