/*
 * German version of the sixteen-row LABundle table; a row's position is the number passed to
 * getLAString, and the last row is left in English.
 */
package com.teldelix.cats.Collections.m;

public class LABundle_de extends LABundle {
  private Object[][] contents = {
      {"", "Zero not used"},
      {"", "Kollektionen"},
      {"", "ID:"},
      {"", "Kollektionen ID Nummer"},
      {"", "Mod-Datum"},
      {"", "Datum zuletzt verändert"},
      {"", "Code:"},
      {"", "Kollektionen Code"},
      {"", "Name:"},
      {"", "Name von der Art"},
      {"", "Notizen:"},
      {"", "Notizen über die Linie"},
      {"", "Kollektionen Katalog"},
      {"", "Es gibt mindestens ein stil der auf diese kollektion hinweist."},
      {"", "Logo"},
      {"", "Logo o picture of the Collection"}
  };

  /**
   * Returns this class's own table, which hides the private table of the same name in LABundle.
   */
  @Override
  protected Object[][] getContents() {
    return contents;
  }
}
