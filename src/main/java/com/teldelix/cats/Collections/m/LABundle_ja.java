/*
 * Japanese version of the sixteen-row LABundle table with the same text as CollectionsBundleJa;
 * the last row is still English.
 */
package com.teldelix.cats.Collections.m;

public class LABundle_ja extends LABundle {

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

  /**
   * Returns this class's own table, which hides the private table of the same name in LABundle.
   */
  @Override
  protected Object[][] getContents() {
    return contents;
  }
}
