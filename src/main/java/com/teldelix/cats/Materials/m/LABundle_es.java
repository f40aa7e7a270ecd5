/*
 * Spanish texts for the materials catalog, in the same 14 rows as LABundle. The row order must
 * match the base class, because a misplaced row would show the wrong label for its index.
 */
package com.teldelix.cats.Materials.m;

public class LABundle_es extends LABundle {
  private Object[][] spanishContents = {
    {"", "Zero not used"},  //Item 0
    {"", "Materiales"},   //Item 1
    {"", "ID:"},                     //Item 2
    {"", "Numero ID de materiales"},
    {"", "Fecha Modificacion"},
    {"", "Fecha Ultima Modificaci\u00f3n"},
    {"", "Clave:"},
    {"", "Clave Materiales"},
    {"", "Nombre:"},
    {"", "Nombre del Tipo"},
    {"", "Notas:"},
    {"", "Notas acerca de la Linea"},
    {"", "Catalogo de Materiales"},  //Item 12
    {"", "Hay por lo menos un estilo que se refiere a este material"}  //Item 13
  };

  /**
   * Replaces the base rows for every getLAString call while this locale is active.
   */
  @Override
  protected Object[][] getContents() {
    return spanishContents;
  }
}
