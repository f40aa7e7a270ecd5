/*
 * Gives the English row texts for the AP periods labels, used when the bundle locale is English.
 */
package com.teldelix.cats.APPeriods.m;

/**
 * The English resource bundle for accounts payable periods LA resources.
 **/
public class LABundle_en extends LABundle {
  /**
   * The rows match the base table's English text, index for index.
   */
  private Object[][] englishContents =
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
    return englishContents;
  }
}
