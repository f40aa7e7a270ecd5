package com.teldelix.cats.PrePackAudit.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * This class is responsible of managing and retrieving described string in ContentsBundle,
 * in order to easily maintain all the i18n and l10n features.  This class is the default English
 * Label section used by CATS.
 */
public class LABundle
  extends ContentsBundle
{
  /**
   * Prefix of the ResourceBundle base name; locale subclasses in this package are found by
   * appending a suffix such as _de or _es to packageName + "LABundle".
   */
  public static String packageName = "com.teldelix.cats.PrePackAudit.m.";
  /**
   * Loaded once, at class initialization, for the locale ContentsBundle reports then; a later
   * locale change does not reload it. The cast holds only while every resolved bundle extends
   * LABundle.
   */
  private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle",
      ContentsBundle.getBundleLocale());

  /**
   * The row index is the label number callers pass to getLAString, and only column 1 is read. Row
   * 0 is never served. Subclass tables must keep this order.
   */
  private Object[][] defaultEntries =
  {
    {"","Zero not used"},          	                //0,
    {"","Store"},           	                        //1
    {"","Store's Code "}, 		                //2
    {"","Audit Date"}, 		                        //3
    {"","Date inventory was affected"}, 	        //4
    {"","Document"},			                //5
    {"","The type of document"}, 			//6
    {"","Number"},			        	//7
    {"","The number of the document that changed inventory"}, 	//8
    {"","Init.Qty"},					//9
    {"","Quantity on hand before applying change"},		//10
    {"","Qty.Chng."},		                        //11
    {"","Quantity changed in stock"},	                //12
    {"","End.Qty"},                                     //13
    {"","Quantity in stock after change"},		//14
    {"","Prepack's Audit Table"},		        //15
    {"","Prepack's Audit Table"},			//16
    {"","Prepack Audit"},				//17
    {"","Store Number"},				//18
    {"","Prepack"},                                     //19
    {"","Prepack Number"},				//20
    {"","Initial Quantity"},				//21
    {"","Document Type:"},				//22
    {"","Type of document that changed inventory"},	//23
    {"","Document Subtype:"},				//24
    {"","Subtype of document that changed inventory"},  //25
    {"","Quantity Changed"},                            //26
    {"","Document Num:"},                               //27
    {"","End Quantity"},                                //28
    {"","Line Number"},                                 //29
    {"","Line number on the document"}                  //30
  };



  /**
 * This static method returns the corresponding label string for the given index. If this
 * string is empty, it will return the English default string assigned as parameter of
 * this method.
 *
 * @param defaultString - the default English string to be returned is the corresponding
 *                        string is empty.
 * @param index - the given index of the desired string.
 * @return The corresponding string for the given index.
 */
public static String getLAString(String defaultString, int index)
{
   // Index 0 or below, an index past the table, or an empty entry all yield defaultString.
   // Example: with 31 rows, getLAString("Store", 40) returns "Store".
   if (index > 0)
   {
     if (bundle.getContents().length > index)
     {
       if (((String)bundle.getContents()[index][1]).length() > 0)
       {
         return (String)bundle.getContents()[index][1];
       }
       else
       {
         return defaultString;
       }
     }
     else
     {
       return defaultString;
     }
   }
   else
   {
     return defaultString;
   }
 }

  /**
   * This static method returns the corresponding label string for the given index.
   *
   * @param index - the given index of the desired string.
   * @return The corresponding string for the given index.
   */
  public static String getLAString(int index)
  {
    // Unlike the overload above, each failure gives its own marker: ERROR(1) for an empty entry,
    // ERROR(2) past the table end, ERROR(3) for index 0 or below.
    if (index > 0)
    {
      if (bundle.getContents().length > index)
      {
        if (((String)bundle.getContents()[index][1]).length() > 0)
        {
          return (String)bundle.getContents()[index][1];
        }
        else
        {
          return "LAString:ERROR(1)";
        }
      }
      return "LAString:ERROR(2)";
    }
    return "LAString:ERROR(3)";
  }

  /**
   * This is a getter method to retrieve the corresponding matrix of Object that contains
   * the data of the current LABundle class.
   *
   * @return The corresponding matrix of Object.
   */
  @Override
  protected Object[][] getContents()
  {
    // Subclasses override this, so bundle.getContents() in the getters reads the table of the
    // resolved locale.
    return defaultEntries;
  }

}
