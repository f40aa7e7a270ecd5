/*
 * Used when the bundle locale is Japanese. Its rows hold the same English text as the base AP
 * periods table.
 */
package com.teldelix.cats.APPeriods.m;

/**
 * The Japanese resource bundle for accounts payable periods LA resources.
 **/
public class LABundle_ja extends LABundle {
  /**
   * Rows must keep the base table's order, because the labels are looked up by position.
   */
  private Object[][] japaneseContents =
    { //0
      { "", "Zero not used" },
      // 1
      { "", "Accounts Payable Periods" },
      // 2
      { "", "ID:" },
      { "", "Period ID number"}, //3
      // 4
      { "", "AP Period" },
      // 5
      { "", "Accounts Payable Period" },
      // 6
      { "", "Begin Days" },
      // 7
      { "", "Beginning days behind" },
      // 8
      { "", "End Days" },
      // 9
      { "", "End days behind" } };

  /**
   * Holds the contents.
   */
  @Override
  protected Object[][] getContents() {
    return japaneseContents;
  }
}
