/*
 * Spanish version of the sixteen-row LABundle table. Every row is translated, so each number
 * passed to getLAString gives Spanish text.
 */
package com.teldelix.cats.Collections.m;

public class LABundle_es extends LABundle {
  private Object[][] contents = {
      {"", "Zero not used"},
      {"", "Colecciones"},
      {"", "ID:"},
      {"", "Numero ID de Colecciones"},
      {"", "Fecha Modificacion"},
      {"", "Fecha Ultima Modificación"},
      {"", "Clave:"},
      {"", "Clave Coleccion"},
      {"", "Nombre:"},
      {"", "Nombre del Tipo"},
      {"", "Notas:"},
      {"", "Notas acerca de la Linea"},
      {"", "Catalogo de Colecciones"},
      {"", "Hay por lo menos un estilo que se refiere a esta colleccion"},
      {"", "Logo"},
      {"", "Logo o foto de la Coleccion"}
  };

  /**
   * Returns this class's own table, which hides the private table of the same name in LABundle.
   */
  @Override
  protected Object[][] getContents() {
    return contents;
  }
}
