/*
 * Spanish rows for the area codes texts; getContents returns them instead of the base rows,
 * keeping the same five indexes.
 */
package com.teldelix.cats.AreaCodes.m;

public class LABundle_es extends LABundle
{
  private Object[][] spanishContents= {
      {"","Zero not used"},
      {"","Ladas"},
      {"","Codigo Area"},
      {"","Usar Codigo de Area de Telefono"},
      {"","Catalogo de Ladas"}
  };
  @Override
  protected Object[][] getContents() 
  {
      return spanishContents;
  }
}
