/*
 * Japanese text table in the same sixteen-row layout as LABundle, where a row's position is the
 * number passed to getLAString; the last row is still English.
 */
package com.teldelix.cats.Collections.m;

public class CollectionsBundleJa extends LABundle {
  /**
   * Each key is an empty string, so lookup goes by row index, not by key.
   */
  private Object[][] contents = {
      {"", "Zero not used"},
      {"", "コレクション"},
      {"", "ID:"},
      {"", "収集ID番号"},
      {"", "変更日"},
      {"", "最後の修正日"},
      {"", "コード:"},
      {"", "収集コード"},
      {"", "名称:"},
      {"", "種別名"},
      {"", "注釈："},
      {"", "ラインに関する注釈"},
      {"", "コレクションカタログ"},
      {"", "このコレクションを参照するスタイルが少なくとも１つ存在します。"},
      {"", "ロゴ"},
      {"", "Logo o picture of the Collection"}
  };

  @Override
  protected Object[][] getContents() {
    return contents;
  }

}
