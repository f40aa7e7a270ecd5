/*
 * Japanese texts for the materials catalog, in the same 14 rows as LABundle, kept in matching
 * order because every lookup goes by row number.
 */
package com.teldelix.cats.Materials.m;

public class LABundle_ja extends LABundle{
  private Object[][] japaneseContents = {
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
   * Replaces the base rows for all lookups under this bundle.
   */
  @Override
  protected Object[][] getContents(){
     return japaneseContents;
   }
}
