/*
 * Italian version of the sixteen-row LABundle table, in which each row's position is the number
 * passed to getLAString.
 */
package com.teldelix.cats.Collections.m;

public class LABundle_it extends LABundle {
  private Object[][] contents = {
      {"", "Zero not used"},
      {"", "Collezioni"},
      {"", "ID:"},
      {"", "Numero ID Collezioni"},
      {"", "Mod-Data"},
      {"", "Data ultima modifica"},
      {"", "Codice:"},
      {"", "Codice Collezioni"},
      {"", "Nome:"},
      {"", "Nome Tipo"},
      {"", "Note"},
      {"", "Note su Linea"},
      {"", "Catalogo Collezioni"},
      {"", "C'è almeno uno stile che fa riferimento a questa collezione."},
      {"", "Logo"},
      {"", "Logo o immagine della Collezione"}
  };

  /**
   * Returns this class's own table, which hides the private table of the same name in LABundle.
   */
  @Override
  protected Object[][] getContents() {
    return contents;
  }
}
