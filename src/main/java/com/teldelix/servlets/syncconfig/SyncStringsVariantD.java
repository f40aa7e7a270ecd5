/*
 * Overrides getContents with a table holding only the unused index-zero row.
 */
package com.teldelix.servlets.syncconfig;

public class SyncStringsVariantD extends SyncStrings
  { 
  private Object[][] contents= 
    { 
     {"","Zero not used"}
   };
   
  protected Object[][] getContents() 
    { 
    return contents; 
    }
  }
