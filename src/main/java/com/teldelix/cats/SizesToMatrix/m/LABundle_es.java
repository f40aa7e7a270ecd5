/*
 * Spanish table with the base index layout; ResourceBundle picks it for Spanish locales and
 * getLAString reads it via getContents.
 */
package com.teldelix.cats.SizesToMatrix.m;

public class LABundle_es extends LABundle
{
  private Object[][] spanishContents=
  {
    {"",      "Zero not used"},
    {"",      "Zero not used"},
    {"",      "Catalogo de Matrices a Tallas"},
  };


  @Override
  protected Object[][] getContents()
  {
    return spanishContents;
  }

}
