/*
 * Supplies translated strings for the client discounts catalog by row number, read from column 1
 * of the contents table of the locale bundle loaded once for the class. The two accessors differ
 * only in what a bad index or empty entry yields: the caller's default or an error marker.
 */
package com.teldelix.cats.ClientDiscounts.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
  public LABundle()
  {
   super();
  }

 public static String packageName = "com.teldelix.cats.ClientDiscounts.m.";
 /**
  * Loaded once at class initialization, so the locale in effect then serves every later call.
  */
 private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", ContentsBundle. getControl());

 public static String getLAString(String defaultStr,int num)
 {
   if(num>0)
   {
     // Example: the table has 12 rows, so num 1 to 11 resolve and num 12 falls back to the
     // default; row 0 is never returned.
     if(bundle.getContents().length>num)
     {
       if(((String) bundle.getContents()[num][1]).length()>0)
         return (String) bundle.getContents()[num][1];
       else
         return defaultStr;
     }
     else
      return defaultStr;
   }
   else
     return defaultStr;
 }


 /**
  * Markers tell the failures apart: (3) for num 0 or below, (2) past the table end, (1) for an
  * empty entry.
  */
 public static String getLAString(int num)
 {
   if(num>0)
   {
     if(bundle.getContents().length>num)
     {
       if(((String) bundle.getContents()[num][1]).length()>0)
         return (String) bundle.getContents()[num][1];
       else
         return "LAString:ERROR(1)";
     }
     else
     return "LAString:ERROR(2)";
   }
   else
     return "LAString:ERROR(3)";
 }


   //Overrides
   /**
    * @see com.qualavan.util.ContentsBundle#getContents()
    */
   @Override
   protected Object[][] getContents(){
       return defaultContents;
   }

   private Object [] [] defaultContents = {
       {"", "Zero not used"},
       {"", "Clients Discounts Catalog"},
       {"", "Discount %"},
       {"", "Maximum discount for this department by this group"},
       {"", "Discount Group:"},
       {"", "Name of Client Discount Group"},
       {"", "Department:"},
       {"", "Name of Department"},
       {"", "Client Discounts Catalog"},
       {"", "Discount Group"},
       {"", "Department"},
       {"", "Discount for this department for this group"}};

}
