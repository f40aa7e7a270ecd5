/*
 * Italian texts for the materials catalog, in the same 14 rows as LABundle. A row added here
 * without its matching base row would only be read when that index is below the active array's
 * length.
 */
package com.teldelix.cats.Materials.m;

public class LABundle_it extends LABundle {
  private Object[][] italianContents = {
      {"", "Zero not used"},  //Item 0
      {"", "Materiali"},   //Item 1
      {"", "ID:"},                     //Item 2
      {"", "Numero ID Materiali"},
      {"", "Mod-Data"},
      {"", "Data ultima modifica"},
      {"", "Codice:"},
      {"", "Codice Materiali"},
      {"", "Nome:"},
      {"", "Nome Tipo"},
      {"", "Note"},
      {"", "Note su Linea"},
      {"", "Catalogo Materiali"},  //Item 12
      {"", "C'è almeno uno stile che fa riferimento a questo materiale."}  //Item 13
  };

  /**
   * The static accessors read this array in place of LABundle's own rows.
   */
  @Override
  protected Object[][] getContents() {
    return italianContents;
  }
}
