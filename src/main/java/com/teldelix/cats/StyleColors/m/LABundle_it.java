/*
 * Italian LABundle texts, which getContents returns in place of the default array when this class
 * is the loaded bundle.
 */
package com.teldelix.cats.StyleColors.m;

public class LABundle_it extends LABundle {


  /**
   * Keeps LABundle's 28 positions. The English rows, such as 3 and 4, are returned as written,
   * because only an empty text falls back to the default.
   */
  private Object[][] itContents =
  {
    {"", "Zero not used"}
    ,{"", "Foto:"}
    ,{"", "Immagine Stile"}
    ,{"", "Caption:"}
    ,{"", "Style Color Image Caption"}
    ,{"", "Descrizione Acquisto"}
    ,{"", "Codice o nome Stile su Ordine Fornitori"}
    ,{"", "Dipartimento:"}
    ,{"", "Stile del Dipartimento"}
    ,{"", "Marchio:"}
    ,{"", "Nome Marchio"}
    ,{"", "Fornitore:"}
    ,{"", "Nome Società Fornitore"}
    ,{"", "Stile:"}
    ,{"", "Nome Stile"}
    ,{"", "View:"}
    ,{"", "View Type of Image"}
    ,{"", "Colore:"}
    ,{"", "colore articolo "}
    ,{"", "Campione"}
    ,{"", "Immagine campione di colore"}
    ,{"", "Style Colors Catalog"}
    ,{"", "View Type"}
    ,{"", "Colore"}
    ,{"", "Stile"}
    ,{"", "Nome Stile"}
    ,{"", "Nome Colore"}
    ,{"", "The type of view"}
  };


  /**
   * getContents
   * @return Object[][]
   */
  @Override
  protected Object[][] getContents() {
    return itContents;
  }
}
