/*
 * A second Japanese row set, identical row for row to LABundle_ja. As with the other locale
 * classes, only its getContents decides which texts the static accessors read.
 */
package com.teldelix.cats.Materials.m;

public class LABundle_ja2 extends LABundle{
  private Object[][] japaneseContents2 = {
        {"", "Zero not used"},  //Item 0
        {"", "素材"},   //Item 1
        {"", "ID:"},                     //Item 2
        {"", "素材ID番号"},
        {"", "変更日"},
        {"", "最後の修正日"},
        {"", "コード:"},
        {"", "素材コード"},
        {"", "名称:"},
        {"", "種別名"},
        {"", "注釈："},
        {"", "ラインに関する注釈"},
        {"", "素材カタログ"},  //Item 12
        {"","この素材を参照するスタイルが少なくとも１つ存在します。"}  //Item 13
  };

  /**
   * Supplies these rows to both getLAString methods.
   */
  @Override
  protected Object[][] getContents(){
     return japaneseContents2;
   }
 }
