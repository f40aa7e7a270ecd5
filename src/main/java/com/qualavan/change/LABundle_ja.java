/*
 * Japanese string table that ResourceBundle.getBundle selects by the _ja suffix when
 * bundleLocale() is Japanese, so LABundle's static lookups read this array. It keeps the
 * eleven-slot order that ChangeCalculatorDialog relies on, with slot 0 as a placeholder that is
 * never returned.
 */
package com.qualavan.change;

public class LABundle_ja extends LABundle {

  private Object[][] contents = {
    {"" , "Zero not used"},
    {"" , "申し込み数:"},                                                           // "Bid Amount:"
    {"" , "支払い金額:"},                                                           // "Amount to Pay:"
    {"" , "適用する変更："},                                                         // "Change:"
    {"" , "XpertChange (tm)"},
    {"" , "キャンセル"},                                                            // "Cancel"
    {"" , "書式エラー"},                                                            // "Format Error"
    {"" , "受領"},                                                                  // "Received"
    {"" , "適用する変更"},                                                          // "Change to give"
    {"" , "XpertMultiChange (tm)"},
    {"" , "Ok"}
  };

  protected Object[][] getContents() { return contents; }

}
