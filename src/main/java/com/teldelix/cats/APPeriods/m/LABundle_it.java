/*
 * Gives Italian row texts for the AP periods labels, used when the bundle locale is Italian.
 */
package com.teldelix.cats.APPeriods.m;

/**
 * The Italian resource bundle for accounts payable periods LA resources.
 **/
public class LABundle_it extends LABundle {
  /**
   * Rows must keep the base table's order, because the labels are looked up by position.
   */
  private Object[][] italianContents =
    { //0
      { "", "Zero not used" },
      // 1
      { "", "Periodi Conti Passivi" },
      // 2
      { "", "ID:" },
      // 3
      { "", "Numero ID Periodo" },
      // 4
      { "", "Periodo CP" },
      // 5
      { "", "Periodo Conti Passivi" },
      // 6
      { "", "Giorni Inizio" },
      // 7
      { "", "Prima dei Giorni iniziali" },
      // 8
      { "", "Giorni finali" },
      // 9
      { "", "Giorni finali dietro" } };

  /**
   * Holds the contents.
   */
  @Override
  protected Object[][] getContents() {
    return italianContents;
  }
}
