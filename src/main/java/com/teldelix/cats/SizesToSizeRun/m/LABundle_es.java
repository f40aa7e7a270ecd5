/*
 * Spanish locale table that keeps the two-row layout and is read by getLAString through
 * getContents.
 */
package com.teldelix.cats.SizesToSizeRun.m;

public class LABundle_es extends LABundle
{
  private Object[][] spanishContents=
  {
    {"",      "Zero not used"},
    {"",      "Catalogo de Tallas a Corridas de Tallas"},
   };

  @Override
  protected Object[][] getContents()
  {
    return spanishContents;
  }
}
