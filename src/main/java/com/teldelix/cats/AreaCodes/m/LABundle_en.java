/*
 * English rows, identical to the base table, returned by getContents when the English locale class
 * is picked.
 */
package com.teldelix.cats.AreaCodes.m;

public class LABundle_en extends LABundle
{
  private Object[][] englishContents= {
      {"","Zero not used"},
      {"","Area Codes"},
      {"","Area Code:"},
      {"","The Telephone Area Code"},
      {"","Area Codes Catalog"}
  };
  @Override
  protected Object[][] getContents() 
  {
      return englishContents;
  }
}
