package com.teldelix.cats.StoreCategs.m;

/**
 * <p>Title: LABundle_es</p>
 *
 * <p>Description: Language localization in Spanish Language</p>
 */
public class LABundle_es extends LABundle {

  /**
   * Rows must keep the English order and count, since StoreCategsForm reads them by index, for
   * example 13 for the refusal message.
   */
  private Object[][] spanishContents = {
                                       {
      "", "Zero not used"},
      {"", "Categorias de Tiendas"},
      {"", "ID:"},
      {"", "Numero ID Categoria de Tiendas"},
      {"", "Fecha Modificacion"},
      {"", "Fecha Ultima Modificación"},
      {"", "Clave:"},
      {"", "Clave Categoria de Tiendas"},
      {"", "Nombre:"},
      {"", "Nombre del Tipo"},
      {"", "Notas:"},
      {"", "Notas acerca de la Linea"},
      {"", "Catalogo de Categorias de Tiendas"},
      {"", "Por lo menos una tienda se refiere a esta categoria de tienda"}
  };

  /**
   * Returns a multidimensionnal array that contains the Spanish Language
   *
   * @return Object[][]
   */
  @Override
  protected Object[][] getContents() {
    return spanishContents;
  }
}
