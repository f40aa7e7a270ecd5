package com.qualavan.gridPlus.utils;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Provide a layer of indirection to enable localization.
 */

public class LABundle extends ContentsBundle
{

   // package prefix used for the bundle lookup
   static public String packageName = "com.qualavan.gridPlus.utils." ;
   /**
    * The bundle is loaded once, when the class loads. The cast assumes every locale resolves to
    * this class or one of its subclasses.
    */
   static private LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale()) ;

   /**
    * Provide a layer of indirection to enable localization.
    * 
    * @param defaultValue       default String
    * @param index               key
    * @return               String
    */
   public static String getLAString(String defaultValue, int index)
   {
      String retval = defaultValue ;
      if (index > 0)
      {
         if (bundle.getContents().length > index)
         {
            if (((String)bundle.getContents()[index][1]).length() > 0)
               retval = (String)bundle.getContents()[index][1] ;
         }
      }
      return retval ;
   }

   /**
    * Provide a layer of indirection to enable localization.
    * 
    * @param index              key
    * @return                   String
    */
   public static String getLAString(int index)
   {
      // Error codes: (1) the entry's text is empty, (2) index is past the table end, (3) index is
      // zero or negative.
      String retval = "LAString:ERROR(1)" ;
      if (index > 0)
      {
         if (bundle.getContents().length > index)
         {
            if (((String)bundle.getContents()[index][1]).length() > 0)
               retval = (String)bundle.getContents()[index][1] ;
         }
         else
            retval = "LAString:ERROR(2)" ;
      }
      else
         retval = "LAString:ERROR(3)" ;
      return retval ;
   }

   /**
    * The row position is the key, and row 0 is a placeholder. Every locale subclass must keep rows
    * in this same order.
    */
   private Object[][] defaultContents =
      {
         { "", "Zero not used" },
         { "", "Check all" },           // 1
         { "", "Uncheck all" },         // 2
         { "", "Add sub-totals" },      // 3
         { "", "Remove sub-totals" },   // 4
         { "", "Move to row headers" }, // 5
         { "", "Move to column headers" }, // 6
         { "", "Set currency"}          // 7

      };

   /**
    * @return Object[][]
    */
   protected Object[][] getContents()
   {
      return defaultContents ;
   }


}
