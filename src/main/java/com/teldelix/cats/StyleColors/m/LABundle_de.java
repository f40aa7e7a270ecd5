/*
 * German LABundle texts, which getContents returns in place of the default array when this class
 * is the loaded bundle.
 */
package com.teldelix.cats.StyleColors.m;

public class LABundle_de extends LABundle {


  /**
   * Keeps LABundle's 28 positions, because callers use fixed indexes such as 21. Rows left in
   * English are shown as written, since only empty text falls back.
   */
  private Object[][] deContents =
  {
    {"", "Zero not used"}
    ,{"", "Foto:"}
    ,{"", "Picture of Style"}
    ,{"", "Caption:"}
    ,{"", "Style Color Image Caption"}
    ,{"", "Ankauf Beschreibung"}
    ,{"", "Code or name of the Style on Purchase order"}
    ,{"", "Abteilung:"}
    ,{"", "Department the Style belongs to"}
    ,{"", "Marke:"}
    ,{"", "Name von der Marke"}
    ,{"", "Verkäufer:"}
    ,{"", "Name von der Verkäufer Gesellschaft"}
    ,{"", "Stil:"}
    ,{"", "Stil Name"}
    ,{"", "View:"}
    ,{"", "View Type of Image"}
    ,{"", "Farbe:"}
    ,{"", "Artikel Farbe"}
    ,{"", "Muster"}
    ,{"", "Muster Bild von farbe"}
    ,{"", "Style Colors Catalog"}
    ,{"", "View Type"}
    ,{"", "Farbe"}
    ,{"", "Stil"}
    ,{"", "Name of the Style"}
    ,{"", "Name von der Farbe"}
    ,{"", "The type of view"}
  };


  /**
   * getContents
   * @return Object[][]
   */
  @Override
  protected Object[][] getContents() {
    return deContents;
  }
}
