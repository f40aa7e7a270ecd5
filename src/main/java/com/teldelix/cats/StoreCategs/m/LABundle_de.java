package com.teldelix.cats.StoreCategs.m;

/**
 * <p>Title: LABundle_de</p>
 *
 * <p>Description: Deutsch Version von LABundle</p>
 */
public class LABundle_de extends LABundle {

  /**
   * Rows must keep the English order and count, since lookups are by index. A missing row makes
   * later indices return error markers.
   */
  private Object[][] germanContents = {
                                      {
      "", "Zero not used"},
      {"", "Laden Kategorien"},
      {"", "ID:"},
      {"", "StoreCategs ID Number"},
      {"", "Mod-Datum"},
      {"", "Datum zuletzt verändert"},
      {"", "Code:"},
      {"", "StoreCategs Code"},
      {"", "Name:"},
      {"", "Name von der Art"},
      {"", "Notizen:"},
      {"", "Notizen über die Linie"},
      {"", "Laden Kategorien Katalog"},
      {"", "Es gibt mindestens ein laden der auf diese laden kategorie hinweist"}

  };

  /**
   * Returns the multidimensionnal array of the German Language
   *
   * @return Object[][]
   */
  @Override
  protected Object[][] getContents() {
    return germanContents;
  }
}
