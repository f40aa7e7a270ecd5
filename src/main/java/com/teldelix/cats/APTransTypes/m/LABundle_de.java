package com.teldelix.cats.APTransTypes.m;

/**
 * The German resource bundle for AP transaction types LA resources.
 **/
public class LABundle_de extends LABundle {
  /**
   * Read by position in place of the default table. It must keep LABundle's seven slots in the
   * same order.
   */
  private Object[][] germanContents =
    { //0
      { "", "Zero not used" },
      // 1
      { "", "AP Transaktion Typen" },
      // 2
      { "", "ID" },
      { "", "Die AP Transaktions Art nummer"}, //3
      // 4
      { "", "AP Transaktions Typ" },
      // 5
      { "", "Die AP Transaktions art" },
      // 6
      { "", "AP Transaktion Typen Kataog" } };

  /**
   * Holds the contents.
   */
  @Override
  protected Object[][] getContents() {
    return germanContents;
  }
}
