/*
 * Spanish table for the Colors labels, used as a locale-specific subclass. It overrides only
 * getContents, so LABundle's lookups return these rows. It follows the same 25-row layout, with
 * row 0 unused.
 */
package com.teldelix.cats.Colors.m;

public class LABundle_es extends LABundle
{

  /**
   * Positions must match the base table row for row; inserting or removing a row would shift every
   * later label.
   */
  private Object[][] esContents =
      { //keycode, string
      {"", "Zero not used"},
      {"", "ID:"}, //1
      {"", "Numero ID del Color"}, //2
      {"", "Fecha Modificacion"}, //3
      {"", "Fecha Ultima Modificaci\u00f3n"}, //4
      {"", "Clave:"}, //5
      {"", "Clave Color"}, //6
      {"", "Color:"}, //7
      {"", "Nombre del Color"}, //8
      {"", "Notas:"}, //9
      {"", "Notas acerca del Color"}, //10
      {"", "Muestra"}, //11
      {"", "Foto muestra del color"}, //12
      {"", "Colores"}, //13
      {"", "Catalogo de Formas"}, //14
      {"", "Forma:"}, //15
      {"", "Nombre de la Forma"}, //16
      {"", "Clave de la Forma"}, //17
      {"", "Notas acerca de la forma"}, //18
      {"", "Hay por lo menos un articulo que se refiere a esta color"}, //19
      {"", "Catalogo Opcion 1"}, //20
      {"", "Opcion 1:"}, //21
      {"", "Nombre de la Opcion 1"}, //22
      {"", "Clave de la Opcion 1"}, //23
      {"", "Notas acerca de la Opcion 1"} }; //24

  public LABundle_es()
  { }

  /**
   * getContents
   *
   * @return Object[][]
   */
  @Override
  protected Object[][] getContents()
  {
    return esContents;
  }
}
