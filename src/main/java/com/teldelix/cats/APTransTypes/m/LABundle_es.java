package com.teldelix.cats.APTransTypes.m;

/**
 * The Spanish resource bundle for AP transaction types LA resources.
 **/
public class LABundle_es extends LABundle {
  /**
   * Read by position in place of the default table. It must keep LABundle's seven slots in the
   * same order.
   */
  private Object[][] spanishContents =
    { //0
      { "", "Zero not used" },
      // 1
      { "", "Tipos Transacciones CxP" },
      // 2
      { "", "ID" },
      // 3
      { "", "Numero del Tipo de Transaccion CxP"},
      // 4
      { "", "Tipo de Transaccion CxP" },
      // 5
      { "", "El tipo de Transaccion CxP" },
      // 6
      { "", "Catalogo Tipo Transacciones CxP" } };

  /**
   * Holds the contents.
   */
  @Override
  protected Object[][] getContents() {
    return spanishContents;
  }
}
