/*
 * Japanese locale class whose getContents returns five rows holding the same English text as the
 * base table.
 */
package com.teldelix.cats.AreaCodes.m;

public class LABundle_ja extends LABundle
{
  private Object[][] japaneseContents= {
      {"","Zero not used"},
      {"","Area Codes"},
      {"","Area Code:"},
      {"","The Telephone Area Code"},
      {"","Area Codes Catalog"}
  };
  @Override
  protected Object[][] getContents() 
  {
      return japaneseContents;
  }
}
