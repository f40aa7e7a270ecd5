/*
 * Italian rows for the area codes texts, returned by getContents and indexed like the base table,
 * 0 to 4.
 */
package com.teldelix.cats.AreaCodes.m;

public class LABundle_it extends LABundle
{
  private Object[][] italianContents= {
      {"","Zero not used"},
      {"","Prefissi"},
      {"","Prefisso:"},
      {"","Il prefisso telefonico"},
      {"","Catalogo Prefissi"}
  };
  @Override
  protected Object[][] getContents() 
  {
      return italianContents;
  }
}
