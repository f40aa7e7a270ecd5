/*
 * German texts for the materials catalog, in the same 14 rows and order as LABundle, because
 * callers look texts up by position. Row 0 is never returned, since the accessors reject index 0.
 */
package com.teldelix.cats.Materials.m;

public class LABundle_de extends LABundle {
  private Object[][] germanContents = {
    {"", "Zero not used"},  //Item 0
    {"", "Materialien"},   //Item 1
    {"", "ID:"},                     //Item 2
    {"", "Materialien ID Nummer"},
    {"", "Mod-Datum"},
    {"", "Datum zuletzt verändert"},
    {"", "Code:"},
    {"", "Materialien Code"},
    {"", "Name:"},
    {"", "Name von der Art"},
    {"", "Notizen:"},
    {"", "Notizen über die Linie"},
    {"", "Materialien Katlaog"},  //Item 12
    {"", "Es gibt mindestens ein stil der auf dieses material hinweist."}  //Item 13
  };

  /**
   * The static accessors reach these rows only through this override.
   */
  @Override
  protected Object[][] getContents() {
    return germanContents;
  }
}
