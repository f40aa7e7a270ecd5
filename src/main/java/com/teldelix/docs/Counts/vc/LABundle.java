/*
 * Holds the Counts strings as rows of {unused key, text} indexed by position. One bundle instance
 * is resolved for the locale when the class loads, and the static lookups read row text from
 * whichever table that instance's getContents returns.
 */
package com.teldelix.docs.Counts.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
/**
 * Prefix of the base name passed to getBundle; changing it after the class has loaded does not
 * reload the bundle.
 */
public static String packageName = "com.teldelix.docs.Counts.vc.";
  /* Localized strings for Counts
   */
  private Object[][] contents = {
     //L#:  Old identifier:      English String:
     {"",  "Zero not used" },
     {"",  " C O U N T" },
     {"",  " C O U N T   - P R E P A C K" },
  };

  /**
   * Resolved once during static initialization; a missing bundle or a failed cast stops class
   * initialization with an exception.
   */
  private static LABundle bundle
      = (LABundle)
        ResourceBundle.getBundle(
           packageName + "LABundle",
          getControl());
  /**
   * Returns defaultString when index is 0 or less, when it is 3 or more (past the last row here),
   * or when the row's text is empty; column 0 is never read.
   */
  static public String getLAString(String defaultString, int index){
    if (index >0) {
      if (bundle.getContents().length > index){
        if (((String)(bundle.getContents()[index][1])).length() > 0) {
          return (String)(bundle.getContents()[index][1]);
        }else{
          return defaultString;
        }
      }else{
        return defaultString;
      }
    }else{
      return defaultString;
    }
  }
 /**
  * Runs the same checks, but returns a marker instead of a fallback: (3) for index 0 or below, (2)
  * past the end, (1) for empty text.
  */
 static public String getLAString(int index){
   if (index >0) {
     if (bundle.getContents().length > index){
       if (((String)(bundle.getContents()[index][1])).length() > 0) {
         return (String)(bundle.getContents()[index][1]);
       }else{
         return "LAString:ERROR(1)";
       }
     }else{
       return "LAString:ERROR(2)" ;
     }
   }else{
     return "LAString:ERROR(3)";
   }
 }

  @Override
  protected Object[][] getContents(){
    return contents;
  }

}
