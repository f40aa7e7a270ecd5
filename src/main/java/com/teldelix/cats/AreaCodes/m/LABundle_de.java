/*
 * German rows for the area codes texts, returned by getContents in place of the base rows, with
 * the same indexes 0 to 4.
 */
package com.teldelix.cats.AreaCodes.m;

public class LABundle_de extends LABundle
{
  private Object[][] germanContents= {
      {"","Zero not used"},
      {"","Vorwahlen"},
      {"","Vorwahl:"},
      {"","Der Telefon Vorwahlnummer"},
      {"","Vorwahlen Katalog"}
  };
  @Override
  protected Object[][] getContents() 
  {
      return germanContents;
  }
}
