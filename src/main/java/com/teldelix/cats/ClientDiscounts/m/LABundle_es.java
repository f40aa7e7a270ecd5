/*
 * Spanish strings for the client discounts catalog, in a subclass whose _es suffix follows
 * ResourceBundle's naming for locale-specific variants of LABundle.
 */
package com.teldelix.cats.ClientDiscounts.m;

public class LABundle_es extends LABundle
{
  /**
   * Constructor for LABundle_es.
   */
  public LABundle_es()
  {
    super();
  }

  @Override
  protected Object[][] getContents()
  {
    return spanishContents;
  }


  /**
   * Rows keep the base table's order so each getLAString index reaches the same label; row 0 stays
   * a placeholder.
   */
  private Object[][] spanishContents = {
      {"", "Zero not used"},
      {"", "Catalogo Descuentos Clientes"},
      {"", "% Descuento"},
      {"", "Descuento maximo en este departamento por este grupo"},
      {"", "Grupo Descuento:"},
      {"", "Nombre del Grupo de Descuento Clientes"},
      {"", "Departamento:"},
      {"", "Nombre del departamento"},
      {"", "Catalogo Descuentos Clientes"},
      {"", "Grupo de Descuento"},
      {"", "Departamento"},
      {"", "Descuento sobre este departamento para este grupo"}};


}
