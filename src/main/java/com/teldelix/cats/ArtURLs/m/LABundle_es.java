/*
 * Spanish rows for the art URLs texts, which getContents hands to the static getters in place of
 * the base rows.
 */
package com.teldelix.cats.ArtURLs.m;

public class LABundle_es extends LABundle
{
  /**
   * Keeps all 39 base indexes, so numbers 1 to 38 resolve here as they do in LABundle. Rows 1 and
   * 17 share the same text. Row 36 writes one accented letter as a Java Unicode escape, while the
   * other rows use plain ASCII.
   */
  private Object[][] spanishContents= {
      {"","Zero not used"},
      {"","URLs de Arte"},
      {"","Marca:"},
      {"","Nombre de la Marca"},
      {"","Coleccion"},
      {"","Nombre de la Coleccion"},
      {"","Linea:"},
      {"","Nombre de la linea de Mercancia"},
      {"","Clase:"},
      {"","Nombre de la Clase de Mercancia"},
      {"","Subclase:"},
      {"","Nombre de la subclase de la Mercancia"},
      {"","Tipo"},
      {"","Nombre del Tipo de mercancia"},
      {"","Departamento:"},
      {"","Nombre del departamento"},
      {"","Catalogo URLs Arte"},
      {"","URLs de Arte"},
      {"","Categoria"},
      {"","Usar este Arte si se navega por Categoria"},
      {"","Venta"},
      {"","Usar este Arte si se navega por articulos rebajados"},
      {"","URL Arte"},
      {"","URL del Arte a usar"},
      {"","Arte:"},
      {"","El contenido en el URL"},
      {"","Hacer una Etiqueta"},
      {"","Arte de Arriba"},
      {"","El Contenido en el URL del arriba"},
      {"","Arte del Lado"},
      {"","El Contenido en el URL del lado"},
      {"","URL del Arte de Arriba"},
      {"","URL del Arte a usar Arriba"},
      {"","Marca"},
      {"","Usar este Arte si se navega por Marca"},
      {"","Coleccion"},
      {"","Usar este Arte si se navega por Colecci\u00f3n"},      
      {"","URL del Arte del lado"},
      {"","URL del Arte a usar al Lado"}
  };
  @Override
  protected Object[][] getContents() 
  {
      return spanishContents;
  }
}
