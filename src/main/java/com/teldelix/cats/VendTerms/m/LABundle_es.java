/*
 * Supplies Spanish texts by overriding getContents, so LABundle's index lookups read this table
 * when the Spanish bundle is the one resolved.
 */
package com.teldelix.cats.VendTerms.m;

/**
 * <p>Title: LABundle_es</p>
 * <p>Description:Spanish version of LA Bundle</p>
 */

public class LABundle_es extends LABundle {
  /**
   * Row positions must match LABundle's, since lookups go by index. Rows 3 and 7 are still
   * English.
   */
  private Object[][] spanishContents =
  {
      // LOCALIZE THIS
      {"", "Zero not used"},
      {"", "Terminos Pago Proveedor"},
      {"", "ID:"},
      {"", "VendTerms ID Number"},
      {"", "Fecha Modificacion"},
      {"", "Fecha Ultima Modificaci\u00f3n"},
      {"", "Clave:"},
      {"", "VendTerms Code"},
      {"", "Nombre:"},
      {"", "Nombre del Tipo"},
      {"", "Notas:"},
      {"", "Notas acerca de la Linea"},
      {"", "Catalogo de Condiciones Proveedor"},
      {"", "Numero Cuenta:"},
      {"", "Numero Cuenta Contable"},
      {"", "Cuenta:"},
      {"", "Nombre Cuenta Contable"},
      {"", "Cuenta Contable"}

      // END OF MATERIAL TO LOCALIZE
  };
  /**
   * Hands this table to the lookups in LABundle.
   */
  @Override
  protected Object[][] getContents()
    {
      return spanishContents;
    }

}
