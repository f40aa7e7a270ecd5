/*
 * Italian table with the base index layout; ResourceBundle picks it for Italian locales and
 * getLAString reads it via getContents.
 */
package com.teldelix.cats.SizesToMatrix.m;

public class LABundle_it extends LABundle
{
  private Object[][] italianContents=
  {
    {"",      "Zero not used"},
    {"",      "Zero not used"},
    {"",      "Catalogo Griglia Misure"},
  };

  @Override
  protected Object[][] getContents()
  {
    return italianContents;
  }
}
