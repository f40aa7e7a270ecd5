/*
 * Supplies the store permits catalog's labels and messages as tables of key/text pairs, read by
 * row number. The locale table is picked once when the class loads. The static getters then return
 * row text or a fallback.
 */
package com.teldelix.cats.StorePermits.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
  public static java.lang.String packageName = "com.teldelix.cats.StorePermits.m.";
  /**
   * Resolved once, using currentLocale() at class load; nothing shown reassigns it. The cast needs
   * every bundle found for this name to be an LABundle.
   */
  private static LABundle instance = (LABundle) java.util.ResourceBundle.getBundle(packageName + "LABundle", currentLocale());
  private Object[][] defaultContents;
  /**
   * Returns str when index is zero or below, past the end, or the row text is empty; e.g. index 25
   * on the 25-row table gives str.
   */
  public static String getLAString(String str, int index)
  {
    if(index>0)
    {
      if( instance.getContents().length > index)
      {
        if(((String) instance.getContents()[index][1]).length()>0)
        {
            return (String) instance.getContents()[index][1];
        }
        else
        {
          return str;
        }
      }
      else
      {
        return str;
      }
    }
    else
    {
      return str;
    }
  }
  /**
   * Failure markers: 1 means empty text, 2 an index past the end, 3 an index of zero or below.
   */
  public static String getLAString(int index)
  {
    if(index>0)
    {
      if( instance.getContents().length > index)
      {
        if(((String) instance.getContents()[index][1]).length()>0)
        {
            return (String) instance.getContents()[index][1];
        }
        else
        {
          return "LAString:ERROR(1)";
        }
      }
      else
      {
        return "LAString:ERROR(2)";
      }
    }
    else
    {
      return "LAString:ERROR(3)";
    }
  }
  /**
   * Row position is the key, so locale tables must keep this order and count; row 0 is skipped by
   * both getters.
   */
  public LABundle()
  {
    defaultContents=new Object[][] {{"","Zero not used"},{"","Store Permits"},{"","Permit Date"},{"","Date permit issued"},{"","Store:"},{"","Store permit is for"},{"","Permit:"},{"","Permit information"},{"","Notes:"},{"","Notes about the Line"},{"","Store Permits Catalog"},{"","There is at least one store that refers to this store region."},{"","Invoice Type:"},{"","Invoice type permit is for"},{"","Inactive "},{"","Series:"},{"","Document series"},{"","From:"},{"","Starting serial number"},{"","To:"},{"","Ending serial number"},{"","Notes about the Permit"},{"","These numbers are already used for this store and series!!"},{"","You cannot delete store permit records."},{"","Could not update register after three tries!!"}};
  }
  @Override
  protected Object[][] getContents()
  {
    return defaultContents;
  }
}
