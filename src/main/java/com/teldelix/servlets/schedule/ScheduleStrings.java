/*
 * Holds the schedule pages' labels as a numbered table and looks them up through a bundle loaded
 * once for the current locale. Lookups read the table by position through getContents, so a
 * subclass that overrides it supplies its own labels.
 */
package com.teldelix.servlets.schedule;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class ScheduleStrings extends ContentsBundle 
  {
  private Object[][] contents= 
    { 
    {"","Zero not used"},
    {"","Add Task"},
    {"","Task order"},
    {"","Remove"}
    };
  public static String bundlePrefix= "com.teldelix.servlets.schedule.";
  /**
   * The loaded bundle must be a ScheduleStrings or a subclass, or class initialization fails with
   * ClassCastException.
   */
  private static ScheduleStrings bundle = (ScheduleStrings)ResourceBundle.getBundle(bundlePrefix+"ScheduleStrings",getCurrentLocale());
  protected Object[][] getContents() 
    { 
    return contents;
    }
  public static String getStringOrDefault(String def,int index)
    {
    if(index>0)
      {
      if(bundle.getContents().length>index)
        {
        if(((String )bundle.getContents()[index][1]).length()>0)
          {
          return((String)bundle.getContents()[index][1]);
          }
        else
          {
          return(def);
          }
        }
      else
        {
        return(def);
        }
      }
    else
      {
      return(def);
      }
    }
  /**
   * Returns a marker instead of throwing: index 0 or below gives ERROR(3), past the table gives
   * ERROR(2), and empty text gives ERROR(1). For example, getString(4) on four rows gives
   * ERROR(2).
   */
  public static String getString(int index)
    {
    if(index>0)
      {
      if(bundle.getContents().length>index)
        {
        if(((String )bundle.getContents()[index][1]).length()>0)
          {
          return((String)bundle.getContents()[index][1]);
          }
        else
          {
          return("LAString:ERROR(1)");
          }
        }
      else
        {
        return("LAString:ERROR(2)");
        }
      }
    else
      {
      return("LAString:ERROR(3)");
      }
    }
  }
