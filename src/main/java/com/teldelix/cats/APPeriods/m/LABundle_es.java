/*
 * Gives Spanish row texts for the AP periods labels, used when the bundle locale is Spanish.
 */
package com.teldelix.cats.APPeriods.m;

/**
 * The Spanish resource bundle for accounts payable periods LA resources.
 **/
public class LABundle_es extends LABundle {
  /**
   * Rows must keep the base table's order, because the labels are looked up by position.
   */
  private Object[][] spanishContents =
    { //0
      { "", "Zero not used" },
      // 1
      { "", "Periodos Cuentas por Pagar" },
      // 2
      { "", "ID:" },
      //3
      { "", "Numero ID Periodo "},
      // 4
      { "", "Periodo CxP" },
      // 5
      { "", "Periodo Cuentas por Pagar" },
      // 6
      { "", "Dias Inicio" },
      // 7
      { "", "Dias de atraso inicio rango" },
      // 8
      { "", "Dias Final" },
      // 9
      { "", "Final rango dias atraso" } };

  /**
   * Holds the contents.
   */
  @Override
  protected Object[][] getContents() {
    return spanishContents;
  }
}
