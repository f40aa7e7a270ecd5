/*
 * Supplies this package's localized strings by number. The locale-specific bundle is loaded once
 * into a static field, and both lookups index its getContents() table, reading the second column
 * of the row with that number. Row 0 is a placeholder, so valid numbers start at 1.
 */
package com.teldelix.cats.EmpCommissionGroups.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
  static public String packageName = "com.teldelix.cats.EmpCommissionGroups.m.";
  private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", getCurrentLocale());
  private Object[][] englishContents = {
    {"", "Zero not used"},
    {"", "Employee Commission Group:"},
    {"", "Type of Employee Commission Group"},
    {"", "Notes:"}, 
    {"", "Notes about the Employee Commission Group"},
    {"","Employee Commission Groups"},
    {"","Global Comm.. %"},
    {"","Global comision for this group"}
  };
  
  /**
   * Returns failMsg when number is 0 or less, past the end of the table, or its text is empty.
   */
  static public String getLAString(String failMsg, int number)
  {
    String laStr = failMsg;
    if(number > 0)
    {
      if(bundle.getContents().length > number)
      {
        if(((String)bundle.getContents()[number][1]).length() > 0)
          laStr = (String)bundle.getContents()[number][1];
      }
    }
    return laStr;
  }
  
  /**
   * The error suffix tells the cases apart: 3 for number at most 0, 2 for out of range, 1 for
   * empty text. With eight rows, getLAString(8) gives ERROR(2).
   */
  static public String getLAString(int number)
  {
    String laStr = "LAString:ERROR(3)";
    if(number > 0)
    {
      if(bundle.getContents().length > number)
      {
        if(((String)bundle.getContents()[number][1]).length() > 0)
          laStr = (String)bundle.getContents()[number][1];
        else  
          laStr = "LAString:ERROR(1)";
      }
      else  
        laStr = "LAString:ERROR(2)";
    }  
    return laStr;
  }

//sub-classes of LABundle must override this method in order to override this object content at runtime
  protected Object[][] getContents()
  {
    return englishContents;
  }  
    
}
