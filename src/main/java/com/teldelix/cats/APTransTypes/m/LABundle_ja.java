package com.teldelix.cats.APTransTypes.m;

/**
 * The Japanese resource bundle for AP transaction types LA resources.
 **/
public class LABundle_ja extends LABundle {
  /**
   * The text matches the English table. It is still read by position, so it must keep the seven
   * slots.
   */
  private Object[][] japaneseContents =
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
    return japaneseContents;
  }
}
