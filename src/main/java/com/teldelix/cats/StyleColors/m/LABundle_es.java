/*
 * Spanish LABundle texts, which getContents returns in place of the default array when this class
 * is the loaded bundle.
 */
package com.teldelix.cats.StyleColors.m;

public class LABundle_es extends LABundle {


  /**
   * Row order must match LABundle. For example, getLAString(21) returns "Catalogo Estilo Colores"
   * here, and it serves as the StyleColorsMasterDetail title.
   */
  private Object[][] esContents =
  {
    {"", "Zero not used"}
    ,{"", "Foto:"}
    ,{"", "Foto del Estilo"}
    ,{"", "Titulo"}
    ,{"", "Texto para Imagen Estilo Colores"}
    ,{"", "Descripcion Compras"}
    ,{"", "Clave of Nombre del Estilo en un Pedido"}
    ,{"", "Departamento:"}
    ,{"", "Departamento al que pertenece el Estilo"}
    ,{"", "Marca:"}
    ,{"", "Nombre de la Marca"}
    ,{"", "Proveedor:"}
    ,{"", "Nombre de la Compania Proveedor"}
    ,{"", "Estilo"}
    ,{"", "Nombre del Estilo"}
    ,{"", "Vista"}
    ,{"", "Tipo vista de Imagen"}
    ,{"", "Color:"}
    ,{"", "Color Articulo"}
    ,{"", "Muestra"}
    ,{"", "Foto muestra del color"}
    ,{"", "Catalogo Estilo Colores"}
    ,{"", "Tipo Vista"}
    ,{"", "Color"}
    ,{"", "Estilo"}
    ,{"", "Nombre del Estilo"}
    ,{"", "Nombre del Color"}
    ,{"", "Tipo de Vista"}
  };


  /**
   * getContents
   * @return Object[][]
   */
  @Override
  protected Object[][] getContents() {
    return esContents;
  }
}
