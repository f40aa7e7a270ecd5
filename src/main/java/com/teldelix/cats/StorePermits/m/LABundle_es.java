/*
 * Holds the Spanish store permits labels, which LABundle's getters read through the overridden
 * getContents. Rows must line up with the base table by position, since row numbers are the only
 * keys used.
 */
package com.teldelix.cats.StorePermits.m;

public class LABundle_es extends LABundle {
  private Object[][] spanishContents;
  public LABundle_es()
  {
    // The superclass constructor still builds the default table, but getContents hands back only
    // this one.
    spanishContents=new Object[][] {{"","Zero not used"},{"","Permisos Tiendas"},{"","Fecha Permiso"},{"","Fecha emision permiso"},{"","Tienda"},{"","Tienda para el que correponde el permiso"},{"","Permiso:"},{"","Informacion Permiso"},{"","Notas:"},{"","Notas acerca de la Linea"},{"","Catalogo Permisos Tiendas"},{"","Hay por lo menos una tienda que se refiere a esta region de tiendas"},{"","Tipo Factura:"},{"","Tipo Factura del permiso"},{"","Inactivo"},{"","Serie:"},{"","Serie documentos"},{"","De:"},{"","Numero serie inicial"},{"","A:"},{"","Numero serie final"},{"","Notas acerca del Permiso"},{"","Estos numeros ya se han usado para esta tienda y serie"},{"","No puedes eliminar registros de permisos de tiendas"},{"","No se pudo actualizar el registro despues de tres intentos"}};
  }
  @Override
  protected Object[][] getContents()
  {
    return spanishContents;
  }
}
