/*
 * Gives German row texts for the AP periods labels, used when the bundle locale is German. Rows 5,
 * 7 and 9 keep English text.
 */
package com.teldelix.cats.APPeriods.m;

/**
 * The German resource bundle for accounts payable periods LA resources.
 **/
public class LABundle_de extends LABundle {
  /**
   * Rows must keep the base table's order, because the labels are looked up by position.
   */
  private Object[][] germanContents =
    { //0
      { "", "Zero not used" },
      // 1
      { "", "Accounts Payable Periods" },
      // 2
      { "", "ID:" },
      { "", "Zeitraum ID nummer"}, //3
      // 4
      { "", "AP Frist" },
      // 5
      { "", "Accounts Payable Period" },
      // 6
      { "", "Anfangs Tage" },
      // 7
      { "", "Beginning days behind" },
      // 8
      { "", "Schluss Tage" },
      // 9
      { "", "End days behind" } };

  /**
   * Holds the contents.
   */
  @Override
  protected Object[][] getContents() {
    return germanContents;
  }
}
