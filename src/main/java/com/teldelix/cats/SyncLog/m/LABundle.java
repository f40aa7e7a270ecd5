/*
 * Supplies the SyncLog catalog's labels by row number. One static bundle is loaded through
 * ResourceBundle for the bundle locale, so a language subclass such as LABundle_de can supply its
 * own rows. Both getLAString methods read column 1 of the chosen row and fall back to a caller
 * string or an error marker.
 */
package com.teldelix.cats.SyncLog.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

   static public String packageName = "com.teldelix.cats.SyncLog.m.";

   /**
    * Loaded once, when the class is initialized. The cast holds for the language variants in this
    * package because each of them extends LABundle.
    */
   private static LABundle bundle =
        ( LABundle ) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());

   /**
    * Returns lastResort for an index of 0 or below, an index past the last row, or a row with
    * empty text. With the 13 default rows, index 12 gives "Synchronized Log Catalog" and index 13
    * gives lastResort.
    */
   static public String getLAString(String lastResort, int index) {

       if (index > 0) {
           if (bundle.getContents().length > index) {
               if (((String) bundle.getContents() [index][1]).length() > 0) {
                   return (String) bundle.getContents() [index][1];
               }
               else {
                   return lastResort;
               }
           }
           else {
               return lastResort;
           }
       }
       else {
           return lastResort;
       }
   }

   /**
    * Makes the same checks, but each failure returns its own marker: ERROR(3) for an index of 0 or
    * below, ERROR(2) past the end and ERROR(1) for empty text.
    */
   static public String getLAString(int index) {

       if (index > 0) {
           if (bundle.getContents().length > index) {
               if (((String) bundle.getContents() [index][1]).length() > 0) {
                   return (String) bundle.getContents() [index][1];
               }
               else {
                   return "LAString:ERROR(1)";
               }
           }
           else {
               return "LAString:ERROR(2)";
           }
       }
       else {
           return "LAString:ERROR(3)";
       }
   }

    /**
     * Row 0 can never be returned because lookups need an index above 0. Row 1's text is what
     * getLAString(1) returns.
     */
    private Object[][] defaultContents = { 

        { "", "Zero not used" },  

        { "", "Zero not used" },  

        { "", "Store" },

        { "", "Store number" },

        { "", "SyncLog Date" },

        { "", "Synchronized log was affected" },

        { "", "Entry Type" },

        { "", "Synchronized log entry type" },

        { "", "Action" },
        
        { "", "Action details" },
        
        { "", "Status" },      
        
        { "", "Status details" },

        { "", "Synchronized Log Catalog" }
    };

    /** Resource contents.
     */
    @Override
    protected Object[][] getContents() {

        return defaultContents;
    }

}
