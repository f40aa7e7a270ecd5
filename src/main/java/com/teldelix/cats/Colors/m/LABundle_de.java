/*
 * German table for the Colors labels, picked up as a locale-specific subclass. It overrides only
 * getContents, so the lookups in LABundle return these rows. It keeps the base layout of 25 rows,
 * with row 0 unused.
 */
package com.teldelix.cats.Colors.m;

public class LABundle_de extends LABundle
{

  /**
   * Each row must stay at the same position as its English counterpart, since lookups address rows
   * by number; for example, row 19 is the message shown when items still use a color.
   */
  private Object[][] deContents =
      { //keycode, string
      {"", "Zero not used"},
      {"", "ID:"}, //1
      {"", "Farben ID Nummer"}, //2
      {"", "Mod-Datum"}, //3
      {"", "Datum zuletzt ver\u00e4ndert"}, //4
      {"", "Code:"}, //5
      {"", "Farben Code"}, //6
      {"", "Farbe:"}, //7
      {"", "Name von der Farbe"}, //8
      {"", "Notizen:"}, //9
      {"", "Notizen \u00fcber die Farbe"}, //10
      {"", "Muster"}, //11
      {"", "Muster Bild von farbe"}, //12
      {"", "Farben"}, //13
      {"", "Katalog Form"}, //14
      {"", "Form:"}, //15
      {"", "Name von der Form"}, //16
      {"", "Code f\u00fcr die Form"}, //17
      {"", "Notizen \u00fcber die Form"}, //18
      {"", "Es gibt mindestend ein st\u00fcck das auf diese farbe hinweist."}, //19
      {"", "Option 1 Katalog"}, //20
      {"", "Option1:"}, //21
      {"", "Name von der Option 1"}, //22
      {"", "Code f\u00fcr die Option 1"}, //23
      {"", "Notizen \u00fcber die Option 1"} }; //24

  public LABundle_de()
  { }

  /**
   * getContents
   *
   * @return Object[][]
   */
  @Override
  protected Object[][] getContents()
  {
    return deContents;
  }
}
