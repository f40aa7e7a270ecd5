/*
 * Spanish rows for the ClientActions catalog, returned by getContents in place of the base table;
 * row 2 keeps the English text, and row 0 stays the unused placeholder.
 */
package com.teldelix.cats.ClientActions.m;

public class LABundle_es extends LABundle
{

  private Object[][] contentsEs = new Object[][] {

      {"","Zero not used"},
      {"","ID:"},
      {"","ClientActions ID Number"},
      {"","Fecha Modificacion"},
      {"","Fecha Ultima Modificaci\u00f3n"},
      {"","Clave:"},
      {"","Clave Acciones Clientes"},
      {"","Nombre:"},
      {"","Nombre del Tipo"},
      {"","Notas:"},
      {"","Notas acerca de la Linea"},
      {"","Catalogo de Acciones Clientes"},
      {"","Hay por lo menos un cliente que se refiere a esta accion de cliente"},
    };


  @Override
  protected Object[][] getContents() {
    return contentsEs;
  }
}
