package com.teldelix.cats.APTransTypes.m;

/**
 * The English resource bundle for accounts payable transactions types LA resources.
 **/
public class LABundle_en extends LABundle {
  /**
   * Read by position in place of the default table. It must keep LABundle's seven slots in the
   * same order.
   */
  private Object[][] englishContents =
    { //0
      { "", "Zero not used" },
      // 1
      { "", "AP Transaction Types" },
      // 2
      { "", "ID" },
      { "", "The AP Transaction Type number"}, //3
      // 4
      { "", "AP Transaction Type:" },
      // 5
      { "", "The type of AP Transaction" },
      // 6
      { "", "AP Transaction Types Catalog" } };

  /**
   * Holds the contents.
   */
  @Override
  protected Object[][] getContents() {
    return englishContents;
  }
}
