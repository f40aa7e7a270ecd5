/*
 * Supplies Spanish display texts for the maximum-parameter catalog, kept in one fixed two-column
 * table that its getContents override of LABundle returns.
 */
package com.teldelix.cats.MaxParam.m;

public class LABundle_es extends LABundle
{
  /**
   * The first row only holds a placeholder saying position zero is unused. After it, most rows
   * pair a short field label, such as Tienda, with a longer description, such as Numero de Tienda.
   * A run of single column headers comes near the end, followed by the two option pairs.
   */
  private Object[][] spanishContents = {
		{"",   "Zero not used"},
		{"", "Tienda"},
		{"", "Numero de Tienda"},
		{"", "Num. Articulo"},
		{"", "Numero de Articulo"},
		{"", "Fecha Modificacion"},
		{"", "Fecha Ultima Modificación"},
		{"", "Fecha Inicio"},
		{"", "Inicio del Periodo de Ventas Analizado"},
		{"", "Fecha Final"},
		{"", "Fin del Periodo de Ventas Analizado"},
		{"", "Ventas"},
		{"", "Ventas en el Periodo Analizado"},
		{"", "Factor"},
		{"", "Factor por el que se Multiplicaran las Ventas"},
		{"", "Limite Inferior"},
		{"", "Existencia Minima del Articulo"},
		{"", "Limite Superior"},
		{"", "Existencia Maximo del Articulo"},
		{"", "Maximo"},
		{"", "Cantidad Maximo para Articulo en Inventario"},
		{"", "Estilo"},
		{"", "Nombre del Estilo"},
		{"", "Color:"},
		{"", "Nombre del Color"},
		{"", "Talla:"},
		{"", "Nombre de la Talla"},
		{"", "Segunda Talla:"},
		{"", "Nombre de la segunda Talla"},
		{"", "Parametros Maximos"},
		{"", "Detalles Articulo"},
		{"", "Producto:"},
		{"", "Nombre del Producto"},
		{"", "Forma:"},
		{"", "Forma del Articulo"},
		{"", "Concentracion:"},
		{"", "Concentracion del Articulo"},
		{"", "Presentacion:"},
		{"", "Presentacion Articulo"},
		{"", "Mostrar vista matricial"},
		{"", "Max"},
		{"", "Forma"},
		{"", "Concen."},
		{"", "Presentacion"},
		{"", "Datos"},
		{"", "Color"},
		{"", "Talla"},
		{"", "SegundaTalla"},
		{"", "Producto"},
		{"", "Estilo"},
		{"", "XpertMatrix (mr)"},
		{"", "Estos registros son generados por el proceso de calcular maximos."},
		{"", "Opcion 1:"},
		{"", "Opcion 1 del articulo"},
		{"", "Opcion 2:"},
		{"", "La Opcion 2 del Articulo"},
      };
  @Override
  protected Object[][] getContents()
  {
    // Returns the field itself rather than a copy, so every caller sees one shared table and a
    // change made through it reaches later lookups.
    return spanishContents;
  }
}
