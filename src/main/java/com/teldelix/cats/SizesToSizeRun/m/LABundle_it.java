/*
 * Italian locale table that keeps the two-row layout and is read by getLAString through
 * getContents.
 */
package com.teldelix.cats.SizesToSizeRun.m;

public class LABundle_it extends LABundle
{
  private Object[][] italianContents=
  {
    {"",      "Zero not used"},
    {"",      "Misure per Catalogo Lista Misure"},
  };

  @Override
  protected Object[][] getContents()
  {
    return italianContents;
  }
}
