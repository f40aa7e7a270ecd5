package com.teldelix.cats.APTransTypes.m;

/**
 * The Italian resource bundle for AP transaction types LA resources.
 **/
public class LABundle_it extends LABundle {
  /**
   * Read by position in place of the default table. It must keep LABundle's seven slots in the
   * same order.
   */
  private Object[][] italianContents =
    { //0
      { "", "Zero not used" },
      // 1
      { "", "Tipi Transazioni CP" },
      // 2
      { "", "ID" },
      // 3
      { "", "Numero Tipo Transazione CP"},
      // 4
      { "", "Tipo Transazione CP:" },
      // 5
      { "", "Il tipo di transazione CP" },
      // 6
      { "", "Catalogo Tipi Transazioni CP" } };

  /**
   * Holds the contents.
   */
  @Override
  protected Object[][] getContents() {
    return italianContents;
  }
}
