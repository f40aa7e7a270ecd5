/*
 * Supplies the Spanish label rows, which ResourceBundle.getBundle picks for a Spanish locale.
 * getContents hands them to the LABundle lookups in place of the default rows.
 */
package com.teldelix.cats.Shipping.m;

public class LABundle_es extends LABundle
{
  /**
   * Rows must keep LABundle's order and count, since callers address them by index and any index
   * past the end falls back.
   */
  private Object[][] spanishContents =
  {
    { "", "Zero not used" },
    { "", "ID:" },
    { "", "Numero ID Envio" },
    { "", "Clave:" },
    { "", "Clave Envio" },
    { "", "Envio:" },
    { "", "Nombre del Envio" },
    { "", "Costo un Articulo" },
    { "", "Costo envio un articulo" },
    { "", "Costo Articulo Adicional" },
    { "", "Costo envio cada articulo adicional" },
    { "", "Total envio gratis" },
    { "", "Compra minima total para envio gratis" },
    { "", "Tienda Internet" },
    { "", "Marca si este tipo de envio se puede usar en la tienda internet" },
    { "", "Notas:" },
    { "", "Notas acerca del Envio" },
    { "", "Catalogo Envio" }
  };
  @Override
  protected Object[][] getContents()
  {
    return spanishContents;
  }
}
