/*
 * Supplies an alternative string table for LABundle's index-based lookups; its rows match
 * LABundle_ja row for row.
 */
package com.teldelix.cats.CCProcessors.m;

public class LABundleAlt extends LABundle
{
  /**
   * Keep the base table's 22 rows in the same order with row 0 unused, since getLAString reads
   * column 1 by index; an empty text there makes getLAString(ID) return LAString:ERROR(1) instead.
   */
  private Object[][] en=
  {
    {"","Zero not used"},
    {"","ID Number:"},
    {"","Processor\u00b4s ID Number"},
    {"","Active:"},
    {"","Mark if this Credit Card Processor is active"},
    {"","Processor:"},
    {"","Processor\u00b4s name"},
    {"","Account:"},
    {"","Merchant Account"},
    {"","\u96fb\u8a71 1:"},                                 // 9
    {"","Authorization Phone 1 Modem Dialup"},          // 10
    {"","\u96fb\u8a71 2:"},                                 // 11
    {"","Authorization Phone 2 Modem Dialup"},          // 12
    {"","\u6ce8\u91c8\uff1a"},                             // 13
    {"","\u30e9\u30a4\u30f3\u306b\u95a2\u3059\u308b\u6ce8\u91c8"},// 14
    {"","Credit Card Processors"},   // 15
    {"","PIN:"},                                       // 16
    {"","PIN number"},                                 // 17
    {"","Your Phone with Area Code:"},                 // 18
   {"","Your phone number the processor should call for verification"},  //19
   {"","Your E-Mail:"},                                                    //20
   {"","Your E-Mail the processor should use for verification"},          //21
  };

  @Override
  protected Object[][] getContents()
  {
    // Returning this table lets the shared static lookups read it when this class is the loaded
    // bundle.
    return en;
  }
}
