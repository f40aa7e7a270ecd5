/*
 * Holds the synchronization pages' labels as a numbered table, loaded once as a bundle for the
 * current locale. getString and getStringOrDefault read it by position through getContents.
 */
package com.teldelix.servlets.syncconfig;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class SyncStrings extends ContentsBundle
  {
  /**
   * Only the unused index-zero row exists. So getString(1) finds length 1 and returns ERROR(2),
   * and getStringOrDefault returns its default for every index.
   */
  private Object[][] contents= 
    { 
     {"","Zero not used"}
   };
   
    
  public static String bundlePrefix= "com.teldelix.servlets.syncconfig.";
  /**
   * Class initialization fails with ClassCastException if the loaded bundle is not a SyncStrings.
   */
  private static SyncStrings bundle = (SyncStrings)ResourceBundle.getBundle(bundlePrefix+"SyncStrings",getCurrentLocale());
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
