/*
 * Spanish row table for the vendor-types labels, returned by getContents when ResourceBundle
 * selects the _es variant.
 */
package com.teldelix.cats.VendTypes.m;

public class LABundle_es extends LABundle
{

  /**
   * Each row index must match LABundle's, since lookups use position only; row 13 is the message
   * canCommit shows when a vendor still uses the type.
   */
  private Object[][] spanishContents = {
      {"",                    "Zero not used"},
      {"",                    "Tipos de Proveedores"},
      {"",                    "ID:"},
      {"",                    "Numero ID del Tipo de Proveedores"},
      {"",                    "Fecha Modificacion"},
      {"",                    "Fecha Ultima Modificaci\u00f3n"},
      {"",                    "Clave:"},
      {"",                    "Clave Tipos Proveedores"},
      {"",                    "Nombre:"},
      {"",                    "Nombre del Tipo"},
      {"",                    "Notas:"},
      {"",                    "Notas acerca de la Linea"},
      {"",                    "Catalogo de Tipos de Proveedores"},
      {"",                    "Hay por lo menos un proveedor que se refiere a este tipo de proveedor"}
  };

  @Override
  protected Object[][] getContents()
  {
    return spanishContents;
  }

}
