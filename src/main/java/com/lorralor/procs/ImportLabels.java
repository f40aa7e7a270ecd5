/*
 * Serves display labels by numeric position rather than by key. The static labelBundle is loaded
 * once with ResourceBundle.getBundle, under bundlePackage plus "LABundle". Both static lookups
 * index its getContents rows by stringId and return column 1 of the matching row. getLabel falls
 * back to the caller's own text. getLabelOrError instead returns a marker whose number tells which
 * check failed. For instances of this class, getContents returns the labels table.
 */
package com.lorralor.procs;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class ImportLabels extends ListResourceBundle
{
   /**
    * Read only while the class initializes, so assigning it later does not reload labelBundle.
    */
   public static  String bundlePackage = "com.lorralor.procs.";
   /**
    * Declared after bundlePackage because static fields initialize in text order, so the name is
    * already set here. The loaded bundle must be an ImportLabels for the cast to succeed, and a
    * getBundle failure stops the class from initializing.
    */
   private static ImportLabels labelBundle = (ImportLabels)ResourceBundle.getBundle(bundlePackage+"LABundle");

   /**
    * Returns the row's label only when stringId is positive, inside the table and not empty;
    * otherwise it returns string unchanged. With a 46-row table, ids 0 and 46 both give back
    * string, while id 2 gives its label.
    */
   public static String getLabel(String string, int stringId)
   {
      if (stringId > 0)
         if (labelBundle.getContents().length > stringId)
           if (((String) labelBundle.getContents()[stringId][1]).length() > 0)
              return (String) labelBundle.getContents()[stringId][1];
           else
              return string;
        else
           return string;
      else
         return string;
   }

   /**
    * Same three checks as getLabel, each with its own marker: ERROR(3) for an id of zero or less,
    * ERROR(2) for an id past the end, and ERROR(1) for an empty label.
    */
   public static String getLabelOrError(int stringId)
   {
      if (stringId > 0)
         if (labelBundle.getContents().length > stringId)
           if (((String) labelBundle.getContents()[stringId][1]).length() > 0)
              return (String) labelBundle.getContents()[stringId][1];
           else
              return "LAString:ERROR(1)";
        else
           return "LAString:ERROR(2)";
      else
         return "LAString:ERROR(3)";
    }

   @Override
   protected Object[][] getContents()
   {
      // labels is an instance field, so each instance returns its own array.
      return labels;
   }

   /**
    * A row's index is its label id and only column 1 is read. Row 0 is a placeholder because the
    * lookups reject ids below 1. Rows without a trailing number continue the count, so the row
    * after 11 is 12.
    */
   private Object[][] labels =
      {
         { "", "Zero not used"},                                    // 0
         { "", "Are you sure you want to pay for this date? "},     // 1
         { "", "Confirm Payment of Invoices"},                      // 2
         { "", "Oracle Database" },                                 // 3
         { "", "Database Name" },                                   // 4
         { "", "Driver" },                                          // 5
         { "", "Database" },                                        // 6
         { "", "Username" },                                        // 7
         { "", "Password" },                                        // 8
         { "", "Save password" },                                   // 9
         { "", "Calculate Minimums" },                              // 10
         { "", "Opening Departments Catalogs" },                   // 11
         { "", "Importing Departments" },
         { "", "Importing Vendors" },
         { "", "Import Inventory" },
         { "", "Opening Styles and Items Catalogs" },
         { "", "Importing Styles and Items" },
         { "", "Importing Clients" },
         { "", "Reorganizing Memory" },
         { "", "Synchronize Customers? " },                          // 19
         { "", "Synchronize Inventory? " },                          // 20
         { "", "Synchronize Prices? " },                             // 21
         { "", "Synchronize Parameters" },                          // 22
         { "", " I N V O I C I N G" },                              // 23
         { "", "For which month? " },                               // 24
         { "", "Import Sales" },                                    // 25
         { "", "Removing old stock" },                              // 26
         { "", "Opening Stock Catalog" },
         { "", "Importing Stock" },                                 // 28
         { "", "Import Customers? " },                              // 29
         { "", "Import Inventory? " },                              // 30
         { "", "Import Stock? " },                                  // 31
         { "", "Import Prices? " },                                 // 32
         { "", "Import Parameters" },                               // 33
         { "", "Synchronize Stock? " },                             // 34
         { "", " I M P O R T   -   P R O G R E S S " },             // 35
         { "", "Importing Items" },                                 // 36
         { "", "Importing Invoices" },                              // 37
         { "", "Import Sales? " },                                  // 38
         { "", "Importing Colors" },                                // 39
         { "", "Importing Size Matrixes" },                         // 40
         { "", "Importing Sizes" },                                 // 41
         { "", "Importing Prices" },                                // 42
         { "", "Import Price Lists? " },                            // 43
         { "", "Updating Items" },                                  // 44
         { "", "Update Items? " }                                   // 45
      };
}
