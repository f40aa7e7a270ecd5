/*
 * Italian table for the Colors labels, used as a locale-specific subclass. Only getContents is
 * overridden, so LABundle's lookups read these rows. The layout is the same 25 rows, with row 0
 * unused.
 */
package com.teldelix.cats.Colors.m;

public class LABundle_it extends LABundle
{

  /**
   * Row positions mirror the base table; a row left with empty text would make getLAString(int)
   * return its ERROR(1) marker.
   */
  private Object[][] itContents =
      { //keycode, string
      {"", "Zero not used"},
      {"", "ID:"}, //1
      {"", "Numero ID Colori"}, //2
      {"", "Mod-Data"}, //3
      {"", "Data ultima modifica"}, //4
      {"", "Codice:"}, //5
      {"", "Codice Colori"}, //6
      {"", "Colore:"}, //7
      {"", "Nome Colore"}, //8
      {"", "Note"}, //9
      {"", "Note su Colore"}, //10
      {"", "Campione"}, //11
      {"", "Immagine campione di colore"}, //12
      {"", "Colori"}, //13
      {"", "Catalogo Moduli"}, //14
      {"", "Modulo:"}, //15
      {"", "Nome Modulo"}, //16
      {"", "Codice del Modulo"}, //17
      {"", "Note su Modulo"}, //18
      {"", "C'\u00e8 almeno un articolo che fa riferimento a questo colore."}, //19
      {"", "Opzione 1 Catalogo"}, //20
      {"", "Opzione 1:"}, //21
      {"", "Nome Opzione 1"}, //22
      {"", "Codice dell'Opzione 1"}, //23
      {"", "Note su Opzione 1"} }; //24

  public LABundle_it()
  { }

  /**
   * getContents
   *
   * @return Object[][]
   */
  @Override
  protected Object[][] getContents()
  {
    return itContents;
  }
}
